package com.brilator.activity.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One shared Toast is reused so a new message replaces the one on screen instead of queuing. The
 * context's application context is used only when that Toast is first created, so no Activity
 * is kept. Call from a thread with a Looper.
 */
public class ToastUtils {

	// 防止连续弹出多个
	private static Toast mDefaultToast;

	public static void showShort(Context context, String text) {
		if (mDefaultToast == null) {
			mDefaultToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		} else {
			mDefaultToast.setText(text);
			mDefaultToast.setDuration(Toast.LENGTH_SHORT);
		}
		mDefaultToast.show();
	}

	/**
	 * Here text is a string resource id.
	 */
	public static void showShort(Context context, int text) {
		if (mDefaultToast == null) {
			mDefaultToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		} else {
			mDefaultToast.setText(text);
			mDefaultToast.setDuration(Toast.LENGTH_SHORT);
		}
		mDefaultToast.show();
	}

	public static void showLong(Context context, String textRes) {
		if (mDefaultToast == null) {
			mDefaultToast = Toast.makeText(context.getApplicationContext(), textRes, Toast.LENGTH_LONG);
		} else {
			mDefaultToast.setText(textRes);
			mDefaultToast.setDuration(Toast.LENGTH_LONG);
		}
		mDefaultToast.show();
	}

	public static void showLong(Context context, int textRes) {
		if (mDefaultToast == null) {
			mDefaultToast = Toast.makeText(context.getApplicationContext(), textRes, Toast.LENGTH_LONG);
		} else {
			mDefaultToast.setText(textRes);
			mDefaultToast.setDuration(Toast.LENGTH_LONG);
		}
		mDefaultToast.show();
	}
}
