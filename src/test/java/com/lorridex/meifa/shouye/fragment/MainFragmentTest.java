/*
 * Tests the home fragment and its board pages against the test server, using the Boards helpers.
 * It covers paging newer and older posts, banner headers and empty pages, and how the row adapter
 * rebinds reused rows. It also covers actions from the row menu (follow, collect, report) and the
 * counters (praise, tread, share), including a second praise that is refused. Further tests cover
 * the avatar and login flow, rebuilding the home fragment by detaching and attaching it, and
 * leaving the screen before replies arrive. Posts are seeded through Boards.post before start so
 * that the first load already includes them.
 */
package com.lorridex.meifa.shouye.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.lorridex.loginmodel.activity.LoginActivity;
import com.lorridex.meifa.MainActivity;
import com.lorridex.meifa.R;
import com.lorridex.meifa.adapter.OfficialAdapter;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.Official;
import com.lorridex.meifa.personal.activity.OtherPersonDetialActivity;
import com.lorridex.meifa.personal.activity.PersonalCenterActivity;
import com.lorridex.meifa.shouye.activity.OfficialDetailActivity;
import com.lorridex.server.Db;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.lorridex.meifa.shouye.fragment.Boards.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MainFragmentTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void readBoardNewerOlderBannerAndEmpty() {
        for (int i = 0; i < 20; i++) {
            // Twenty posts are seeded on board 4 before start, and the first load shows exactly
            // these 20, newest first.
            post("102", "4", "批量作品" + i);
        }
        MainActivity main = start();
        RecyclerView board = list(board(main, "4"));
        assertEquals(20, board.getAdapter().getItemCount());
        assertTrue(text(row(board, 0), R.id.tv_content).contains("批量作品19"));
        assertTrue(((android.view.ViewGroup) row(board, 0).findViewById(R.id.userLevel)).getChildCount() > 1); // 20 posts: above level 1

        // This post is added after the board loaded, so it shows only once the refresh button is
        // pressed: 20 rows become 21.
        post("103", "4", "刚刚发布的新作品");
        board(main, "4").getView().findViewById(R.id.ivFresh).performClick();
        Wait.settle();
        assertEquals(21, board.getAdapter().getItemCount());
        assertTrue(text(row(board, 0), R.id.tv_content).contains("刚刚发布的新作品"));

        dragToEnd(board); // older posts follow: the seeded ones of board 4
        // The drag appends older posts, at least 3 more; the exact count depends on the seeded
        // data.
        assertTrue("rows " + board.getAdapter().getItemCount(), board.getAdapter().getItemCount() >= 24);
        assertTrue(text(row(board, board.getAdapter().getItemCount() - 1), R.id.tv_content).contains("纹理烫"));

        for (String model : new String[]{"3", "5"}) { // banner header + posts
            OfficialFragment page = board(main, model);
            // Boards 3 and 5 place a banner row at position 0 ahead of their posts, hence at least
            // 3 rows.
            assertTrue(list(page).getAdapter().getItemCount() >= 3);
            assertEquals(View.VISIBLE, page.getView().findViewById(R.id.mRecyclerView).getVisibility());
            ImageView banner = (ImageView) row(list(page), 0).findViewById(R.id.ivBanner);
            // The banner loads through Glide asynchronously, so the test polls until the bitmap
            // drawable is set.
            assertTrue(Wait.until(() -> banner.getDrawable() instanceof GlideBitmapDrawable)); // the picture of the seeded banner
            // 1000 is the width Boards.list lays the list out at.
            assertEquals(1000, row(list(page), 0).getWidth()); // as wide as the list
        }
        View empty = board(main, "1").getView();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layoutNodata).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.imgNodata).getVisibility());
        // Board 12 shows its placeholder image even when empty, and that image must have a
        // drawable.
        ImageView libo = board(main, "12").getView().findViewById(R.id.imgNodata);
        assertEquals(View.VISIBLE, libo.getVisibility());
        assertTrue(libo.getDrawable() != null); // the 力播秀 placeholder
    }

    @Test
    public void rowRecycledForAnotherPost() {
        // A bare Activity hosts the adapter directly, with no list, so one holder can be bound to
        // different items in turn.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Three entries: ranked has a level of 3 and a video (url_type 2), bare has only a label,
        // and cover belongs to model 3.
        Official ranked = new Official(), bare = new Official(), cover = new Official();
        ranked.setModel_id("4");
        ranked.setContent("有等级的视频");
        ranked.setLevel("3");
        ranked.setUrl_type("2");
        ranked.setUrl(new String[]{"http://pic/v.mp4"});
        bare.setModel_id("4");
        bare.setLabel_name("烫发"); // no content, no level
        cover.setModel_id("3");
        RecyclerView.Adapter rows = new OfficialAdapter(host, java.util.Arrays.asList(ranked, bare, cover));
        RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(host), 0);
        rows.bindViewHolder(row, 0);
        // A level of "3" fills the level container with 3 views.
        assertEquals(3, ((android.view.ViewGroup) row.itemView.findViewById(R.id.userLevel)).getChildCount());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.layout_vedio).getVisibility());
        rows.bindViewHolder(row, 1);
        // Rebinding to an entry with no level must clear the 3 views left from the previous item.
        assertEquals(0, ((android.view.ViewGroup) row.itemView.findViewById(R.id.userLevel)).getChildCount());
        // With no content, the row shows the label name in the content field.
        assertEquals("烫发", text(row.itemView, R.id.tv_content));
        rows.bindViewHolder(row, 0);
        // Bound to the video entry first, then to the model 3 entry, which must hide the video
        // layout it inherited.
        rows.bindViewHolder(row, 2);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.layout_vedio).getVisibility());
    }

    @Test
    public void followFromMenuThenReadFollowedFeed() {
        JsonObject me = Accounts.loggedIn();
        // nanoTime modulo 10000 varies the account name, so each run creates a new author account.
        JsonObject author = Accounts.create("1371234" + System.nanoTime() % 10000, "123456");
        post(author.get("id").getAsString(), "4", "关注的人的作品");
        MainActivity main = start();
        RecyclerView board = list(board(main, "4"));
        row(board, 0).findViewById(R.id.ivAbout).performClick();
        // The row's menu is a popup window; the latest one the application shows is read to press
        // its follow item.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvAttention).performClick();
        Wait.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The follow is stored as the logged-in user's row pointing at the author.
        assertEquals(author.get("id").getAsString(), Wait.server().db.where("follows", "uid", me.get("id").getAsString()).get(0).get("to_uid").getAsString());

        main.findViewById(R.id.tvAttention).performClick(); // the 关注 title
        Wait.settle();
        // The feed's rows are laid out through the View overload of list.
        RecyclerView feed = list(((android.view.ViewGroup) home(main).getView()).getChildAt(2)); // below the boards
        assertEquals(1, feed.getAdapter().getItemCount());
        assertEquals("关注的人的作品", text(row(feed, 0), R.id.tv_content));
    }

    @Test
    public void collectAndReportFromMenu() {
        JsonObject me = Accounts.loggedIn();
        MainActivity main = start();
        RecyclerView board = list(board(main, "4"));
        // The id of the first post on board 4, which the menu actions must record.
        String postId = com.lorridex.meifa.shouye.data.MainData.peersshowData.get(0).getMdid();
        row(board, 0).findViewById(R.id.ivAbout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvCollection).performClick();
        Wait.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Collecting stores a row for the user with this post_id.
        assertEquals(postId, Db.str(Wait.server().db.where("collections", "uid", me.get("id").getAsString()).get(0), "post_id"));
        row(board, 0).findViewById(R.id.ivAbout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvReport).performClick();
        Wait.settle();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // Reporting stores a row for the user with the same post_id.
        assertEquals(postId, Db.str(Wait.server().db.where("reports", "uid", me.get("id").getAsString()).get(0), "post_id"));
    }

    @Test
    public void praiseTreadAndShareShowServerCounts() {
        Accounts.loggedIn();
        // Seeded after login and before start, this is the newest post, so it is row 0 of board 4.
        JsonObject post = post("101", "4", "等你来赞");
        MainActivity main = start();
        View row = row(list(board(main, "4")), 0);
        row.findViewById(R.id.priaseLayout).performClick();
        row.findViewById(R.id.postiveLayout).performClick();
        row.findViewById(R.id.shareLayout).performClick();
        Wait.settle();
        // Boards.post returned the stored row itself, so its praise count shows the server's
        // update.
        assertEquals(1, post.get("praise").getAsInt());
        assertEquals("1", text(row, R.id.tvPriase));
        assertEquals("1", text(row, R.id.tvPostive));
        assertEquals("1", text(row, R.id.tvShareNumber));
        row.findViewById(R.id.priaseLayout).performClick(); // once per user
        Wait.settle();
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        // The refused praise leaves the count at 1.
        assertEquals(1, post.get("praise").getAsInt());
    }

    @Test
    public void avatarsAndOpeningAPost() throws Exception {
        MainActivity main = start();
        RecyclerView board = list(board(main, "4"));
        // The author of the first post on board 4, expected in the profile intent.
        String author = com.lorridex.meifa.shouye.data.MainData.peersshowData.get(0).getUid();
        row(board, 0).findViewById(R.id.layoutUserInfo).performClick();
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherPersonDetialActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(author, other.getStringExtra("KEY_USER_ID"));
        row(board, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OfficialDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("modelId"));
        // The first row opens the detail screen with its model and index 0.
        assertEquals(0, detail.getIntExtra("index", -1));

        main.findViewById(R.id.ivUser).performClick(); // logged out: login first
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        JsonObject me = Accounts.create("1365555" + System.nanoTime() % 10000, "123456");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // An 8 by 8 PNG is stored on the test server, and its URL becomes the new account's
        // avatar.
        me.addProperty("avatar", Wait.server().store("me.png", png.toByteArray()));
        Accounts.login(me);
        MyApp.getInstance().isLogined = false; // as the app's state before LoginActivity answers
        // Returns from the login screen with result code 999 and no data; the assertion that
        // follows shows the activity picks up the login that Accounts.login set up.
        shadowOf(main).receiveResult(login, 999, null);
        assertTrue(MyApp.getInstance().isLogined);
        ImageView avatar = (ImageView) main.findViewById(R.id.ivUser);
        assertTrue(Wait.until(() -> avatar.getDrawable() instanceof TransitionDrawable // fades in the user's picture
                && ((TransitionDrawable) avatar.getDrawable()).getDrawable(1) instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable));
        main.findViewById(R.id.ivUser).performClick();
        Intent center = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), center.getComponent().getClassName());
        // Once logged in, the avatar opens the personal center for this user's id.
        assertEquals(me.get("id").getAsString(), center.getStringExtra(PersonalCenterActivity.KEY_USER_ID));
    }

    @Test
    public void rebuiltHomeKeepsSixPagesAndLoadsItsBoardsAgain() {
        post("104", "4", "重建后还在");
        MainActivity main = start();
        MainFragment home = home(main);
        // Detaching and then attaching with commitNow tears down and rebuilds the fragment's view
        // at once; settling then lets the boards load again.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        Wait.settle();
        assertEquals(6, ((ViewPager) home.getView().findViewById(R.id.mViewPager)).getAdapter().getCount());
        // After the rebuild, the pager still has 6 pages and the peer-show title is colored as the
        // selected tab.
        assertEquals(main.getResources().getColor(R.color.offic_title_select), ((TextView) home.getView().findViewById(R.id.tvPeersshow)).getCurrentTextColor());
        assertTrue(text(row(list(board(main, "4")), 0), R.id.tv_content).contains("重建后还在"));
    }

    @Test
    public void leavingBeforeTheRepliesComeDoesNotCrash() {
        Accounts.loggedIn();
        // The controller is kept so the activity can be taken through pause, stop and destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tvAttention).performClick(); // the 关注 title asks for the followed feed
        // The activity is destroyed before any reply has been handled.
        main.pause().stop().destroy();
        Wait.settle(); // the boards' and the feed's replies reach fragments no longer attached
        // The test passes only if settling, as it delivers the replies, raises no exception.
        assertTrue(main.get().isDestroyed());
    }
}
