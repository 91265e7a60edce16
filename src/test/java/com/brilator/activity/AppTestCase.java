/*
 * Base for the Robolectric tests. Before each test it starts a StubServer, writes its address into
 * the SERVER_URL and GEOCODER_URL preferences, and resets the static location state the tests
 * share; after each test it stops the server. waitFor polls a condition while draining the main
 * looper. send uses waitFor to run one message end to end and return the parsed body.
 */
package com.brilator.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.location.LocationClient;
import com.brilator.activity.base.handler.AbsParser;
import com.brilator.activity.base.request.HttpResponse;
import com.brilator.activity.base.request.msg.BaseResponseHanlder;
import com.brilator.activity.base.request.msg.CommonMsg;
import com.brilator.activity.util.LoactionService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** Starts the replacement server and points the app's server settings at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        // Built from getPort, so no fixed port is assumed; the geocoder path lives under the same
        // server.
        String base = "http://127.0.0.1:" + server.getPort() + "/";
        MyPreference.setPreference(MyPreference.SERVER_URL, base);
        MyPreference.setPreference(MyPreference.GEOCODER_URL, base + "geocoder/");
        // These are static and outlive a test, so without the reset a location or a listener left
        // by the previous test would reach this one.
        LocationClient.setFix(null);
        LoactionService.getLoactionService().setLocValid(false);
        LoactionService.getLoactionService().mLocationListenerSet.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms for up to 20 s. Each round runs whatever the background request
        // threads posted to the main looper, then sleeps so those threads can progress.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.call()) {
            assertTrue("timed out", System.nanoTime() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Sends the message and returns the parsed body of its answer. */
    protected static <T> T send(CommonMsg<T> msg) throws Exception {
        final AtomicReference<HttpResponse<T>> answer = new AtomicReference<HttpResponse<T>>();
        msg.setResponseHandler(new BaseResponseHanlder<T>() {
            @Override
            protected boolean onHandle(AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<T>> data) {
                // Stores the parsed result whatever its success flag, so a failed request also
                // ends the wait.
                answer.set(data.getParserResult());
                return true;
            }
        });
        msg.request();
        waitFor(() -> answer.get() != null);
        // Null when the parser produced no body.
        return answer.get().getBody();
    }
}
