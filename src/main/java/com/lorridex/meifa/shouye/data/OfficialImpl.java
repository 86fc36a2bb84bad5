package com.lorridex.meifa.shouye.data;

import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.Official;

import java.util.ArrayList;
import java.util.List;

public class OfficialImpl {
    /**
     * 保存
     */
    public static void inset(Official official) {
        MyApp.getInstance().dbHelper.insert("Official", official);
    }

    /**
     * 查询
     */
    public static List<Official> qury(String modelid) {
        List<Official> list = new ArrayList<>();
        // Single quotes are doubled so the id stays inside the SQL string literal. A null id
        // becomes the text "null" through String.valueOf.
        String sql = "select * from Official where model_id='" + String.valueOf(modelid).replace("'", "''") + "'";
        return MyApp.getInstance().dbHelper.queryForListBySql(sql, null, Official.class);
    }

    public static void insetOfficial(List<Official> officials, String modeid) {
        // A null or empty list leaves the table unchanged, and so does a list whose first row is
        // the first stored row; any other list replaces the model's stored rows.
        if (officials != null && officials.size() > 0) {
            List<Official> oldlist = qury(modeid);
            if (oldlist != null && oldlist.size() > 0) {
                String oldid = oldlist.get(0).getMdid();
                if (oldid.equals(officials.get(0).getMdid())) {
                    return;
                }
                MyApp.getInstance().dbHelper.getWritableDatabase().execSQL("delete from Official where model_id=?", new Object[]{modeid});
            }
            for (Official official : officials) {
                inset(official);
            }
        }


    }
}
