// Part of the replacement of the app's backend server (stubs/, not the real server): the personal-centre services (profiles, impressions, contributions, collections, phone, password, best answer, coins, orders, invitation).
package com.lorridex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Personal centre: profiles (37, 38, 39), impression labels (40-42; catalogue = seed table impress_labels, given
 * labels = table impressions), contributions and collections (43, 45, 47, 48), password and phone (75, 78),
 * invitation (76), coins (85, 89; ledger = table coin_logs, recharge orders = table recharges), best answer (86, 87)
 * and the user's shop orders (72, 73; table orders, written by the shop's service 71).
 */
public class PersonalServices {

    static void register(ReplacementServer s) {
        Db db = s.db;
        // 37 个人中心: user_id's profile as seen by my_id ("" = the user himself)
        s.on("37", p -> {
            JsonObject u = db.user(v(p, "user_id"));
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            String uid = v(u, "id");
            JsonObject follow = follow(db, v(p, "my_id"), uid);
            JsonObject d = copy(u, "user_nicename", "avatar", "signature", "address", "shop_name", "position", "price", "pay");
            d.addProperty("_id", follow == null ? "" : v(follow, "id"));
            d.addProperty("user_id", uid);
            d.addProperty("sex", v(u, "sex").isEmpty() ? "0" : v(u, "sex"));
            int score = score(db, uid);
            d.addProperty("score", String.valueOf(score));
            d.addProperty("level", level(score));
            d.addProperty("coin", String.valueOf(num(u, "coin")));
            d.addProperty("fans", String.valueOf(db.where("follows", "to_uid", uid).size()));
            d.addProperty("attention", String.valueOf(db.where("follows", "uid", uid).size()));
            d.addProperty("is_attention", follow == null ? "0" : "1");
            JsonArray impress = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject i : db.where("impressions", "to_uid", uid)) {
                if (!seen.contains(v(i, "impress_id"))) {
                    seen.add(v(i, "impress_id"));
                    impress.add(copy(i, "impress_id", "impress_name"));
                }
            }
            d.add("impress", impress);
            return Reply.ok(d, "获取成功");
        });
        // 38 编辑资料: the user's editable profile
        s.on("38", p -> {
            JsonObject u = db.user(v(p, "user_id"));
            return u == null ? Reply.fail("用户不存在") : Reply.ok(copy(u, EDITABLE), "获取成功");
        });
        // 39 保存资料: only the fields sent are changed
        s.on("39", p -> {
            JsonObject u = db.user(v(p, "user_id"));
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            for (String f : EDITABLE) {
                if (p.has(f) && !p.get(f).isJsonNull() && !"mobile".equals(f)) {
                    u.addProperty(f, p.get(f).getAsString());
                }
            }
            return Reply.ok(new JsonObject(), "设置成功");
        });
        // 40 我给TA贴的标签
        s.on("40", p -> Reply.ok(obj("list", given(db, v(p, "user_id"), v(p, "other_id"))), "获取成功"));
        // 41 可选的标签: the catalogue less the labels already given to TA
        s.on("41", p -> {
            JsonArray given = given(db, v(p, "user_id"), v(p, "other_id")), list = new JsonArray();
            for (JsonObject l : db.table("impress_labels")) {
                JsonObject row = obj("impress_id", v(l, "id"), "impress_name", v(l, "impress_name"));
                if (!given.contains(row)) {
                    list.add(row);
                }
            }
            return Reply.ok(obj("list", list), "获取成功");
        });
        // 42 给TA贴标签
        s.on("42", p -> {
            String me = v(p, "user_id"), other = v(p, "other_id");
            if (db.user(me) == null || db.user(other) == null) {
                return Reply.fail("用户不存在");
            }
            if (given(db, me, other).contains(obj("impress_id", v(p, "impress_id"), "impress_name", v(p, "impress_name")))) {
                return Reply.fail("已经贴过这个标签了");
            }
            JsonObject row = copy(p, "impress_id", "impress_name");
            row.addProperty("uid", me);
            row.addProperty("to_uid", other);
            row.addProperty("time", Db.now());
            db.insert("impressions", row);
            return Reply.ok(new JsonObject(), "添加成功");
        });
        // 43 投稿: the user's own posts, any status, newest first, paged
        s.on("43", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject post : page(newest(db.where("posts", "uid", v(p, "user_id"))), p)) {
                list.add(postRow(s, post, v(p, "user_id")));
            }
            return Reply.ok(obj("list", list), "获取成功");
        });
        // 48 收藏: posts the user collected (service 44), newest collection first, paged
        s.on("48", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : page(newest(db.where("collections", "uid", v(p, "user_id"))), p)) {
                JsonObject post = db.find("posts", "id", v(c, "post_id"));
                if (post != null) {
                    list.add(postRow(s, post, v(p, "user_id")));
                }
            }
            return Reply.ok(obj("list", list), "获取成功");
        });
        // 45 删除收藏
        s.on("45", p -> {
            List<String> ids = ids(p);
            db.table("collections").removeIf(c -> v(c, "uid").equals(v(p, "user_id")) && ids.contains(v(c, "post_id")));
            return Reply.ok(new JsonObject(), "删除成功");
        });
        // 47 删除投稿: only the user's own posts, with their comments, praises and collections
        s.on("47", p -> {
            List<String> ids = ids(p);
            ids.removeIf(id -> db.find("posts", "id", id) == null || !v(db.find("posts", "id", id), "uid").equals(v(p, "user_id")));
            if (ids.isEmpty()) {
                return Reply.fail("只能删除自己的投稿");
            }
            db.table("posts").removeIf(post -> ids.contains(v(post, "id")));
            for (String t : new String[]{"comments", "praises", "collections", "reports"}) {
                db.table(t).removeIf(r -> ids.contains(v(r, "post_id")));
            }
            return Reply.ok(new JsonObject(), "删除成功");
        });
        // 75 修改密码
        s.on("75", p -> {
            JsonObject u = db.user(v(p, "user_id"));
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            if (!v(u, "password").equals(v(p, "old_password"))) {
                return Reply.fail("原密码错误");
            }
            u.addProperty("password", v(p, "password"));
            return Reply.ok(new JsonObject(), "修改成功");
        });
        // 78 绑定/解绑手机号: needs the code sent by service 1 to that number; the user's own number is unbound
        s.on("78", p -> {
            JsonObject u = db.user(v(p, "user_id"));
            String mobile = v(p, "mobile");
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            if (!codeOk(db, mobile, v(p, "code"))) {
                return Reply.fail("验证码错误");
            }
            db.table("sms_codes").removeIf(r -> mobile.equals(v(r, "mobile")));
            if (mobile.equals(v(u, "mobile"))) {
                u.addProperty("mobile", "");
                return Reply.ok(new JsonObject(), "解绑成功");
            }
            JsonObject owner = db.find("users", "mobile", mobile);
            if (owner != null) {
                return Reply.fail("该手机号已被绑定");
            }
            u.addProperty("mobile", mobile);
            return Reply.ok(new JsonObject(), "绑定成功");
        });
        // 76 我的邀请: the invitation link and its QR code
        s.on("76", p -> {
            String uid = v(p, "user_id");
            if (db.user(uid) == null) {
                return Reply.fail("用户不存在");
            }
            String url = s.baseUrl() + "/invite?uid=" + uid;
            return Reply.ok(obj("url", url, "qrcode", s.store("qrcode_" + uid + ".png", qrPicture(url))), "获取成功");
        });
        // 85 力玩币明细: the user's coin ledger, newest first
        s.on("85", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject l : newest(db.where("coin_logs", "uid", v(p, "user_id")))) {
                list.add(obj("type", v(l, "type"), "amount", v(l, "amount"), "updated_time", v(l, "time")));
            }
            return Reply.ok(obj("list", list), "获取成功");
        });
        // 89 力玩币充值: a pending recharge order (1 coin = 1 yuan), credited when paid (rechargePaid)
        s.on("89", p -> {
            String coin = v(p, "coin");
            if (db.user(v(p, "user_id")) == null || !coin.matches("0*[1-9]\\d*")) {
                return Reply.fail("力玩币数量必须大于0");
            }
            JsonObject r = obj("uid", v(p, "user_id"), "coin", String.valueOf(Long.parseLong(coin)), "status", "0", "time", Db.now());
            r.addProperty("price", Long.parseLong(coin) + ".00");
            db.insert("recharges", r);
            r.addProperty("order_no", "CZ" + System.currentTimeMillis() + v(r, "id"));
            return Reply.ok(obj("order_no", v(r, "order_no")), "下单成功");
        });
        // 86 回答列表: the answers (top-level comments) of a question
        s.on("86", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : db.where("comments", "post_id", v(p, "post_id"))) {
                if (v(c, "parent_id").isEmpty() || "0".equals(v(c, "parent_id"))) {
                    JsonObject u = db.user(v(c, "uid"));
                    JsonObject row = copy(c, "post_id", "uid", "content", "status");
                    row.addProperty("_id", v(c, "id"));
                    row.addProperty("praise", String.valueOf(num(c, "praise")));
                    row.addProperty("avatar", v(u, "avatar"));
                    row.addProperty("user_nicename", v(u, "user_nicename"));
                    list.add(row);
                }
            }
            return Reply.ok(obj("list", list), "获取成功");
        });
        // 87 设置最佳答案: one per question; the question's reward goes to the answerer
        s.on("87", p -> {
            JsonObject c = db.find("comments", "id", v(p, "_id"));
            JsonObject post = c == null ? null : db.find("posts", "id", v(c, "post_id"));
            if (post == null) {
                return Reply.fail("回答不存在");
            }
            for (JsonObject other : db.where("comments", "post_id", v(post, "id"))) {
                if ("3".equals(v(other, "status"))) {
                    return Reply.fail("已经设置过最佳答案");
                }
            }
            c.addProperty("status", "3");
            int reward = num(post, "reward");
            JsonObject answerer = db.user(v(c, "uid"));
            if (reward > 0 && answerer != null) {
                answerer.addProperty("coin", num(answerer, "coin") + reward);
                log(db, v(post, "uid"), "1", reward);
                log(db, v(answerer, "id"), "2", reward);
            }
            return Reply.ok(null, "设置成功");
        });
        // 72 我的订单: the user's shop orders, all ("") or of one status
        s.on("72", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : newest(db.where("orders", "uid", v(p, "user_id")))) {
                if (v(p, "type").isEmpty() || v(p, "type").equals(v(o, "status"))) {
                    list.add(orderRow(o));
                }
            }
            return Reply.ok(obj("list", list), "获取成功");
        });
        // 73 订单操作: 1 取消 (unpaid) → 0; 2 提醒发货 (paid); 3 确认收货 (shipped) → 4; 4 延长收货 (shipped, once)
        s.on("73", p -> {
            JsonObject o = db.find("orders", "id", v(p, "_id"));
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            String status = v(o, "status"), action = v(p, "status");
            if ("1".equals(action) && "1".equals(status)) {
                o.addProperty("status", "0");
            } else if ("2".equals(action) && "2".equals(status)) {
                o.addProperty("remind_time", Db.now());
            } else if ("3".equals(action) && "3".equals(status)) {
                o.addProperty("status", "4");
            } else if ("4".equals(action) && "3".equals(status) && !"0".equals(v(o, "extend"))) {
                o.addProperty("extend", "0");
            } else {
                return Reply.fail("当前订单状态不能进行此操作");
            }
            return Reply.ok(new JsonObject(), "操作成功");
        });
    }

    /** Payment of recharge order order_no completed (the pay platform's notice): credits the coins once. */
    public static boolean rechargePaid(Db db, String orderNo) {
        JsonObject r = db.find("recharges", "order_no", orderNo);
        JsonObject u = r == null ? null : db.user(v(r, "uid"));
        if (u == null || !"0".equals(v(r, "status"))) {
            return false;
        }
        r.addProperty("status", "1");
        u.addProperty("coin", num(u, "coin") + Integer.parseInt(v(r, "coin")));
        log(db, v(u, "id"), "2", Integer.parseInt(v(r, "coin")));
        return true;
    }

    /** The code service 1 last sent to this mobile. */
    private static boolean codeOk(Db db, String mobile, String code) {
        List<JsonObject> sent = db.where("sms_codes", "mobile", mobile);
        return !code.isEmpty() && !sent.isEmpty() && code.equals(v(sent.get(sent.size() - 1), "code"));
    }

    /** A user's score: 10 for each post and 2 for each comment. */
    static int score(Db db, String uid) {
        return 10 * db.where("posts", "uid", uid).size() + 2 * db.where("comments", "uid", uid).size();
    }

    /** The level a score gives, 1 to 12, one level for every 50 points. */
    static String level(int score) {
        return String.valueOf(Math.min(12, 1 + score / 50));
    }

    private static final String[] EDITABLE = {"avatar", "user_nicename", "signature", "mobile", "shop_name", "address", "position", "price", "pay", "sex"};

    /** The invitation link's QR code as a 200x200 PNG. */
    private static byte[] qrPicture(String url) throws java.io.IOException {
        com.google.zxing.common.BitMatrix bits;
        try {
            bits = new com.google.zxing.qrcode.QRCodeWriter().encode(url, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        } catch (com.google.zxing.WriterException e) {
            throw new java.io.IOException(e);
        }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(bits.getWidth(), bits.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) {
                img.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static JsonObject postRow(ReplacementServer s, JsonObject post, String me) {
        JsonObject row = PublishServices.postJson(s, post, me);
        row.addProperty("status", v(post, "status").isEmpty() ? "2" : v(post, "status"));
        row.addProperty("create_time", v(post, "time"));
        return row;
    }

    private static JsonObject orderRow(JsonObject o) {
        JsonObject row = copy(o, "order_no", "status", "freight");
        row.addProperty("_id", v(o, "id"));
        row.addProperty("buy_id", v(o, "uid"));
        row.addProperty("total", v(o, "price"));
        row.addProperty("extend", v(o, "extend").isEmpty() ? "1" : v(o, "extend"));
        JsonArray info = new JsonArray();
        int nums = 0;
        if (o.has("goods") && o.get("goods").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                info.add(copy(g, "goods_id", "cover", "title", "goods_style", "now_price", "original_price", "num"));
                nums += num(g, "num");
            }
        }
        row.addProperty("nums", String.valueOf(nums));
        row.add("info", info);
        return row;
    }

    private static JsonArray given(Db db, String me, String other) {
        JsonArray list = new JsonArray();
        for (JsonObject i : db.where("impressions", "uid", me)) {
            if (other.equals(v(i, "to_uid"))) {
                list.add(copy(i, "impress_id", "impress_name"));
            }
        }
        return list;
    }

    private static JsonObject follow(Db db, String me, String uid) {
        for (JsonObject f : db.where("follows", "uid", me)) {
            if (uid.equals(v(f, "to_uid"))) {
                return f;
            }
        }
        return null;
    }

    private static void log(Db db, String uid, String type, int amount) {
        db.insert("coin_logs", obj("uid", uid, "type", type, "amount", String.valueOf(amount), "time", Db.now()));
    }

    private static List<String> ids(JsonObject p) {
        List<String> ids = new ArrayList<>();
        if (p.has("ids") && p.get("ids").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("ids")) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    /** Newest first: by time, then by id. */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject r) -> v(r, "time")).thenComparing(r -> num(r, "id")).reversed());
        return sorted;
    }

    private static List<JsonObject> page(List<JsonObject> rows, JsonObject p) {
        int size = num(p, "pageSize");
        return size <= 0 ? rows : Db.page(rows, num(p, "pageNum"), size);
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.addProperty(f, v(from, f));
        }
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        return o;
    }

    private static String v(JsonObject o, String k) {
        return o == null ? "" : Db.str(o, k);
    }

    private static int num(JsonObject row, String name) {
        String s = v(row, name);
        return s.matches("-?\\d+") ? Integer.parseInt(s) : 0;
    }
}
