/*
 * Screen that registers JiazhenHomeFragment as its only fragment before the base onCreate runs,
 * then sets the title.
 */
package com.brilator.activity.jiazhen;

import android.os.Bundle;

import com.brilator.activity.base.StandardActivity;

public class JiazhenHomeActivity extends StandardActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		addFramgentObject(JiazhenHomeFragment.class);
		super.onCreate(savedInstanceState);
		setTitle("家政");
	}
}
