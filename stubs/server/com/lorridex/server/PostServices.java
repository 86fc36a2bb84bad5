// Part of the replacement of the app's backend server (stubs/, not the real server): the post-list services (62, 79, 12, 81, 83, 27, 31, 44, 34).
package com.lorridex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Post lists of the home boards and the crazy tab (62, 83, 12), banners and events (79), provinces (81), praise,
 * tread and share (27), follow (31), collect (44) and report (34).
 * Seed tables: banners {id (= slide_id), model_id, title, content, rule, organiser (of an event), color (picture
 * colour, hex), slide_url, shopping_id, time}; provinces {id, pro_id, pro_name, city: [{city_id, city_name}]}.
 * Agency posts are model "2".
 */
class PostServices {
    static void register(ReplacementServer s) {
        Db db = s.db;
        s.on("62", p -> {
            String model = Db.str(p, "model_id"), slide = Db.str(p, "slide_id"), postId = Db.str(p, "post_id");
            boolean older = !Db.str(p, "last_time").isEmpty();
            JsonArray content = posts(s, Db.str(p, "user_id"), size(p), post -> model.equals(Db.str(post, "model_id"))
                    && (slide.isEmpty() || slide.equals(Db.str(post, "slide_id")))
                    && (postId.isEmpty() || (older ? id(post) < num(postId) : id(post) > num(postId))));
            return Reply.ok(obj("content", content), "获取成功");
        });
        s.on("83", p -> {
            String me = Db.str(p, "user_id"), mdid = Db.str(p, "mdid");
            JsonArray list = posts(s, me, size(p), post -> PublishServices.followed(db, me, Db.str(post, "uid"))
                    && (mdid.isEmpty() || id(post) > num(mdid)));
            return Reply.ok(obj("list", list), "获取成功");
        });
        s.on("12", p -> {
            String type = Db.str(p, "type"), pro = Db.str(p, "province"), city = Db.str(p, "city"), from = Db.str(p, "_id");
            JsonArray list = posts(s, "", size(p), post -> "2".equals(Db.str(post, "model_id"))
                    && (type.isEmpty() || type.equals(Db.str(post, "agency_type")))
                    && (pro.isEmpty() || pro.equals(Db.str(post, "province")))
                    && (city.isEmpty() || city.equals(Db.str(post, "city")))
                    && (from.isEmpty() || id(post) > num(from)));
            return Reply.ok(list, "获取成功");
        });
        s.on("79", p -> {
            String slide = Db.str(p, "slide_id");
            if (!slide.isEmpty()) {
                JsonObject b = db.find("banners", "id", slide);
                if (b == null) {
                    return Reply.fail("活动不存在");
                }
                List<JsonObject> joined = db.where("posts", "slide_id", slide);
                return Reply.ok(obj("activity_title", Db.str(b, "title"), "activity_contrnt", Db.str(b, "content"),
                        "activity_people", Db.str(b, "organiser"), "activity_rule", Db.str(b, "rule"),
                        "count", String.valueOf(joined.size()), "slide_pic", picture(s, b), "time", Db.str(b, "time")), "获取成功");
            }
            JsonArray list = new JsonArray();
            for (JsonObject b : db.where("banners", "model_id", Db.str(p, "model_id"))) {
                list.add(obj("slide_id", Db.str(b, "id"), "slide_pic", picture(s, b), "slide_url", Db.str(b, "slide_url"),
                        "shopping_id", Db.str(b, "shopping_id")));
            }
            return Reply.ok(obj("list", list), "获取成功");
        });
        s.on("81", p -> {
            JsonArray province = new JsonArray();
            for (JsonObject row : db.table("provinces")) {
                JsonObject pro = obj("pro_id", Db.str(row, "pro_id"), "pro_name", Db.str(row, "pro_name"));
                JsonArray city = new JsonArray();
                city.add(obj("city_id", "", "city_name", "全部", "pro_id", Db.str(row, "pro_id")));
                for (com.google.gson.JsonElement c : row.getAsJsonArray("city")) {
                    JsonObject one = c.getAsJsonObject().deepCopy();
                    one.addProperty("pro_id", Db.str(row, "pro_id"));
                    city.add(one);
                }
                pro.add("city", city);
                province.add(pro);
            }
            return Reply.ok(obj("province", province), "获取成功");
        });
        s.on("27", p -> {
            String me = Db.str(p, "uid"), type = Db.str(p, "type"), commentId = Db.str(p, "comments_id");
            JsonObject post = db.find("posts", "id", Db.str(p, "mdid"));
            if (me.isEmpty() || db.user(me) == null) {
                return Reply.fail("请先登录");
            }
            if (post == null) {
                return Reply.fail("帖子不存在");
            }
            JsonObject target = commentId.isEmpty() ? post : db.find("comments", "id", commentId);
            String kind = "3".equals(type) ? "share" : "2".equals(type) ? "tread" : "praise";
            if (target == null) {
                return Reply.fail("评论不存在");
            }
            if (!"share".equals(kind)) {
                for (JsonObject m : db.where("praises", "uid", me)) {
                    if (Db.str(post, "id").equals(Db.str(m, "post_id")) && commentId.equals(Db.str(m, "comment_id"))
                            && kind.equals(Db.str(m, "kind"))) {
                        return Reply.fail("praise".equals(kind) ? "您已经赞过了" : "您已经踩过了");
                    }
                }
            }
            target.addProperty(kind, PublishServices.num(target, kind) + 1);
            db.insert("praises", obj("uid", me, "post_id", Db.str(post, "id"), "comment_id", commentId, "kind", kind, "time", Db.now()));
            return Reply.ok(obj("num", String.valueOf(PublishServices.num(target, kind))),
                    "share".equals(kind) ? "分享成功" : "praise".equals(kind) ? "点赞成功" : "踩成功");
        });
        s.on("31", p -> {
            String me = Db.str(p, "user_id"), to = Db.str(p, "to_uid");
            if (me.isEmpty() || db.user(me) == null) {
                return Reply.fail("请先登录");
            }
            if (to.isEmpty() || db.user(to) == null || me.equals(to)) {
                return Reply.fail("不能关注该用户");
            }
            if (PublishServices.followed(db, me, to)) {
                return Reply.fail("您已经关注过了");
            }
            JsonObject f = db.insert("follows", obj("uid", me, "to_uid", to, "time", Db.now()));
            return Reply.ok(obj("_id", Db.str(f, "id")), "关注成功");
        });
        s.on("44", p -> {
            String me = Db.str(p, "uid"), id = Db.str(p, "id");
            if (me.isEmpty() || db.user(me) == null) {
                return Reply.fail("请先登录");
            }
            if (db.find("posts", "id", id) == null) {
                return Reply.fail("帖子不存在");
            }
            for (JsonObject c : db.where("collections", "uid", me)) {
                if (id.equals(Db.str(c, "post_id"))) {
                    return Reply.fail("您已经收藏过了");
                }
            }
            db.insert("collections", obj("uid", me, "post_id", id, "time", Db.now()));
            return Reply.ok("", "收藏成功");
        });
        s.on("34", p -> {
            String me = Db.str(p, "user_id"), id = Db.str(p, "id");
            if (me.isEmpty() || db.user(me) == null) {
                return Reply.fail("请先登录");
            }
            if (db.find("posts", "id", id) == null) {
                return Reply.fail("帖子不存在");
            }
            db.insert("reports", obj("uid", me, "post_id", id, "type", Db.str(p, "type"), "content", Db.str(p, "content"), "time", Db.now()));
            return Reply.ok("", "举报成功");
        });
    }

