/* Stand-in for the ad SDK's banner sizes (ad services are not rebuilt). */
package com.qq.e.ads;

public enum AdSize {
    BANNER
}
