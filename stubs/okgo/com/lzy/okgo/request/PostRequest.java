/* Stand-in for the OkGo library (com.lzy.okgo): only the members this app calls, written from its callers. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** POST: the params go in a form body, or a multipart body when a file param is given. */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build(okhttp3.HttpUrl url) {
        return new okhttp3.Request.Builder().url(url).post(body());
    }
}
