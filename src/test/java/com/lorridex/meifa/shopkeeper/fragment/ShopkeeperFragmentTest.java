/*
 * Drives the shop tab fragment inside a bare FragmentActivity under Robolectric against the test
 * server. It checks that the lists, banners, search box, category grid and buttons start the
 * expected screens with the expected extras, and that the cart badge follows server rows after a
 * broadcast. Each test logs an account in, adds the fragment with commitNow so its views can be
 * looked up at once, and calls Wait.settle so the fragment's replies reach the views before
 * anything is asserted. The last test also lets replies reach fragments whose hosts were stopped
 * or destroyed.
 */
package com.lorridex.meifa.shopkeeper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.activity.ChatActivity;
import com.lorridex.meifa.shopkeeper.activity.ShoppingCartActivity;
import com.lorridex.server.Reply;
import com.lorridex.test.Accounts;
import com.lorridex.test.Answers;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ShopkeeperFragmentTest {
    /**
     * The logged-in account; its id becomes the uid of the cart row inserted later, tying that row
     * to this user.
     */
    private JsonObject me;

    @Test
    public void browseShopTab() {
        me = Accounts.loggedIn();
        // setup() takes the host through create, start and resume, so the fragment added next is
        // brought up to the resumed state.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously; with a plain commit the findViewById calls
        // below could run before the fragment's views exist.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopkeeperFragment()).commitNow();
        // Lets the requests the fragment starts on creation finish; the counts below depend on
        // their replies.
        Wait.settle();
        RecyclerView hot = host.findViewById(R.id.hot_recycler);
        RecyclerView time = host.findViewById(R.id.time_recycler);
        GridView types = host.findViewById(R.id.trade_list);
        // Six hot items, six time items and eight categories must be listed. The badge must stay
        // hidden because the new account has no cart rows yet.
        assertEquals(6, hot.getAdapter().getItemCount());
        assertEquals(6, time.getAdapter().getItemCount());
        assertEquals(8, types.getAdapter().getCount());
        assertEquals(View.GONE, host.findViewById(R.id.shopping_cart_num).getVisibility());

        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) would return null.
        hot.measure(0, 0);
        hot.layout(0, 0, 1000, 300);
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity takes the oldest recorded intent, so each check reads the screen
        // started by the click just before it.
        assertEquals("3", shadowOf(host).getNextStartedActivity().getStringExtra("id")); // best seller first
        android.support.v4.view.ViewPager banners = host.findViewById(com.solratix.framework.R.id.viewPager);
        // instantiateItem builds page 1's view without a swipe, so the second banner can be
        // clicked directly; it leads to the same id as the first hot item.
        assertEquals(2, banners.getAdapter().getCount());
        ((View) banners.getAdapter().instantiateItem(banners, 1)).performClick();
        assertEquals("3", shadowOf(host).getNextStartedActivity().getStringExtra("id"));
        EditText search = host.findViewById(R.id.search);
        search.setText("染发");
        // Enter is sent as a full down and up pair, the way a hardware keyboard sends it.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("染发", shadowOf(host).getNextStartedActivity().getStringExtra("keyword"));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's search key
        assertEquals("染发", shadowOf(host).getNextStartedActivity().getStringExtra("keyword"));
        // Clicks grid position 2 with no view; the started screen must get type 3, one more than
        // the position.
        types.performItemClick(null, 2, 2);
        assertEquals(3, shadowOf(host).getNextStartedActivity().getIntExtra("type", 0));
        host.findViewById(R.id.hot_more).performClick();
        // The extra is read as an int, so if it were stored as a string this would read the
        // default 0 and fail.
        assertEquals(31, shadowOf(host).getNextStartedActivity().getIntExtra("more", 0));
        host.findViewById(R.id.shopping_cart).performClick();
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.kefu).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // 0 is also the default getIntExtra returns, so this passes whether the extra is 0 or
        // absent.
        assertEquals(0, chat.getIntExtra("from", 0));

        // the badge counts cart rows after a "refresh" broadcast
        JsonObject row = new JsonObject();
        row.addProperty("uid", me.get("id").getAsString());
        row.addProperty("goods_id", "1");
        row.addProperty("style_id", "11");
        row.addProperty("num", 1);
        // Writes to the server's db are made under its lock, as the B1Posts helpers also do.
        synchronized (Wait.server().db) {
            Wait.server().db.insert("carts", row);
        }
        // The fragment must reload the cart count on a "refresh" broadcast; settle lets that
        // reload's reply arrive before the badge is read.
        host.sendBroadcast(new Intent("refresh"));
        Wait.settle();
        TextView badge = host.findViewById(R.id.shopping_cart_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One inserted row gives a visible badge that reads 1.
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void viewMadeAgainShowsEachTypeAndSlideOnce() {
        me = Accounts.loggedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopkeeperFragment fragment = new ShopkeeperFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Wait.settle();
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        Wait.settle();
        assertEquals(8, ((GridView) host.findViewById(R.id.trade_list)).getAdapter().getCount());
        android.support.v4.view.ViewPager banners = host.findViewById(com.solratix.framework.R.id.viewPager);
        assertEquals(2, banners.getAdapter().getCount());
    }

    @Test
    public void answersAfterLeavingAndAnAdsError() {
        me = Accounts.loggedIn();
        synchronized (Wait.server().db) { // the answers wait until both hosts are gone
            ActivityController<FragmentActivity> saved = Robolectric.buildActivity(FragmentActivity.class).setup();
            saved.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopkeeperFragment()).commitNow();
            // This host is stopped with its state saved but is never destroyed, unlike the second
            // host.
            saved.pause().stop().saveInstanceState(new Bundle());
            ActivityController<FragmentActivity> closed = Robolectric.buildActivity(FragmentActivity.class).setup();
            closed.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopkeeperFragment()).commitNow();
            closed.pause().stop().destroy();
        }
        Wait.settle();
        // The failure's message is the exact text the toast must show.
        Answers.with("79", p -> Reply.fail("暂无广告"), () -> {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopkeeperFragment()).commitNow();
            Wait.settle();
            assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        });
    }
}
