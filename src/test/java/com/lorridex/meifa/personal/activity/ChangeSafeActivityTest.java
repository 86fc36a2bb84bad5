/*
 * Checks changing the login password. A wrong old password keeps the screen open with an error
 * toast, while the right one closes it. A fresh LoginActivity then accepts the account's mobile
 * with the new password. change builds the screen, fills the old, new and repeated-new fields,
 * taps confirm and settles, then returns the activity for the finishing check.
 */
package com.lorridex.meifa.personal.activity;

import static com.lorridex.test.Wait.settle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorridex.loginmodel.activity.LoginActivity;
import com.lorridex.meifa.R;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ChangeSafeActivityTest {

    private static ChangeSafeActivity change(String old, String pw) {
        ChangeSafeActivity a = Robolectric.buildActivity(ChangeSafeActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.change_safe_old)).setText(old);
        ((EditText) a.findViewById(R.id.change_safe_new)).setText(pw);
        ((EditText) a.findViewById(R.id.change_safe_new_two)).setText(pw);
        click(a.findViewById(R.id.change_safe_queryset));
        settle();
        return a;
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        JsonObject me = Accounts.loggedIn();
        assertFalse(change("wrong1", "654321").isFinishing()); // stays open to correct the input
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // 123456 is expected to be the logged-in account's current password.
        assertTrue(change("123456", "654321").isFinishing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // Logging in afresh with the mobile and the new password shows the change reached the
        // server, not just the screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(me.get("mobile").getAsString());
        ((EditText) login.findViewById(R.id.password)).setText("654321");
        click(login.findViewById(R.id.login_bt));
        settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
