/*
 * Hosts the registration form: registers LoginHomeFragment with the base activity before its
 * onCreate runs, then sets the registration title.
 */
package com.brilator.activity.login;

import android.os.Bundle;

import com.brilator.activity.base.StandardActivity;

/**
 * 登录界面
 *
 */

public class LoginHomeActivity extends StandardActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		addFramgentObject(LoginHomeFragment.class);
		super.onCreate(savedInstanceState);
		
		setTitle("用户注册");
	}
}
