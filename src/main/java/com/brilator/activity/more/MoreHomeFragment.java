/*
 * Static page that inflates more_main without attaching it. StartTest expects its root to be the
 * text view holding the app name.
 */
package com.brilator.activity.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilator.activity.R;
import com.brilator.activity.base.BaseFragment;

/**
 * The "more" page: the app's name.
 */
public class MoreHomeFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.more_main, container, false);
	}
}
