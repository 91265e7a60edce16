/*
 * Home page with three entry views that open category activities, plus a banner ad area. onCreate
 * caches the host activity, and onCreateView binds the entry views and the banner container. Every
 * onResume rebuilds the banner, so the container must already be bound before the first resume.
 * onClick chooses the target activity class by view id.
 */
package com.brilator.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brilator.activity.R;
import com.brilator.activity.base.BaseFragment;
import com.brilator.activity.bianmin.BianminHomeActivity;
import com.brilator.activity.jiajiao.JiajiaoHomeActivity;
import com.brilator.activity.jiazhen.JiazhenHomeActivity;
import com.qq.e.ads.AdListener;
import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.AdView;

/**
 * Home tab for those looking for a service, with a banner ad
 *
 */
public class HomeFinderFragment extends BaseFragment implements OnClickListener{
	View jiajiao = null;
	View jiazhen = null;
	View bianmin = null;
	
	private AdView bannerAD;
	private RelativeLayout bannerContainer; 
	/**
	 * Cached in onCreate and used as the AdView's context. It is set before onCreateView and
	 * onResume can run.
	 */
	private Activity context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.home_finder, container, false);
        jiajiao = v.findViewById(R.id.home_jiajiao_tv);
        jiazhen = v.findViewById(R.id.home_jiazhen_tv);
        bianmin = v.findViewById(R.id.home_bianmin_tv);
        jiajiao.setOnClickListener(this);
        jiazhen.setOnClickListener(this);
        bianmin.setOnClickListener(this);
        
        bannerContainer = (RelativeLayout)v.findViewById(R.id.bannercontainer);
        return v;
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not just the first, so returning to this screen fetches a new
		// banner.
		showBannerAD();
	}
	
	/**
	 * A new AdView replaces whatever the container held, so repeated resumes leave one banner in
	 * the container instead of stacking several.
	 */
	private void showBannerAD () {
		bannerAD = new AdView(context, AdSize.BANNER, "YOUR_QQ_AD_APP_ID", "YOUR_QQ_BANNER_POS_ID");
		
		bannerContainer.removeAllViews();
		bannerContainer.addView(bannerAD);
		AdRequest adRequest = new AdRequest();
	    // Enables the close button, and closing is then handled by onBannerClosed below.
	    adRequest.setShowCloseBtn(true);
		bannerAD.fetchAd(adRequest);
		bannerAD.setAdListener(new AdListener() {
			
			@Override
			public void onNoAd() {
				
			}
			
			@Override
			public void onBannerClosed() {
				// Drops the reference and redraws the container. The next onResume builds a new
				// banner regardless.
				bannerAD = null;
				bannerContainer.invalidate();
			}
			
			@Override
			public void onAdReceiv() {
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the three views bound in onCreateView reach this handler, and each picks one
		// activity class. For example, home_bianmin_tv opens BianminHomeActivity.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.home_jiajiao_tv:
			intent.setClass(getActivity(), JiajiaoHomeActivity.class);
			break;
		case R.id.home_jiazhen_tv:
			intent.setClass(getActivity(), JiazhenHomeActivity.class);
			break;
		case R.id.home_bianmin_tv:
			intent.setClass(getActivity(), BianminHomeActivity.class);
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
}
