/*
 * Screen that registers BianminHomeFragment as its only fragment before the base onCreate runs,
 * then sets the title.
 */
package com.brilator.activity.bianmin;

import android.os.Bundle;

import com.brilator.activity.base.StandardActivity;

public class BianminHomeActivity extends StandardActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		addFramgentObject(BianminHomeFragment.class);
		super.onCreate(savedInstanceState);
		setTitle("便民");
	}
}
