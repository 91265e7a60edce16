/*
 * Wraps a Baidu LocationClient in a lazily created singleton that gets one location fix per
 * request and passes it on to registered listeners. requestLoaction starts the client or asks it
 * for another fix. When a fix arrives, the inner listener copies it into the shared LocationData,
 * stamps the time, marks it valid, notifies each listener and stops the client. isLocValid treats
 * the stored fix as current for five minutes.
 */
package com.brilator.activity.util;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.brilator.activity.MyApplication;

import java.util.HashSet;
import java.util.Set;

public class LoactionService{

    private LocationClient mLocClient;
    
    private LocationData mLocData = null;
    private boolean isFirstLoc = false;// 是否首次定位
    
    private boolean isLocValid=false;
    
    public MyLocationListenner myListener = new MyLocationListenner();
    
    private static  LoactionService mLoactionService = null;

	public Set<LocationListener> mLocationListenerSet;
	private long receiveTime=-1;
	private Context context;
    
	/**
	 * Synchronized so that two threads calling this at the same time cannot each create an
	 * instance.
	 */
	public static synchronized LoactionService getLoactionService() {
		if (mLoactionService == null)
			mLoactionService = new LoactionService();

		return mLoactionService;
	}

	private LoactionService() {
		mLocationListenerSet = new HashSet<LocationListener>();
		init();
	}
    
    public void init()
    {
    	context=MyApplication.getInstrance();
		mLocClient = new LocationClient(context);
		mLocData = new LocationData();
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");
		option.setOpenGps(true); 															// 打开gps
		option.setCoorType("bd09ll"); 														// 设置坐标类型
		mLocClient.setLocOption(option);
    }
    /**
     * Replaces the client with a new, stopped one that has the same options; the next
     * requestLoaction starts it.
     */
    public void start(){
		stop();
		init();
    }
    public void stop(){
		if (mLocClient != null)
		mLocClient.stop();
    }
	

	public void reset() {
		isFirstLoc = false;
	}

	public boolean isFirstLoc() {
		return isFirstLoc;
	}
	// 定位结果在5分钟内有效
	public boolean isLocValid() {
		// With a fix stored at time T, a check at T+299000 ms passes and one at T+301000 ms fails;
		// the initial receiveTime of -1 never matters because the flag starts false.
		return isLocValid && (Math.abs(System.currentTimeMillis() - receiveTime) <= 5 * 60 * 1000);
	}
	
	public void setLocValid(boolean isLocValid) {
		this.isLocValid = isLocValid;
	}
	public LocationData getLocData() {
		return mLocData;
	}

	public void setLocData(LocationData locData) {
		this.mLocData = locData;
	}


	public interface LocationListener {
		void onReceiveLoaction(BDLocation loc);
	}
	
    
	public void addListener(LocationListener l) {
		mLocationListenerSet.add(l);
	}
	public void removeListener(LocationListener l) {
		mLocationListenerSet.remove(l);
	}
	public void requestLoaction(){
		// A stopped client delivers a fix once started; a running one must be asked for a new fix.
		if(!mLocClient.isStarted())
			mLocClient.start();
		else
			mLocClient.requestLocation();
	}

	private BDLocation mDBlocation;
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			mDBlocation = location;
			// Fields are written into the same LocationData object that getLocData hands out, so
			// holders of it see new values.
			mLocData.latitude = location.getLatitude();
			mLocData.longitude = location.getLongitude();
			Log.e("item", "receiver loaction=================latitude："
					+ mLocData.latitude + ",mLocData.longitude:"
					+ mLocData.longitude);
			// 如果不显示定位精度圈，将accuracy赋值为0即可
			mLocData.accuracy = location.getRadius();
			// 此处可以设置 locData的方向信息, 如果定位 SDK 未返回方向信息，用户可以自己实现罗盘功能添加方向信息。
			mLocData.direction = location.getDerect();
			Log.d("LocationOverlay", "receive location, animate to it");
			isFirstLoc = true;
			isLocValid = true;
			receiveTime = System.currentTimeMillis();
			for (LocationListener l : mLocationListenerSet) {
				l.onReceiveLoaction(location);
			}
			// Stopping after each fix ends delivery until requestLoaction starts the client again.
			mLocClient.stop();
		}
	}
	public BDLocation getDBlocation() {
		return mDBlocation;
	}
}
