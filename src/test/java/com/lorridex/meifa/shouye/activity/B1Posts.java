package com.lorridex.meifa.shouye.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorridex.comframwork.utill.base.TitlebarActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorridex.loginmodel.bean.LoginResponse;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.server.Db;
import com.lorridex.server.PublishServices;
import com.lorridex.server.ReplacementServer;
import com.lorridex.test.Accounts;
import com.lorridex.test.Wait;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Server rows for the post screens' tests: authors, posts and comments as earlier calls would have stored them. */
final class B1Posts {
    private B1Posts() {
    }

    static JsonObject user(String name) {
        JsonObject u = new JsonObject();
        u.addProperty("user_nicename", name);
        u.addProperty("mobile", "138" + System.nanoTime() % 100000000);
        u.addProperty("user_login", u.get("mobile").getAsString());
        u.addProperty("avatar", "");
        u.addProperty("coin", 100);
        synchronized (Wait.server().db) {
            return Wait.server().db.insert("users", u);
        }
    }

    static JsonObject post(JsonObject author, String model, String content, String video, String... pics) {
        JsonObject p = new JsonObject();
        p.addProperty("uid", author.get("id").getAsString());
        p.addProperty("model_id", model);
        p.addProperty("title", "标题");
        p.addProperty("content", content);
        JsonArray a = new JsonArray();
        for (String pic : pics) {
            a.add(pic);
        }
        p.add("pics", a);
        p.addProperty("video", video);
        p.addProperty("thumb", video.isEmpty() ? "" : Wait.server().baseUrl() + "/files/thumb.png");
        p.addProperty("reward", 10);
        p.addProperty("time", Db.now());
        synchronized (Wait.server().db) {
            return Wait.server().db.insert("posts", p);
        }
    }

    static JsonObject comment(JsonObject post, JsonObject user, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("post_id", post.get("id").getAsString());
        c.addProperty("uid", user.get("id").getAsString());
        c.addProperty("content", content);
        c.addProperty("time", Db.now());
        c.addProperty("praise", 0);
        synchronized (Wait.server().db) {
            return Wait.server().db.insert("comments", c);
        }
    }

    /** The post as the board lists hand it to the app (the bean the list reply fills). */
    static <T> T bean(JsonObject post, String me, Class<T> type) {
        return new Gson().fromJson(PublishServices.postJson(Wait.server(), post, me), type);
    }

    static void login(JsonObject user) {
        Accounts.login(user);
    }

    static void logout() {
        MyApp.getInstance().userData = new LoginResponse();
        MyApp.getInstance().isLogined = false;
    }

    /** A local file with the given bytes, as a picker would hand it over. */
    static String file(String name, String content) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f.getAbsolutePath();
    }

    /** Answers the screen's last picker request (PhotoPicker or video) as the user's choice would. */
    static void pick(Activity a, Intent result) {
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /** Lets the platform make a thumbnail of the video file (Robolectric has no decoder). */
    static void thumbnailFor(String video) {
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (long t : new long[]{500000, 0, -1}) {
            ShadowMediaMetadataRetriever.addFrame(video, t, frame);
        }
    }

    /** Publishes while the server's file folder is away: every upload gets the server's error, which is shown, and the wait dialog closes. */
    static void publishWhileUploadsFail(TitlebarActivity a) throws Exception {
        uploadsFail(true);
        try {
            right(a);
            assertTrue(Wait.until(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            uploadsFail(false);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Takes the server's file folder away (every upload is then answered with the server's error) or puts it back. */
    private static void uploadsFail(boolean fail) throws Exception {
        Field field = ReplacementServer.class.getDeclaredField("files");
        field.setAccessible(true);
        Path files = (Path) field.get(Wait.server());
        Path away = files.resolveSibling(files.getFileName() + "-away");
        Files.move(fail ? files : away, fail ? away : files);
    }

    static Intent photos(String... paths) {
        return new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(paths)));
    }

    /** Taps the view showing the text, as a user would. */
    static void click(Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Taps the title bar's right button (its tap area is the button's parent). */
    static void right(TitlebarActivity a) {
        ((View) a.mheaderLayout.getmRightButton().getParent()).performClick();
    }

    /** Asks the server as the app would (service code + params), for what another screen of the app would list. */
    static JsonObject call(String service, JsonObject params) throws IOException {
        JsonObject req = new JsonObject();
        req.addProperty("service", service);
        req.add("params", params);
        HttpURLConnection c = (HttpURLConnection) new URL(Wait.server().baseUrl() + "/index.php?g=Router&m=router&a=doRoute").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("xml=" + URLEncoder.encode(req.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Whether the board's list (service 62) shows the post. */
    static boolean inBoard(String model, JsonObject post) throws IOException {
        JsonObject params = new JsonObject();
        params.addProperty("model_id", model);
        params.addProperty("pageSize", "20");
        return call("62", params).getAsJsonObject("data").toString().contains("\"mdid\":\"" + post.get("id").getAsString() + "\"");
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
