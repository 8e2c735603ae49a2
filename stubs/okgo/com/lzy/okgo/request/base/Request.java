/* Stand-in for the OkGo library (com.lzy.okgo): only the members this app calls, written from its callers. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One request under construction. The setters return the request itself for chaining; execute()
 * sends it through the OkHttpClient given to OkGo. A key set again replaces its earlier value;
 * null keys or values are not sent.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, File> fileParams = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    /** Builds the OkHttp request for the given url (method and body by subclass). */
    protected abstract okhttp3.Request.Builder build(HttpUrl url);

    /** Taken for the callers' chains: nothing in this app cancels by tag. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        return (R) this;
    }

    /** Taken for the callers' chains: no response cache is kept (see CacheMode). */
    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map, boolean... isReplace) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    /** A file param makes a POST body multipart. */
    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (key != null && file != null) fileParams.put(key, file);
        return (R) this;
    }

    /** Form body of the string params, or multipart when a file param is set. */
    protected RequestBody body() {
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) multi.addFormDataPart(e.getKey(), e.getValue());
        for (Map.Entry<String, File> e : fileParams.entrySet()) {
            File file = e.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multi.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return multi.build();
    }

    /**
     * Calls onStart now, sends the request, converts the answer with the callback on the worker
     * thread, then posts onSuccess or onError, and onFinish, to the main thread.
     */
    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(build(HttpUrl.get(url)).build());
        } catch (RuntimeException e) {
            deliver(callback, Response.<T>error(e, null));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    result = Response.success(callback.convertResponse(raw), raw);
                } catch (Throwable t) {
                    result = Response.error(t, raw);
                } finally {
                    raw.close();
                }
                deliver(callback, result);
            }
        });
    }

    /** Posts the result to the main thread: onSuccess or onError, then onFinish. */
    private static <T> void deliver(AbsCallback<T> callback, Response<T> result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result.getException() == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
            callback.onFinish();
        });
    }
}
