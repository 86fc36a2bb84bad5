/*
 * Inflates the activity_attent_list layout without a title; its initView and initListener hooks
 * are empty, so the screen loads no data and handles no input.
 */
package com.lorridex.meifa.message.activity;

import android.os.Bundle;

import com.lorridex.meifa.R;
import com.solratix.framework.base.BaseActivity;

/**
 * 互动聊天
 */
public class InteractionChatActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attent_list);
        initView();
        initListener();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
