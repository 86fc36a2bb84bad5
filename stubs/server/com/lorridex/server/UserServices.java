// Part of the replacement of the app's backend server (stubs/, not the real server): the user services (1, 2, 3, 4, 84).
package com.lorridex.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

/** Accounts: 1 verification code (printed here, kept in table "sms_codes"), 2 register, 3 reset password, 4 log in, 84 third-party log in. */
public class UserServices {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ReplacementServer s) {
        Db db = s.db;
        s.on("1", p -> {
            String mobile = Db.str(p, "mobile");
            if (mobile.isEmpty()) {
                return Reply.fail("手机号不能为空");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            db.table("sms_codes").removeIf(r -> mobile.equals(Db.str(r, "mobile")));
            JsonObject row = new JsonObject();
            row.addProperty("mobile", mobile);
            row.addProperty("code", code);
            row.addProperty("time", Db.now());
            db.insert("sms_codes", row);
            System.out.println("[replacement server] verification code for " + mobile + ": " + code);
            return Reply.ok(null, "验证码已发送");
        });
        s.on("2", p -> {
            String mobile = Db.str(p, "mobile");
            String error = checkCode(db, p);
            if (error == null && db.find("users", "mobile", mobile) != null) {
                error = "该手机号已注册";
            }
            if (error != null) {
                return Reply.fail(error);
            }
            db.insert("users", newUser(mobile, mobile, Db.str(p, "password"), mobile, "", ""));
            db.table("sms_codes").removeIf(r -> mobile.equals(Db.str(r, "mobile")));
            return Reply.ok(null, "注册成功");
        });
        s.on("3", p -> {
            String mobile = Db.str(p, "mobile");
            String error = checkCode(db, p);
            JsonObject u = db.find("users", "mobile", mobile);
            if (error == null && u == null) {
                error = "该手机号未注册";
            }
            if (error != null) {
                return Reply.fail(error);
            }
            u.addProperty("password", Db.str(p, "password"));
            db.table("sms_codes").removeIf(r -> mobile.equals(Db.str(r, "mobile")));
            return Reply.ok(null, "密码重置成功");
        });
        s.on("4", p -> {
            JsonObject u = db.find("users", "mobile", Db.str(p, "mobile"));
            if (u == null || Db.str(p, "mobile").isEmpty() || !Db.str(u, "password").equals(Db.str(p, "password"))) {
                return Reply.fail("手机号或密码错误");
            }
            return Reply.ok(login(u), "登录成功");
        });
        s.on("84", p -> {
            String openid = Db.str(p, "openid");
            if (openid.isEmpty()) {
                return Reply.fail("授权失败");
            }
            JsonObject u = db.find("users", "openid", openid);
            if (u == null) {
                u = newUser("tp_" + openid, "", "", Db.str(p, "user_name"), Db.str(p, "avatar"), openid);
                db.insert("users", u);
            }
            return Reply.ok(login(u), "登录成功");
        });
    }

    /** A new row of table "users", as registering (2) and a first third-party log in (84) store it: no signature, sex "0", no coins. */
    public static JsonObject newUser(String login, String mobile, String password, String nicename, String avatar, String openid) {
        JsonObject u = new JsonObject();
        u.addProperty("user_login", login);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("user_nicename", nicename);
        u.addProperty("avatar", avatar);
        u.addProperty("signature", "");
        u.addProperty("sex", "0");
        u.addProperty("openid", openid);
        u.addProperty("coin", 0);
        u.addProperty("time", Db.now());
        return u;
    }

    /** The LoginResponse the app stores: uid, user_login, user_nicename, avatar. */
    private static JsonObject login(JsonObject u) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", Db.str(u, "id"));
        data.addProperty("user_login", Db.str(u, "user_login"));
        data.addProperty("user_nicename", Db.str(u, "user_nicename"));
        data.addProperty("avatar", Db.str(u, "avatar"));
        return data;
    }

    /** Register/reset checks: a kept code for the phone, equal passwords of at least 6 characters; null when fine. */
    private static String checkCode(Db db, JsonObject p) {
        String mobile = Db.str(p, "mobile");
        if (mobile.isEmpty() || Db.str(p, "password").isEmpty() || Db.str(p, "code").isEmpty()) {
            return "手机号、密码、验证码都不能为空";
        }
        JsonObject code = db.find("sms_codes", "mobile", mobile);
        if (code == null || !Db.str(code, "code").equals(Db.str(p, "code"))) {
            return "验证码错误";
        }
        if (!Db.str(p, "password").equals(Db.str(p, "repassword"))) {
            return "两次输入的密码不一样";
        }
        if (Db.str(p, "password").length() < 6) {
            return "请输入不少于6位的密码";
        }
        return null;
    }
}
