/*
 * Holds the ad platform's app ID and ad slot IDs as shared static strings that any class
 * implementing or referencing this interface can read.
 */
package com.brilator.activity;

public interface Constants {
    /**
     * 广告平台的应用 ID 与各广告位 ID：
     * Banner 广告位、插屏广告位、开屏广告位
     */
    public static String APPID = "YOUR_APP_ID";
    public static String BannerPosId = "YOUR_BANNER_POS_ID";
    public static String InterteristalPosId = "YOUR_INTERSTITIAL_POS_ID";
    public static String InterteristalPosId2 = "YOUR_INTERSTITIAL_POS_ID";
    public static String SplashPosId = "YOUR_SPLASH_POS_ID";


}
