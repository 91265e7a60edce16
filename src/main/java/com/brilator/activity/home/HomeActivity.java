/*
 * Home screen that registers a finder fragment and a sender fragment, each paired with a display
 * label, before the base onCreate builds the screen.
 */
package com.brilator.activity.home;

import android.os.Bundle;

import com.brilator.activity.base.StandardActivity;

public class HomeActivity extends StandardActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		addFramgentObject(HomeFinderFragment.class, "需求者");
		addFramgentObject(HomeSenderFragment.class, "服务者");
		super.onCreate(savedInstanceState);
	}

}
