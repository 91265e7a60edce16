package com.brilator.activity.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of the app's activities: an AppCompat activity, so the support action bar and the support
 * fragment manager are there.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
