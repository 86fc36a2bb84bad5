/*
 * Checks the system-notice screen against notices already in the server's preset data. It expects
 * a first page of seven notices and one more after a load-more. A row of type "3" opens nothing,
 * while the comment notice opens a detail screen and from there the post. That post's first
 * comment should match the notice's comment text. The counts, notice 8 and the shown name all come
 * from that preset data, not from rows made here.
 */
package com.lorridex.meifa.message.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.entity.Comments;
import com.lorridex.meifa.message.bean.SystemMsg;
import com.lorridex.meifa.shouye.activity.OfficialDetailActivity;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;
import com.solratix.framework.widget.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.lorridex.meifa.message.activity.MsgRows.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SystemMsgActivityTest {

    @Test
    public void noticesPageByPullUpAndCommentNoticeOpensDetailThenPost() {
        Accounts.loggedIn();
        SystemMsgActivity a = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        ListView list = a.findViewById(R.id.system_list);
        seen(7, () -> list.getAdapter().getCount());
        ((PullToRefreshLayout) a.findViewById(R.id.refresh_view)).autoLoad();
        seen(8, () -> list.getAdapter().getCount());

        assertEquals("3", ((SystemMsg) list.getAdapter().getItem(1)).getType());
        list.performItemClick(null, 1, 1);
        // Tapping the type "3" row must start no activity, so the next started intent is null.
        assertNull(shadowOf(a).getNextStartedActivity());
        // The top row's intent is passed on unchanged to build the detail activity below.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SystemMsgDetialActivity.class.getName(), detail.getComponent().getClassName());

        SystemMsgDetialActivity d = Robolectric.buildActivity(SystemMsgDetialActivity.class, detail).setup().get();
        // The test takes notice 8 as the one opened from the top row and reads it and its post
        // from the server, so later checks compare against their stored fields.
        JsonObject notice = Wait.server().db.find("system_msgs", "id", "8");
        JsonObject post = Wait.server().db.find("posts", "id", notice.get("post_id").getAsString());
        // Waits for the detail load; the who view shows the commenter's name with an @ prefix.
        seen("@剪刀手阿杰", () -> ((TextView) d.findViewById(R.id.who)).getText().toString());
        assertEquals(notice.get("content").getAsString(), ((TextView) d.findViewById(R.id.content)).getText().toString());
        assertEquals(post.get("title").getAsString(), ((TextView) d.findViewById(R.id.conten_txt)).getText().toString());
        d.findViewById(R.id.ll_post_detial).performClick();
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(OfficialDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post.get("id").getAsString(), open.getStringExtra("id"));
        OfficialDetailActivity opened = Robolectric.buildActivity(OfficialDetailActivity.class, open).setup().get();
        // Lets the post screen's comment load finish before its first comment is compared with the
        // notice's comment_content.
        Wait.settle();
        ListView answers = opened.findViewById(R.id.commentsList);
        assertEquals(notice.get("comment_content").getAsString(), ((Comments) answers.getAdapter().getItem(0)).getContent());
    }
}
