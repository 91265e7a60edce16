/*
 * Stand-in for the location SDK's client (the SDK and a device are not to be had): after start or
 * requestLocation it delivers, on the main looper, the fix that a run or a test set with setFix;
 * with none set it delivers nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

    private static volatile BDLocation sFix;

    private BDLocationListener mListener;
    private boolean mStarted;

    /** The fix that every client delivers from now on; null for none. */
    public static void setFix(BDLocation fix) {
        sFix = fix;
    }

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListener = listener;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        mStarted = true;
        requestLocation();
    }

    public void stop() {
        mStarted = false;
    }

    public void requestLocation() {
        final BDLocation fix = sFix;
        final BDLocationListener listener = mListener;
        if (fix != null && listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    listener.onReceiveLocation(fix);
                }
            });
        }
    }
}
