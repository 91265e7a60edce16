/*
 * Converts a raw HttpResponse<byte[]> into an HttpResponse<T>. Status, headers, throwable and
 * success flag are copied across as they are, and the body goes through a pluggable IParser.
 * AbsHttpResponseHandler keeps one instance and calls parse on it.
 */
package com.brilator.activity.base.request;

import com.brilator.activity.base.handler.AbsParser;
import com.brilator.activity.base.handler.IParser;

public class HttpResponseParser<T> extends AbsParser<HttpResponse<byte[]>,HttpResponse<T>> {

    private IParser<byte[],T> mResponseBodyParser;

    public IParser<byte[], T> getResponseBodyParser() {
        return mResponseBodyParser;
    }

    public void setResponseBodyParser(IParser<byte[], T> mResponseBodyParser) {
        this.mResponseBodyParser = mResponseBodyParser;
    }

    protected HttpResponse<T> onParse(HttpResponse<byte[]> data){

        HttpResponse<T> httpResponse = new HttpResponse<T>();
        httpResponse.setHeaders(data.getHeaders());
        httpResponse.setStatusCode(data.getStatusCode());
        httpResponse.setThrowable(data.getThrowable());
        httpResponse.setSuccess(data.isSuccess());
        // With no body parser set, the typed response is still returned with all its metadata, and
        // the body is left unset.
        if(mResponseBodyParser != null){
            httpResponse.setBody(mResponseBodyParser.parse(data.getBody()));
        }
        return httpResponse;
    }



}
