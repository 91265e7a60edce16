/*
 * Stand-in for the map SDK's engine manager (the SDK is not served): init succeeds and the key
 * check always refuses, reported on the main looper.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(final MKGeneralListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onGetPermissionState(-300);
            }
        });
        return true;
    }
}
