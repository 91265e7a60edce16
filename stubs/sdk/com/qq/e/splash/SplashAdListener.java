/* Stand-in for the ad SDK's splash listener (ad services are not rebuilt). */
package com.qq.e.splash;

public interface SplashAdListener {
    void onAdPresent();

    void onAdFailed(int errCode);

    void onAdDismissed();
}
