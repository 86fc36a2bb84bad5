/*
 * Shows the registration protocol as a web page: initView finds the WebView, enables JavaScript
 * and loads a fixed address, and the screen has no listeners.
 */
package com.lorridex.loginmodel.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.lorridex.loginmodel.R;
import com.solratix.framework.base.BaseActivity;

public class WebProtocolActivity extends BaseActivity {
    private WebView protocolWeb;
    private String url = "http://portal.example/index.php?g=Portal&m=PersonalCenter&a=protocol";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_protocol, "示例应用注册协议");
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        protocolWeb = (WebView) findViewById(R.id.protocol_web);
        // JavaScript is enabled before loadUrl so that scripts on the page run from the first
        // load.
        protocolWeb.getSettings().setJavaScriptEnabled(true);
        protocolWeb.loadUrl(url);
    }

    @Override
    protected void initListener() {

    }
}
