package com.lorridex.meifa.personal.activity;

import static com.lorridex.test.Wait.settle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.fragment.CollectFragment;
import com.lorridex.meifa.personal.fragment.ContributeFragment;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PersonalCenterActivityTest {

    @Test
    public void ownProfileShowsHeaderCountsAndTabs() {
        JsonObject me = Accounts.loggedIn();
        me.addProperty("signature", "剪发十年");
        JsonObject fan = user("小粉");
        // The follower points at me, so fans reads 1 while following stays 0.
        insert("follows", "uid", id(fan), "to_uid", id(me));
        post(id(me), "2", "我的作品", 0);
        // post returns the new post row, and its id is what the collection row refers to.
        insert("collections", "uid", id(me), "post_id", id(post(id(fan), "3", "收藏的帖子", 0)));

        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class,
                PersonalCenterActivity.getPersonalIntent(RuntimeEnvironment.getApplication(), id(me))).setup().get();
        settle();
        assertEquals(me.get("user_nicename").getAsString(), text(a, R.id.personal_center_name));
        assertEquals("剪发十年", text(a, R.id.personal_center_info));
        assertEquals("1", text(a, R.id.personal_center_num_fensi));
        assertEquals("0", text(a, R.id.personal_center_num_guanzhu));
        LinearLayout king = (LinearLayout) a.findViewById(R.id.personal_center_linear_king);
        // The icon count is kept to check that a refresh does not append a second set of icons.
        int icons = king.getChildCount();
        assertTrue(icons > 0);
        assertEquals(R.mipmap.sex_noknow, shadowOf(a.findViewById(R.id.personal_center_sex).getBackground()).getCreatedFromResId());
        me.addProperty("sex", "2");
        // The "attention_refresh" broadcast reloads the header: the sex icon follows the new value
        // and the icon count stays the same.
        a.sendBroadcast(new android.content.Intent("attention_refresh"));
        settle();
        assertEquals(icons, king.getChildCount());
        assertEquals(R.mipmap.sex_woman, shadowOf(a.findViewById(R.id.personal_center_sex).getBackground()).getCreatedFromResId());

        // Each fragment class has a single page in this activity, hence get(0).
        View posts = pages(a, ContributeFragment.class).get(0), collected = pages(a, CollectFragment.class).get(0);
        assertEquals("1篇投稿", text(posts, R.id.contribute_num));
        assertEquals("我的作品", text(row((RecyclerView) posts.findViewById(R.id.listview), 0), R.id.txt_content));
        assertEquals("1篇收藏", text(collected, R.id.contribute_num));
        assertEquals("收藏的帖子", text(row((RecyclerView) collected.findViewById(R.id.listview), 0), R.id.txt_content));

        // Tapping the score area opens ScoreExplainActivity.
        click(a.findViewById(R.id.personal_center_linear_num_jifen));
        assertEquals(ScoreExplainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
