/*
 * Shows SerachFragment as the only fragment of a StandardActivity, titled 搜索结果, and hands it the
 * starting intent's extras.
 */
package com.brilator.activity.search;

import android.os.Bundle;

import com.brilator.activity.base.StandardActivity;

public class SerachActivity extends StandardActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The intent's extras, with the SearchRequest under "KEY_SEARCH_REQUEST", go to the fragment.
		addFramgentObject(SerachFragment.class, "搜索结果", getIntent().getExtras());
		super.onCreate(savedInstanceState);
		setTitle("搜索结果");
	}
}
