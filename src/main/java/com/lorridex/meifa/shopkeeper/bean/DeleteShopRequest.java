/*
 * Names a user and a list of entry ids to remove, so several entries go in one request. The list
 * reference is stored as given, and an empty list names nothing to delete.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.util.ArrayList;
import java.io.Serializable;

public class DeleteShopRequest implements Serializable {
    private String user_id;
    private ArrayList<String> ids;

    public DeleteShopRequest(String user_id, ArrayList<String> ids) {
        this.user_id = user_id;
        this.ids = ids;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }
}
