/*
 * Reads the "url" extra and binds the layout with ButterKnife. It then runs initView, which turns
 * JavaScript on in the WebView and loads the page. The extra must be read before initView runs,
 * because loadUrl uses the field.
 */
package com.lorridex.meifa.message.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorridex.meifa.R;
import com.solratix.framework.base.BaseActivity;

/**
 * 用WebView打开传入的url
 */
public class AdWebActivity extends BaseActivity {

    @BindView(R.id.ad_web)
    WebView adWeb;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_web, "");
        // Binding must come after setContentView, so that R.id.ad_web already exists in the view
        // tree.
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");

        initView();
        initListener();
    }

    @Override
    protected void initView() {
        adWeb.getSettings().setJavaScriptEnabled(true);
        adWeb.loadUrl(url);
    }

    @Override
    protected void initListener() {

    }
}
