/* Stand-in for the ad SDK's interstitial ad (ad services are not rebuilt): loading always fails. */
package com.qq.e.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private InterstitialAdListener mListener;

    public InterstitialAd(Activity activity, String appId, String posId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (mListener != null) {
                    mListener.onFail();
                }
            }
        });
    }

    public void show(Activity activity) {
    }
}
