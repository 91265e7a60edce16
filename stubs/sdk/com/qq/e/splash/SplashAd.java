/* Stand-in for the ad SDK's splash ad (ad services are not rebuilt): there is never an ad. */
package com.qq.e.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    public SplashAd(Activity activity, ViewGroup container, String appId, String posId,
                    final SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdFailed(501);
            }
        });
    }
}
