// Part of the replacement of the app's backend server (stubs/, not the real server): its in-memory data.
package com.lorridex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The replacement server's memory: named tables of JSON rows, each row with a numeric string "id". */
public class Db {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row to the table with the next id of that table, and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        int id = ids.merge(table, 1, Integer::sum);
        row.addProperty("id", String.valueOf(id));
        table(table).add(row);
        return row;
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject user(String uid) {
        return find("users", "id", uid);
    }

    public static String str(JsonObject params, String name) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Pages a list newest first: page counts from 1; size rows per page. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Loads each top-level array of the seed as a table, keeping the rows' ids. */
    void load(Reader seed) {
        JsonObject root = JsonParser.parseReader(seed).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            JsonArray rows = entry.getValue().getAsJsonArray();
            for (JsonElement row : rows) {
                JsonObject obj = row.getAsJsonObject();
                if (obj.has("id")) {
                    ids.merge(entry.getKey(), obj.get("id").getAsInt(), Math::max);
                    table(entry.getKey()).add(obj);
                } else {
                    insert(entry.getKey(), obj);
                }
            }
        }
    }
}
