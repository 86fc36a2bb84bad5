/*
 * Sends HTTP requests with OkHttp to adddress + action + "?" + param on a new thread, then
 * delivers the response body string to the caller's Handler as msg.obj, with msg.what set to
 * msgWhat. request and requestObj store their arguments in instance fields and then start a
 * PostTread, which copies those fields when it is constructed. PostTread.run locks the HttpUtil
 * instance around okHttpPost, which fills the shared response field; on failure it substitutes a
 * JSON body whose resultCode is FAIL. The OkHttpClient is static and built once, using the
 * readTime of whichever instance sends first.
 */
package com.solratix.framework.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {
	public static final String adddress = "http://192.168.3.4:3000/yuyi";
	String Tag = HttpUtil.class.getSimpleName();
	public final static MediaType JSON = MediaType.parse("application/x-www-form-urlencoded");
	private static OkHttpClient client;
	private Handler handler;
	private String param;
	public String action;
	public int msgWhat;
	String response;
	private Context context;
	/**
	 * Milliseconds, 15000 by default; only read when the static client is first built.
	 */
	private int readTime = 15 * 1000;

	/**
	 * 设置超时时间
	 * 
	 * @param readtime
	 */
	public void setReadTime(int readtime) {
		// Has no effect once any instance has built the shared client.
		this.readTime = readtime;
	}

	public HttpUtil(Context context) {
		this.context = context;
	}

	public HttpUtil(Context context, int readTime) {
		this.context = context;
		this.readTime = readTime;
	}

	/**
	 * A null handler only logs and starts nothing; param must already be an encoded query string
	 * such as "a=1&b=2".
	 */
	public void request(Handler handler, String action, String param, int msgWhat) {
		if (null == handler) {
			Log.e(Tag, "request--handler为null");
		} else {
			this.handler = handler;
			this.param = param;
			this.msgWhat = msgWhat;
			this.action = action;
			new Thread(new PostTread()).start();
		}
	}

	public void requestObj(Handler handler, String action, Object xml, int msgWhat) {
		if (null == handler) {
			Log.e(Tag, "request--handler为null");
		} else {
			this.handler = handler;
			Gson gson = new Gson();
			// Serializes the object and URI-encodes it: an object with field a=1 gives
			// xml=%7B%22a%22%3A1%7D.
			this.param = "xml=" + Uri.encode(gson.toJson(xml));

			this.msgWhat = msgWhat;
			this.action = action;
			new Thread(new PostTread()).start();
		}
	}

	public void requestObj(Handler handler, Object xml, int msgWhat) {
		if (null == handler) {
			Log.e(Tag, "request--handler为null");
		} else {
			this.handler = handler;
			Gson gson = new Gson();
			this.param = "xml=" + Uri.encode(gson.toJson(xml));

			this.msgWhat = msgWhat;
			// With an empty action the URL becomes adddress + "?" + param.
			this.action = "";
			new Thread(new PostTread()).start();
		}
	}

	public void doPost(String action, String param) {
		okHttpPost(action, param);
	}

	private void okHttpPost(String action, String param) {
		Log.d("http post " + action, param);
		// 清除上一次请求的结果，避免请求失败时沿用旧数据
		response = null;
		// Any IOException is caught below and leaves response null, which then maps to the
		// network-timeout message.
		try {
			if (client == null) {
				OkHttpClient.Builder bulider = new OkHttpClient.Builder();
				bulider.readTimeout(readTime, TimeUnit.MILLISECONDS);
				client = bulider.build();
			}
			// No method is set on the builder, so OkHttp sends a GET request.
			Request request = new Request.Builder()
					.url(adddress  + action + "?" + param).build();
			Log.i("TAG", adddress  + action + "?" + param);
			// execute blocks until the response arrives, which is why callers reach this only from
			// PostTread's background thread.
			Response resp = client.newCall(request).execute();
			int code = resp.code();
			// Any non-200 status sets response to "", which the branch below turns into the "未知错误"
			// failure JSON.
			if (code == HttpURLConnection.HTTP_OK) {
				response = resp.body().string();
			} else {
				Log.d("http response " + action, code + ":" + resp.body().string());
				response = "";
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Both failure cases produce a well-formed body with resultCode FAIL, so
		// GsonHttpComExchange.formGson returns a Respones carrying the failure rather than null.
		if (null == response) {
			Log.d("http response " + action, "" + response);
			response = "{\"resultCode\":\"FAIL\",\"resultMsg\":\"没有网络或网络状态不好连接服务器超时\",\"errCode\":null,\"errCodeDes\":\"\",\"data\":\"\"}";
		} else if (response.equals("")) {
			Log.d("http response " + action, "-" + response);
			response = "{\"resultCode\":\"FAIL\",\"resultMsg\":\"未知错误\",\"errCode\":null,\"errCodeDes\":\"\",\"data\":\"\"}";
		}
		Log.d("http return " + action, "" + response);
	}

	class PostTread implements Runnable {
		// 创建时取下本次请求的参数，后来的请求改写字段不影响本线程
		private final Handler handler = HttpUtil.this.handler;
		/**
		 * Field initializers run when the task is constructed, that is, in request/requestObj, on
		 * the caller's thread.
		 */
		private final String action = HttpUtil.this.action, param = HttpUtil.this.param;
		private final int msgWhat = HttpUtil.this.msgWhat;

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			// The lock serializes requests made through the same HttpUtil, because response is a
			// shared field; copying it into msg.obj inside the lock keeps another thread from
			// overwriting it first.
			synchronized (HttpUtil.this) {
				doPost(action, param);
				GsonHttpComExchange.getInstance().sendRequstObject(response, String.class);
				msg.obj = response;
			}
			msg.what = msgWhat;
			// The message is handled on the thread of the Handler's Looper, not on this worker
			// thread.
			handler.sendMessage(msg);
		}
	}
}
