/*
 * Binds an ActionBar's tab strip to a ViewPager. Each addTab records a fragment class and its
 * arguments, and the pager's adapter builds page fragments from that list by position. The list
 * index is the shared key, so tab order, page order and mTabs order must stay the same; tabs are
 * only ever appended. Selecting a tab looks up its index and moves the pager, and a page change
 * selects the tab of the same index. The activity must already have its support action bar when
 * the constructor runs.
 */
package com.brilator.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Keeps the action bar's tabs and the ViewPager in step: one fragment per tab, made with its
 * bundle; selecting a tab moves the pager and swiping the pager selects the tab.
 */
public class TabsAdapter extends FragmentPagerAdapter implements ActionBar.TabListener,
        ViewPager.OnPageChangeListener {

    private final AppCompatActivity mActivity;
    private final ActionBar mActionBar;
    private final ViewPager mViewPager;
    /**
     * In addTab order. A tab's index here is both its page position and its navigation index.
     */
    private final ArrayList<StandardActivity.FragmentTab> mTabs = new ArrayList<StandardActivity.FragmentTab>();

    public TabsAdapter(AppCompatActivity activity, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        mActivity = activity;
        mActionBar = activity.getSupportActionBar();
        mViewPager = pager;
        // The adapter is set before the listener is added, and both happen here, so callers pass a
        // bare pager and must not give it another adapter.
        mViewPager.setAdapter(this);
        mViewPager.addOnPageChangeListener(this);
    }

    public void addTab(ActionBar.Tab tab, Class<?> fragmentClass, Bundle bundle) {
        StandardActivity.FragmentTab info = new StandardActivity.FragmentTab();
        info.fragmentName = fragmentClass;
        info.bundle = bundle;
        // The FragmentTab itself is the tag, so onTabSelected can find the tab's position with
        // indexOf.
        tab.setTag(info);
        tab.setTabListener(this);
        mTabs.add(info);
        mActionBar.addTab(tab);
        // Without this the pager would keep the old count and never show the new page.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        StandardActivity.FragmentTab info = mTabs.get(position);
        // A fresh fragment is made from the class name, with the bundle as its arguments.
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
        return Fragment.instantiate(mActivity, info.fragmentName.getName(), info.bundle);
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping to page 1 selects tab 1, and the bar then calls onTabSelected. Its
        // setCurrentItem(1) is a move to the page already current, which fires no second
        // onPageSelected, so the echo stops there.
        mActionBar.setSelectedNavigationItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        int position = mTabs.indexOf(tab.getTag());
        // A tab whose tag is not in mTabs, such as one added to the bar without addTab, gives -1
        // and is ignored.
        if (position >= 0) {
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
