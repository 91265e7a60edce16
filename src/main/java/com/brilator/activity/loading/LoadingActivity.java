package com.brilator.activity.loading;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.brilator.activity.R;
import com.brilator.activity.home.HomeActivity;
import com.qq.e.splash.SplashAd;
import com.qq.e.splash.SplashAdListener;

/**
 * 启动页：展示开屏广告，广告结束、失败或超时后进入主页面。
 * 
 * */
public class LoadingActivity extends Activity {

	/**
	 * Set in onCreate; the redirect check and the duration logged in onDestroy both measure from
	 * this time.
	 */
	private long startTime;
	private long end;
	public static final String TAG = LoadingActivity.class.getName();


	/**
	 * Polls the elapsed time: the first check runs 500 ms after onCreate, then every 300 ms. Once
	 * 5000 ms have passed it opens the home page, so a shown ad is cut off at about 5.0–5.3 s. It
	 * stops once the activity is finishing.
	 */
	private Runnable checkRunable = new Runnable() {
		public void run() {

			if (isFinishing()) {
				return;
			}
			final long dur = System.currentTimeMillis() - startTime;
			Log.d(TAG, "run: " + dur);
			if (dur >= 5000) {
				startActivity(new Intent(LoadingActivity.this, HomeActivity.class));//进入主页面
				Log.d(TAG, "call finish ");
				finish();
			} else {
				myHandler.postDelayed(checkRunable, 300);
			}
		}
	};

	private Handler myHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startTime = System.currentTimeMillis();
		Log.d(TAG, "start: " + startTime);
		setContentView(R.layout.loading_main);
		FrameLayout container = (FrameLayout) this.findViewById(R.id.splashcontainer);
		// Both a failed ad and a dismissed ad go to the home page; onAdPresent only logs, and the
		// timer keeps running. Whichever comes first opens the home page; the others see the
		// activity finishing and do nothing.
		new SplashAd(this, container, "YOUR_GDT_APP_ID", "YOUR_SPLASH_POS_ID", new SplashAdListener() {

			@Override
			public void onAdPresent() {
				Log.i("test", "present");
			}

			@Override
			public void onAdFailed(int errCode) {
				Log.i("test", "fail" + errCode);
				if (isFinishing()) {
					return;
				}
					
				startActivity(new Intent(LoadingActivity.this, HomeActivity.class));
				finish();

			}

			@Override
			public void onAdDismissed() {
				Log.i("test", "dismiss");
				if (isFinishing()) {
					return;
				}
				startActivity(new Intent(LoadingActivity.this, HomeActivity.class));
				finish();
				


			}

		});
		myHandler = new Handler(); 
		myHandler.postDelayed(checkRunable, 500);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		end = System.currentTimeMillis();
		long dur = end - startTime;
		Log.d(TAG, "end: " + end + ", dur: " + dur);
		// Drops the pending check so it does not fire after the activity is gone.
		myHandler.removeCallbacksAndMessages(null);
	}

}
