/*
 * Checks that one HttpUtil instance can carry two login requests at once and that each reply
 * reaches the handler under its own tag. The handler stores the reply's "error" field in a map
 * keyed by msg.what, which is the third argument given to requestObj. The test waits until both
 * tags have arrived. It then expects 0 for the correct password and a non-zero error for the wrong
 * one.
 */
package com.lorridex.comframwork.utill.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonParser;
import com.lorridex.loginmodel.bean.LoginRequest;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class HttpUtilTest {

    /**
     * Both requests use the same phone and service "4", so the password is the only difference
     * between them.
     */
    private static Request<LoginRequest> login(String password) {
        Request<LoginRequest> request = new Request<>(new LoginRequest("13811110091", password));
        request.setService("4");
        return request;
    }

    @Test
    public void twoRequestsOnOneInstanceEachAnswerTheirOwnMessage() {
        // The password holds & and +, so a zero error for tag 1 also shows that these characters
        // reached the server unchanged.
        Accounts.create("13811110091", "a&b+c");
        Map<Integer, Integer> errors = new HashMap<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                errors.put(msg.what, JsonParser.parseString((String) msg.obj).getAsJsonObject().get("error").getAsInt());
            }
        };
        HttpUtil http = new HttpUtil(RuntimeEnvironment.getApplication());
        http.requestObj(handler, login("a&b+c"), 1);
        http.requestObj(handler, login("wrong"), 2);
        // If one reply had been routed to the other tag, the map would end with one key or with
        // swapped values, and the checks below would fail.
        assertTrue(Wait.until(() -> errors.size() == 2));
        assertEquals(0, (int) errors.get(1));
        assertTrue(errors.get(2) != 0);
    }
}
