/*
 * Turns the visibility hint into calls to fragmentVisible or fragmentUnVisible, which do nothing
 * by default, for subclasses to override.
 */
package com.lorridex.meifa.shouye.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs after super, so getUserVisibleHint already matches.
        if (isVisibleToUser) {
            fragmentVisible();
        } else {
            fragmentUnVisible();
        }

    }

    //fragment可见时
    public void fragmentVisible() {

    }

    //fragment不可见时
    public void fragmentUnVisible() {

    }
}
