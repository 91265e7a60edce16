/*
 * Wraps WifiManager for toggling Wi-Fi, reading connection details, scanning and connecting.
 * startScan and scanWifi register WifiReceiver for scan-result broadcasts, which refresh
 * mWifiList; getWifiList also refreshes it. getIndexByBSSID and ConnectWifiThread read mWifiList,
 * so a scan result must be loaded first. connetionConfiguration(index, password) builds a config
 * on an AsyncTask for the chosen scan entry. refreshSSID starts a thread that polls until the
 * device has an SSID and IP, while faliedRun, posted on the caller's Handler, ends the wait after
 * three minutes. mWifiInfo is read once in the constructor, so its getters report the connection
 * as it was then.
 */
package com.brilator.activity.base.utils;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.List;

/**
 * wifi 管理类
 */
public class WifiAdmin {

	/**
	 * Null until createWifiLock(), which acquireWifiLock and releaseWifiLock need first.
	 */
	private WifiManager.WifiLock mWifiLock;

	private List<WifiConfiguration> mWifiConfigurations;

	private WifiManager mWifiManager;

	private WifiInfo mWifiInfo;

	private WifiReceiver wifiReceiver;

	/**
	 * Null until getWifiList() or a scan broadcast fills it.
	 */
	private List<ScanResult> mWifiList;
	
	/**
	 * Runs faliedRun, the connect timeout, on its own thread.
	 */
	private Handler handler;

	/**
	 * Set only by RefreshSsidThread once connected; null before that.
	 */
	private WifiInfo mCurrentWifiInfo;

	private Context mContext;

	private SharedPreferences prefs;
	
	private int wifiIndex;
	
	private String mAccount;
	
	private String mPassword;	
	
	private String[] items ;
	
	/**
	 * True after RefreshSsidThread sees a connection, false after the timeout fires.
	 */
	boolean isSuccess;
	
	/**
	 * Written by the polling thread and by faliedRun on the handler thread; volatile lets the loop
	 * see the timeout's write.
	 */
	public volatile boolean isConnecting;

	public WifiAdmin(Context context, Handler handler) {
		this.mContext = context;		
		this.handler = handler;
		// 取得WifiManager对象
		mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// 取得WifiInfo对象
		mWifiInfo = mWifiManager.getConnectionInfo();
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
		wifiReceiver = new WifiReceiver();
	}
	
	
	/**
	 * 打开wifi功能
	 * 
	 */
	public void openWifi() {
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
	}

	/**
	 * 关闭wifi功能
	 * 
	 */
	public void closeWifi() {
		if (mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(false);
		}
	}
	/**
	 * 断开WIFI
	 * 
	 */
	public void disconnectWifi(){
		if (mWifiManager.isWifiEnabled()) {
			mWifiManager.disconnect();
		}
	}

	/**
	 * 检查当前WIFI状态
	 * 
	 * @return
	 */
	public int checkState() {
		// Returns one of WifiManager's WIFI_STATE_* codes.
		return mWifiManager.getWifiState();
	}

	/**
	 * 获取WIFI状态描述
	 * 
	 * @return
	 */
	public String getWifiState() {
		String wifiState;

		switch (mWifiManager.getWifiState()) {
		case WifiManager.WIFI_STATE_DISABLED:
			wifiState = "WIFI已关闭";
			break;
		case WifiManager.WIFI_STATE_DISABLING:
			wifiState = "WIFI正在关闭";
			break;
		case WifiManager.WIFI_STATE_ENABLED:
			wifiState = "WIFI已打开";
			break;
		case WifiManager.WIFI_STATE_ENABLING:
			wifiState = "WIFI正在打开";
			break;
		case WifiManager.WIFI_STATE_UNKNOWN:
			wifiState = "WIFI状态未知";
			break;

		default:
			wifiState = "WIFI状态未知";
			break;
		}

		return wifiState;
	}

	public void acquireWifiLock() {
		mWifiLock.acquire();
	}

