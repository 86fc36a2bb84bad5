/*
 * Tests the publish screen opened with type 5 (questions) and with type 2 (agency posts),
 * including the SelectAreaAndTypeActivity it starts for results. The open helper logs in, fills a
 * title and content and returns the screen, so each test starts past those checks. The tests cover
 * a paid question that takes coins from the user, area and type choices carried back through
 * activity results into the stored post and a filtered listing, a free choice that drops coins
 * already typed, a failed upload that leaves the screen able to publish again, and a refused
 * video.
 */
package com.lorridex.meifa.shouye.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.entity.City;
import com.lorridex.meifa.entity.Province;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PubQaActivityTest {

    /**
     * Logs in, builds the screen with the given type, and fills the title (chosen by type) and the
     * content, then waits until the content field is shown.
     */
    private PubQaActivity open(JsonObject me, int type) {
        B1Posts.login(me);
        PubQaActivity a = Robolectric.buildActivity(PubQaActivity.class, new Intent().putExtra("type", type)).setup().get();
        ((EditText) a.findViewById(R.id.etTitle)).setText(type == 5 ? "烫发能保持多久" : "店铺转让");
        ((EditText) a.findViewById(R.id.etContent)).setText("详情请问");
        assertTrue(Wait.shown(a.findViewById(R.id.etContent)));
        return a;
    }

    @Test
    public void questionWithCoinRewardIsPaidFromTheUsersCoins() throws Exception {
        JsonObject me = B1Posts.user("提问者");
        PubQaActivity a = open(me, 5);
        // Choosing the cash option makes a coin amount required; publishing without one gives the
        // coin prompt.
        a.findViewById(R.id.ivCash).performClick();
        B1Posts.right(a);
        assertEquals("请输入力丸币数量", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_coin)).setText("30");
        B1Posts.right(a);
        // With coins entered, publishing opens a confirm dialog first; its ensure button comes
        // from the comframwork library's resources, not the app's R.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.lorridex.comframwork.R.id.ensure).performClick();
        assertTrue(Wait.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject post = Wait.server().db.where("posts", "uid", me.get("id").getAsString()).get(0);
        assertEquals("5", post.get("model_id").getAsString());
        assertEquals(30, post.get("reward").getAsInt());
        // The reward of 30 leaves 70 coins, so the new user starts with 100, the same balance the
        // free-question test sees unchanged.
        assertEquals(70, Wait.server().db.user(me.get("id").getAsString()).get("coin").getAsInt());
        assertTrue(B1Posts.inBoard("5", post));
    }

    @Test
    public void agencyPostKeepsTheAreaAndTypePickedInTheSelector() throws Exception {
        JsonObject me = B1Posts.user("中介");
        PubQaActivity a = open(me, 2);
        a.findViewById(R.id.layoutSelectArea).performClick();
        // Taking (not peeking) the area request clears it, so the type request read later is the
        // next one. Its intent builds the selector and then matches the result sent back.
        ShadowActivity.IntentForResult area = shadowOf(a).getNextStartedActivityForResult();
        SelectAreaAndTypeActivity s = Robolectric.buildActivity(SelectAreaAndTypeActivity.class, area.intent).setup().get();
        Wait.settle();
        GridView provinces = s.findViewById(R.id.gv_area), cities = s.findViewById(R.id.gv_citys);
        assertTrue(Wait.shown(provinces));
        provinces.performItemClick(null, 1, 1);
        // Province 1 is picked first so that its cities fill the second grid; the last city is
        // then picked.
        cities.performItemClick(null, cities.getAdapter().getCount() - 1, 0);
        B1Posts.right(s);
        // The selector's result intent is handed back as the answer to the area request.
        shadowOf(a).receiveResult(area.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());

        a.findViewById(R.id.layoutSelectType).performClick();
        ShadowActivity.IntentForResult type = shadowOf(a).getNextStartedActivityForResult();
        SelectAreaAndTypeActivity t = Robolectric.buildActivity(SelectAreaAndTypeActivity.class, type.intent).setup().get();
        ((ListView) t.findViewById(R.id.lvType)).performItemClick(null, 2, 2);
        B1Posts.right(t);
        shadowOf(a).receiveResult(type.intent, Activity.RESULT_OK, shadowOf(t).getResultIntent());

        B1Posts.right(a);
        assertTrue(Wait.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject post = Wait.server().db.where("posts", "uid", me.get("id").getAsString()).get(0);
        // The chosen province and city are read back from the selector's adapters so their ids can
        // be compared with the stored post.
        Province province = (Province) provinces.getAdapter().getItem(1);
        City city = (City) cities.getAdapter().getItem(cities.getAdapter().getCount() - 1);
        assertEquals("2", post.get("model_id").getAsString());
        assertEquals(province.getPro_id(), post.get("province").getAsString());
        assertEquals(city.getCity_id(), post.get("city").getAsString());
        assertEquals("3", post.get("agency_type").getAsString());
        JsonObject filter = new JsonObject();
        filter.addProperty("type", "3");
        filter.addProperty("province", province.getPro_id());
        filter.addProperty("city", city.getCity_id());
        // Lists through B1Posts.call with the same type, province and city as a filter; the
        // returned data must contain an entry whose "_id" is this post's id.
        assertTrue(B1Posts.call("12", filter).getAsJsonArray("data").toString().contains("\"_id\":\"" + post.get("id").getAsString() + "\""));
    }

    @Test
    public void coinsTypedBeforeChoosingFreeAreNotTakenAndAFailedUploadEndsTheWait() throws Exception {
        JsonObject me = B1Posts.user("免费提问者");
        PubQaActivity a = open(me, 5);
        a.findViewById(R.id.ivCash).performClick();
        ((EditText) a.findViewById(R.id.et_coin)).setText("30");
        // Coins are typed under the cash option, and then the free option is chosen; the free
        // choice must win.
        a.findViewById(R.id.ivNocash).performClick();
        a.findViewById(R.id.ivPic).performClick();
        B1Posts.pick(a, B1Posts.photos(B1Posts.file("q.png", "question")));
        // After the failed upload, publishing again must still succeed, so the failure leaves the
        // screen usable.
        B1Posts.publishWhileUploadsFail(a);
        B1Posts.right(a);
        assertTrue(Wait.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject post = Wait.server().db.where("posts", "uid", me.get("id").getAsString()).get(0);
        assertEquals(0, post.get("reward").getAsInt());
        // The balance stays at its starting 100, so the typed 30 coins were never charged.
        assertEquals(100, Wait.server().db.user(me.get("id").getAsString()).get("coin").getAsInt());
    }

    @Test
    public void videoWithoutThumbnailIsRefusedAndTheWholeCountryHasOneCity() throws Exception {
        PubQaActivity a = open(B1Posts.user("视频提问者"), 5);
        a.findViewById(R.id.ivVideo).performClick();
        B1Posts.pick(a, new Intent().setData(Uri.fromFile(new File(B1Posts.file("bad.mp4", "no-frames")))));
        assertEquals("获取视频缩略图失败！", ShadowToast.getTextOfLatestToast());
        // After the refusal, the screen still opens the picture picker.
        a.findViewById(R.id.ivPic).performClick(); // pictures may still be picked
        assertEquals(PhotoPickerActivity.class.getName(), shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName());

        // Builds the selector directly with type 0, province 0 and a remembered city index of 2.
        Intent area = new Intent().putExtra("type", 0).putExtra("currentPro", 0).putExtra("currentCity", 2);
        SelectAreaAndTypeActivity s = Robolectric.buildActivity(SelectAreaAndTypeActivity.class, area).setup().get();
        Wait.settle();
        B1Posts.right(s);
        // The returned city index is 0, not 2: under this province only one city exists, so the
        // out-of-range index 2 falls back to 0.
        assertEquals(0, shadowOf(s).getResultIntent().getIntExtra("cityindex", -1));
    }
}
