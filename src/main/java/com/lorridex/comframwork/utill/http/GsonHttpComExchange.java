/*
 * Turns server reply text into Respones objects and serializes objects with Gson, through one
 * shared instance. formGson reads an envelope with error, msg and data fields, and converts data
 * to the requested class only when error is 1.
 */
package com.lorridex.comframwork.utill.http;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonHttpComExchange {

  
    /**
     * The holder class loads on the first getInstance call, so the instance is built once, on
     * demand.
     */
    private static class SingletonHolder {
        private static final GsonHttpComExchange sInstance = new GsonHttpComExchange();
    }

    private GsonHttpComExchange() {            
    } 

    public static GsonHttpComExchange getInstance() {
        return SingletonHolder.sInstance;
    }
    

    
   public <T> Respones<T> sendRequstObject( String response,Class<T> clazz)
    {
    	Respones<T> data = formGson(response,clazz);

		return data;
    } 
    
    public <T> Respones<T> formGson(String msg, Class<T> clazz) {
    	String reponseBody = null;
    	Respones<T> resp = new Respones<T>();
		Gson gson = new Gson();
		if(msg != null && !msg.equals("")){
		
			try {
				JSONObject jsonObject = new JSONObject(msg);
				
				int error =  jsonObject.getInt("error");
				resp.setError(error);
				
				resp.setMsg(jsonObject.getString("msg"));
				
				// Any error value other than 1 returns the code and message with data left unset,
				// for example error 0.
				if(error!=1){
					return resp;
				}
				reponseBody = jsonObject.getString("data");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A String class receives the raw data text unchanged; any other class is parsed from
			// it by Gson.
			if(String.class == clazz){//判断是否是返回string类型
			T t = (T) reponseBody;
			resp.setData(t);
			}else{
				T t = gson.fromJson(reponseBody, clazz);
				resp.setData(t);
			}



		}else{
			// Null or empty input yields null instead of an empty Respones.
			resp = null;
		}
		return resp;

	} 
    
    public String tojson(Object obj)
	{
		Gson gson = new Gson();
		return gson.toJson(obj);
	}
    
	public <T> Object formJson(String msg, Class<T> clazz)
	{
		Gson gson = new Gson();
		return gson.fromJson(msg, clazz);
	}
	public <T> Object formJsontoList(String msg, Class<T> clazz)
	{
		if(msg == null || "".equals(msg))
		{
			return null;
		}
		Gson gson = new Gson();
		return gson.fromJson(msg, clazz);
	}
}
