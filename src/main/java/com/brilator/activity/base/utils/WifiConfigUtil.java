/*
 * Builds a WifiConfiguration for one SSID, with key management chosen by a numeric type.
 */
package com.brilator.activity.base.utils;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;

public class WifiConfigUtil {

	/**
	 * Type 1 is an open network with no key; type 4 an 802.1X EAP (PEAP) network that signs in
	 * with account and password.
	 */
	public static WifiConfiguration createWifiInfo(String ssid, String account, String password, int type,
			WifiManager wifiManager) {
		WifiConfiguration config = new WifiConfiguration();
		// The framework takes a plain-text SSID wrapped in double quotes, so MyNet becomes "MyNet"
		// with the quotes.
		config.SSID = "\"" + ssid + "\"";
		// Any type other than 1 or 4 returns a config with only the SSID set and no key management
		// chosen.
		if (type == 1) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (type == 4) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
			config.enterpriseConfig.setEapMethod(WifiEnterpriseConfig.Eap.PEAP);
			config.enterpriseConfig.setIdentity(account);
			config.enterpriseConfig.setPassword(password);
		}
		return config;
	}
}
