/*
 * Drives the login screen against the test server and provides the toastIs and login helpers that
 * the register and reset tests also use. login builds a new activity on each call, types the phone
 * and password, and clicks the button. toastIs then waits until the latest toast matches. The
 * tests cover a password login that stores the user, a wrong password, an empty field, and a
 * WeChat login that creates one account and finds it again.
 */
package com.lorridex.loginmodel.activity;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorridex.comframwork.utill.sharedconfiger.SharedConfiger;
import com.lorridex.loginmodel.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;
import com.solratix.framework.db.AppSharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    /** The toast shows text (HTTP replies may still be on their way to the main looper). */
    static void toastIs(String text) {
        // ShadowToast keeps only the latest toast, so a toast that a later one replaces can no
        // longer be matched; the failure message shows what was there instead.
        assertTrue("toast " + text + " (was " + ShadowToast.getTextOfLatestToast() + ")",
                Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Every call builds a new activity, so text typed in one call never carries into the next.
     */
    static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_bt).performClick();
        Wait.settle();
        return activity;
    }

    @Test
    public void logsInAndStoresTheUser() {
        JsonObject user = Accounts.create("13811110002", "abc123");
        LoginActivity activity = login("13811110002", "abc123");
        toastIs("登录成功");
        assertTrue(activity.isFinishing());
        // A successful login sets result code 999; the register and reset tests expect the same
        // code.
        assertEquals(999, shadowOf(activity).getResultCode());
        MyApp app = MyApp.getInstance();
        assertEquals("13811110002", SharedConfiger.getString(app, "user_login"));
        // user_info is stored as JSON text, and its uid is the server's id written as a string.
        assertTrue(SharedConfiger.getString(app, "user_info").contains("\"uid\":\"" + user.get("id").getAsString() + "\""));
        assertEquals(user.get("id").getAsString(), AppSharedPreferencesUtil.getInstance(app).getUserId());
        assertEquals("13811110002", AppSharedPreferencesUtil.getInstance(app).getPhoneNum());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Accounts.create("13811110003", "abc123");
        LoginActivity activity = login("13811110003", "wrong1");
        toastIs("手机号或密码错误");
        assertFalse(activity.isFinishing());
        // The test expects the empty string when user_login was never written.
        assertEquals("", SharedConfiger.getString(activity, "user_login"));
    }

    @Test
    public void emptyFieldsAreRefused() {
        // Only the password is empty here, which is enough for the screen to refuse the login.
        LoginActivity activity = login("13811110004", "");
        toastIs("手机号或者密码不能为空");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thirdPartyLoginMakesAnAccountThenFindsIt() {
        // The user count is taken first, so the test holds no matter how many rows the seed or
        // earlier tests left.
        int before = Wait.server().db.table("users").size();
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        first.findViewById(R.id.weixin).performClick();
        Wait.settle();
        toastIs("登录成功");
        assertEquals(999, shadowOf(first).getResultCode());
        assertEquals(before + 1, Wait.server().db.table("users").size());
        String uid = AppSharedPreferencesUtil.getInstance(first).getUserId();
        JsonObject user = Wait.server().db.user(uid);
        assertTrue(user.get("openid").getAsString().startsWith("weixin_"));

        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        second.findViewById(R.id.weixin).performClick();
        // This waits on isFinishing rather than a toast, because the latest toast may still be the
        // first login's success text.
        assertTrue(Wait.until(second::isFinishing));
        assertEquals(999, shadowOf(second).getResultCode());
        // The count is still before + 1, so the second WeChat login found the existing account by
        // its openid instead of creating one.
        assertEquals(before + 1, Wait.server().db.table("users").size());
        assertEquals(uid, AppSharedPreferencesUtil.getInstance(second).getUserId());

        // With extra "type" set to 1, the same click finishes with result code 100 instead of 999,
        // and the stored phone stays empty.
        LoginActivity asked = Robolectric.buildActivity(LoginActivity.class,
                new android.content.Intent(second, LoginActivity.class).putExtra("type", 1)).setup().get();
        asked.findViewById(R.id.weixin).performClick();
        assertTrue(Wait.until(asked::isFinishing));
        assertEquals(100, shadowOf(asked).getResultCode());
        assertEquals("", AppSharedPreferencesUtil.getInstance(second).getPhoneNum());
    }
}
