/*
 * Holds app-wide constants: server endpoints, a user-id preference key, photo picker settings,
 * cache file locations, an order refresh tag, the level, salary and price option lists, and a
 * lookup from a module type id to its display name.
 */
package com.lorridex.comframwork.utill.persistence;

import android.os.Environment;

import java.io.File;

/**
 * 功能描述  用于实现常用静态属性类
 */
public class Constants {

    public static final String SMART_SERVER = "http://api.example/index.php?g=Router&m=router&a=doRoute";
    public static final String PIC_SERVER = "http://api.example/index.php?g=Portal&m=index&a=img_upload";




    public static final String  KEY_USER_ID="KEY_USER_ID";

    public static final int previewPhotoCount=9;//预览图片的数量

    public static final String takePhoto="TAKE_PHOTO";
    public static final String choosePhoto="CHOOSE_PHOTO";



    /**
     * Evaluated once, when the class loads. The two File fields below use cacheImgPath and
     * imgTempName, which are declared after them. This works because those two are compile-time
     * constants, inlined by the compiler. file_str is computed at run time, so it must stay above
     * the fields that use it.
     */
    public static final String   file_str= Environment.getExternalStorageDirectory().getPath();
    public static final File mars_file=new File(file_str+Constants.cacheImgPath);
    public static final File imgFile=new File(file_str+Constants.cacheImgPath+ "/"+Constants.imgTempName);
    public static final String   cacheImgPath="/huamai";
    public static final String imgTempName="huamaiTemp.png";


    public static final String ORDER_STATU_REFRESH="order_status_refresh";


    /**
     * An id with no case, such as "1", returns an empty string. A null typeId throws
     * NullPointerException, because a switch on a String calls hashCode.
     */
    public static  String  getModelName(String typeId){
           String  modelName="";
           switch (typeId){

               case "2":
                    modelName="中介社";
                   break;

               case "3":
                   modelName="杂会堂";
                   break;

               case "4":
                   modelName="同行秀";
                   break;

               case "12":
                   modelName="力播秀";
                   break;

               case "5":
                   modelName="帮帮";
                   break;

               case "6":
                   modelName="疯吧";
                   break;

               default:
                   break;

           }

           return  modelName;
    }


    /**
     * 等级集合
     */
    public static final String[] LIST_LEVEL={"创始人","店长","技术总监","资深发型师","烫染师"};

    public static final String[] LIST_SALARY= {"10000-15000","15000-30000","30000-50000","50000-100000","100000-300000","300000-500000","500000-2000000"};

    public static final String[] LIST_PRICE= {"10-50","50-100","100-200","200-500","500-800","800以上"};


}
