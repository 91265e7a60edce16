/*
 * Base fragment holding a background drawable that subclasses read from mBG.
 */
package com.brilator.activity.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brilator.activity.R;

public abstract class BaseFragment extends Fragment {


    protected Drawable mBG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned on every onCreate, so setBg only sticks when it is called after onCreate.
        mBG = getActivity().getResources().getDrawable(R.color.global_bg);
    }

    public void setBg(Drawable drawable) {
        mBG = drawable;
    }
}
