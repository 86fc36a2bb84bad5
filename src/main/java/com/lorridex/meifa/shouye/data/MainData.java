/*
 * Keeps app-wide lists in static fields, so all callers share and mutate the same instances for
 * the life of the process; getProDate lazily seeds the province list and addProDate appends to it.
 */
package com.lorridex.meifa.shouye.data;

import com.lorridex.meifa.entity.City;
import com.lorridex.meifa.entity.IntAgn;
import com.lorridex.meifa.entity.Official;
import com.lorridex.meifa.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class MainData {
    public static ArrayList<Official> onlenShowData = new ArrayList<>();

    public static ArrayList<IntAgn> intData = new ArrayList<>();

    public static ArrayList<Official> peersshowData = new ArrayList<>();

    public static ArrayList<Official> chowderHallData = new ArrayList<>();

    public static ArrayList<Official> OfficialData = new ArrayList<>();

    public static ArrayList<Official> qaData = new ArrayList<>();
    public static ArrayList<Official> crazyData = new ArrayList<>();
    public static ArrayList<Official> aboutData = new ArrayList<>();

    public static ArrayList<Province> proData = new ArrayList<>();

    /**
     * Seeds one province with an empty id and a single city, both named 全部 and both marked
     * selected.
     */
    public static void initProDate() {
        Province pro = new Province();
        pro.setPro_id("");
        pro.setPro_name("全部");
        pro.setSelect(true);
        List<City> citys = new ArrayList<>();
        citys.add(new City("", "全部", "", true));
        pro.setCity(citys);
        proData.add(pro);
    }

    public static ArrayList<Province> getProDate() {
        // An empty list gets seeded, so the first call returns the placeholder still selected; any
        // later call takes the else branch and clears the flag on every province and city, the
        // placeholder included.
        if (proData.size() < 1) {
            initProDate();
        } else {
            for (int i = 0; i < proData.size(); i++) {
                proData.get(i).setSelect(false);
                for (int j = 0; j < proData.get(i).getCity().size(); j++) {
                    proData.get(i).getCity().get(j).setSelect(false);
                }
            }
        }
        return proData;
    }

    public static void addProDate(List<Province> data) {
        proData.addAll(data);
    }
}
