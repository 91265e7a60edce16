/*
 * Mutable holder that the request layer fills with a response's status code, headers, typed body,
 * failure cause and success flag. The same shape carries the raw bytes before parsing and the
 * parsed value after, as HttpResponse<byte[]> and HttpResponse<T>.
 */
package com.brilator.activity.base.request;

import org.apache.http.Header;

/**
 * One HTTP answer: its status, headers and body, whether it succeeded and, when it failed, why.
 */
public class HttpResponse<T> {

    private int statusCode;
    private Header[] headers;
    private T body;
    private Throwable throwable;
    /**
     * Set on its own: nothing here ties it to statusCode or throwable. Until the setters run it is
     * false, statusCode is 0 and the references are null.
     */
    private boolean success;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Header[] getHeaders() {
        return headers;
    }

    public void setHeaders(Header[] headers) {
        this.headers = headers;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
