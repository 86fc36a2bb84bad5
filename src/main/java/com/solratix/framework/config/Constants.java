/*
 * Holds app-wide constants: a server base address, string keys, a preview photo count, empty
 * payment-related credential fields, and the local image cache paths. The file paths are derived
 * from the external storage root once, when the class is first loaded.
 */
package com.solratix.framework.config;

import android.os.Environment;

import java.io.File;

public class Constants {
    /**
     * HttpUtil builds its request URLs from its own adddress field, not from this constant.
     */
    public static final String  SMART_SERVER = "http://192.168.3.4:3000/yuyi";

    public static final String SHOP_REFRESH = "shop_refresh";
    public static final String ATTENTION = "attention_refresh";
    public static final String MESSAGE_REFRESH = "message_refresh";
    public static final String LAT_LNG_LIST = "lat_lng_list";
    public static final String ADD_SHOP_CART = "refresh";
    public static final int previewPhotoCount = 9;
    public static final String CHANGE = "change";

    public static final String API_KEY = "YOUR_API_KEY";
    public static final String Wechat_Parent_Secret = "";//父商户号
    public static final String Wechat_App_Secret = "";
    public static final String MCH_ID ="";//商户号
    public static final String APP_ID ="";
    public static final String RSA_PRIVATE = "";
    public static final String RSA_PUBLIC = "";
    public static final String PARTNER = "";
    public static final String SELLER = "";

    /**
     * 图片缓存文件名(包括图片裁剪缓存)
     */
    public static final String cacheImgPath = "/yuyifishery";
    /**
     * 缓存图片名
     */
    public static final String imgTempName = "yuyifisheryTemp.png";

    /**
     * Evaluated once at class load, so later changes to the external storage mount are not picked
     * up.
     */
    public static final String file_str = Environment.getExternalStorageDirectory()
            .getPath();

    /**
     * Creating these File objects only builds paths; nothing is created on disk here.
     */
    public static final File mars_file = new File(file_str + cacheImgPath);

    /**
     * Resolves to the external storage root plus /yuyifishery/yuyifisheryTemp.png, inside the
     * directory given by mars_file.
     */
    public static final File imgFile = new File(file_str + cacheImgPath + "/"
            + imgTempName);
}
