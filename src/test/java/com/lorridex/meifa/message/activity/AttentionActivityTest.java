/*
 * Tests the follows and fans screen for the user id passed in the intent. The attention and fans
 * tabs share system_list, and each row's button shows 取消关注 for someone followed, 关注 for a fan not
 * followed back, and 已关注 right after following. MsgRows creates users and follow rows, and seen
 * waits until a value appears. The last test opens another user's lists and expects the buttons to
 * be hidden.
 */
package com.lorridex.meifa.message.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.solratix.framework.widget.pullableview.PullToRefreshLayout;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.message.activity.MsgRows.id;
import static com.lorridex.meifa.message.activity.MsgRows.seen;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class AttentionActivityTest {

    private static String text(AttentionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The row is rebuilt with a null convertView, so it reflects the adapter's current data and
     * carries the click listener that getView sets.
     */
    private static Button button(ListView list, int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.attention);
    }

    @Test
    public void followAFanBackThenStopFollowingSomeone() {
        JsonObject idol = MsgRows.user(), fan = MsgRows.user();
        JsonObject me = Accounts.loggedIn();
        MsgRows.follow(me, idol);
        MsgRows.follow(fan, me);
        AttentionActivity a = Robolectric.buildActivity(AttentionActivity.class, new Intent().putExtra("id", id(me))).setup().get();
        ListView list = a.findViewById(R.id.system_list);
        // The tab label is the word, two spaces, then the count.
        seen("关注  1", () -> text(a, R.id.attention));
        assertEquals("取消关注", button(list, 0).getText().toString());

        a.findViewById(R.id.fans).performClick();
        seen("粉丝  1", () -> text(a, R.id.fans));
        assertEquals("关注", button(list, 0).getText().toString());
        // This follows the fan back, which turns the button into 已关注 and shows the success toast.
        button(list, 0).performClick();
        seen("已关注", () -> button(list, 0).getText().toString());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // Back on the attention tab, the list now has two follows: the idol and the fan just
        // followed.
        a.findViewById(R.id.attention).performClick();
        seen(2, () -> list.getAdapter().getCount());
        assertEquals("关注  2", text(a, R.id.attention));
        // After this unfollow, only the follow of the idol is left in the follows table, as the
        // last check confirms, so row 0 was the fan.
        button(list, 0).performClick();
        seen("关注  1", () -> text(a, R.id.attention));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(id(idol), Wait.server().db.where("follows", "uid", id(me)).get(0).get("to_uid").getAsString());
    }

    @Test
    public void pullingTheFansTabReloadsTheFans() {
        JsonObject me = Accounts.loggedIn();
        for (int i = 0; i < 12; i++) {
            MsgRows.follow(MsgRows.user(), me);
        }
        AttentionActivity a = Robolectric.buildActivity(AttentionActivity.class, new Intent().putExtra("id", id(me))).setup().get();
        ListView list = a.findViewById(R.id.system_list);
        a.findViewById(R.id.fans).performClick();
        seen("粉丝  12", () -> text(a, R.id.fans));
        // The list is measured and laid out at 1000 by 300 pixels so the touch events below land
        // on rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);

        ((PullToRefreshLayout) a.findViewById(R.id.refresh_view)).autoRefresh();
        long t = SystemClock.uptimeMillis(); // the user scrolls the list while it reloads
        // The finger goes down at y 250, moves up 50 pixels every 20 ms to y 50, and lifts at 100
        // ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 250, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 500, 250 - i * 50, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 50, 0));
        Wait.settle();
        // After the reload and the scroll, the list still holds exactly the 12 fans, neither
        // doubled nor cut short.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("关注", button(list, 0).getText().toString());
    }

    @Test
    public void anotherUsersListsShowNoButtons() {
        JsonObject other = MsgRows.user();
        MsgRows.follow(other, MsgRows.user());
        Accounts.loggedIn();
        AttentionActivity a = Robolectric.buildActivity(AttentionActivity.class, new Intent().putExtra("id", id(other))).setup().get();
        seen("关注  1", () -> text(a, R.id.attention));
        // The button is GONE, not just invisible, when the list belongs to someone other than the
        // logged-in user.
        assertEquals(View.GONE, button((ListView) a.findViewById(R.id.system_list), 0).getVisibility());
    }
}
