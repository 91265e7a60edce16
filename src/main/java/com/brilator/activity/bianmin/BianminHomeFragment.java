/*
 * Turns a tap on one of seven text views into a search. onCreateView inflates the layout, setup
 * binds each view and routes all clicks to this fragment, and onClick maps the tapped id to a
 * SearchRequest that is handed to SerachActivity. Every request built here has 2 as its first
 * argument. The second argument runs from 0 to 6 in the order of the cases.
 */
package com.brilator.activity.bianmin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilator.activity.R;
import com.brilator.activity.base.BaseFragment;
import com.brilator.activity.search.SearchRequest;
import com.brilator.activity.search.SerachActivity;

public class BianminHomeFragment extends BaseFragment implements OnClickListener{
	TextView mShunFengCheTv;
	TextView mBanJiaTv;
	TextView mJiuHouDaiJiaTv;
	TextView mChangTuPingCheTv;
	TextView mPaoTuiTv;
	TextView mFaDanTv;
	TextView mBiaoBaiTv;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.bianmin_main, container, false);
        setup(v);
        return v;
    }
	
	/**
	 * Must run on the freshly inflated view before any click can arrive. Each cast assumes the id
	 * in bianmin_main is a TextView, and a missing id would make the matching setOnClickListener
	 * call fail.
	 */
	private void setup(View v){
		mShunFengCheTv = (TextView) v.findViewById(R.id.bianmin_shufengche_tv);
		mBanJiaTv = (TextView) v.findViewById(R.id.bianmin_bangjia_tv);
		mJiuHouDaiJiaTv = (TextView) v.findViewById(R.id.bianmin_daijia_tv);
		mChangTuPingCheTv = (TextView) v.findViewById(R.id.bianmin_pinche_tv);
		mPaoTuiTv = (TextView) v.findViewById(R.id.bianmin_paotui_tv);
		mFaDanTv = (TextView) v.findViewById(R.id.bianmin_fadan_tv);
		mBiaoBaiTv = (TextView) v.findViewById(R.id.bianmin_biaobai_tv);
		
		mShunFengCheTv.setOnClickListener(this);
		mBanJiaTv.setOnClickListener(this);
		mJiuHouDaiJiaTv.setOnClickListener(this);
		mChangTuPingCheTv.setOnClickListener(this);
		mPaoTuiTv.setOnClickListener(this);
		mFaDanTv.setOnClickListener(this);
		mBiaoBaiTv.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The first argument stays 2 in every case, while the sibling Jiajiao and Jiazhen
		// fragments use 0 and 1. For example, tapping bianmin_pinche_tv builds SearchRequest(2,
		// 3).
		Intent intent = new Intent(getActivity(), SerachActivity.class);
		SearchRequest request = null;
		switch (v.getId()) {
		case R.id.bianmin_shufengche_tv:
			request = new SearchRequest(2, 0); 
			break;
		case R.id.bianmin_bangjia_tv:
			request = new SearchRequest(2, 1); 
			break;
		case R.id.bianmin_daijia_tv:
			request = new SearchRequest(2, 2); 
			break;
		case R.id.bianmin_pinche_tv:
			request = new SearchRequest(2, 3); 
			break;
		case R.id.bianmin_paotui_tv:
			request = new SearchRequest(2, 4); 
			break;
		case R.id.bianmin_fadan_tv:
			request = new SearchRequest(2, 5); 
			break;
		case R.id.bianmin_biaobai_tv:
			request = new SearchRequest(2, 6); 
			break;
		}
		// Only the seven ids registered in setup reach this handler, and each has a case, so
		// request is set by the time this line runs. The same extra key is used by the Jiajiao and
		// Jiazhen fragments.
		intent.putExtra("KEY_SEARCH_REQUEST", request);
		// The activity is started through the host activity, so getActivity() must be non-null and
		// the fragment must still be attached.
		getActivity().startActivity(intent);
	}

}
