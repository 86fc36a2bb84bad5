/*
 * Walks through the settings screen: the version text taken from MyApp.version, a non-empty cache
 * size, the option choices and their colours, a switch saved in AppSharedPreferencesUtil, clearing
 * the cache, and opening the user agreement.
 */
package com.lorridex.meifa.personal.activity;

import android.widget.TextView;

import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;
import com.solratix.framework.db.AppSharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SetActivityTest {

    @Test
    public void versionCacheOptionsAndAgreement() {
        Accounts.loggedIn();
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Pins the generated id of R.id.small to a fixed value.
        assertEquals(2131689813, R.id.small);
        assertEquals(String.valueOf(MyApp.version), text(a, R.id.versions));
        assertFalse(text(a, R.id.clear_num).isEmpty());

        click(a.findViewById(R.id.mid));
        // Choosing mid turns its text white and sets small back to the normal text colour.
        assertEquals(a.getResources().getColor(R.color.white), ((TextView) a.findViewById(R.id.mid)).getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.text), ((TextView) a.findViewById(R.id.small)).getCurrentTextColor());
        click(a.findViewById(R.id.weizhi_img));
        // Tapping weizhi_img turns getOpenAdd on in the shared preferences.
        assertTrue(AppSharedPreferencesUtil.getInstance(a).getOpenAdd());
        click(a.findViewById(R.id.clear));
        click(a.findViewById(R.id.agreement));
        assertEquals(UserAgreementActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Building UserAgreementActivity checks that it starts up without an intent extra.
        Robolectric.buildActivity(UserAgreementActivity.class).setup();
    }
}
