/*
 * Runs the whole password reset. It creates an account with an old password, asks for a code,
 * submits a new password twice and expects the reset toast and the screen to finish. It then
 * checks that logging in with the old password fails and with the new one succeeds, with result
 * code 999. The code and submit steps reuse RegisterActivityTest's helpers, which work because
 * this screen uses the same view ids as the register screen.
 */
package com.lorridex.loginmodel.activity;

import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ForgetPasswordActivityTest {

    @Test
    public void resetsThePasswordThenLogsInWithIt() {
        Accounts.create("13833330001", "old123");
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        String code = RegisterActivityTest.askCode(a, "13833330001");
        RegisterActivityTest.submit(a, code, "new123", "new123");
        LoginActivityTest.toastIs("密码重置成功");
        assertTrue(a.isFinishing());
        // The old password has to be refused now, which shows the server replaced it rather than
        // adding a second password.
        LoginActivityTest.login("13833330001", "old123");
        LoginActivityTest.toastIs("手机号或密码错误");
        LoginActivity login = LoginActivityTest.login("13833330001", "new123");
        LoginActivityTest.toastIs("登录成功");
        assertEquals(999, shadowOf(login).getResultCode());
    }
}
