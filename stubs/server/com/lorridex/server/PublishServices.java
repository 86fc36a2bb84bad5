// Part of the replacement of the app's backend server (stubs/, not the real server): the post detail and publishing services (63, 14, 5, 80, 24).
package com.lorridex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/** Post detail with comments (63), comments (14), publishing (5, 80) and post labels (24). */
public class PublishServices {
    static void register(ReplacementServer s) {
        Db db = s.db;
        s.on("63", p -> {
            JsonObject post = db.find("posts", "id", any(p, "postId", "post_id", "mdid", "id", "_id"));
            String me = any(p, "userId", "uid", "user_id");
            JsonObject data = new JsonObject();
            JsonArray comments = new JsonArray();
            if (post != null) {
                data.add("detail", postJson(s, post, me));
                for (JsonObject c : db.where("comments", "post_id", post.get("id").getAsString())) {
                    comments.add(commentJson(db, c, me));
                }
            }
            data.add("comments", comments);
            return post == null ? Reply.fail("帖子不存在") : Reply.ok(data, "获取成功");
        });
        s.on("14", p -> {
            String uid = any(p, "uid", "user_id"), content = Db.str(p, "content");
            JsonObject post = db.find("posts", "id", any(p, "post_id", "postId", "mdid", "id"));
            if (uid.isEmpty() || db.user(uid) == null) {
                return Reply.fail("请先登录");
            }
            if (content.trim().isEmpty()) {
                return Reply.fail("评论内容不能为空");
            }
            if (post == null) {
                return Reply.fail("帖子不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("post_id", post.get("id").getAsString());
            c.addProperty("uid", uid);
            c.addProperty("content", content);
            c.addProperty("to_uid", post.get("uid").getAsString());
            c.addProperty("parent_id", Db.str(p, "parentid"));
            c.addProperty("time", Db.now());
            c.addProperty("praise", 0);
            db.insert("comments", c);
            post.addProperty("comment_count", num(post, "comment_count") + 1);
            return Reply.ok("", "评论成功");
        });
        s.on("5", p -> publish(db, p, Db.str(p, "modelid")));
        s.on("80", p -> publish(db, p, "3"));
        s.on("24", p -> {
            JsonArray labels = new JsonArray();
            for (JsonObject l : db.table("labels")) {
                JsonObject o = new JsonObject();
                o.addProperty("label_id", l.get("id").getAsString());
                o.addProperty("label_name", Db.str(l, "label_name"));
                labels.add(o);
            }
            return Reply.ok(labels, "获取成功");
        });
    }

    /** Creates a post from a PublishRequest in the given model; a QA reward is taken from the poster's coins. */
    private static Reply publish(Db db, JsonObject p, String model) {
        JsonObject user = db.user(Db.str(p, "uid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        if (model.isEmpty()) {
            return Reply.fail("缺少板块");
        }
        int reward = Db.str(p, "coin").matches("\\d+") ? Integer.parseInt(Db.str(p, "coin")) : 0;
        if (reward > num(user, "coin")) {
            return Reply.fail("力丸币不足");
        }
        user.addProperty("coin", num(user, "coin") - reward);
        String urlType = Db.str(p, "url_type");
        JsonArray url = p.has("url") && p.get("url").isJsonArray() ? p.getAsJsonArray("url") : new JsonArray();
        JsonArray imgs = p.has("img_url") && p.get("img_url").isJsonArray() ? p.getAsJsonArray("img_url") : new JsonArray();
        JsonObject post = new JsonObject();
        post.addProperty("uid", user.get("id").getAsString());
        post.addProperty("model_id", model);
        post.addProperty("title", Db.str(p, "title"));
        post.addProperty("content", Db.str(p, "content"));
        post.addProperty("url_type", urlType);
        post.add("pics", "1".equals(urlType) && imgs.size() == 0 ? url : imgs);
        post.addProperty("video", "2".equals(urlType) || "4".equals(urlType) ? url.get(0).getAsString() : "");
        post.addProperty("thumb", Db.str(p, "logo"));
        post.addProperty("img_logo", Db.str(p, "img_logo"));
        post.addProperty("label", Db.str(p, "label_id"));
        post.addProperty("province", Db.str(p, "province"));
        post.addProperty("city", Db.str(p, "city"));
        post.addProperty("agency_type", Db.str(p, "type"));
        post.addProperty("slide_id", Db.str(p, "slide_id"));
        post.addProperty("reward", reward);
        post.addProperty("time", Db.now());
        for (String n : new String[]{"praise", "tread", "share", "comment_count"}) {
            post.addProperty(n, 0);
        }
        db.insert("posts", post);
        JsonObject data = new JsonObject();
        data.add("content", new JsonArray());
        return Reply.ok(data, "发布成功");
    }

    /** A post row as the app's Official/Joke/IntAgn beans read it, with the flags of user me. */
    public static JsonObject postJson(ReplacementServer s, JsonObject post, String me) {
        Db db = s.db;
        String id = post.get("id").getAsString(), uid = Db.str(post, "uid");
        JsonObject author = db.user(uid);
        JsonObject o = new JsonObject();
        for (String n : new String[]{"mdid", "_id"}) {
            o.addProperty(n, id);
        }
        for (String n : new String[]{"uid", "user_id"}) {
            o.addProperty(n, uid);
        }
        o.addProperty("avatar", author == null ? "" : Db.str(author, "avatar"));
        o.addProperty("user_nicename", author == null ? "" : Db.str(author, "user_nicename"));
        o.addProperty("level", PersonalServices.level(PersonalServices.score(db, uid)));
        for (String n : new String[]{"model_id", "title", "content", "province", "city", "img_logo"}) {
            o.addProperty(n, Db.str(post, n));
        }
        o.addProperty("type", Db.str(post, "agency_type"));
        o.addProperty("coin", String.valueOf(num(post, "reward")));
        o.addProperty("praise", String.valueOf(num(post, "praise")));
        o.addProperty("tread", String.valueOf(num(post, "tread")));
        o.addProperty("share", String.valueOf(num(post, "share")));
        o.addProperty("comnum", String.valueOf(db.where("comments", "post_id", id).size()));
        o.addProperty("logo", Db.str(post, "thumb"));
        o.addProperty("share_url", s.baseUrl() + "/share?id=" + id);
        JsonArray pics = post.has("pics") && post.get("pics").isJsonArray() ? post.getAsJsonArray("pics") : new JsonArray();
        String video = Db.str(post, "video");
        String urlType = Db.str(post, "url_type");
        if (urlType.isEmpty()) {
            urlType = !video.isEmpty() ? (pics.size() > 0 ? "4" : "2") : (pics.size() > 0 ? "1" : "3");
        }
        o.addProperty("url_type", urlType);
        JsonArray url = new JsonArray();
        if (!video.isEmpty()) {
            url.add(video);
        } else {
            url.addAll(pics);
        }
        if (url.size() == 0) {
            url.add("");
        }
        o.add("url", url);
        JsonArray imgs = pics.deepCopy();
        if (imgs.size() == 0) {
            imgs.add("");
        }
        o.add("img_url", imgs);
        JsonObject label = db.find("labels", "id", Db.str(post, "label"));
        o.addProperty("label_name", label == null ? "" : Db.str(label, "label_name"));
        o.addProperty("is_attention", followed(db, me, uid) ? "1" : "0");
        o.addProperty("isPraise", marked(db, me, id, "", "praise") ? 1 : 0);
        o.addProperty("isPostive", marked(db, me, id, "", "tread") ? 1 : 0);
        o.addProperty("time_at", Db.str(post, "time"));
        o.addProperty("last_time", Db.str(post, "time"));
        return o;
    }

    static JsonObject commentJson(Db db, JsonObject c, String me) {
        JsonObject user = db.user(Db.str(c, "uid"));
        JsonObject o = new JsonObject();
        o.addProperty("comments_id", c.get("id").getAsString());
        o.addProperty("uid", Db.str(c, "uid"));
        o.addProperty("avatar", user == null ? "" : Db.str(user, "avatar"));
        o.addProperty("user_nicename", user == null ? "" : Db.str(user, "user_nicename"));
        o.addProperty("content", Db.str(c, "content"));
        o.addProperty("praise", String.valueOf(num(c, "praise")));
        o.addProperty("status", Db.str(c, "status").isEmpty() ? "0" : Db.str(c, "status"));
        o.addProperty("isPraise", marked(db, me, Db.str(c, "post_id"), c.get("id").getAsString(), "praise") ? 1 : 0);
        o.addProperty("time", Db.str(c, "time"));
        return o;
    }

    static boolean followed(Db db, String me, String uid) {
        for (JsonObject f : db.where("follows", "uid", me)) {
            if (uid.equals(Db.str(f, "to_uid"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean marked(Db db, String me, String postId, String commentId, String kind) {
        for (JsonObject m : db.where("praises", "uid", me)) {
            if (postId.equals(Db.str(m, "post_id")) && commentId.equals(Db.str(m, "comment_id")) && kind.equals(Db.str(m, "kind"))) {
                return true;
            }
        }
        return false;
    }

    static int num(JsonObject row, String name) {
        JsonElement e = row.get(name);
        return e == null || e.isJsonNull() || !e.getAsString().matches("-?\\d+") ? 0 : e.getAsInt();
    }

    /** The first non-empty of several possible field names. */
    private static String any(JsonObject p, String... names) {
        for (String n : names) {
            if (!Db.str(p, n).isEmpty()) {
                return Db.str(p, n);
            }
        }
        return "";
    }
}
