/*
 * Follows the app's start: the splash ExcessiveActivity starts MainActivity after a delay and
 * finishes. The main screen then shows the first board and switches fragments as the tab buttons
 * are clicked, and the release button opens ReleaseSelectActivity. The second test recreates
 * MainActivity and checks that id_content has one visible fragment and that the crazy data is not
 * loaded twice. find and newestPost are also used by CrazyFragmentTest.
 */
package com.lorridex.meifa;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorridex.meifa.crazy.fragment.CrazyFragment;
import com.lorridex.meifa.message.fragment.MessageFragment;
import com.lorridex.meifa.shopkeeper.fragment.ShopkeeperFragment;
import com.lorridex.meifa.shouye.activity.ReleaseSelectActivity;
import com.lorridex.meifa.shouye.fragment.MainFragment;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ExcessiveActivityTest {

    /** Finds the first view of a type under root that is shown. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void startShowsBoardsTabsAndRelease() {
        ExcessiveActivity splash = Robolectric.buildActivity(ExcessiveActivity.class).setup().get();
        // Two seconds of main-looper time let the splash's delayed start of MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Wait.settle();
        // the first board (同行秀, model 4) shows the newest post of the server
        RecyclerView board = find(main.findViewById(R.id.mViewPager), RecyclerView.class);
        assertTrue(board.getAdapter().getItemCount() >= 3);
        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives the list 1000 by 3000
        // pixels, so rows are bound and a holder exists at position 0.
        board.measure(0, 0);
        board.layout(0, 0, 1000, 3000);
        String newest = com.lorridex.server.Db.str(newestPost("4"), "content");
        // The first row must contain the content of the post with the highest id, so the board
        // lists the newest post first.
        assertTrue(((TextView) board.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString().contains(newest));

        main.findViewById(R.id.btn_crazy).performClick();
        Wait.settle();
        assertTrue(main.findViewById(R.id.btn_crazy).isSelected());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CrazyFragment && f.isVisible()));
        RecyclerView crazyList = find(main.findViewById(R.id.id_content), RecyclerView.class);
        // The message prints the adapter count and MainData.crazyData's size, so a failure shows
        // which one is short.
        assertTrue("crazy rows " + crazyList.getAdapter().getItemCount() + " " + com.lorridex.meifa.shouye.data.MainData.crazyData.size(), crazyList.getAdapter().getItemCount() >= 3); // banner header + the seeded crazy posts
        main.findViewById(R.id.btn_dis).performClick();
        Wait.settle();
        // Selecting one tab must also deselect the one before it.
        assertTrue(main.findViewById(R.id.btn_dis).isSelected() && !main.findViewById(R.id.btn_crazy).isSelected());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShopkeeperFragment && f.isVisible()));
        main.findViewById(R.id.btn_message).performClick();
        Wait.settle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MessageFragment && f.isVisible()));
        main.findViewById(R.id.btn_main).performClick();
        Wait.settle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MainFragment && f.isVisible()));

        main.findViewById(R.id.ivRelease).performClick();
        assertEquals(ReleaseSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedMainShowsOneTabAtATime() {
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.settle();
        run.get().findViewById(R.id.btn_crazy).performClick();
        Wait.settle();
        int crazyPosts = com.lorridex.meifa.shouye.data.MainData.crazyData.size();
        // recreate() destroys the activity and builds a new one from its saved state; the fragment
        // manager restores the old fragments as well.
        run.recreate(); // as on rotation
        Wait.settle();
        MainActivity main = run.get();
        // If the new activity added its own fragments next to the restored ones, two visible
        // fragments would share id_content.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.id_content && f.isVisible()).count());
        main.findViewById(R.id.btn_dis).performClick();
        Wait.settle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.id_content && f.isVisible())
                .allMatch(f -> f instanceof ShopkeeperFragment));
        main.findViewById(R.id.btn_crazy).performClick();
        Wait.settle();
        // MainData.crazyData is static and outlives the recreate, so a reload that appended
        // instead of replacing would make it grow.
        assertEquals(crazyPosts, com.lorridex.meifa.shouye.data.MainData.crazyData.size()); // the new crazy tab lists each post once
    }

    /**
     * Returns the post with the highest id among those whose model_id equals model, or null if
     * there is none. Ids are compared as longs, so "10" beats "9", which a string compare would
     * get wrong.
     */
    public static com.google.gson.JsonObject newestPost(String model) {
        com.google.gson.JsonObject best = null;
        for (com.google.gson.JsonObject p : Wait.server().db.where("posts", "model_id", model)) {
            if (best == null || Long.parseLong(p.get("id").getAsString()) > Long.parseLong(best.get("id").getAsString())) {
                best = p;
            }
        }
        return best;
    }
}
