/* Stand-in for the ad SDK's ad request (ad services are not rebuilt). */
package com.qq.e.ads;

public class AdRequest {
    public void setShowCloseBtn(boolean showCloseBtn) {
    }
}
