/*
 * One helper for short toasts that forwards to ToastUtils, keeping app code on a single call.
 */
package com.brilator.activity.util;

import android.content.Context;

import com.brilator.activity.base.utils.ToastUtils;

public class UiUtils {

	/**
	 * A short toast through the shared ToastUtils toast.
	 */
	public static void makeToast(Context context, String text) {
		ToastUtils.showShort(context, text);
	}
}
