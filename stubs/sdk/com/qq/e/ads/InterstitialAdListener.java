/* Stand-in for the ad SDK's interstitial listener (ad services are not rebuilt). */
package com.qq.e.ads;

public interface InterstitialAdListener {
    void onAdReceive();

    void onFail();

    void onBack();
}
