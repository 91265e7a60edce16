/*
 * Turns a tap on one of seven text views into a search. onCreateView inflates jiazhen_main, setup
 * binds each view and makes this fragment its click listener, and onClick maps the tapped id to a
 * SearchRequest passed to SerachActivity. Every request built here has 1 as its first argument.
 * The second argument runs from 0 to 6 in the order of the cases.
 */
package com.brilator.activity.jiazhen;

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

public class JiazhenHomeFragment extends BaseFragment implements OnClickListener{
	TextView mYueShaoTv;
	TextView mBaoMuTv;
	TextView mZhongDianGongTv;
	TextView mPeiHuGongTv;
	TextView mSheWaiJiaZhengTv;
	TextView mBaoJieTv;
	TextView mYuYinShiTv;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.jiazhen_main, container, false);
        setup(v);
        return v;
    }
	
	/**
	 * Must run on the freshly inflated view before any click. A missing id or a view that is not a
	 * TextView makes the matching line fail.
	 */
	private void setup(View v){
		mYueShaoTv = (TextView) v.findViewById(R.id.jiazhen_yuesao_tv);
		mBaoMuTv = (TextView) v.findViewById(R.id.jiazhen_baomu_tv);
		mZhongDianGongTv = (TextView) v.findViewById(R.id.jiazhen_zhongdian_tv);
		mPeiHuGongTv = (TextView) v.findViewById(R.id.jiazhen_peihu_tv);
		mSheWaiJiaZhengTv = (TextView) v.findViewById(R.id.jiazhen_shewai_tv);
		mBaoJieTv = (TextView) v.findViewById(R.id.jiazhen_baojie_tv);
		mYuYinShiTv = (TextView) v.findViewById(R.id.jiazhen_yuyingshi_tv);
		
		mYueShaoTv.setOnClickListener(this);
		mBaoMuTv.setOnClickListener(this);
		mZhongDianGongTv.setOnClickListener(this);
		mPeiHuGongTv.setOnClickListener(this);
		mSheWaiJiaZhengTv.setOnClickListener(this);
		mBaoJieTv.setOnClickListener(this);
		mYuYinShiTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), SerachActivity.class);
		SearchRequest request = null;
		// For example, tapping jiazhen_baojie_tv builds SearchRequest(1, 5).
		switch (v.getId()) {
		case R.id.jiazhen_yuesao_tv:
			request = new SearchRequest(1, 0); 
			break;
		case R.id.jiazhen_baomu_tv:
			request = new SearchRequest(1, 1); 
			break;
		case R.id.jiazhen_zhongdian_tv:
			request = new SearchRequest(1, 2); 
			break;
		case R.id.jiazhen_peihu_tv:
			request = new SearchRequest(1, 3); 
			break;
		case R.id.jiazhen_shewai_tv:
			request = new SearchRequest(1, 4); 
			break;
		case R.id.jiazhen_baojie_tv:
			request = new SearchRequest(1, 5); 
			break;
		case R.id.jiazhen_yuyingshi_tv:
			request = new SearchRequest(1, 6); 
			break;
		}
		// Only the seven ids registered in setup reach this handler, and each has a case, so
		// request is set here. The extra key matches the one used by the other two category
		// fragments.
		intent.putExtra("KEY_SEARCH_REQUEST", request);
		// The activity is started through the host activity, so the fragment must still be
		// attached when the click arrives.
		getActivity().startActivity(intent);
	}

}
