/*
 * Rebuilds the logged-in user's data from the JSON string stored under the "user_info" key, using
 * Gson.
 */
package com.lorridex.meifa.api;

import android.content.Context;

import com.lorridex.comframwork.utill.sharedconfiger.SharedConfiger;
import com.lorridex.loginmodel.bean.LoginResponse;
import com.google.gson.Gson;

public class UserDataSp {

    public static LoginResponse getUserDate(Context context) {
        Gson gson = new Gson();
        String userInfo = SharedConfiger.getString(context, "user_info");
        LoginResponse data = gson.fromJson(userInfo, LoginResponse.class);
        // Gson returns null for a null or empty string, so callers always get an object, possibly
        // with empty fields.
        if (null == data) {
            data = new LoginResponse();
        }
        return data;
    }
}
