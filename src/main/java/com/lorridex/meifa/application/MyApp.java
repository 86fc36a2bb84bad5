/*
 * Application subclass that, at process start, sets up the Umeng share SDK, registers a crash
 * handler, fills static fields with app, device and screen details, and then loads the login
 * state. onCreate stores the instance in the static app field that getInstance returns, so
 * MyApp.app, getInstance() and these static fields hold values only after onCreate has run. Other
 * code reads user state through the instance fields; for example, CrazyFragment uses
 * userData.getUid() and spUtil.getUserId().
 */
package com.lorridex.meifa.application;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fm.dbmanager.SqliteHelper;
import com.lorridex.comframwork.utill.sharedconfiger.SharedConfiger;
import com.lorridex.loginmodel.bean.LoginResponse;
import com.lorridex.meifa.api.UserDataSp;
import com.lorridex.meifa.entity.Official;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;
import com.solratix.framework.crash.CrashHandler;
import com.solratix.framework.db.AppSharedPreferencesUtil;
import com.solratix.framework.http.GsonHttpComExchange;
import com.solratix.framework.util.CommonUtil;
import com.solratix.framework.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    public SqliteHelper dbHelper;
    public GsonHttpComExchange gsonHttpComExchange;
    public List<Class<?>> tableClassNameList;
    public static String appName;
    public static String screenSize;
    public static String appId;
    public static String passWord;
    public static final String ANDROID = "android";
    public static String version;// 本地版本
    public static int versionCode;// 本地版本号
    public static int screenWidth;// 屏幕宽度
    public static int screenHeight;// 屏幕高度
    public static float density;// 屏幕密度
    public static String phoneNbr;// 用户手机号
    public static String packageName;// 当前包名
    public static String country;

    public static String networkType;

    public static MyApp app;
    public AppSharedPreferencesUtil spUtil;

    /**
     * Raw stored login value; initShaperfenceDate turns a missing value into "" and derives
     * isLogined from whether it is non-empty.
     */
    public String user_login;
    public Boolean isLogined=false;
    /**
     * Starts as an empty object so it is never null, even before onCreate loads the stored user.
     */
    public LoginResponse userData=new LoginResponse();

    //数据库名称
    public static final String DBNAME = "qxt.db";

    // 版本号, 如果修改了表结构, 务必给出版本标识
    public static final int DataBaseVersion = 1;

    /**
     * Registers each platform's keys with Umeng's PlatformConfig; onCreate calls it before
     * UMShareAPI.get(this) creates the share instance.
     */
    public void initShare() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信 appid appsecret

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //QQ和Qzone appid appkey

        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        //新浪微博 appkey appsecret
    }

    @Override
    public void onCreate() {

        super.onCreate();

        //友盟
        initShare();
        // Umeng share options are set before the UMShareAPI instance for this context is created
        // on the next line.
        Config.DEBUG = false;
        QueuedWork.isUseThreadPool = false;
        UMShareAPI.get(this);

        // getInstance() and MyApp.app return null until this assignment.
        app = this;// app属性赋值

        synchronized (MyApp.class) {
            appId = "";
            appId = "android";
            passWord = "android";
        }
        gsonHttpComExchange = GsonHttpComExchange.getInstance();

        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(this);

        // 初始化应用配置文件 SharedPreferencesUtil
        spUtil = AppSharedPreferencesUtil.getInstance(this);

        // 初始化app基本信息
        appName = CommonUtil.getAppKey(this);
        // These statics are assigned only here, once per process start; later changes, such as a
        // new network type, are not re-read.
        version = CommonUtil.getCurVersion(this);
        versionCode = CommonUtil.getCurVersionCode(this);
        phoneNbr = DeviceUtil.getPhoneNbr(this);
        networkType = CommonUtil.getNetworkType(this);
        packageName = getPackageName();
        country = DeviceUtil.getCountry(this);

        // 初始化屏幕尺寸
        initScreenSize();

        // 从容器中获得user_login的值 是否登录
        initShaperfenceDate();

        //在7.0系统中，将StrictMode 里面VmPolicy 如果检测到了 FileUriExposure就抛出异常
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A builder with no detect calls builds a policy that checks nothing, and it replaces
            // the VM policy in force.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * 初始化数据库
     */
    private void initDataBase() {
        // 1.配置所有的约定实体类
        tableClassNameList = new ArrayList<Class<?>>();
        tableClassNameList.add(Official.class);
        // 2.初始化sqliteHelper帮助类
        dbHelper = new SqliteHelper(this, DBNAME, DataBaseVersion, tableClassNameList);
        //打开数据库(必须先打开)
        dbHelper.open();
    }

    /**
     * 得到最新数据判断是否登陆
     */
    public void initShaperfenceDate() {
        // Any non-null, non-empty value counts as logged in. Null or "" gives isLogined false and
        // user_login "", so callers never see null. Calling this again re-reads both the flag and
        // userData from storage.
        user_login = SharedConfiger.getString(getApplicationContext(), "user_login");
        if (null != user_login && !user_login.equals("")) {
            isLogined = true;
        } else {
            isLogined = false;
            user_login = "";
        }
        //获取用户数据
        userData = UserDataSp.getUserDate(getApplicationContext());
    }

    /**
     * 获取系统屏幕大小
     */
    private void initScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        // 此处宽高取值是互换的
        screenWidth = displayMetrics.heightPixels;
        screenHeight = displayMetrics.widthPixels;

        density = displayMetrics.density;

        // Joins the two stored values. A 1080x1920-pixel portrait display gives screenWidth 1920,
        // screenHeight 1080 and screenSize "1920x1080".
        screenSize = screenWidth + "x" + screenHeight;
    }


    /**
     * Returns the instance saved in onCreate, or null if onCreate has not run yet.
     */
    public static MyApp getInstance() {
        return app;
    }


    @Override
    public void onLowMemory() {

        super.onLowMemory();
    }


    @Override
    public void onTerminate() {

        super.onTerminate();
    }

}
