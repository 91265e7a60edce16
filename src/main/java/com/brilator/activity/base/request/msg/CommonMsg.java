/*
 * Base for messages sent through the shared AsyncHttpClient. Subclasses supply the URL and form
 * parameters, and a caller sets a response handler and a body parser before calling request.
 * request copies the parser into the handler, picks the HTTP verb from getRequestType, and passes
 * the handler's library callback object to the client. The handler and parser are stored
 * separately, so the order of the two setters does not matter.
 */
package com.brilator.activity.base.request.msg;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brilator.activity.base.handler.IParser;
import com.brilator.activity.base.request.AbsHttpResponseHandler;
import com.brilator.activity.base.request.ClientFactory;

public abstract class CommonMsg<R> extends BaseMsg {

    private AbsHttpResponseHandler<R> mAbsHttpResponseHandler;
    private IParser<byte[],R> mParser;

    private enum RequestType {
        post, get, delete, put
    }

    abstract protected RequestParams buildParams();

    abstract protected String buildUrl();

    public RequestType getRequestType() {
        // POST unless a subclass overrides this.
        return RequestType.post;
    }

    /**
     * Always returns true and never throws MsgException. Getting the handler's callback object can
     * block until that handler's setUp runnable has run.
     */
    public boolean request(){
        if(mAbsHttpResponseHandler != null) {
            mAbsHttpResponseHandler.setResponseBodyParser(mParser);
        }
        switch (getRequestType()) {
            case post:
                // On the POST path, when no handler is set, null is passed to the client as the
                // callback.
                getClient().post(buildUrl(), buildParams(), mAbsHttpResponseHandler!= null ? mAbsHttpResponseHandler.getAsyncHttpResponseHandler() : null);
                break;
            case get:
                mAbsHttpResponseHandler.setResponseBodyParser(mParser);
                getClient().get(buildUrl(), buildParams(), mAbsHttpResponseHandler !=  null ? mAbsHttpResponseHandler.getAsyncHttpResponseHandler(): null);
                break;
            case delete:
                mAbsHttpResponseHandler.setResponseBodyParser(mParser);
                // DELETE sends only the URL; buildParams is not called on this path.
                getClient().delete(buildUrl(), mAbsHttpResponseHandler !=  null ? mAbsHttpResponseHandler.getAsyncHttpResponseHandler(): null);
                break;
            case put:
                mAbsHttpResponseHandler.setResponseBodyParser(mParser);
                getClient().put(buildUrl(), buildParams(), mAbsHttpResponseHandler !=  null ? mAbsHttpResponseHandler.getAsyncHttpResponseHandler(): null);
                break;
        }
        return true;
    }
    /**
     * Can be overridden to send through a client other than ClientFactory's default.
     */
    protected AsyncHttpClient getClient(){
       return ClientFactory.getDefaultClient();
    }

    public void setResponseHandler(AbsHttpResponseHandler<R> absHttpResponseHandler){
        mAbsHttpResponseHandler = absHttpResponseHandler;
    }

    public void setResponseParser(IParser<byte[],R> parser) {
        mParser = parser;
    }

}
