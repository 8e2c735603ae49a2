/* Stand-in for the OkGo library (com.lzy.okgo): only the members this app calls, written from its callers. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** GET: the params go in the query string. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build(okhttp3.HttpUrl url) {
        okhttp3.HttpUrl.Builder b = url.newBuilder();
        for (java.util.Map.Entry<String, String> p : params.entrySet()) {
            b.addQueryParameter(p.getKey(), p.getValue());
        }
        return new okhttp3.Request.Builder().url(b.build()).get();
    }
}
