/*
 * Exercises the post detail screen opened two ways. From a board it reads the post at the given
 * index in a static MainData list; from a message (inType 2) it loads the post by id. setUp stores
 * an author, a logged-in reader, a two-picture post in model 1 and one author comment, so comment
 * counts start at one. The tests check display, commenting rules, praise, tread and share
 * counters, following, reporting, and the picture and video views. They read results back from the
 * server's db where the screen alone does not show them.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.adapter.CommentsHolder;
import com.lorridex.meifa.entity.Comments;
import com.lorridex.meifa.entity.Official;
import com.lorridex.meifa.shouye.data.MainData;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import static com.lorridex.meifa.shouye.activity.B1Posts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class OfficialDetailActivityTest {
    /**
     * Stored afresh in setUp for each test; me is the logged-in reader whose id the beans and db
     * lookups use.
     */
    JsonObject author, me, post;

    @Before
    public void setUp() {
        author = B1Posts.user("发型师小王");
        me = B1Posts.user("读者");
        B1Posts.login(me);
        post = B1Posts.post(author, "1", "今天的新发型", "", "http://pic/a.png", "http://pic/b.png");
        B1Posts.comment(post, author, "谢谢关注");
    }

    /**
     * Replaces the whole OfficialData list with this one post so that index 0 opens it; modelId 1
     * goes with OfficialData here, just as 5 goes with qaData below.
     */
    private OfficialDetailActivity openFromBoard(JsonObject p) {
        MainData.OfficialData.clear();
        MainData.OfficialData.add(B1Posts.bean(p, me.get("id").getAsString(), Official.class));
        OfficialDetailActivity a = Robolectric.buildActivity(OfficialDetailActivity.class,
                new Intent().putExtra("modelId", "1").putExtra("index", 0)).setup().get();
        Wait.settle();
        return a;
    }

    @Test
    public void postOpenedFromBoardShowsAuthorTextPicturesAndComments() {
        OfficialDetailActivity a = openFromBoard(post);
        assertEquals("发型师小王", text(a, R.id.tv_username));
        assertEquals("今天的新发型", text(a, R.id.tv_content));
        assertTrue(Wait.shown(a.findViewById(R.id.tv_content)));
        // The grid is visible because the post has two pictures.
        assertEquals(View.VISIBLE, a.findViewById(R.id.myGridView).getVisibility());
        assertEquals("1", text(a, R.id.tvCommetNum));
        assertEquals(1, ((ListView) a.findViewById(R.id.commentsList)).getAdapter().getCount());
    }

    /**
     * No list is filled; the screen gets only the post id and model_id 5 and must load the post
     * from the server.
     */
    private static OfficialDetailActivity openFromMessage(JsonObject qa) {
        OfficialDetailActivity a = Robolectric.buildActivity(OfficialDetailActivity.class, new Intent()
                .putExtra("inType", 2).putExtra("id", qa.get("id").getAsString()).putExtra("model_id", "5")).setup().get();
        Wait.settle();
        return a;
    }

    @Test
    public void questionOpenedFromMessageByIdShowsRewardAndAnswers() {
        JsonObject qa = B1Posts.post(author, "5", "怎么护理烫发", "");
        B1Posts.comment(qa, me, "少洗头");
        OfficialDetailActivity a = openFromMessage(qa);
        assertEquals("怎么护理烫发", text(a, R.id.tv_content));
        // B1Posts.post stores a reward of 10 on every post, which is the number shown here.
        assertEquals("悬赏力丸：10", text(a, R.id.tv_coin));
        assertEquals("所有回答(1)", text(a, R.id.tvCommentType));
        // The model_id extra must end up in the screen's public modelId field.
        assertEquals("5", a.modelId);

        B1Posts.comment(qa, author, "先做护理").addProperty("status", "3"); // the best answer, the last comment
        MainData.qaData.clear();
        MainData.qaData.add(B1Posts.bean(qa, me.get("id").getAsString(), Official.class));
        OfficialDetailActivity board = Robolectric.buildActivity(OfficialDetailActivity.class,
                new Intent().putExtra("modelId", "5").putExtra("index", 0)).setup().get();
        Wait.settle();
        assertEquals(View.GONE, board.findViewById(R.id.layoutCommit).getVisibility()); // no more answers
        // Opening by id must hide the answer box as well once a best answer exists.
        OfficialDetailActivity message = openFromMessage(qa);
        assertEquals(View.GONE, message.findViewById(R.id.layoutCommit).getVisibility());
    }

    @Test
    public void commentShowsAfterReloadEmptyAndLoggedOutAreRefused() {
        // The first send succeeds, raises the count from 1 to 2 and clears the box. An empty send
        // and a logged-out send are each refused with a toast. The db then holds exactly two
        // comments: the one from setUp and the one accepted.
        OfficialDetailActivity a = openFromBoard(post);
        EditText et = a.findViewById(R.id.etComment);
        et.setText("很好看");
        a.findViewById(R.id.btnSend).performClick();
        Wait.settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(a, R.id.tvCommetNum));
        assertEquals("", et.getText().toString());
        a.findViewById(R.id.btnSend).performClick();
        Wait.settle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        B1Posts.logout();
        et.setText("匿名评论");
        a.findViewById(R.id.btnSend).performClick();
        Wait.settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Wait.server().db.where("comments", "post_id", post.get("id").getAsString()).size());
    }

    @Test
    public void praiseTreadShareAndCommentPraiseFollowTheServer() {
        B1Posts.comment(post, me, "我也来说一句");
        OfficialDetailActivity a = openFromBoard(post);
        a.findViewById(R.id.imgPriase).performClick();
        Wait.settle();
        assertEquals("1", text(a, R.id.tvPriase));
        a.findViewById(R.id.imgPostive).performClick();
        Wait.settle();
        assertEquals("1", text(a, R.id.tvPostive));
        a.findViewById(R.id.shareLayout).performClick();
        Wait.settle();
        assertEquals("1", text(a, R.id.tvShareNumber));
        ListView list = a.findViewById(R.id.commentsList);
        View row = list.getAdapter().getView(0, null, list);
        ((CommentsHolder) row.getTag()).ivPriase.performClick();
        Wait.settle();
        assertEquals("1", ((Comments) list.getAdapter().getItem(0)).getPraise());
        list.getAdapter().getView(1, row, list); // the row scrolled on to a comment not praised
        // getCreatedFromResId tells which resource the drawable was made from, so the icon is
        // checked by resource id rather than by pixels.
        assertEquals(R.mipmap.priase, shadowOf(((CommentsHolder) row.getTag()).ivPriase.getDrawable()).getCreatedFromResId());
        // The reader is new, so the four taps above must leave exactly four rows in praises under
        // the reader's uid.
        assertEquals(4, Wait.server().db.where("praises", "uid", me.get("id").getAsString()).size());
    }

    @Test
    public void followAuthorAndReportPost() {
        OfficialDetailActivity a = openFromBoard(post);
        a.findViewById(R.id.tvAttention).performClick();
        Wait.settle();
        assertEquals("已关注", text(a, R.id.tvAttention));
        // The reader's first follow row must point to the author's id.
        assertEquals(author.get("id").getAsString(), Wait.server().db.where("follows", "uid", me.get("id").getAsString()).get(0).get("to_uid").getAsString());
        // On this screen the title bar's right button files a report, checked by a reports row for
        // the post.
        B1Posts.right(a);
        Wait.settle();
        assertNotNull(Wait.server().db.find("reports", "post_id", post.get("id").getAsString()));
    }

    /**
     * Tapping the second picture must open the picture pager with postion 1, and that pager must
     * start scrolled to item 1 of 2. A video post instead shows the video layout, hands its URL to
     * the player and makes the thumbnail visible.
     */
    @Test
    public void pictureOpensPagerAtTappedOneAndVideoGoesToPlayer() {
        OfficialDetailActivity a = openFromBoard(post);
        GridView grid = a.findViewById(R.id.myGridView);
        // getView builds cell 1 directly, with no layout pass, and its image is clicked.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.indexImg).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PictrueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("postion", 0));
        // The intent the detail screen started is used to build the pager screen itself.
        PictrueActivity pictures = Robolectric.buildActivity(PictrueActivity.class, next).setup().get();
        RecyclerView pager = pictures.findViewById(R.id.id_recyclerview_horizontal);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());

        // B1Posts.post gives a video post a thumb at the server's thumb.png, which the player's
        // thumbnail must display.
        JsonObject video = B1Posts.post(author, "1", "视频", Wait.server().baseUrl() + "/files/v.mp4");
        OfficialDetailActivity v = openFromBoard(video);
        assertEquals(View.VISIBLE, v.findViewById(R.id.layout_vedio).getVisibility());
        assertEquals(Wait.server().baseUrl() + "/files/v.mp4", ((JCVideoPlayer) v.findViewById(R.id.videoView)).url);
        assertTrue(Wait.shown(((JCVideoPlayer) v.findViewById(R.id.videoView)).thumbImageView));
    }
}
