/*
 * Exercises the publish screen opened with type 3 under Robolectric, end to end against the test
 * server. The first test walks the screen's validation toasts in order, then feeds picker results
 * for two pictures, a cover and a video, publishes, and checks the stored post and the board it
 * lands on. The second test shows that a video with no thumbnail is refused, then passes the
 * screen to B1Posts.publishWhileUploadsFail. Each test logs in a fresh user first, because the
 * stored post is later found by that user's id.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PubChowderChuActivityTest {

    @Test
    public void publishesPicturesVideoAndCoverToTheHall() throws Exception {
        JsonObject me = B1Posts.user("美会堂作者");
        B1Posts.login(me);
        // The "type" extra of 3 is what the stored post later reports as model_id "3".
        PubChowderChuActivity a = Robolectric.buildActivity(PubChowderChuActivity.class, new Intent().putExtra("type", 3)).setup().get();
        ((EditText) a.findViewById(R.id.etTitle)).setText("新店开业");
        // The title is set but the content is not, so the first refusal is about content; the next
        // publish adds content but still has no cover. Content is therefore checked before the
        // cover.
        B1Posts.right(a);
        assertEquals("请输入要发布的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etContent)).setText("欢迎光临");
        B1Posts.right(a);
        assertEquals("请先添加封面", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.ivPic).performClick();
        assertEquals(PhotoPickerActivity.class.getName(), shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        // Two files are picked; after settling, the first grid cell must show its image.
        B1Posts.pick(a, B1Posts.photos(B1Posts.file("a.png", "pic-a"), B1Posts.file("b.png", "pic-b")));
        Wait.settle();
        assertTrue(Wait.shown(((ViewGroup) a.findViewById(R.id.myGridView)).getChildAt(0).findViewById(R.id.indexImg)));
        a.findViewById(R.id.layoutAddLogo).performClick();
        B1Posts.pick(a, B1Posts.photos(B1Posts.file("cover.png", "cover")));
        String video = B1Posts.file("v.mp4", "video-bytes");
        // The thumbnail is prepared for this video before it is picked; the second test picks a
        // "no-frames" file without this step and gets the thumbnail-failure toast instead.
        B1Posts.thumbnailFor(video);
        a.findViewById(R.id.layoutAddVedio).performClick();
        B1Posts.pick(a, new Intent().setData(Uri.fromFile(new File(video))));

        B1Posts.right(a);
        assertTrue(Wait.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        // Only the first post stored for this user is read, so the test relies on this user having
        // published just this one post.
        JsonObject post = Wait.server().db.where("posts", "uid", me.get("id").getAsString()).get(0);
        assertEquals("3", post.get("model_id").getAsString());
        assertEquals("4", post.get("url_type").getAsString());
        // Both picked pictures are stored; the cover and video are kept in their own fields, not
        // in pics.
        assertEquals(2, post.getAsJsonArray("pics").size());
        String base = Wait.server().baseUrl() + "/files/";
        // The video, its thumbnail and the cover must all be served from the test server's /files/
        // path, so each was uploaded before the post was saved.
        assertTrue(post.get("video").getAsString().startsWith(base));
        assertTrue(post.get("thumb").getAsString().startsWith(base));
        assertTrue(post.get("img_logo").getAsString().startsWith(base));
        // A successful publish also finishes the screen.
        assertTrue(a.isFinishing());
        // The post must be listed on board "3", the board matching its model_id.
        assertTrue(B1Posts.inBoard("3", post));
    }

    @Test
    public void videoWithoutThumbnailIsRefusedAndAFailedCoverUploadEndsTheWait() throws Exception {
        B1Posts.login(B1Posts.user("封面作者"));
        PubChowderChuActivity a = Robolectric.buildActivity(PubChowderChuActivity.class, new Intent().putExtra("type", 3)).setup().get();
        ((EditText) a.findViewById(R.id.etContent)).setText("只有文字");
        a.findViewById(R.id.layoutAddLogo).performClick();
        B1Posts.pick(a, B1Posts.photos(B1Posts.file("cover.png", "cover")));
        a.findViewById(R.id.layoutAddVedio).performClick();
        B1Posts.pick(a, new Intent().setData(Uri.fromFile(new File(B1Posts.file("bad.mp4", "no-frames")))));
        // The refusal toast is already showing right after the pick returns, with no settling
        // needed.
        assertEquals("获取视频缩略图失败！", ShadowToast.getTextOfLatestToast());

        B1Posts.publishWhileUploadsFail(a);
    }
}
