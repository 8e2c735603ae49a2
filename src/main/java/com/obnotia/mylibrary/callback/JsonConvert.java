/*
 * Converts an OkHttp response body into the requested type for OkGo. convertResponse picks the
 * target type from a constructor argument or, failing that, from the subclass's generic
 * superclass, then hands the response to one of three parsers. parseClass handles String,
 * JSONObject, JSONArray and plain classes; parseParameterizedType unwraps BaseResponse<T> and
 * checks its code; parseType takes any other Type. For SimpleResponse and non-Void BaseResponse
 * targets, a code other than 1001 becomes an exception instead of a result.
 */
package com.obnotia.mylibrary.callback;

import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.basebean.MyException;
import com.obnotia.mylibrary.basebean.SimpleResponse;
import com.obnotia.mylibrary.commonutils.Convert;
import com.obnotia.mylibrary.commonutils.LogUtils;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    /**
     * The no-argument form works only through a subclass such as new JsonConvert<Foo>(){}, because
     * convertResponse casts the generic superclass to ParameterizedType.
     */
    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        // The resolved type is stored on the first call, so later calls skip the reflection. For
        // example, new JsonConvert<BaseResponse<User>>(){} yields BaseResponse<User>, which goes
        // to parseParameterizedType.
        if (type == null) {
            if (clazz == null) {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }

        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        T t = null;
        if (rawType != null) {
            ResponseBody body = response.body();
            if (body == null) return null;
            JsonReader jsonReader = new JsonReader(body.charStream());
            // String, JSONObject and JSONArray read the whole body as text; only the final branch
            // reads through jsonReader.
            if (rawType == String.class) {
                t = (T) body.string();
            } else if (rawType == JSONObject.class) {
                t = (T) new JSONObject(body.string());
            } else if (rawType == JSONArray.class) {
                t = (T) new JSONArray(body.string());
            } else {
                t = Convert.fromJson(jsonReader, rawType);
                // The response is closed after the reader is consumed; body.string() closes the
                // body on its own in the text branches.
                response.close();
                if (rawType == SimpleResponse.class) {
                    SimpleResponse simpleResponse = (SimpleResponse) t;
                    // For a bare SimpleResponse target, only 1001 counts as success, and any other
                    // code throws MyException with the server msg.
                    if (simpleResponse.code != 1001) {
                        throw new MyException(simpleResponse.msg);
                    }
                }
            }
        }
        return t;
    }

    private T parseType(Response response, Type type) throws Exception {
        T t = null;
        if (type != null) {
            ResponseBody body = response.body();
            if (body == null) return null;
            JsonReader jsonReader = new JsonReader(body.charStream());
            t = Convert.fromJson(jsonReader, type);
            response.close();
        }
        return t;
    }

    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        T t = null;
        if (type != null) {
            ResponseBody body = response.body();
            if (body == null) return null;
            JsonReader jsonReader = new JsonReader(body.charStream());
            Type rawType = type.getRawType();                   // 泛型的实际类型
            // Only the first type argument is read: for BaseResponse<User>, rawType is
            // BaseResponse and typeArgument is User.
            Type typeArgument = type.getActualTypeArguments()[0];   // 泛型的参数
            if (rawType == BaseResponse.class) {    // 泛型为BaseResponse
                // BaseResponse<Void> is parsed as SimpleResponse and converted, and this path
                // returns the reply whatever its code.
                if (typeArgument == Void.class) {
                    SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                    response.close();   // 主动关闭流
                    return (T) simpleResponse.toBaseResponse();
                } else {
                    BaseResponse lzyResponse = Convert.fromJson(jsonReader, type);
                    response.close();   // 主动关闭流

                    int code = lzyResponse.code;    // 返回错误返回码

                    // 1001 returns the reply, and 104 and 105 throw IllegalStateException. Any
                    // other code is logged and then thrown as MyException with msg, so code 500
                    // with msg "x" throws MyException("x").
                    if (code == 1001) {
                        t = (T) lzyResponse;
                    } else if (code == 104) {
                        throw new IllegalStateException("用户授权信息无效");
                    } else if (code == 105) {
                        throw new IllegalStateException("用户收取信息已过期");
                    } else {
                        LogUtils.e("错误代码："+code+"，错误信息：" + lzyResponse.msg);
                        throw new MyException(lzyResponse.msg);

                    }
                }
            } else {
                // Other parameterized types, such as List<User>, are parsed directly with no code
                // check.
                t = Convert.fromJson(jsonReader, type);
                response.close();
            }
        }
        return t;
    }

}
