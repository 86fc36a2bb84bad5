package com.solratix.framework.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solratix.framework.db.AppSharedPreferencesUtil;

/**
 * Fragment 基类：提供 mContext 与 spUtil（在 onAttach 时设置）
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected AppSharedPreferencesUtil spUtil;

    public BaseFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        spUtil = AppSharedPreferencesUtil.getInstance(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }
}
