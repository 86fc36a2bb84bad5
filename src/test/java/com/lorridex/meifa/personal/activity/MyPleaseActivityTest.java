package com.lorridex.meifa.personal.activity;

import static com.lorridex.test.Wait.settle;
import android.content.Intent;

import com.lorridex.meifa.R;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyPleaseActivityTest {

    @Test
    public void inviteIsSharedAndQrCodeOpens() throws Exception {
        Accounts.loggedIn();
        MyPleaseActivity a = Robolectric.buildActivity(MyPleaseActivity.class).setup().get();
        settle();
        click(a.findViewById(R.id.btn_invite_my_friend));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.ll_my_qr_code));
        Intent qr = shadowOf(a).getNextStartedActivity();
        String url = qr.getStringExtra(MyQrCodeActivity.KEY_QR_CODE);
        assertTrue(url.startsWith(Wait.server().baseUrl() + "/files/"));
        assertTrue(new java.net.URL(url).openStream().read() >= 0);
        Robolectric.buildActivity(MyQrCodeActivity.class, qr).setup();
    }
}
