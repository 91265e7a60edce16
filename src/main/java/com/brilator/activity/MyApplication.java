/*
 * Application subclass that, on startup, records the main thread and the app context in statics,
 * starts the Baidu map engine and configures image loading. Other classes reach it through
 * getInstrance and getAppContext, which return null until onCreate has run. The map engine reports
 * key authorisation through MyGeneralListener, which writes the result back into m_bKeyRight on
 * the shared instance. runOnUiThread lets background code reach the thread that ran onCreate.
 */
package com.brilator.activity;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.brilator.activity.base.utils.ImageLoadHelper;

public class MyApplication extends Application {
    private static Context context;
    private static final String MAP_TAG = "maptag";
    public static final String strKey = "YOUR_BAIDU_MAP_KEY";
    private Handler mHandler;
    public boolean m_bKeyRight = true;
    public BMapManager mBMapManager = null;
    private Thread mUiThread;

    private static MyApplication instrance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here on the main thread, so this handler posts to the main looper; runOnUiThread
        // relies on that.
        mHandler = new Handler();
        mUiThread = Thread.currentThread();
        context = getApplicationContext();
        // Set before the map engine starts, because MyGeneralListener writes m_bKeyRight through
        // getInstrance.
        instrance = this;
        /**
         * 初始化百度地图引擎
         */
        initEngineManager(this);
        /**
         * 初始化图片加载配置
         */
        ImageLoadHelper.initConfiguration(context);


    }

    public static MyApplication getInstrance() {
        return instrance;
    }

    public static Context getAppContext() {
        return MyApplication.context;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();


    }

    public void runOnUiThread(Runnable runnable) {
        // in the UI thread, so we could run directly.
        if (mUiThread == Thread.currentThread()) {
            runnable.run();
        } else {
            // Not on the UI thread, so post it to the UI handler
            mHandler.post(runnable);

        }
    }

    /**
     * Reuses an existing BMapManager. An init failure is only logged, and the method still returns
     * normally.
     */
    public void initEngineManager(Context context) {
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }
        if (!mBMapManager.init(new MyGeneralListener())) {
            Log.e(MAP_TAG, "Map init error");
        }

    }

    public static class MyGeneralListener implements MKGeneralListener {

        @Override
        public void onGetNetworkState(int iError) {
            // 2: network connect error, 3: network data error
            if (iError == 2) {
                Log.e(MAP_TAG, "Map generall error ERROR_NETWORK_CONNECT.");

            } else if (iError == 3) {
                Log.e(MAP_TAG, "Map generall error ERROR_NETWORK_DATA.");
            }
        }

        @Override
        public void onGetPermissionState(int iError) {
            // Zero means the key was accepted; any other code clears m_bKeyRight.
            if (iError != 0) {
                Log.e(MAP_TAG, "请在 DemoApplication.java文件输入正确的授权Key,并检查您的网络连接是否正常！error: " + iError);
                MyApplication.getInstrance().m_bKeyRight = false;
            } else {
                MyApplication.getInstrance().m_bKeyRight = true;
                Log.e(MAP_TAG, "key认证成功");

            }
        }
    }
}
