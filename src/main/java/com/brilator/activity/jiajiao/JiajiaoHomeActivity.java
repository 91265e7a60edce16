/*
 * Screen that registers JiajiaoHomeFragment as its only fragment before the base onCreate runs,
 * then sets the title.
 */
package com.brilator.activity.jiajiao;

import android.os.Bundle;

import com.brilator.activity.base.StandardActivity;

public class JiajiaoHomeActivity extends StandardActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		addFramgentObject(JiajiaoHomeFragment.class);
		super.onCreate(savedInstanceState);
		setTitle("家教");

	}
}
