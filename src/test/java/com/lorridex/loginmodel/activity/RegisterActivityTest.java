/*
 * Tests the register screen and provides type, askCode and submit, which the reset test shares.
 * askCode reads the code that the server stored in sms_codes, so no SMS is needed. The tests cover
 * a registration followed by a login, the screen's checks in the order it applies them, and the
 * agreement link.
 */
package com.lorridex.loginmodel.activity;

import android.app.Activity;
import android.widget.EditText;

import com.lorridex.loginmodel.R;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RegisterActivityTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone typed and returns the code the server printed and kept. */
    static String askCode(Activity a, String phone) {
        type(a, R.id.phone, phone);
        a.findViewById(R.id.getNum).performClick();
        Wait.settle();
        LoginActivityTest.toastIs("验证码已发送");
        // find returns the sms_codes row whose mobile matches the phone; its code is the one the
        // server will accept.
        return Wait.server().db.find("sms_codes", "mobile", phone).get("code").getAsString();
    }

    /**
     * pw goes into new_password and pw2 into password, the confirmation field, before sure is
     * clicked.
     */
    static void submit(Activity a, String code, String pw, String pw2) {
        type(a, R.id.num, code);
        type(a, R.id.new_password, pw);
        type(a, R.id.password, pw2);
        a.findViewById(R.id.sure).performClick();
        Wait.settle();
    }

    @Test
    public void registersThenLogsIn() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = askCode(a, "13822220001");
        submit(a, code, "pass123", "pass123");
        LoginActivityTest.toastIs("注册成功");
        assertTrue(a.isFinishing());
        // The server stores the password exactly as typed, so the stored value can be compared
        // directly.
        assertEquals("pass123", Wait.server().db.find("users", "mobile", "13822220001").get("password").getAsString());
        LoginActivity login = LoginActivityTest.login("13822220001", "pass123");
        LoginActivityTest.toastIs("登录成功");
        assertEquals(999, shadowOf(login).getResultCode());
    }

    @Test
    public void screenChecksAndAFailedRegistrationKeepsTheScreen() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // No phone has been typed yet, so clicking getNum only shows the empty-phone toast.
        a.findViewById(R.id.getNum).performClick();
        LoginActivityTest.toastIs("手机号不能为空");
        String code = askCode(a, "13822220002");
        // Each submit changes one field, so each toast shows one check: a mismatched confirmation,
        // then a five-character password, then a wrong code.
        submit(a, code, "pass123", "pass124");
        LoginActivityTest.toastIs("两次输入的密码不一样");
        submit(a, code, "pass1", "pass1");
        LoginActivityTest.toastIs("请输入不少于6位的密码");
        // Picks a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        submit(a, "000000".equals(code) ? "111111" : "000000", "pass123", "pass123");
        LoginActivityTest.toastIs("验证码错误");
        assertFalse(a.isFinishing());
        // find returns null when no row matches, so no user was created after the failed attempts.
        assertEquals(null, Wait.server().db.find("users", "mobile", "13822220002"));
    }

    @Test
    public void agreementLinkOpensTheProtocolPage() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        a.findViewById(R.id.protocol_txt).performClick();
        assertEquals(WebProtocolActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
