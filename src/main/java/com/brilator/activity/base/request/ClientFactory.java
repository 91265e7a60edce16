/*
 * Lazily creates one AsyncHttpClient and two handler threads, each once per process and behind the
 * class lock, so concurrent first calls build only one of each. Callers post Runnables to the
 * inner thread with runAsynHandler or to the outer one with runAsynOuterHandler. Tasks on one
 * thread run one at a time in posting order. Nothing here ever quits the threads.
 */
package com.brilator.activity.base.request;

import android.os.Handler;
import android.os.HandlerThread;

import com.loopj.android.http.AsyncHttpClient;

/**
 * The shared HTTP client and the two handler threads of the request layer: the interior response
 * handlers are made on the first, so they answer on its looper; the outer one runs the handlers
 * that are not to run on the UI thread.
 */
public class ClientFactory {

    private static AsyncHttpClient sDefaultClient;
    private static Handler sHandler;
    private static Handler sOuterHandler;

    public static synchronized AsyncHttpClient getDefaultClient() {
        if (sDefaultClient == null) {
            sDefaultClient = new AsyncHttpClient();
        }
        return sDefaultClient;
    }

    public static synchronized void runAsynHandler(Runnable runnable) {
        if (sHandler == null) {
            sHandler = newHandler("ClientFactory-handler");
        }
        sHandler.post(runnable);
    }

    public static synchronized void runAsynOuterHandler(Runnable runnable) {
        if (sOuterHandler == null) {
            sOuterHandler = newHandler("ClientFactory-outer");
        }
        sOuterHandler.post(runnable);
    }

    private static Handler newHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        thread.start();
        return new Handler(thread.getLooper());
    }
}
