/*
 * Sends POST requests on background threads with OkHttp and hands the reply text to the caller's
 * Handler. Each request method stores the handler, action, parameters and message id in fields,
 * then starts a thread running PostTread, which copies those fields when it is constructed.
 * Holding this instance's lock, that thread posts through okHttpPost into the response field. It
 * then puts the text in the Message's obj and the caller's id in what. Failures become fixed JSON
 * text with resultCode FAIL, so the handler receives text even when the call fails.
 */
package com.lorridex.comframwork.utill.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lorridex.comframwork.BuildConfig;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
	
   String Tag = HttpUtil.class.getSimpleName();
    private Context context;

    /** http访问入口 */
	public static final String adddress = BuildConfig.SMART_SERVER;

	private String param;
	private Handler handler;
	public String action;
	/** 调用者传入消息id，用于获知响应来源接口 */
	public int msgWhat;
	
	public static final MediaType JSON =MediaType.parse("application/x-www-form-urlencoded");
 
	
  
    /**
     * The client is static and is built only once, by whichever instance posts first, so its read
     * timeout comes from that instance's readTime. Later setReadTime calls or other instances do
     * not change it.
     */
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
        // Without a handler there is nowhere to deliver the reply, so the request is dropped
        // before any field is changed.
        if (handler == null) {
            Log.e(Tag, "request--handler为null");
            return;
        }
        this.handler=handler;
        this.param=param;
        this.msgWhat=msgWhat;
        this.action=action;
        // PostTread is constructed here, on the calling thread, so it captures the values just
        // stored before another request can overwrite them.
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
        // The object is sent as one form field: its JSON is URI-encoded after the prefix xml=,
        // matching the form-urlencoded media type of the body.
        this.param = "xml="+Uri.encode(gson.toJson(obj));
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
        this.param = "xml="+Uri.encode(gson.toJson(obj));
        this.msgWhat=msgWhat;
        // This overload always uses the action gateway/service.
        this.action="gateway/service";
        new Thread(new PostTread()).start();
    }

    /**
     * Written by okHttpPost and read by PostTread; both happen under the same lock, so one
     * thread's reply is not replaced by another's before it is copied.
     */
    String response;

	public void doPost(String action, String param) {
		okHttpPost(action, param);
	}

    private void okHttpPost(String action, String param) {
		Log.d("http post " + action, param);
        // The field is reset to null first, so a call that throws before reading a body is
        // detected below.
        response = null;
        try {
        	if (client == null) {
        		OkHttpClient.Builder bulider = new OkHttpClient.Builder();
	            bulider.readTimeout(readTime, TimeUnit.MILLISECONDS);
	            client = bulider.build();
        	}
			// 新建一个Request对象：路由地址按表单字段xml里的service分发，参数放在POST正文
        	okhttp3.Request request = new okhttp3.Request.Builder()
					.url(adddress)
					.post(RequestBody.create(JSON, param))
					.build();
        	
           // 获取响应的Response
            Response resp = client.newCall(request).execute();

            int code = resp.code();
            // A status other than 200 logs the body and leaves an empty string, which is replaced
            // by the unknown-error JSON below.
            if (code == 200) {
                response = resp.body().string();
            } else {
                Log.d("http response " + action, code + ":" + resp.body().string());
                response = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null means an IOException occurred before a body was read, and it becomes the no-network
        // reply. An empty string, from a non-200 status, becomes the unknown-error reply.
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
		// 创建时取下本次请求的参数，后来的请求改写字段不影响本线程
		private final Handler handler = HttpUtil.this.handler;
		private final String action = HttpUtil.this.action, param = HttpUtil.this.param;
		private final int msgWhat = HttpUtil.this.msgWhat;

		@Override
		public void run() {
			Message msg=handler.obtainMessage();
			// The lock is on the outer HttpUtil, so several threads started by one instance run
			// their posts one after another. The Message is obtained before taking the lock.
			synchronized (HttpUtil.this) {
				doPost(action, param);
				GsonHttpComExchange.getInstance().sendRequstObject(response, String.class);
				msg.obj=response;
			}
			// what carries the caller's msgWhat so the handler can tell which request this reply
			// belongs to.
			msg.what=msgWhat;
			handler.sendMessage(msg);
		}
	}
	
}
