/*
 * Base screen that shows the fragments a subclass registers: one fragment fills the content area
 * directly, while two or more become action-bar tabs over a ViewPager. Subclasses must call
 * addFramgentObject before super.onCreate, since onCreate reads the fragments list to choose the
 * layout. The Up button and the hardware back key both route through pressback, which on
 * HomeActivity demands a second press before leaving. The options menu comes from R.menu.main, and
 * its more item opens MoreHomeActivity.
 */
package com.brilator.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.brilator.activity.R;
import com.brilator.activity.home.HomeActivity;
import com.brilator.activity.more.MoreHomeActivity;
import com.brilator.activity.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public  abstract class StandardActivity extends BaseActivity {

    public static final String TAG = StandardActivity.class.getName();

    private ActionBar bar;
    /**
     * True after the first back press on HomeActivity; the next press exits and clears it.
     */
    boolean exitFlag = false;
    /**
     * Code in this package may set this false before onCreate to keep the window background
     * unchanged.
     */
    boolean setDefaultBg = true;
    protected List<FragmentTab> fragments = new ArrayList<FragmentTab>();

    /**
     * One registered page: its fragment class, its tab text, and an optional arguments bundle.
     */
    public static class FragmentTab {
        public Class<?> fragmentName;
        public String title;
        public Bundle bundle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bar = getSupportActionBar();

        if (fragments.size() < 1) {
            Log.e(TAG, "fragments size is " + fragments.size());
            finish();
        }
        if (setDefaultBg) getWindow().setBackgroundDrawableResource(R.color.global_bg);
        // Turns on the home icon and, through the mask, turns off the custom view.
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_CUSTOM);
        bar.setDisplayShowTitleEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        if (fragments.size() == 1) {
            bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            FragmentTab fragmentTab = fragments.get(0);
            // A bundle, when present, becomes the fragment's arguments via Fragment.instantiate.
            if (fragmentTab.bundle != null) {
                setFragment(fragments.get(0).fragmentName, fragmentTab.bundle);
            } else {
                setFragment(fragments.get(0).fragmentName);
            }
        } else {
            // Two or more entries each become a tab, labelled with its title, in registration
            // order.
            bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            initTabs();
        }
    }

    public void addFramgentObject(Class<?> object) {
        FragmentTab t = new FragmentTab();
        t.fragmentName = object;
        fragments.add(t);
    }

    public void addFramgentObject(Class<?> object, String title) {
        FragmentTab t = new FragmentTab();
        t.fragmentName = object;
        t.title = title;
        fragments.add(t);
    }

    public void addFramgentObject(Class<?> object, String title, Bundle bundle) {
        FragmentTab t = new FragmentTab();
        t.fragmentName = object;
        t.title = title;
        t.bundle = bundle;
        fragments.add(t);
    }

    private void initTabs() {
        ViewPager mViewPager = new ViewPager(this);
        // The pager is created in code, so it receives an id here before becoming the content
        // view.
        mViewPager.setId(11);
        setContentView(mViewPager);
        TabsAdapter mTabsAdapter = new TabsAdapter(this, mViewPager);
        for (FragmentTab fragment : fragments) {
            if (fragment.bundle != null) {
                mTabsAdapter.addTab(bar.newTab().setText(fragment.title), fragment.fragmentName, fragment.bundle);
            } else {
                mTabsAdapter.addTab(bar.newTab().setText(fragment.title), fragment.fragmentName, null);
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Checkable items are checked before dispatch, and the method still returns the superclass
        // result for every item.
        if (item.isCheckable()) {
            item.setChecked(true);
        }

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                pressback();
                break;
            case R.id.action_more:
                Intent intent = new Intent();
                intent.setClass(this, MoreHomeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Example on HomeActivity: the first press shows a toast and sets exitFlag, and the second
     * press calls onBackPressed and clears it. Other screens go back at once.
     */
    protected void pressback() {
        // The home screen needs a second press before it exits
        if (this instanceof HomeActivity) {
            if (!exitFlag) {
                UiUtils.makeToast(getApplicationContext(), "再点击一次退出");
                exitFlag = true;
            } else {
                onBackPressed();
                exitFlag = false;
            }
        } else {
            exitFlag = false;
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that it always goes through the double-press rule in pressback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pressback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setFragment(String fragmentClassName) {
        setFragment(fragmentClassName, null);
    }

    public void setFragment(Class<?> fragmentClass) {
        setFragment(fragmentClass, null);
    }

    public void setFragment(Class<?> fragementClass, Bundle bundle) {
        setFragment(fragementClass.getName(), bundle);
    }

    /**
     * A null class name finishes the activity instead of showing a fragment.
     */
    public void setFragment(String fragmentClassName, Bundle bundle) {
        if (fragmentClassName == null) {
            Log.e(TAG, "fragmentClassName isn't set");
            finish();
            return;
        }
        Fragment fragment;
        if (bundle == null) {
            fragment = Fragment.instantiate(this, fragmentClassName);
        } else {
            fragment = Fragment.instantiate(this, fragmentClassName, bundle);
        }

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // Replaces whatever occupies the window content area, so a later call swaps the current
        // fragment out.
        tx.replace(android.R.id.content, fragment);
        tx.commit();
        // Runs the commit immediately, so the fragment is attached by the time this method
        // returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
