/*
 * Checks the message tab on the main screen. For a logged-in user each entry starts its own
 * message activity. For a logged-out user the tab shows a login hint and sends entries to
 * LoginActivity until a login result comes back. host builds MainActivity and switches to the tab,
 * and tap clicks an entry and returns the intent it started, which the tests compare by class
 * name.
 */
package com.lorridex.meifa.message.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorridex.loginmodel.activity.LoginActivity;
import com.lorridex.meifa.MainActivity;
import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.message.activity.AttentionActivity;
import com.lorridex.meifa.message.activity.EvaluateActivity;
import com.lorridex.meifa.message.activity.InteractionActivity;
import com.lorridex.meifa.message.activity.MeEvaluateActivity;
import com.lorridex.meifa.message.activity.PraiseActivity;
import com.lorridex.meifa.message.activity.SystemMsgActivity;
import com.lorridex.comframwork.utill.sharedconfiger.SharedConfiger;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MessageFragmentTest {

    /** The app's main screen with the message tab chosen. */
    private static MainActivity host() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.btn_message).performClick();
        // Runs the work posted by the tab switch so the message tab's views exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static Intent tap(MainActivity host, int id) {
        host.findViewById(id).performClick();
        // Returns null when the click started nothing, so a caller's getComponent would then fail
        // with a NullPointerException.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        JsonObject me = Accounts.loggedIn();
        MainActivity host = host();
        assertEquals(View.GONE, host.findViewById(R.id.login_hint).getVisibility());
        // ids and screens are parallel arrays: the entry at index i must open the class at the
        // same index.
        int[] ids = {R.id.msg_system, R.id.msg_interaction, R.id.msg_me_evaluate, R.id.msg_evaluate, R.id.msg_praise};
        Class<?>[] screens = {SystemMsgActivity.class, InteractionActivity.class, MeEvaluateActivity.class,
                EvaluateActivity.class, PraiseActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), tap(host, ids[i]).getComponent().getClassName());
        }
        // The attention entry is checked on its own because it also passes the user's id as an
        // extra.
        Intent attention = tap(host, R.id.msg_attention);
        assertEquals(AttentionActivity.class.getName(), attention.getComponent().getClassName());
        assertEquals(me.get("id").getAsString(), attention.getStringExtra("id"));
    }

    @Test
    public void loggedOutEntriesAskForLogin() {
        // Clearing the stored login and reloading the app's preferences puts the app in the
        // logged-out state before the main screen is built.
        SharedConfiger.saveString(MyApp.getInstance(), "user_login", "");
        MyApp.getInstance().initShaperfenceDate();
        MainActivity host = host();
        assertEquals(View.VISIBLE, host.findViewById(R.id.login_hint).getVisibility());
        Intent login = tap(host, R.id.msg_system);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Accounts.loggedIn();
        MyApp.getInstance().isLogined = false; // as the app's state before LoginActivity answers
        // Delivers a result for the login intent with request code 999, as if LoginActivity had
        // answered; the tab must then hide the hint and open entries directly.
        shadowOf(host).receiveResult(login, 999, null);
        assertEquals(View.GONE, host.findViewById(R.id.login_hint).getVisibility());
        assertEquals(SystemMsgActivity.class.getName(), tap(host, R.id.msg_system).getComponent().getClassName());
    }
}