	public void releaseWifiLock() {
		if (mWifiLock.isHeld()) {
			mWifiLock.release();
		}
	}

	public void createWifiLock() {
		// "test" is only the lock's tag.
		mWifiLock = mWifiManager.createWifiLock("test");
	}

	public List<WifiConfiguration> getConfiguration() {
		mWifiConfigurations = mWifiManager.getConfiguredNetworks();
		return mWifiConfigurations;
	}

	public void connetionConfiguration(int index) {
		// Refreshes the configured list on each call, and that list then supplies the networkId.
		if (index >= getConfiguration().size()) {
			return;
		}
		// 连接配置好指定ID的网络
		mWifiManager.enableNetwork(mWifiConfigurations.get(index).networkId, true);
	}

	public List<ScanResult> getWifiList() {
		mWifiList = mWifiManager.getScanResults();
		return mWifiList;
	}
	/**
	 * 查看扫描结果
	 * 
	 */	
	public void lookUpScan() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
		mBuilder.setTitle("wifi");		

		// A tap only records the position in wifiIndex; nothing connects here.
		mBuilder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				wifiIndex = which;
			}
		});
		mBuilder.show();
	}
	
	
	
	public String getMacAddress() {
		// The string "NULL" marks missing info; the int getters use 0.
		return (mWifiInfo == null) ? "NULL" : mWifiInfo.getMacAddress();
	}

	public String getBSSID() {
		return (mWifiInfo == null) ? "NULL" : mWifiInfo.getBSSID();
	}

	public int getIpAddress() {
		return (mWifiInfo == null) ? 0 : mWifiInfo.getIpAddress();
	}

	public int getNetWordId() {
		return (mWifiInfo == null) ? 0 : mWifiInfo.getNetworkId();
	}

	public String getWifiInfo() {
		return (mWifiInfo == null) ? "NULL" : mWifiInfo.toString();
	}

	public void addNetWork(WifiConfiguration configuration) {
		int wcgId = mWifiManager.addNetwork(configuration);
		// Passing true disables other configured networks so the device tries this one.
		mWifiManager.enableNetwork(wcgId, true);
	}

	public void disConnectionWifi(int netId) {
		mWifiManager.disableNetwork(netId);
		mWifiManager.disconnect();
	}

	/**
	 * 获取指定BSSID在扫描结果中的位置,找不到时返回0
	 * 
	 */
	public int getIndexByBSSID(String BSSID) {
		int index = 0;
		// First match wins.
		for (int i = 0; i < mWifiList.size(); i++) {
			if (mWifiList.get(i).BSSID.equals(BSSID)) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * 扫描wifi
	 */
	public void startScan() {
		openWifi();
		// The receiver is registered before the scan starts, so the results broadcast is not
		// missed.
		mContext.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		mWifiManager.startScan();
	}

	/**
	 * wifi广播接受者
	 * 
	 */
	private class WifiReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 得到扫描结果
			mWifiList = mWifiManager.getScanResults();
		}
	}

	public void unregisterWifiReceiver() {
		try {
			// Thrown when the receiver is not registered; it is logged, not rethrown.
			mContext.unregisterReceiver(wifiReceiver);
		} catch (IllegalArgumentException e) {
			Log.d("WifiAdmin", "unregisterWifiReceiver", e);
		}
	}

	
	/**
	 * 
	 * 刷新扫描结果,获取连接
	 */
	public void refreshSSID() {
		new RefreshSsidThread().start();
	}
	
	/**
	 * 
	 * 刷新线程
	 * 
	 */
	class RefreshSsidThread extends Thread {
		@Override
		public void run() {
			// After 180,000 ms, faliedRun clears isConnecting and the loop ends as a failure.
			handler.postDelayed(faliedRun, 3 * 60 * 1000); 
			isConnecting = true;
			Log.v("RefreshSsidThread", " Connecting ............................ isConnecting");
			while (isConnecting) {
				// "Connected" means a non-null SSID and a non-zero IP; the loop rechecks without
				// sleeping.
				if ((null != mWifiManager.getConnectionInfo().getSSID()) && mWifiManager.getConnectionInfo().getIpAddress() != 0) {
					mCurrentWifiInfo = mWifiManager.getConnectionInfo();
					isConnecting = false;
					isSuccess = true;
					Log.v("test", "mCurrentWifiInfo.getConnectionInfo() ============= " + mCurrentWifiInfo.getSSID());
				}

			}
			Log.v("RefreshSsidThread", " Connecting ............................ isSuccess");
			Log.v("RefreshSsidThread", " Connecting ............................ faliedRun");
			// Drops the pending timeout whether the loop ended by success or by timeout.
			handler.removeCallbacks(faliedRun);
			
			super.run();
		}
	}

	class ScanWifiThread extends Thread {
		@Override
		public void run() {
			startScan();
			try {
				// The sleep only delays the thread's end; an interrupt is ignored.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}

	Runnable faliedRun = new Runnable() {
		@Override
		public void run() {
			isConnecting = false;
			isSuccess=false;
			Log.v("faliedRun", "------------- MSG_TYPE_CONNECT_FAILED ------------");
		}
	};

	public void connetionConfiguration(int index, String password) {
		Log.v("test", "--------------- connetionConfiguration -------------------");
		Log.v("test", "index ============================ " + index);
		// AsyncTask takes String varargs, so the index goes in as text and doInBackground parses
		// it back.
		new ConnectWifiThread().execute(index + "", password);
	}

	class ConnectWifiThread extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			int index = Integer.parseInt(params[0]);
			Log.v("----------- doInBackground----------", "index ========== " + index);
			// Returns null, meaning no attempt, when the index is past the loaded scan list.
			if (index >= mWifiList.size()) {
				return null;
			}

			WifiConfiguration config = null;
						
			String ssid = mWifiList.get(index).SSID;
			// Only two exact SSIDs get a config; security type 1 carries no credentials, and type
			// 4 carries mAccount and the password.
			if (ssid != null) {				
				// Only "CMCC" (type 1, no credentials) and "CMCC-AUTO" (type 4, mAccount and the
				// password given, params[1]) get a config. Any other SSID leaves config null.
				if (ssid.equals("CMCC")) {
					Log.v("test", "WifiConfiguration --------------------- CMCC");					
					config = WifiConfigUtil.createWifiInfo(mWifiList.get(index).SSID, "", "", 1, mWifiManager);
				} else if (ssid.equals("CMCC-AUTO")) {
					Log.v("test", "WifiConfiguration --------------------- CMCC-AUTO");		
					Log.v("test", "mAccount ============================== "+mAccount);
					config = WifiConfigUtil.createWifiInfo(mWifiList.get(index).SSID, mAccount, params[1], 4, mWifiManager);
				}
			}
			int networkId = mWifiManager.addNetwork(config);
			Log.v("test", "networkId ============================ " + networkId);
			Log.v("test", "config ============================ " + config);			
			// With a config, it drops the current link, enables this network alone and reconnects,
			// returning the SSID as the success marker.
			if (config != null) {
				mWifiManager.disconnect();
				mWifiManager.enableNetwork(networkId, true);
				mWifiManager.reconnect();
				return mWifiList.get(index).SSID;
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result only gets logged; the caller is not notified.
			if (result == null) {
				Log.v("onPostExecute", "------------- MSG_TYPE_CONNECT_FAILED ------------");
			}		
			super.onPostExecute(result);
		}
	}
	public void scanWifi(){
		// Unlike startScan, this neither turns Wi-Fi on nor registers before the scan begins.
		mWifiManager.startScan();
		mContext.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
	}

	public WifiInfo getCurrentWifiInfo() {
		// Null until a refreshSSID run has succeeded.
		return mCurrentWifiInfo;
	}
}
