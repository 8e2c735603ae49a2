/* Stand-in for the OkGo library (com.lzy.okgo): only the members this app calls, written from its callers. */
package com.lzy.okgo.convert;

/** Turns the raw OkHttp response into the value handed to the callback; runs on the worker thread. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
