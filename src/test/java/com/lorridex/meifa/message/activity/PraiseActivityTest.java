/*
 * Checks the screen of likes the logged-in user received. Likes on the user's post and on the
 * user's comment are listed with the liker's nickname and matching wording, the user's own like on
 * someone else's post is left out, and a row opens the liked post.
 */
package com.lorridex.meifa.message.activity;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.bean.PraiseBean;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.lorridex.meifa.message.activity.MsgRows.seen;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class PraiseActivityTest {

    @Test
    public void likesOnMyPostsAndCommentsAndRowOpensPost() {
        JsonObject other = MsgRows.user();
        JsonObject me = Accounts.loggedIn();
        JsonObject myPost = MsgRows.post(me, "我的作品");
        JsonObject otherPost = MsgRows.post(other, "他的作品");
        MsgRows.praise(other, myPost, "");
        // This like sits on other's post but names my comment, so it should appear as a like on my
        // comment.
        MsgRows.praise(other, otherPost, MsgRows.id(MsgRows.comment(otherPost, me, "我的评论", "")));
        MsgRows.praise(me, otherPost, "");
        PraiseActivity a = Robolectric.buildActivity(PraiseActivity.class).setup().get();
        ListView list = a.findViewById(R.id.praise_list);
        // Three praise rows exist, but only the two on my content should show.
        seen(2, () -> list.getAdapter().getCount());
        PraiseBean post = (PraiseBean) list.getAdapter().getItem(0);
        assertEquals("赞了你的帖子", post.getContent());
        assertEquals(other.get("user_nicename").getAsString(), post.getUser_nicename());
        assertEquals("赞了你的评论", ((PraiseBean) list.getAdapter().getItem(1)).getContent());
        MsgRows.rowOpensPost(a, list, 0, myPost);
    }
}
