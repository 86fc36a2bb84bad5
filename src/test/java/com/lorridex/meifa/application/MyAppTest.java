/*
 * Checks how MyApp restores a login at start. It starts logged out, and after a login is stored,
 * onCreate sets isLogined, userData and user_login from storage. When user_login is removed,
 * onCreate leaves the app logged out again.
 */
package com.lorridex.meifa.application;

import com.google.gson.JsonObject;
import com.lorridex.comframwork.utill.sharedconfiger.SharedConfiger;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class MyAppTest {

    @Test
    public void startsLoggedOutThenRestoresAStoredLogin() {
        MyApp app = MyApp.getInstance();
        assertFalse(app.isLogined);
        JsonObject user = Accounts.create("13811110001", "123456");
        Accounts.login(user);
        // the next start of the process reads what the earlier run stored
        app.isLogined = false;
        app.onCreate();
        assertTrue(app.isLogined);
        assertEquals(user.get("id").getAsString(), app.userData.getUid());
        assertEquals("13811110001", app.user_login);
        // Removing only user_login is enough for onCreate to treat the user as logged out, even
        // though the other stored user data is still there.
        SharedConfiger.removeKey(app, "user_login");
        app.onCreate();
        assertFalse(app.isLogined);
    }
}
