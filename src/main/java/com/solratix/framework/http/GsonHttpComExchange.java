package com.solratix.framework.http;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonHttpComExchange {
	/**
	 * static inner class implement singleton
	 */
	private static class SingletonHolder {
		private static final GsonHttpComExchange sInstance = new GsonHttpComExchange();
	}

	public static GsonHttpComExchange getInstance() {
		return SingletonHolder.sInstance;
	}

	private GsonHttpComExchange() {

	}

	/**
	 * 解析json串，并用Respones将其包装，然后返回对应的Respones对象。
	 * 
	 * @param <T>
	 * @param xml
	 *            传过来的json串
	 * @return T 传入的对应实体类的Respones{@link Respones}对象
	 */
	public <T> Respones<T> sendRequstObject(String xml , Class<T> clazz) {
		Respones<T> data = formGson(xml, clazz);
		return data ;
	}

	/**
	 * 解析json串生成Respones对象
	 * 
	 * @param xml
	 *            传过来的json串
	 * @param clazz
	 *            data对应的类类型
	 * @return 返回包装了clazz对象的Respones，json为空时返回null
	 */
	public <T> Respones<T> formGson(String xml, Class<T> clazz) {
		String reponseBody = null;
		Respones<T> resp = new Respones<T>();

		Gson gson = new Gson();
		if (xml != null && !xml.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(xml);
				String resultCode = jsonObject.getString("resultCode");
				resp.setResultCode(resultCode);
				String resultMsg = jsonObject.optString("resultMsg", null);
				resp.setResultMsg(resultMsg);
				String errCode = jsonObject.optString("errCode", null);
				resp.setErrCode(errCode);
				String errCodeDes = jsonObject.optString("errCodeDes", null);
				resp.setErrCodeDes(errCodeDes);
				if(resultCode != null && resultCode.equals("SUCCESS")){
					reponseBody = jsonObject.getString("data");
				}else{
					return resp;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (String.class == clazz) {
				T t = (T) reponseBody;
				resp.setData(t);
			} else {
				T t = gson.fromJson(reponseBody, clazz);
				resp.setData(t);
			}
		} else {
			resp = null;
		}
		return resp;
	}

	/**
	 * 对应cs生成json串
	 * 
	 * @param cs
	 *            传过来的实体类
	 * @return 返回对应的cs生成的json串
	 */
	public String tojson(Object cs) {
		Gson gson = new Gson();
		return gson.toJson(cs);
	}

	/**
	 * 将json串反序列化为单个实体类
	 * 
	 * @param <T>
	 * @param xml
	 *            传过来的json串
	 * @param clazz
	 *            xml对应的类名
	 * @return xml反序列化后对应的实体类
	 */
	public <T> Object formJson(String xml, Class<T> clazz) {
		Gson gson = new Gson();
		return gson.fromJson(xml, clazz);
	}

	/**
	 * 将json数组串反序列化为集合类
	 * 
	 * @param <T>
	 * @param xml
	 *            传过来的json串
	 * @param clazz
	 *            xml对应的类名
	 * @return xml反序列化后对应的实体类，json为空时返回null
	 */
	public <T> Object formJsontoList(String xml, Class<T> clazz) {
		Object t = null;
		if (xml != null && !"".equals(xml)) {
			Gson gson = new Gson();
			t = gson.fromJson(xml, clazz);
		}
		return t;
	}
}
