// Part of the replacement of the app's backend server (stubs/, not the real server): the shop services (goods, cart, orders, payment parameters, customer-service chat).
package com.lorridex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * The shop: goods (6, 7, 8), cart (50-53), freight (70), orders (71), WeChat pay parameters (54) and the
 * customer-service chat (18, 21).
 * Seed tables: goods {id, title, type (1 热烫 .. 8 杂项), hot, new ("1"), sales(int), time, description, color (cover
 * colour), styles [{style_id, goods_style, now_price, original_price, stock}]}; freight [{status, price, freight}];
 * shop_chat [{content, time}] (the customer-service side, shown to every user).
 * Own tables: carts {id, uid, goods_id, style_id, num(int)}; shop_chats {id, uid, content, time} (the users' side).
 * Table "orders" (read by PersonalServices for the order and coin services), one row per order:
 *   {id, uid, order_no, status ("0" cancelled, "1" unpaid, "2" paid, "3" shipped, "4" done),
 *    goods: [{goods_id, style_id, title, cover, goods_style, now_price, original_price, num}],
 *    price (total to pay incl. freight, "0.00"), freight ("0.00"), receiver, phone, address, time}
 */
class ShopServices {
    /**
     * Gives each seeded goods row a generated one-colour cover and a grey second picture, both
     * stored on the server, then binds each shop service code to a lambda that reads or changes Db
     * tables under the db lock that route takes. Placing an order (71) copies each chosen style's
     * prices into the order, adds freight unless the rule's status is "2" and the goods sum
     * reaches its price, and removes the ordered cart rows of that user. For example, two items at
     * 30.00 against a rule {status "2", price "50"} give sum 60.00, no freight and total "60.00".
     * Chat (21) merges the seeded customer-service lines with the user's own, sorts them by time
     * and pages from the newest end.
     */
    static void register(ReplacementServer s) throws IOException {
        Db db = s.db;
        for (JsonObject g : db.table("goods")) {
            String cover = picture(s, "goods" + g.get("id").getAsString() + ".png", Integer.parseInt(g.get("color").getAsString(), 16));
            g.addProperty("cover", cover);
            JsonArray imgs = new JsonArray();
            imgs.add(cover);
            imgs.add(picture(s, "goods" + g.get("id").getAsString() + "b.png", 0xDDDDDD));
            g.add("goods_img", imgs);
        }
        s.on("6", p -> {
            List<JsonObject> goods = db.where("goods", "3".equals(Db.str(p, "type")) ? "hot" : "new", "1");
            goods.sort("3".equals(Db.str(p, "type")) ? BY_SALES : Comparator.comparing((JsonObject g) -> g.get("time").getAsString()).reversed());
            return Reply.ok(list(Db.page(goods, p.get("pageNum").getAsInt(), p.get("pageSize").getAsInt()), false), "获取成功");
        });
        s.on("7", p -> {
            String sort = Db.str(p, "sort");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : db.table("goods")) {
                if ((Db.str(p, "type").isEmpty() || Db.str(p, "type").equals(Db.str(g, "type")))
                        && g.get("title").getAsString().contains(Db.str(p, "keyword"))
                        && (sort.length() < 2 || "1".equals(Db.str(g, sort.startsWith("3") ? "hot" : "new")))) {
                    goods.add(g);
                }
            }
            if (sort.endsWith("2")) {
                goods.sort(BY_SALES);
            } else if (sort.endsWith("3")) {
                goods.sort(Comparator.comparingDouble(g -> price(style(g, null), "now_price")));
            }
            return Reply.ok(list(Db.page(goods, Integer.parseInt(Db.str(p, "pageNum")), Integer.parseInt(Db.str(p, "pageSize"))), true), "获取成功");
        });
        s.on("8", p -> {
            JsonObject g = db.find("goods", "id", Db.str(p, "_id"));
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            JsonObject d = new JsonObject();
            for (String f : new String[]{"title", "cover", "description", "sales", "goods_img"}) {
                d.add(f, g.get(f));
            }
            d.add("style_price", g.get("styles"));
            return Reply.ok(d, "获取成功");
        });
        s.on("50", p -> {
            JsonObject g = db.find("goods", "id", Db.str(p, "goods_id"));
            JsonObject st = g == null ? null : style(g, Db.str(p, "style_id"));
            if (db.user(Db.str(p, "user_id")) == null || st == null) {
                return Reply.fail(st == null ? "请选择款式" : "请先登录");
            }
            JsonObject row = null;
            for (JsonObject c : db.where("carts", "uid", Db.str(p, "user_id"))) {
                if (Db.str(c, "goods_id").equals(Db.str(p, "goods_id")) && Db.str(c, "style_id").equals(Db.str(p, "style_id"))) {
                    row = c;
                }
            }
            int num = Integer.parseInt(Db.str(p, "num")) + (row == null ? 0 : row.get("num").getAsInt());
            if (num > st.get("stock").getAsInt()) {
                return Reply.fail("超出库存");
            }
            if (row == null) {
                row = db.insert("carts", new JsonObject());
                row.addProperty("uid", Db.str(p, "user_id"));
                row.addProperty("goods_id", Db.str(p, "goods_id"));
                row.addProperty("style_id", Db.str(p, "style_id"));
            }
            row.addProperty("num", num);
            return Reply.ok(null, "加入购物车成功");
        });
        s.on("51", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : db.where("carts", "uid", Db.str(p, "user_id"))) {
                JsonObject g = db.find("goods", "id", Db.str(c, "goods_id"));
                JsonObject row = style(g, Db.str(c, "style_id")).deepCopy();
                row.addProperty("_id", Db.str(c, "id"));
                row.addProperty("goods_id", Db.str(c, "goods_id"));
                row.add("title", g.get("title"));
                row.add("cover", g.get("cover"));
                row.addProperty("num", Db.str(c, "num"));
                list.add(row);
            }
            return Reply.ok(wrap(list), "获取成功");
        });
        s.on("52", p -> {
            JsonObject c = db.find("carts", "id", Db.str(p, "_id"));
            int num = Integer.parseInt(Db.str(p, "num"));
            if (c == null) {
                return Reply.fail("商品已不在购物车");
            }
            if (num < 1 || num > style(db.find("goods", "id", Db.str(c, "goods_id")), Db.str(c, "style_id")).get("stock").getAsInt()) {
                return Reply.fail(num < 1 ? "数量至少为1" : "超出库存");
            }
            c.addProperty("num", num);
            return Reply.ok(null, "修改成功");
        });
        s.on("53", p -> {
            List<String> ids = new ArrayList<>();
            p.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsString()));
            db.table("carts").removeIf(c -> ids.contains(Db.str(c, "id")) && Db.str(c, "uid").equals(Db.str(p, "user_id")));
            return Reply.ok(null, "删除成功");
        });
        s.on("70", p -> Reply.ok(db.table("freight").get(0), "获取成功"));
        s.on("71", p -> {
            String uid = Db.str(p, "user_id");
            JsonArray info = p.has("goods_info") ? p.getAsJsonArray("goods_info") : new JsonArray();
            if (db.user(uid) == null || info.size() == 0) {
                return Reply.fail(info.size() == 0 ? "请选择商品" : "请先登录");
            }
            double sum = 0;
            JsonArray goods = new JsonArray();
            List<String> cartIds = new ArrayList<>();
            for (JsonElement e : info) {
                JsonObject i = e.getAsJsonObject();
                JsonObject g = db.find("goods", "id", Db.str(i, "goods_id"));
                JsonObject st = g == null ? null : style(g, Db.str(i, "style_id"));
                if (st == null) {
                    return Reply.fail("商品不存在");
                }
                int num = Integer.parseInt(Db.str(i, "num"));
                if (num < 1 || num > st.get("stock").getAsInt()) {
                    return Reply.fail(g.get("title").getAsString() + " 库存不足");
                }
                JsonObject item = st.deepCopy();
                item.remove("stock");
                item.addProperty("goods_id", Db.str(i, "goods_id"));
                item.add("title", g.get("title"));
                item.add("cover", g.get("cover"));
                item.addProperty("num", String.valueOf(num));
                goods.add(item);
                sum += num * price(st, "now_price");
                cartIds.add(Db.str(i, "_id"));
            }
            JsonObject rule = db.table("freight").get(0);
            double freight = "2".equals(Db.str(rule, "status")) && sum >= price(rule, "price") ? 0 : price(rule, "freight");
            JsonObject o = db.insert("orders", new JsonObject());
            String orderNo = Db.now().replaceAll("\\D", "") + String.format("%04d", Integer.parseInt(Db.str(o, "id")));
            o.addProperty("uid", uid);
            o.addProperty("order_no", orderNo);
            o.addProperty("status", "1");
            o.add("goods", goods);
            o.addProperty("price", String.format("%.2f", sum + freight));
            o.addProperty("freight", String.format("%.2f", freight));
            o.addProperty("receiver", Db.str(p, "user_name"));
            o.addProperty("phone", Db.str(p, "mobile"));
            o.addProperty("address", Db.str(p, "address"));
            o.addProperty("time", Db.now());
            db.table("carts").removeIf(c -> cartIds.contains(Db.str(c, "id")) && Db.str(c, "uid").equals(uid));
            JsonObject d = new JsonObject();
            d.addProperty("order_no", orderNo);
            d.add("total", o.get("price"));
            return Reply.ok(d, "下单成功");
        });
        s.on("54", p -> {
            JsonObject o = db.find("orders", "order_no", Db.str(p, "order_no"));
            if (Db.str(p, "order_no").isEmpty() || Db.str(p, "mack").equals("0") && (o == null || !"1".equals(Db.str(o, "status")))) {
                return Reply.fail("订单不存在或已支付");
            }
            JsonObject d = new JsonObject();
            // appid, partnerid and sign are empty here and prepayid is only "wx" plus the order
            // number, whereas a real WeChat app payment needs the merchant's ids, a prepay id
            // issued by WeChat and a valid signature; this stub also leaves the order's status at
            // "1".
            d.addProperty("appid", "");
            d.addProperty("partnerid", "");
            d.addProperty("prepayid", "wx" + Db.str(p, "order_no"));
            d.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("packageValue", "Sign=WXPay");
            d.addProperty("sign", "");
            return Reply.ok(d, "获取成功");
        });
        s.on("18", p -> {
            if (db.user(Db.str(p, "user_id")) == null || Db.str(p, "content").trim().isEmpty()) {
                return Reply.fail(Db.str(p, "content").trim().isEmpty() ? "请输入内容" : "请先登录");
            }
            JsonObject m = db.insert("shop_chats", new JsonObject());
            m.addProperty("uid", Db.str(p, "user_id"));
            m.addProperty("content", Db.str(p, "content"));
            m.addProperty("time", Db.now());
            return Reply.ok(null, "发送成功");
        });
        s.on("21", p -> {
            JsonObject user = db.user(Db.str(p, "user_id"));
            String phone = user == null ? "" : Db.str(user, "mobile");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : db.table("shop_chat")) {
                all.add(chat("客服", phone, m));
            }
            for (JsonObject m : db.where("shop_chats", "uid", Db.str(p, "user_id"))) {
                all.add(chat(phone, "客服", m));
            }
            all.sort(Comparator.comparing(m -> m.get("created_time").getAsString()));
            int size = p.get("pageSize").getAsInt();
            int end = all.size() - (p.get("pageNum").getAsInt() - 1) * size;
            JsonArray list = new JsonArray();
            all.subList(Math.max(0, Math.min(end, all.size()) - size), Math.max(0, Math.min(end, all.size()))).forEach(list::add);
            return Reply.ok(wrap(list), list.size() == 0 ? "没有更多消息了" : "获取成功");
        });
    }

    /** The goods description page that ShopDetailsActivity shows in its WebView (GET ...a=show_details&_id=). */
    static String page(Db db, String id) {
        JsonObject g = db.find("goods", "id", id);
        if (g == null) {
            return "<html><body>商品不存在</body></html>";
        }
        StringBuilder html = new StringBuilder("<html><body><h3>" + Db.str(g, "title") + "</h3><p>" + Db.str(g, "description") + "</p>");
        g.getAsJsonArray("goods_img").forEach(url -> html.append("<img width=\"100%\" src=\"").append(url.getAsString()).append("\"/>"));
        return html.append("</body></html>").toString();
    }

    private static final Comparator<JsonObject> BY_SALES = Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed();

    /** The style of goods g with that id, or its first style when styleId is null. */
    private static JsonObject style(JsonObject g, String styleId) {
        for (JsonElement e : g.getAsJsonArray("styles")) {
            if (styleId == null || styleId.equals(Db.str(e.getAsJsonObject(), "style_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double price(JsonObject row, String field) {
        return Double.parseDouble(Db.str(row, field));
    }

    /** Goods list rows: _id, cover, now_price (first style), sales, and title for the list screen. */
    private static JsonObject list(List<JsonObject> goods, boolean title) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject row = new JsonObject();
            row.add("_id", g.get("id"));
            row.add("cover", g.get("cover"));
            row.add("now_price", style(g, null).get("now_price"));
            row.addProperty("sales", Db.str(g, "sales"));
            if (title) {
                row.add("title", g.get("title"));
            }
            list.add(row);
        }
        return wrap(list);
    }

    private static JsonObject wrap(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    private static JsonObject chat(String sender, String receiver, JsonObject m) {
        JsonObject row = new JsonObject();
        row.addProperty("sender", sender);
        row.addProperty("receiver", receiver);
        row.add("content", m.get("content"));
        row.add("created_time", m.get("time"));
        return row;
    }

    /** A small one-colour PNG stored on the server, for the goods pictures. */
    private static String picture(ReplacementServer s, String name, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            img.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return s.store(name, out.toByteArray());
    }
}
