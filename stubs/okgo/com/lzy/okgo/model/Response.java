/* Stand-in for the OkGo library (com.lzy.okgo): only the members this app calls, written from its callers. */
package com.lzy.okgo.model;

/** Result handed to the callbacks: the converted body on success, the exception on error. */
public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /** The HTTP status message, or null when no HTTP response arrived. */
    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }
}
