/*
 * Checks binding and then unbinding a phone number through the code flow. bind fills in the
 * number, requests a code, reads the code the server stored for that number in sms_codes and
 * confirms. The same helper serves both directions, and the test tells them apart by the toast and
 * by the mobile field of the logged-in account row.
 */
package com.lorridex.meifa.personal.activity;

import static com.lorridex.test.Wait.settle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class BindPhoneActivityTest {

    /** Types the number, asks for a code, types the code the server kept and confirms. */
    private static void bind(String current, String number) {
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class,
                BindPhoneActivity.getBindPhoneIntent(RuntimeEnvironment.getApplication(), current)).setup().get();
        ((EditText) a.findViewById(R.id.et_phone_number)).setText(number);
        click(a.findViewById(R.id.btn_get_code));
        settle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_code)).setText(db().find("sms_codes", "mobile", number).get("code").getAsString());
        click(a.findViewById(R.id.btn_confirm));
        settle();
    }

    @Test
    public void bindThenUnbindWithCode() {
        JsonObject me = Accounts.loggedIn();
        // 135 followed by eight digits from nanoTime (for example 13512345678) keeps the number
        // unlikely to clash with other accounts.
        String number = "135" + (10000000 + System.nanoTime() % 90000000);
        bind(me.get("mobile").getAsString(), number);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(number, me.get("mobile").getAsString());
        // Giving the bound number as both the current and the new number is expected to unbind it,
        // leaving mobile empty.
        bind(number, number);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", me.get("mobile").getAsString());
    }
}
