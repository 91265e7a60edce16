/* Stand-in for the ad SDK's banner listener (ad services are not rebuilt). */
package com.qq.e.ads;

public interface AdListener {
    void onNoAd();

    void onBannerClosed();

    void onAdReceiv();
}
