/*
 * Hosts MoreHomeFragment as the only fragment of a StandardActivity and titles the screen 更多.
 */
package com.brilator.activity.more;

import android.os.Bundle;

import com.brilator.activity.base.StandardActivity;

public class MoreHomeActivity extends StandardActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		addFramgentObject(MoreHomeFragment.class);
		super.onCreate(savedInstanceState);
		setTitle("更多");
	}
}
