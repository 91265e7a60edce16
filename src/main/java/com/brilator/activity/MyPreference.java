/*
 * Static helpers that read and write string, boolean and int values in one private
 * SharedPreferences file named by REMINDER_SET, plus login-state shortcuts built on them. Every
 * call fetches that file through MyApplication.getAppContext, so it only works after
 * MyApplication.onCreate has set the context. Writes use commit, which saves synchronously on the
 * calling thread. Reads fall back to fixed defaults when a key is absent.
 */
package com.brilator.activity;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {
	/*
	 * 定义SharedPreferences各文件
	 */
	public static final String REMINDER_SET = "com.android.yaoren.preference";




	/**
	 * 登录
	 */
	public static final String LOGIN_USER_NAME = "LOGIN_USER";
	public static final String LOGIN_USER_PWD="LOGIN_PWD";
	public static final String LOGIN_STATUS = "LOGIN_STATUS";
	public static final String LOGIN_AUTO = "LOGIN_AUTO";

	/**
	 * 服务器地址：应用服务器与地理编码服务，未设置时用代码里的默认地址
	 */
	public static final String SERVER_URL = "SERVER_URL";
	public static final String GEOCODER_URL = "GEOCODER_URL";


	


	public static void setPreference(String key, String value) {
		Context context = MyApplication.getAppContext();
		// Each write opens its own editor and commits it at once, so one call changes exactly one
		// key.
		SharedPreferences sp = context.getSharedPreferences(REMINDER_SET, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	public static void setBooleanPreference(String key, boolean value) {
		Context context = MyApplication.getAppContext();
		SharedPreferences sp = context.getSharedPreferences(REMINDER_SET, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
	
	public static void setIntPreference(String key, int value) {
		Context context = MyApplication.getAppContext();
		SharedPreferences sp = context.getSharedPreferences(REMINDER_SET, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(key, value);
		edit.commit();
	}
	public static int getIntPreference(String key) {
		Context context = MyApplication.getAppContext();
		SharedPreferences sp = context.getSharedPreferences(REMINDER_SET, Context.MODE_PRIVATE);
		// A missing key yields -1, so a stored -1 cannot be told apart from an absent value.
		return sp.getInt(key, -1);
	}

	public static String getPreference(String key) {
		Context context = MyApplication.getAppContext();
		SharedPreferences sp = context.getSharedPreferences(REMINDER_SET, Context.MODE_PRIVATE);
		// A missing key yields an empty string rather than null.
		return sp.getString(key, "");
	}
	
	/**
	 * Reading a key that was stored under another type, such as a string, throws
	 * ClassCastException from SharedPreferences.
	 */
	public static boolean getBooleanPreference(String key) {
		Context context = MyApplication.getAppContext();
		SharedPreferences sp = context.getSharedPreferences(REMINDER_SET, Context.MODE_PRIVATE);
		// Missing keys read as false, so isLogin reports logged out until setLoginStauts(true) has
		// been called.
		return sp.getBoolean(key, false);
	}
	
	public static void removePreference(String key) {
		Context context = MyApplication.getAppContext();
		SharedPreferences sp = context.getSharedPreferences(REMINDER_SET, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.remove(key);
		edit.commit();
	}


	
	public static boolean isLogin() {
		return  getBooleanPreference(LOGIN_STATUS);
	}
	
	public static void setLoginStauts(boolean isLoginStauts) {
		setBooleanPreference(LOGIN_STATUS, isLoginStauts);
	}
	
	public static void setLoginName(String loginName) {
		setPreference(LOGIN_USER_NAME, loginName);
	}
	public static String getLoginName() {
		return getPreference(LOGIN_USER_NAME);
	}

}
