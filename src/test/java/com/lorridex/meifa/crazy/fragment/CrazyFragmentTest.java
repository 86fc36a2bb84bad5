/*
 * Tests the crazy tab's list: a banner first, then posts with the newest first. A click on the
 * banner opens PartyActivity with a slideId extra. The second test destroys the activity while the
 * tab's requests are still pending, and it passes when the late replies raise no exception.
 */
package com.lorridex.meifa.crazy.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorridex.meifa.MainActivity;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shouye.activity.PartyActivity;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CrazyFragmentTest {

    @Test
    public void crazyTabShowsPostsAndOpensTheEvent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle();
        main.findViewById(R.id.btn_crazy).performClick();
        Wait.settle();
        View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CrazyFragment).findFirst().get().getView();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.mRecyclerView);
        // EXACTLY specs make the list exactly 1000 pixels wide, which the banner width check
        // depends on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        assertTrue(list.getAdapter().getItemCount() >= 3); // the banner, then the posts newest first
        assertEquals(1000, list.findViewHolderForAdapterPosition(0).itemView.getWidth()); // the banner spans the list
        // startsWith is used because the row text may have more after the post's content.
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content)).getText().toString()
                .startsWith(com.lorridex.meifa.ExcessiveActivityTest.newestPost("6").get("content").getAsString())); // then its label

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivBanner).performClick();
        Intent party = shadowOf(main).getNextStartedActivity();
        assertEquals(PartyActivity.class.getName(), party.getComponent().getClassName());
        // The banner's slideId reaches PartyActivity as a string extra.
        assertEquals("3", party.getStringExtra("slideId"));
    }

    @Test
    public void leavingBeforeThePostsArrive() {
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.settle();
        run.get().findViewById(R.id.btn_crazy).performClick();
        // Running the pending transaction now attaches the fragment, so its requests go out before
        // the activity is destroyed.
        run.get().getSupportFragmentManager().executePendingTransactions(); // the tab asks for its posts and banner
        // The test has no assert; it fails only if a reply reaching the destroyed tab throws.
        run.pause().stop().destroy();
        Wait.settle(); // their replies come to a tab that is gone
    }
}
