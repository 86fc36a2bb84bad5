/*
 * Tests the publish screen opened with type 4: its label spinner, its picture grid and its
 * handling of a video that yields no thumbnail. The first test publishes with a label and one
 * picture, then checks the stored post's model, label, content and picture URL, and that it
 * appears on board "4". The second test chooses a label, is refused a bad video, confirms pictures
 * can still be picked, and then hands off to B1Posts.publishWhileUploadsFail. Each screen is
 * settled after creation because the spinner's labels are only counted after that wait.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PubCrazyActivityTest {

    @Test
    public void publishesPeerShowWithLabelAndPictures() throws Exception {
        JsonObject me = B1Posts.user("同行");
        B1Posts.login(me);
        PubCrazyActivity a = Robolectric.buildActivity(PubCrazyActivity.class, new Intent().putExtra("type", 4)).setup().get();
        Wait.settle();
        Spinner labels = a.findViewById(R.id.spSelectType);
        // After settling, the spinner holds 5 labels; this count depends on the label data the
        // test server supplies.
        assertEquals(5, labels.getAdapter().getCount());
        ((EditText) a.findViewById(R.id.etContent)).setText("新做的造型");
        B1Posts.right(a);
        // Content alone is not enough: until a label is chosen, publishing is refused with a label
        // prompt.
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

        labels.setSelection(2);
        // Spinner selection callbacks reach their listener through the main looper, so it is idled
        // for the choice to register before the next step.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.ivPic).performClick();
        B1Posts.pick(a, B1Posts.photos(B1Posts.file("look.png", "look")));
        Wait.settle();
        assertTrue(Wait.shown(((ViewGroup) a.findViewById(R.id.myGridView)).getChildAt(0).findViewById(R.id.indexImg)));
        B1Posts.right(a);
        assertTrue(Wait.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject post = Wait.server().db.where("posts", "uid", me.get("id").getAsString()).get(0);
        assertEquals("4", post.get("model_id").getAsString());
        // Position 2 in the spinner is stored as label "2".
        assertEquals("2", post.get("label").getAsString());
        assertEquals("新做的造型", post.get("content").getAsString());
        // The picture was uploaded first; the post keeps the server URL, not the local file.
        assertTrue(post.getAsJsonArray("pics").get(0).getAsString().startsWith(Wait.server().baseUrl()));
        assertTrue(B1Posts.inBoard("4", post));
    }

    @Test
    public void videoWithoutThumbnailIsRefusedAndFailedUploadEndsTheWait() throws Exception {
        B1Posts.login(B1Posts.user("失败者"));
        PubCrazyActivity a = Robolectric.buildActivity(PubCrazyActivity.class, new Intent().putExtra("type", 4)).setup().get();
        Wait.settle();
        ((Spinner) a.findViewById(R.id.spSelectType)).setSelection(1);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.ivVideo).performClick();
        B1Posts.pick(a, new Intent().setData(Uri.fromFile(new File(B1Posts.file("bad.mp4", "no-frames")))));
        assertEquals("获取视频缩略图失败！", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ivPic).performClick(); // pictures may still be picked
        // The picker request is only peeked, not consumed, so the pick that follows still answers
        // it.
        assertEquals(PhotoPickerActivity.class.getName(), shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName());

        B1Posts.pick(a, B1Posts.photos(B1Posts.file("look.png", "look")));
        B1Posts.publishWhileUploadsFail(a);
    }
}
