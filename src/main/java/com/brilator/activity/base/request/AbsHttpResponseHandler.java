/*
 * Turns async-http callbacks into parsed results and hands them to the AbsHandler chain. setUp
 * builds the library-facing InteriorAsyncHttpResponseHandler through ClientFactory.runAsynHandler
 * and wakes any caller blocked in getAsyncHttpResponseHandler. When a response arrives, the
 * interior handler packs status, headers, body and error into an HttpResponse<byte[]>. It runs
 * mParser over that response, which converts the body with the body parser set on this handler. It
 * then posts handle(result) either to the UI thread or to ClientFactory.runAsynOuterHandler,
 * depending on isHandlerInUiThread. Subclasses only implement onHandle.
 */
package com.brilator.activity.base.request;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brilator.activity.MyApplication;
import com.brilator.activity.base.handler.AbsHandler;
import com.brilator.activity.base.handler.AbsParser;
import com.brilator.activity.base.handler.IParser;
import com.brilator.activity.base.utils.LoggerUtil;

import java.util.Collection;

import org.apache.http.Header;
import org.slf4j.Logger;

/**
 * R is the type the body parser produces from the raw bytes. Every handler in the chain receives
 * the pair of raw response and typed response.
 */
public abstract class AbsHttpResponseHandler<R> extends AbsHandler<AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<R>>> {

    private Logger LOG = LoggerUtil.DEFAULT_LOGGER;
    /**
     * Kept here and also pushed into mParser. Change it only through setResponseBodyParser so the
     * two never differ.
     */
    private IParser<byte[], R> mResponseBodyParser;
    private HttpResponseParser<R> mParser = new HttpResponseParser<R>();
    /**
     * Stays null until the runnable posted in setUp runs. It is written and checked under this
     * object's monitor.
     */
    private AsyncHttpResponseHandler mInteriorAsyncHttpResponseHandler;
    /**
     * True by default, so results are delivered through MyApplication.runOnUiThread unless a
     * caller turns this off.
     */
    private boolean isHandlerInUiThread = true;

    @Override
    protected void setUp() {
        super.setUp();
        // The interior handler is created on the handler thread; waiters in getAsyncHttpResponseHandler are woken up
        ClientFactory.runAsynHandler(new Runnable() {
            public void run() {
                // The field is assigned and notifyAll is called under the same lock that
                // getAsyncHttpResponseHandler holds while it checks the field. This way a waiter
                // cannot miss the wake-up between its check and its wait.
                synchronized (AbsHttpResponseHandler.this) {
                    mInteriorAsyncHttpResponseHandler = new InteriorAsyncHttpResponseHandler();
                    AbsHttpResponseHandler.this.notifyAll();
                }
            }
        });
    }

    public IParser<byte[], R> getResponseBodyParser() {
        return mResponseBodyParser;
    }

    /**
     * mParser reads the body parser when a response is parsed, not when the request is built.
     * CommonMsg.request therefore sets it just before sending.
     */
    public void setResponseBodyParser(IParser<byte[], R> mResponseBodyParser) {
        this.mResponseBodyParser = mResponseBodyParser;
        mParser.setResponseBodyParser(mResponseBodyParser);
    }

    public boolean isHandlerInUiThread() {
        return isHandlerInUiThread;
    }

    public void setHandlerInUiThread(boolean isHandlerInUiThread) {
        this.isHandlerInUiThread = isHandlerInUiThread;
    }

    /**
     * Blocks the caller until the runnable from setUp has created the interior handler. If the
     * wait is interrupted, the exception is dropped and the field is returned as it stands.
     */
    public AsyncHttpResponseHandler getAsyncHttpResponseHandler() {
        synchronized (AbsHttpResponseHandler.this) {
            if (this.mInteriorAsyncHttpResponseHandler == null) {
                try {
                    AbsHttpResponseHandler.this.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        return this.mInteriorAsyncHttpResponseHandler;
    }

    /**
     * Runs inside the HTTP library's callbacks. Parsing happens on the callback's thread, and only
     * the final handle call is moved to another thread.
     */
    private class InteriorAsyncHttpResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable throwable) {

            // The failure path keeps the library's throwable and any error body. It marks the
            // response as unsuccessful so that BaseResponseHanlder reports it without looking at
            // the status code.
            HttpResponse<byte[]> response = new HttpResponse<byte[]>();
            response.setStatusCode(statusCode);
            response.setHeaders(headers);
            response.setBody(responseBody);
            response.setThrowable(throwable);
            response.setSuccess(false);
            // The result is declared final so the runnable below can capture it for delivery on
            // the other thread.
            final AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<R>> parseResult = AbsHttpResponseHandler.this.mParser
                    .parse(response);
            Runnable runnable = new Runnable() {
                public void run() {
                    AbsHttpResponseHandler.this.handle(parseResult);
                }
            };
            // The flag is read when the callback fires, so changing it after a request is sent
            // still affects where that response is delivered.
            if (isHandlerInUiThread) {
                MyApplication.getInstrance().runOnUiThread(runnable);
            } else {
                ClientFactory.runAsynOuterHandler(runnable);
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            HttpResponse<byte[]> response = new HttpResponse<byte[]>();
            response.setStatusCode(statusCode);
            response.setHeaders(headers);
            response.setBody(responseBody);
            // The status code is passed through unchanged, so later checks can still reject a
            // success callback whose code is not 200 or 206.
            response.setSuccess(true);
            final AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<R>> parseResult = AbsHttpResponseHandler.this.mParser
                    .parse(response);
            Runnable runnable = new Runnable() {
                public void run() {
                    AbsHttpResponseHandler.this.handle(parseResult);
                }
            };
            if (isHandlerInUiThread) {
                MyApplication.getInstrance().runOnUiThread(runnable);
            } else {
                ClientFactory.runAsynOuterHandler(runnable);
            }
        }


    }

    @Override
    protected abstract boolean onHandle(AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<R>> data);

    /**
     * Returns true for every input, including null, so onHandle is reached even when parsing
     * produced nothing.
     */
    @Override
    protected boolean acceptHandle(AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<R>> data) {
        return true;
    }

    @Override
    public void addHander(AbsHandler<AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<R>>> handler) {
        super.addHander(handler);
    }

    @Override
    public void addHander(Collection<AbsHandler<AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<R>>>> handlerCollection) {

        super.addHander(handlerCollection);
    }

    public boolean handle(AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<R>> data) {
        return super.handle(data);
    }


    public static void Test() {
        AbsHttpResponseHandler<Object> absHttpResponseHandler = new AbsHttpResponseHandler<Object>() {
            @Override
            protected boolean onHandle(AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<Object>> data) {
                if (data != null && data.isParseSuccess() && data.getParserResult() != null
                        && !data.getParserResult().isSuccess() && data.getParserResult().getStatusCode() == 200
                        && data.getParserResult().getStatusCode() != 206) {
                }
                return true;
            }
        };
    }

}
