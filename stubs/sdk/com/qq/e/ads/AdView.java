/* Stand-in for the ad SDK's banner view (ad services are not rebuilt): an empty view that never gets an ad,
   so it stays GONE and takes no room. */
package com.qq.e.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private AdListener mListener;

    public AdView(Activity activity, AdSize size, String appId, String posId) {
        super(activity);
        setVisibility(GONE);
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void fetchAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (mListener != null) {
                    mListener.onNoAd();
                }
            }
        });
    }
}
