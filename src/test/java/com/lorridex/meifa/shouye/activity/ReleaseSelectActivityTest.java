/*
 * Tests the grid that leads to each publish screen. When logged out, a tap only shows a login
 * prompt and starts nothing. When logged in, each grid position from 1 to 5 opens a specific
 * screen with a specific "type" extra, and position 0 shows a not-yet-open toast.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.widget.GridView;

import com.lorridex.meifa.R;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ReleaseSelectActivityTest {

    @Test
    public void loggedOutAsksToLogInLoggedInEachChoiceOpensItsScreen() {
        B1Posts.logout();
        ReleaseSelectActivity a = Robolectric.buildActivity(ReleaseSelectActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.myGridView);
        grid.performItemClick(null, 1, 1);
        assertEquals("请先登录再发布", ShadowToast.getTextOfLatestToast());
        // Nothing is started while logged out.
        assertNull(shadowOf(a).getNextStartedActivity());

        B1Posts.login(B1Posts.user("发布者"));
        // Both arrays are indexed by grid position, and index 0 is never used in the loop. For
        // example, position 3 must open PubQaActivity with type 2, and position 5 must open
        // PubCrazyActivity with type 6.
        Class<?>[] screens = {null, PubCrazyActivity.class, PubQaActivity.class, PubQaActivity.class, PubChowderChuActivity.class, PubCrazyActivity.class};
        int[] types = {0, 4, 5, 2, 3, 6};
        for (int i = 1; i < screens.length; i++) {
            grid.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own tap started.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getIntExtra("type", -1));
        }
        grid.performItemClick(null, 0, 0);
        // Position 0 stays closed even when logged in.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }
}
