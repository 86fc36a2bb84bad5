package com.lorridex.test;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorridex.comframwork.utill.sharedconfiger.SharedConfiger;
import com.lorridex.loginmodel.bean.LoginResponse;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.server.Db;
import com.lorridex.server.UserServices;
import com.solratix.framework.db.AppSharedPreferencesUtil;

/** Test users: a row in the replacement server's "users" table, and the app logged in as it. */
public final class Accounts {
    private static int next = 0;

    private Accounts() {
    }

    /** A new user (its uid is the row's "id"); the password is stored as given. */
    public static JsonObject create(String mobile, String password) {
        JsonObject u = UserServices.newUser(mobile, mobile, password, "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "", "");
        Db db = Wait.server().db;
        synchronized (db) {
            return db.insert("users", u);
        }
    }

    /** A new user with a fresh phone number and password "123456", logged in. */
    public static JsonObject loggedIn() {
        return login(create(String.valueOf(13900000000L + (System.nanoTime() % 1000000) * 100 + (next++ % 100)), "123456"));
    }

    /** Stores the login as LoginActivity does after service 4 answers, then lets MyApp read it. */
    public static JsonObject login(JsonObject user) {
        MyApp app = MyApp.getInstance();
        LoginResponse data = new LoginResponse();
        data.setUid(Db.str(user, "id"));
        data.setUser_login(Db.str(user, "user_login"));
        data.setUser_nicename(Db.str(user, "user_nicename"));
        data.setAvatar(Db.str(user, "avatar"));
        AppSharedPreferencesUtil spUtil = AppSharedPreferencesUtil.getInstance(app);
        spUtil.setUserId(data.getUid());
        spUtil.setPhoneNum(Db.str(user, "mobile"));
        SharedConfiger.saveString(app, "user_info", new Gson().toJson(data));
        SharedConfiger.saveString(app, "user_login", data.getUser_login());
        app.initShaperfenceDate();
        return user;
    }
}
