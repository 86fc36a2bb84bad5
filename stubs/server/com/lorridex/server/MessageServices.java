// Part of the replacement of the app's backend server (stubs/, not the real server): the message services (15, 16, 17, 22, 23, 25, 26, 28, 29, 30, 32).
package com.lorridex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Message tab: system notices (seed table system_msgs), comments/replies/likes received, private chats, follows. */
class MessageServices {

    static void register(ReplacementServer s) {
        Db db = s.db;
        // 15 我的评论: the user's own comments; posts = on posts, comment = replies to comments
        s.on("15", p -> {
            String me = v(p, "user_id");
            JsonArray posts = new JsonArray(), replies = new JsonArray();
            for (JsonObject c : page(newest(db.where("comments", "uid", me)), p)) {
                JsonObject row = commentRow(db, c);
                (isReply(c) ? replies : posts).add(row);
            }
            return Reply.ok(obj("posts", posts, "comment", replies), "获取成功");
        });
        // 16 @我的评价: replies to my comments, comments on my posts, and comments mentioning me
        s.on("16", p -> {
            String me = v(p, "user_id");
            JsonObject user = db.user(me);
            String mention = "@" + nick(user);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : db.table("comments")) {
                JsonObject post = db.find("posts", "id", v(c, "post_id"));
                JsonObject parent = isReply(c) ? db.find("comments", "id", v(c, "parent_id")) : null;
                boolean toMe = me.equals(v(c, "to_uid")) || (parent != null && me.equals(v(parent, "uid")))
                        || (!isReply(c) && post != null && me.equals(v(post, "uid")));
                if (!me.equals(v(c, "uid")) && (toMe || (user != null && v(c, "content").contains(mention)))) {
                    found.add(c);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : page(newest(found), p)) {
                JsonObject row = commentRow(db, c);
                JsonObject parent = isReply(c) ? db.find("comments", "id", v(c, "parent_id")) : null;
                row.addProperty("to_user_nicename", parent != null ? nick(db.user(v(parent, "uid"))) : row.get("m_user_nicename").getAsString());
                row.addProperty("to_content", parent != null ? v(parent, "content") : row.get("m_content").getAsString());
                list.add(row);
            }
            return Reply.ok(obj("list", list), "获取成功");
        });
        // 17 点赞: likes others gave to my posts (posts) and my comments (comment); all of them
        s.on("17", p -> {
            String me = v(p, "user_id");
            JsonArray posts = new JsonArray(), comments = new JsonArray();
            for (JsonObject pr : newest(db.where("praises", "kind", "praise"))) {
                JsonObject post = db.find("posts", "id", v(pr, "post_id"));
                JsonObject comment = v(pr, "comment_id").isEmpty() ? null : db.find("comments", "id", v(pr, "comment_id"));
                String owner = comment != null ? v(comment, "uid") : post != null ? v(post, "uid") : "";
                if (post == null || !me.equals(owner) || me.equals(v(pr, "uid"))) {
                    continue;
                }
                JsonObject liker = db.user(v(pr, "uid"));
                JsonObject row = postFields(db, post);
                row.addProperty("avatar", v(liker, "avatar"));
                row.addProperty("user_nicename", nick(liker));
                row.addProperty("created_time", v(pr, "time"));
                row.addProperty("content", comment != null ? "赞了你的评论" : "赞了你的帖子");
                if (comment != null) {
                    row.addProperty("m_user_nicename", nick(db.user(me)));
                    row.addProperty("m_content", v(comment, "content"));
                }
                (comment != null ? comments : posts).add(row);
            }
            return Reply.ok(obj("posts", posts, "comment", comments), "获取成功");
        });
        // 22 系统消息: seeded notices for everyone (uid "") or for this user, newest first, paged
        s.on("22", p -> {
            String me = v(p, "user_id");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : db.table("system_msgs")) {
                if (v(m, "uid").isEmpty() || v(m, "uid").equals(me)) {
                    mine.add(m);
                }
            }
            mine.sort(Comparator.comparing((JsonObject m) -> v(m, "created_time")).thenComparing(m -> Integer.parseInt(v(m, "id"))).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject m : page(mine, p)) {
                JsonObject row = obj("_id", v(m, "id"));
                for (String f : new String[]{"type", "avatar", "user_nicename", "created_time", "content"}) {
                    row.addProperty(f, v(m, f));
                }
                list.add(row);
            }
            return Reply.ok(obj("list", list), "获取成功");
        });
        // 23 系统消息详情: the comment the notice is about (its seeded comment_* fields) and the post it is on
        s.on("23", p -> {
            JsonObject m = db.find("system_msgs", "id", v(p, "_id"));
            JsonObject post = m == null ? null : db.find("posts", "id", v(m, "post_id"));
            if (post == null) {
                return Reply.fail("消息不存在");
            }
            JsonObject comment = obj("_id", v(post, "id"));
            comment.addProperty("user_nicename", v(m, "comment_user"));
            comment.addProperty("content", v(m, "comment_content"));
            comment.addProperty("m_user_nicename", nick(db.user(v(post, "uid"))));
            comment.addProperty("title", title(post));
            return Reply.ok(obj("comment", comment), "获取成功");
        });
        // 25 私信列表: one row per chat partner with the latest message, newest conversation first
        s.on("25", p -> {
            String me = v(p, "user_id");
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject c : newest(db.table("chats"))) {
                String other = me.equals(v(c, "from_uid")) ? v(c, "to_uid") : me.equals(v(c, "to_uid")) ? v(c, "from_uid") : null;
                if (other != null && !last.containsKey(other)) {
                    last.put(other, c);
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonObject> e : last.entrySet()) {
                JsonObject u = db.user(e.getKey());
                JsonObject row = obj("sender", e.getKey());
                row.addProperty("user_nicename", nick(u));
                row.addProperty("avatar", v(u, "avatar"));
                row.addProperty("content", v(e.getValue(), "content"));
                row.addProperty("created_time", v(e.getValue(), "time"));
                list.add(row);
            }
            return Reply.ok(obj("list", list), "获取成功");
        });
        // 26 私信聊天: page 1 = newest messages between the two users, each page in time order.
        // sender_name/receiver_name are login phones: the app compares them with its own phone (title, bubble side)
        s.on("26", p -> {
            String me = v(p, "user_id"), other = v(p, "sender");
            List<JsonObject> between = new ArrayList<>();
            for (JsonObject c : db.table("chats")) {
                String from = v(c, "from_uid"), to = v(c, "to_uid");
                if ((from.equals(me) && to.equals(other)) || (from.equals(other) && to.equals(me))) {
                    between.add(c);
                }
            }
            List<JsonObject> pageRows = page(newest(between), p);
            JsonArray list = new JsonArray();
            for (int i = pageRows.size() - 1; i >= 0; i--) {
                JsonObject c = pageRows.get(i);
                JsonObject from = db.user(v(c, "from_uid")), to = db.user(v(c, "to_uid"));
                JsonObject row = obj("sender_name", phone(from));
                row.addProperty("receiver_name", phone(to));
                row.addProperty("content", v(c, "content"));
                row.addProperty("created_time", v(c, "time"));
                row.addProperty("avatar", v(from, "avatar"));
                list.add(row);
            }
            return Reply.ok(obj("list", list), "获取成功");
        });
        // 28 发私信: user_id sends content to sender
        s.on("28", p -> {
            String me = v(p, "user_id"), to = v(p, "sender");
            if (db.user(me) == null || db.user(to) == null) {
                return Reply.fail("用户不存在");
            }
            if (v(p, "content").trim().isEmpty()) {
                return Reply.fail("请输入私信内容");
            }
            JsonObject c = obj("from_uid", me);
            c.addProperty("to_uid", to);
            c.addProperty("content", v(p, "content"));
            c.addProperty("time", Db.now());
            db.insert("chats", c);
            return Reply.ok("", "发送成功");
        });
        // 29 关注: whom user_id follows (no status); 30 粉丝: who follows user_id, status "1" if followed back
        s.on("29", p -> follows(db, v(p, "user_id"), false));
        s.on("30", p -> follows(db, v(p, "user_id"), true));
        // 32 取消关注: delete the follow record
        s.on("32", p -> {
            JsonObject f = db.find("follows", "id", v(p, "_id"));
            if (f == null) {
                return Reply.fail("未关注");
            }
            db.table("follows").remove(f);
            return Reply.ok("", "取消关注成功");
        });
    }

    private static Reply follows(Db db, String uid, boolean fans) {
        JsonArray list = new JsonArray();
        for (JsonObject f : newest(db.where("follows", fans ? "to_uid" : "uid", uid))) {
            String other = v(f, fans ? "uid" : "to_uid");
            JsonObject u = db.user(other);
            JsonObject row = obj("_id", v(f, "id"));
            row.addProperty("user_id", other);
            row.addProperty("avatar", v(u, "avatar"));
            row.addProperty("user_nicename", nick(u));
            if (fans) {
                boolean back = false;
                for (JsonObject g : db.where("follows", "uid", uid)) {
                    back |= other.equals(v(g, "to_uid"));
                }
                row.addProperty("status", back ? "1" : "0");
            }
            list.add(row);
        }
        return Reply.ok(obj("list", list), "获取成功");
    }

    /** A comment as the message lists show it: writer, text, and the post it belongs to (m_*). */
    private static JsonObject commentRow(Db db, JsonObject c) {
        JsonObject post = db.find("posts", "id", v(c, "post_id"));
        JsonObject row = post != null ? postFields(db, post) : obj("_id", v(c, "post_id"));
        JsonObject writer = db.user(v(c, "uid"));
        row.addProperty("avatar", v(writer, "avatar"));
        row.addProperty("user_nicename", nick(writer));
        row.addProperty("createtime", v(c, "time"));
        row.addProperty("content", v(c, "content"));
        return row;
    }

    private static JsonObject postFields(Db db, JsonObject post) {
        JsonObject row = obj("_id", v(post, "id"));
        row.addProperty("model_id", v(post, "model_id"));
        row.addProperty("m_user_nicename", nick(db.user(v(post, "uid"))));
        row.addProperty("m_content", title(post));
        return row;
    }

    private static boolean isReply(JsonObject c) {
        String parent = v(c, "parent_id");
        return !parent.isEmpty() && !"0".equals(parent);
    }

    private static String title(JsonObject post) {
        return v(post, "title").isEmpty() ? v(post, "content") : v(post, "title");
    }

    static String nick(JsonObject u) {
        if (u == null) {
            return "";
        }
        return !v(u, "user_nicename").isEmpty() ? v(u, "user_nicename") : phone(u);
    }

    private static String phone(JsonObject u) {
        return u == null ? "" : !v(u, "mobile").isEmpty() ? v(u, "mobile") : v(u, "user_login");
    }

    /** Newest first: by "time", then by id for rows of the same second. */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject r) -> v(r, "time")).thenComparing(r -> Integer.parseInt(v(r, "id"))).reversed());
        return sorted;
    }

    private static List<JsonObject> page(List<JsonObject> rows, JsonObject p) {
        int size = v(p, "pageSize").isEmpty() ? 20 : Integer.parseInt(v(p, "pageSize"));
        return Db.page(rows, v(p, "pageNum").isEmpty() ? 1 : Integer.parseInt(v(p, "pageNum")), size);
    }

    private static String v(JsonObject o, String k) {
        return o == null ? "" : Db.str(o, k);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonArray || kv[i + 1] instanceof JsonObject) {
                o.add((String) kv[i], (JsonElement) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        return o;
    }
}
