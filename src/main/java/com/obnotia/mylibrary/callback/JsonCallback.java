package com.obnotia.mylibrary.callback;

import android.text.TextUtils;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.obnotia.mylibrary.commonutils.ToastUitl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * OkGo callback that parses the answer with JsonConvert into the type the subclass names, e.g.
 * new JsonCallback<BaseResponse<User>>(){} or new DialogCallback<BaseResponse<User>>(ctx){}.
 * A failed request (network error, or a server code other than 1001) toasts the exception's
 * message.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    public JsonCallback() {
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        return new JsonConvert<T>(type).convertResponse(response);
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Throwable exception = response.getException();
        if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
            ToastUitl.showShort(exception.getMessage(), false);
        }
    }
}
