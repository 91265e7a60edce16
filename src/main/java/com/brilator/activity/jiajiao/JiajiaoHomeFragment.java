/*
 * Turns a tap on one of five text views into a search. onCreateView inflates jiajiao_main, setup
 * binds the views and routes their clicks here, and onClick builds a SearchRequest for
 * SerachActivity. Every request built here has 0 as its first argument, and the second runs from 0
 * to 4 in the order of the cases.
 */
package com.brilator.activity.jiajiao;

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

public class JiajiaoHomeFragment extends BaseFragment implements OnClickListener{
	TextView mXiaoxueTv;
	TextView mChuzhongTv;
	TextView mGaozhongTv;
	TextView mYingyuTv;
	TextView mQitaTv;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.jiajiao_main, container, false);
        setup(v);
        return v;
    }
	
	/**
	 * Must run on the inflated view before clicks arrive. Each id must exist in jiajiao_main and
	 * be a TextView, or the cast or the setOnClickListener call fails.
	 */
	private void setup(View v){
		mXiaoxueTv = (TextView) v.findViewById(R.id.jiajiao_xiaoxue_tv);
		mChuzhongTv = (TextView) v.findViewById(R.id.jiajiao_chuzhong_tv);
		mGaozhongTv = (TextView) v.findViewById(R.id.jiajiao_gaozhong_tv);
		mYingyuTv = (TextView) v.findViewById(R.id.jiajiao_english_tv);
		mQitaTv = (TextView) v.findViewById(R.id.jiajiao_other_tv);
		
		mXiaoxueTv.setOnClickListener(this);
		mChuzhongTv.setOnClickListener(this);
		mGaozhongTv.setOnClickListener(this);
		mYingyuTv.setOnClickListener(this);
		mQitaTv.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), SerachActivity.class);
		SearchRequest request = null;
		// For example, tapping jiajiao_english_tv builds SearchRequest(0, 3).
		switch (v.getId()) {
		case R.id.jiajiao_xiaoxue_tv:
			request = new SearchRequest(0, 0); 
			break;
		case R.id.jiajiao_chuzhong_tv:
			request = new SearchRequest(0, 1); 
			break;
		case R.id.jiajiao_gaozhong_tv:
			request = new SearchRequest(0, 2); 
			break;
		case R.id.jiajiao_english_tv:
			request = new SearchRequest(0, 3); 
			break;
		case R.id.jiajiao_other_tv:
			request = new SearchRequest(0, 4); 
			break;
		}
		// The five registered ids each have a case, so request is set here. The extra key is
		// shared with the Bianmin and Jiazhen fragments.
		intent.putExtra("KEY_SEARCH_REQUEST", request);
		getActivity().startActivity(intent);
	}

}
