/*
 * Exercises the request layer directly through Demo. One test runs Demo.main and waits for its
 * answer to reach the main looper. The other sets a handler off the UI thread and checks the
 * thread it runs on and the body it receives.
 */
package com.brilator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brilator.activity.base.handler.AbsParser;
import com.brilator.activity.base.request.Demo;
import com.brilator.activity.base.request.HttpResponse;
import com.brilator.activity.base.request.msg.BaseResponseHanlder;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** A message posts its params, the body parser reads the answer, the handler gets it. */
public class RequestTest extends AppTestCase {

    @Test
    public void demoRequestReachesTheServerAndItsHandlerReadsTheBody() throws Exception {
        // Drains whatever setup left on the main looper, so the wait below ends only on something
        // the request posts.
        shadowOf(Looper.getMainLooper()).idle();
        Demo.main(null);
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        // While the main looper has nothing queued, the answer has not come back; the sleep gives
        // the background threads real time.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("no answer", System.nanoTime() < deadline);
            Thread.sleep(10);
        }
        // runs Demo's handler, which reads the body; a failed request would toast instead
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handlerOffTheUiThreadGetsTheParsedBodyOnTheOuterThread() throws Exception {
        final AtomicReference<Thread> thread = new AtomicReference<Thread>();
        final AtomicReference<String> body = new AtomicReference<String>();
        Demo.LoginMsg msg = new Demo.LoginMsg("39.9,116.3", "1");
        BaseResponseHanlder<String> handler = new BaseResponseHanlder<String>() {
            @Override
            protected boolean onHandle(AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<String>> data) {
                // The parsed String body is the server's JSON text unchanged.
                body.set(data.getParserResult().getBody());
                thread.set(Thread.currentThread());
                return true;
            }
        };
        // With handlerInUiThread false the handler does not run on the main looper;
        // ClientFactory's outer thread runs such handlers.
        handler.setHandlerInUiThread(false);
        msg.setResponseHandler(handler);
        msg.request();
        waitFor(() -> thread.get() != null);
        // This only proves it was not the main thread.
        assertNotEquals(Looper.getMainLooper().getThread(), thread.get());
        // the server got type but no subtype
        assertEquals("{\"error\":1,\"info\":\"缺少subtype\",\"data\":null}", body.get());
    }
}