    /** The posts that match, newest first, at most size of them, as the app's post beans read them for user me. */
    private static JsonArray posts(ReplacementServer s, String me, int size, Predicate<JsonObject> match) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : s.db.table("posts")) {
            if (match.test(post)) {
                rows.add(post);
            }
        }
        rows.sort((a, b) -> Long.compare(id(b), id(a)));
        JsonArray out = new JsonArray();
        for (JsonObject post : Db.page(rows, 1, size)) {
            out.add(PublishServices.postJson(s, post, me));
        }
        return out;
    }

    /** The picture of a seeded banner: a one-colour PNG stored on the server the first time. */
    private static String picture(ReplacementServer s, JsonObject banner) throws IOException {
        if (!banner.has("slide_pic")) {
            BufferedImage img = new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(Db.str(banner, "color").isEmpty() ? "CCCCCC" : Db.str(banner, "color"), 16);
            for (int i = 0; i < 120 * 60; i++) {
                img.setRGB(i % 120, i / 120, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            banner.addProperty("slide_pic", s.store("banner" + Db.str(banner, "id") + ".png", out.toByteArray()));
        }
        return Db.str(banner, "slide_pic");
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonArray) {
                o.add((String) kv[i], (JsonArray) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], (String) kv[i + 1]);
            }
        }
        return o;
    }

    private static int size(JsonObject p) {
        String size = Db.str(p, "pageSize");
        return size.matches("\\d+") ? Integer.parseInt(size) : 20;
    }

    private static long id(JsonObject row) {
        return num(Db.str(row, "id"));
    }

    private static long num(String s) {
        return s.matches("-?\\d+") ? Long.parseLong(s) : 0;
    }
}
