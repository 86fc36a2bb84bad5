/*
 * Fragment base that finds the TitleBarLayout with id common_actionbar inside a given root view,
 * applies a header style and then sets its title; subclasses can override initTitleStyle to choose
 * another style.
 */
package com.lorridex.comframwork.utill.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorridex.comframwork.R;
import com.lorridex.comframwork.utill.view.TitleBarLayout;

/**
 * 带标题栏的 Fragment（TitlebarActivity 的 Fragment 版）：布局里需有 common_actionbar
 */
public class TitlebarFragment extends Fragment {
    public TitleBarLayout mheaderLayout;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null until the fragment is attached.
        mContext = context;
    }

    /**
     * Call after the layout is inflated; if root has no common_actionbar, mheaderLayout is null
     * and initTitleStyle throws NullPointerException.
     */
    public void initTitleBar(View root, String title) {
        mheaderLayout = (TitleBarLayout) root.findViewById(R.id.common_actionbar);
        initTitleStyle();
        mheaderLayout.setDefaultTitle(title);
    }

    public void initTitleStyle() {
        mheaderLayout.init(TitleBarLayout.HeaderStyle.DEFAULT_TITLE);
    }
}
