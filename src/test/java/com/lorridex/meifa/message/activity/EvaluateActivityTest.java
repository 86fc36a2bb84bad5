/*
 * Checks that the screen of comments the logged-in user wrote lists only that user's own comments,
 * newest first, with each row carrying its post's title, and that a row's post block opens that
 * post. The rows go straight into the shared server tables before the activity is built, so its
 * first load already finds them.
 */
package com.lorridex.meifa.message.activity;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.bean.EvaluateComment;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.lorridex.meifa.message.activity.MsgRows.seen;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class EvaluateActivityTest {

    @Test
    public void myCommentsNewestFirstAndRowOpensPost() {
        JsonObject other = MsgRows.user();
        JsonObject me = Accounts.loggedIn();
        JsonObject post = MsgRows.post(other, "短发造型");
        MsgRows.comment(post, me, "第一条评论", "");
        MsgRows.comment(post, other, "别人的评论", "");
        MsgRows.comment(post, me, "第二条评论", "");
        EvaluateActivity a = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        ListView list = a.findViewById(R.id.evaluate_list);
        // Three comments exist but one belongs to another user, so a count of 2 shows the filter
        // at work; seen keeps idling until the load fills the adapter.
        seen(2, () -> list.getAdapter().getCount());
        EvaluateComment first = (EvaluateComment) list.getAdapter().getItem(0);
        assertEquals("第二条评论", first.getContent());
        assertEquals("短发造型", first.getM_content());
        MsgRows.rowOpensPost(a, list, 0, post);
    }
}
