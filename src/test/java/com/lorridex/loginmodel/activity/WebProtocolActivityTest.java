/*
 * Checks that the agreement screen loads its fixed page into protocol_web with JavaScript enabled
 * and sets the title text.
 */
package com.lorridex.loginmodel.activity;

import android.webkit.WebView;

import com.lorridex.loginmodel.R;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WebProtocolActivityTest {

    @Test
    public void loadsTheAgreementPage() {
        WebProtocolActivity a = Robolectric.buildActivity(WebProtocolActivity.class).setup().get();
        WebView web = a.findViewById(R.id.protocol_web);
        // getLastLoadedUrl returns the URL the activity passed to loadUrl; no page is fetched.
        assertEquals("http://portal.example/index.php?g=Portal&m=PersonalCenter&a=protocol", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("示例应用注册协议", ((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString());
    }
}
