/*
 * Service-provider home page whose single button starts LoginHomeActivity; the fragment is itself
 * the click listener.
 */
package com.brilator.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.brilator.activity.R;
import com.brilator.activity.base.BaseFragment;
import com.brilator.activity.login.LoginHomeActivity;

/**
 * Home tab for those offering a service: its button opens the registration screen.
 */
public class HomeSenderFragment extends BaseFragment implements OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToParent is false because the fragment manager adds the returned view to the
		// container.
		final View v = inflater.inflate(R.layout.home_sender, container, false);
		v.findViewById(R.id.home_sender_btn).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		// Any view that routes its clicks here opens the form; the clicked view is not checked.
		startActivity(new Intent(getActivity(), LoginHomeActivity.class));
	}
}
