/*
 * Reports whether an active network exists and is available. When asked, it also shows a short
 * warning toast through ToastUtils if there is none.
 */
package com.brilator.activity.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	public static boolean checkNetwork(final Context context) {
		// Never shows a toast.
		return checkNetwork(context, false);
	}

	public static boolean checkNetwork(final Context context, boolean isShowToast) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// No default network gives null; a network present but unavailable is also treated as
		// offline.
		if (info == null || !info.isAvailable()) {
			// 显示报警
			if (isShowToast) {
				showToastNetUnconnect(context);
			}
			return false;
		} else {
			return true;
		}
	}

	public static void showToastNetUnconnect(final Context context) {
		ToastUtils.showShort(context, "网络未连接，请检查网络设置");
	}
}
