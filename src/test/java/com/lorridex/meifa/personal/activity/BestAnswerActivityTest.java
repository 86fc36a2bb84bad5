/*
 * Tests choosing the best answer for a question post. The tests cover the reward reaching the
 * chosen answerer, a pull refresh recovering from a failed first load, and a choice surviving row
 * reuse while a second screen exists. Each test builds the question and its answers straight in
 * the server tables through Rows. It then opens BestAnswerActivity with the post id in the _id
 * extra and settles before reading the list.
 */
package com.lorridex.meifa.personal.activity;

import static com.lorridex.test.Wait.settle;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.server.Reply;
import com.lorridex.test.Accounts;
import com.lorridex.test.Answers;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class BestAnswerActivityTest {

    @Test
    public void bestAnswerGetsTheReward() {
        JsonObject me = Accounts.loggedIn();
        // 20 is the reward, later expected as the answerer's coin count.
        JsonObject question = post(id(me), "5", "怎么烫出自然卷?", 20);
        JsonObject answerer = user("答主");
        JsonObject answer = insert("comments", "post_id", id(question), "uid", id(answerer), "content", "用冷烫", "parent_id", "");

        BestAnswerActivity a = Robolectric.buildActivity(BestAnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BestAnswerActivity.class).putExtra("_id", id(question))).setup().get();
        settle();
        // Confirming before any row is checked must only bring up the choose-an-answer toast.
        click(a.findViewById(R.id.btn_set));
        assertEquals("请选择一个答案", ShadowToast.getTextOfLatestToast());
        // row lays the RecyclerView out at 480 by 1600 so that a view holder exists for position
        // 0.
        View row = row((RecyclerView) a.findViewById(R.id.rcv_best_answer), 0);
        assertEquals("用冷烫", text(row, R.id.tv_content));
        click(row.findViewById(R.id.cb_check));
        click(a.findViewById(R.id.btn_set));
        settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Status "3" is the value the inserted comment row is expected to hold once the choice is
        // stored.
        assertEquals("3", answer.get("status").getAsString());

        // Logging in as the answerer lets the personal centre show that user's own coins, which
        // should equal the reward of 20.
        Accounts.login(answerer);
        PersonalCenterActivity p = Robolectric.buildActivity(PersonalCenterActivity.class,
                PersonalCenterActivity.getPersonalIntent(a, id(answerer))).setup().get();
        settle();
        assertEquals("20", text(p, R.id.personal_center_coin));
    }

    @Test
    public void pullReloadsAfterAFailedFirstLoad() throws Exception {
        JsonObject me = Accounts.loggedIn();
        JsonObject question = post(id(me), "5", "烫发多久能洗?", 0);
        insert("comments", "post_id", id(question), "uid", id(user("答主")), "content", "两天后", "parent_id", "");
        BestAnswerActivity[] a = new BestAnswerActivity[1];
        // The request keyed "86" fails only while this block runs, so the first load fails and the
        // later refresh reaches the normal answer.
        Answers.with("86", p -> Reply.fail("获取失败"), () -> {
            a[0] = Robolectric.buildActivity(BestAnswerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BestAnswerActivity.class).putExtra("_id", id(question))).setup().get();
            settle();
        });
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) a[0].findViewById(R.id.refresh);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull calls
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        settle();
        // After the reload succeeds, the spinner must be off and the answer must be listed.
        assertFalse(refresh.isRefreshing());
        assertEquals("两天后", text(row((RecyclerView) a[0].findViewById(R.id.rcv_best_answer), 0), R.id.tv_content));
    }

    @Test
    public void choiceStaysWithItsScreenWhenRowsAreReused() {
        JsonObject me = Accounts.loggedIn();
        JsonObject question = post(id(me), "5", "怎么染出奶茶色?", 10);
        JsonObject answerer = user("答主");
        insert("comments", "post_id", id(question), "uid", id(answerer), "content", "先漂", "parent_id", "");
        JsonObject chosen = insert("comments", "post_id", id(question), "uid", id(answerer), "content", "用奶茶色染膏", "parent_id", "");
        BestAnswerActivity a = Robolectric.buildActivity(BestAnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BestAnswerActivity.class).putExtra("_id", id(question))).setup().get();
        settle();
        // A second BestAnswerActivity for another question is built and left alive; the choice
        // made in the first screen must stay with the first screen.
        Robolectric.buildActivity(BestAnswerActivity.class, new Intent(RuntimeEnvironment.getApplication(), BestAnswerActivity.class)
                .putExtra("_id", id(post(id(me), "5", "另一个问题", 10)))).setup();
        settle();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rcv_best_answer);
        // Checks the second answer, the chosen one, then rebinds the same view to position 0 as
        // scrolling reuse would; the stored choice must still point at the second answer.
        View row = row(list, 1);
        click(row.findViewById(R.id.cb_check));
        bind(list, row, 0);
        click(a.findViewById(R.id.btn_set));
        settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", chosen.get("status").getAsString());
    }
}
