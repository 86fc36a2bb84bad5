/*
 * Checks the screen of comments aimed at the logged-in user. It first checks the empty state, then
 * a reply to one of the user's comments and a comment on the user's post, including the reply's
 * quoted text, its author and the post link. Rows written after the first build only show up in
 * the second activity built afterwards.
 */
package com.lorridex.meifa.message.activity;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.bean.MyEvaluate;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.message.activity.MsgRows.seen;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class MeEvaluateActivityTest {

    @Test
    public void repliesAndCommentsToMeAndRowOpensPost() {
        JsonObject other = MsgRows.user();
        JsonObject me = Accounts.loggedIn();
        // With no rows yet, the first build is expected to report the empty case as a toast.
        Robolectric.buildActivity(MeEvaluateActivity.class).setup();
        seen("暂无@我的评论", ShadowToast::getTextOfLatestToast);

        JsonObject myPost = MsgRows.post(me, "我的作品");
        JsonObject otherPost = MsgRows.post(other, "他的作品");
        JsonObject mine = MsgRows.comment(otherPost, me, "我的评论", "");
        MsgRows.comment(myPost, other, "作品真好", "");
        // The reply's to_uid is the post author, other, so the parent id is its only link back to
        // the logged-in user.
        MsgRows.comment(otherPost, other, "谢谢你", MsgRows.id(mine));
        MeEvaluateActivity a = Robolectric.buildActivity(MeEvaluateActivity.class).setup().get();
        ListView list = a.findViewById(R.id.me_evaluate_list);
        // Two rows are expected, the reply first and then the comment on my post; my own comment
        // on other's post is not listed.
        seen(2, () -> list.getAdapter().getCount());
        MyEvaluate reply = (MyEvaluate) list.getAdapter().getItem(0);
        assertEquals("谢谢你", reply.getContent());
        assertEquals("我的评论", reply.getTo_content());
        assertEquals(other.get("user_nicename").getAsString(), reply.getUser_nicename());
        assertEquals("作品真好", ((MyEvaluate) list.getAdapter().getItem(1)).getContent());
        MsgRows.rowOpensPost(a, list, 1, myPost);
    }
}
