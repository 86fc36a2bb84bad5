/*
 * Opens the event screen for slideId 3 and checks its header, its post list, joining through the
 * publish screen, and paging through the event's posts. The list holds one more item than the
 * event has posts, while the header's joined count is items minus one. Each open() builds a new
 * screen, so the counts reflect the server after every change.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shouye.fragment.Boards;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.shouye.activity.B1Posts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PartyActivityTest {

    /**
     * Builds a fresh screen for event 3 and waits for its requests to finish.
     */
    private PartyActivity open() {
        PartyActivity a = Robolectric.buildActivity(PartyActivity.class, new Intent().putExtra("slideId", "3")).setup().get();
        Wait.settle();
        return a;
    }

    @Test
    public void eventFromBannerShowsItsDetailsAndPostsAndCanBeJoined() {
        JsonObject me = B1Posts.user("参赛者");
        B1Posts.login(me);
        PartyActivity a = open();
        assertEquals("雾霾蓝挑染大赛", text(a.header, R.id.tvTitle));
        assertTrue(Wait.shown(a.header.findViewById(R.id.tvTitle)));
        assertEquals("发起人：美发官方", text(a.header, R.id.tvPeople));
        int before = ((RecyclerView) a.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount();
        // One list item is not a post, so the joined text is the item count minus one; for
        // example, 5 items read 4人参加.
        assertEquals(before - 1 + "人参加", text(a.header, R.id.joinNumber));
        assertTrue(before > 1);

        // The join button must carry slideId 3 to the publish screen.
        B1Posts.click(a, "参加活动");
        Intent join = shadowOf(a).getNextStartedActivity();
        assertEquals("3", join.getStringExtra("slideId"));
        PubCrazyActivity pub = Robolectric.buildActivity(PubCrazyActivity.class, join).setup().get();
        Wait.settle();
        ((Spinner) pub.findViewById(R.id.spSelectType)).setSelection(1);
        ShadowLooper.idleMainLooper();
        ((EditText) pub.findViewById(R.id.etContent)).setText("我的挑染作品");
        // Publishing may take more than one settle, so the test polls until the success toast
        // appears.
        B1Posts.right(pub);
        assertTrue(Wait.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));

        PartyActivity again = open();
        // The new post adds one list item and one to the joined count.
        assertEquals(before + 1, ((RecyclerView) again.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        assertEquals(before + "人参加", text(again.header, R.id.joinNumber));

        for (int i = 0; i < 20; i++) { // more than one page of the event's posts
            B1Posts.post(me, "6", "作品" + i, "").addProperty("slide_id", "3");
        }
        RecyclerView posts = open().findViewById(R.id.mRecyclerView);
        // The first load stops at 21 items, twenty posts plus the non-post item, even though more
        // posts exist.
        assertEquals(21, posts.getAdapter().getItemCount());
        // Dragging to the end must load further pages until every post of the event is listed,
        // giving one more item than the db count.
        Boards.dragToEnd(posts);
        assertEquals(Wait.server().db.where("posts", "slide_id", "3").size() + 1, posts.getAdapter().getItemCount());
    }
}
