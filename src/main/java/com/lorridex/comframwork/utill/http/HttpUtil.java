package com.lorridex.comframwork.utill.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpUtil {
	
   String Tag = HttpUtil.class.getSimpleName();
    private Context context;

    /** http访问入口 */
	public static final String adddress = "http://api.example/index.php?g=Router&m=router&a=doRoute";

	private String param;
	private Handler handler;
	public String action;
	/** 调用者传入消息id，用于获知响应来源接口 */
	public int msgWhat;
	
	public static final MediaType JSON =MediaType.parse("application/x-www-form-urlencoded");
 
	
  
    private static OkHttpClient client;
    /** 访问超时时间，单位ms */
    private int readTime = 15000;
    public HttpUtil(Context context) {
        this.context = context;
    }

    /**
     * 自定义访问超时时间
     */
    public HttpUtil(Context context, int readTime) {
        this.context = context;
        this.readTime = readTime;
    }

    /**
     * 自定义访问超时时间
     */
    public void setReadTime(int readtime) {
        this.readTime = readtime;
    }

	/**
	 * 访问接口
	 * @param handler handler处理消息
     * @param action 请求执行路径
     * @param param 请求参数
     * @param msgWhat 响应消息id
     */
    public void request(Handler handler, String action, String param, int msgWhat) {
        if (handler == null) {
            Log.e(Tag, "request--handler为null");
            return;
        }
        this.handler=handler;
        this.param=param;
        this.msgWhat=msgWhat;
        this.action=action;
        new Thread(new PostTread()).start();
    }

    /**
     * 访问接口
     * @param handler handler处理消息
     * @param action 请求执行路径
     * @param obj 请求参数
     * @param msgWhat 响应消息id
     */
    public void requestObj(Handler handler, String action, Object obj, int msgWhat) {
        if (handler == null) {
            Log.e(Tag, "request--handler为null");
            return;
        }
        this.handler=handler;
        Gson gson = new Gson();
        this.param = "xml="+gson.toJson(obj);
        this.msgWhat=msgWhat;
        this.action=action;
        new Thread(new PostTread()).start();
    }

    /**
     * 访问固定接口gateway/service
     * @param handler handler处理消息
     * @param obj 请求参数
     * @param msgWhat 响应消息id
     */
    public void requestObj(Handler handler, Object obj, int msgWhat) {
        if (handler == null) {
            Log.e(Tag, "request--handler为null");
            return;
        }
        this.handler=handler;
        Gson gson = new Gson();
        this.param = "xml="+gson.toJson(obj);
        this.msgWhat=msgWhat;
        this.action="gateway/service";
        new Thread(new PostTread()).start();
    }

    String response;

	public void doPost(String action, String param) {
		okHttpPost(action, param);
	}

    private void okHttpPost(String action, String param) {
		Log.d("http post " + action, param);
        try {
        	if (client == null) {
        		OkHttpClient.Builder bulider = new OkHttpClient.Builder();
	            bulider.readTimeout(readTime, TimeUnit.MILLISECONDS);
	            client = bulider.build();
        	}
			// 新建一个Request对象
        	okhttp3.Request request = new okhttp3.Request.Builder()
					.url(adddress+action+"?"+param)
					.build();
        	
           // 获取响应的Response
            Response resp = client.newCall(request).execute();

            int code = resp.code();
            if (code == 200) {
                response = resp.body().string();
            } else {
                Log.d("http response " + action, code + ":" + resp.body().string());
                response = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response==null) {
        	Log.d("http response " + action, "" +  response);
        	response = "{\"resultCode\":\"FAIL\",\"resultMsg\":\"没有网络或网络状态不好连接服务器超时\",\"errCode\":null,\"errCodeDes\":\"\",\"data\":\"\"}";
        } else if (response.equals("")) {
        	Log.d("http response " + action, "-" +  response);
        	response = "{\"resultCode\":\"FAIL\",\"resultMsg\":\"未知错误\",\"errCode\":null,\"errCodeDes\":\"\",\"data\":\"\"}";
        }
        
         Log.d("http return " + action, "" +  response);
    }

	class PostTread implements Runnable {

		@Override
		public void run() {
			doPost(action, param);
			GsonHttpComExchange.getInstance().sendRequstObject(response, String.class);
			Message msg=handler.obtainMessage();
			msg.what=msgWhat;
			msg.obj=response;
			handler.sendMessage(msg);
		}
	}
	
}
