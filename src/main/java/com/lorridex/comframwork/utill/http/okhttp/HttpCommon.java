/*
 * Sends app requests to two fixed server endpoints over OkHttp and hands every result back on the
 * main thread. postAsString and postAsObj both end in postString, which posts the payload as one
 * form field named xml. postPic builds a multipart body of image files for the picture endpoint.
 * Each response body is read as text, then either passed on as-is or parsed with Gson into the
 * callback's mType. Success and failure both go through mDelivery, so ResultCallback methods run
 * on the main looper, and one shared instance from getInstance owns the client, the Gson and the
 * Handler.
 */
package com.lorridex.comframwork.utill.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lorridex.comframwork.utill.http.log.HttpLogger;
import com.lorridex.comframwork.utill.http.log.LogInterceptor;
import com.lorridex.comframwork.utill.media.PicCompress;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * okhttp工具类
 */
public class HttpCommon {

    private static HttpCommon mInstance;

    /**
     * Target of all postString traffic, read from the build configuration; picAdddress is the
     * upload target, used by postPic.
     */
    public static final String adddress = com.lorridex.comframwork.BuildConfig.SMART_SERVER;
    public static final String picAdddress = com.lorridex.comframwork.BuildConfig.PIC_SERVER;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    private Gson mGson;
    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    public static final int DEFAULT_CONNECT_TIMEOUT = 15;
    public static final int DEFAULT_READ_TIMEOUT = 15;
    public static final int DEFAULT_WRITE_TIMEOUT = 15;
    /**
     * Applied to the per-call upload client in postPic, which sends multipart image bodies; the
     * form posts keep the 15-second defaults.
     */
    public static final int PIC_WRITE_TIMEOUT = 60;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer one from each building a client.
     */
    public static HttpCommon getInstance() {
        if (mInstance == null) {
            synchronized (HttpCommon.class) {
                if (mInstance == null) {
                    mInstance = new HttpCommon();
                }
            }
        }
        return mInstance;
    }
    /**
     *  构造函数
     */
    private HttpCommon() {
        HttpLogger.e("=====HttpCommon=====");
        mOkHttpClient = new OkHttpClient.Builder().connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)

                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS)


                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)

                .build();
        mGson = new Gson();
        // Bound to the main looper, so runnables posted to it run on the UI thread and not on
        // OkHttp's worker thread.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * 调用失败
     * @param call 没有发出请求时为null
     * @param e
     * @param callback
     */
    private void sendFailedStringCallback(final Call call, final Exception e, final ResultCallback callback)
    {
        // A null callback is allowed here, and the failure is then dropped.
        mDelivery.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (callback != null)
                    callback.onError(call == null ? null : call.request(), e);
            }
        });
    }

    /**
     * 调用成功
     * @param object
     * @param callback
     */
    private void sendSuccessResultCallback(final Object object, final ResultCallback callback)
    {
        // Posting keeps onResponse off OkHttp's dispatcher thread, so callbacks may touch views; a
        // null callback drops the result.
        mDelivery.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (callback != null)
                {
                    callback.onResponse(object);
                }
            }
        });
    }

    /**
     * 请求服务器
     * @param url
     * @param req
     * @param callback
     */
    private void postString(String url, String req, final ResultCallback callback)
    {
        HttpLogger.e("请求地址:" + url);
        HttpLogger.e("请求参数:" + req);
        // The whole payload, whether JSON from postAsObj or the caller's own string, travels as a
        // single URL-encoded form field named xml, not as a JSON body.
        RequestBody formBody = new FormBody.Builder().add("xml",req).build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once. onFailure covers network errors and cancellation, while
        // onResponse runs for any HTTP status, so the body of a 4xx or 5xx reply still reaches the
        // parser.
        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(final Call call, final IOException e)
            {
                sendFailedStringCallback(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response)
            {
                try
                {
                    // string() reads the whole body and closes it; an IOException during the read
                    // is routed to onError below.
                    String string = response.body().string();
                    HttpLogger.e("返回结果：" + string);
                    // An mType of String.class means the caller wants raw text. Any other type
                    // goes through Gson, so a body such as {"code":0} becomes an instance of that
                    // class. Malformed JSON raises a JsonParseException subtype, which is caught
                    // below.
                    if (callback.mType == String.class)
                    {
                        sendSuccessResultCallback(string, callback);
                    } else
                    {
                        Object o = mGson.fromJson(string, callback.mType);
                        sendSuccessResultCallback(o, callback);
                    }


                } catch (final IOException e)
                {
                    sendFailedStringCallback(call, e, callback);
                } catch (final JsonParseException e)
                {
                    sendFailedStringCallback(call, e, callback);
                }

            }
        });
    }

    /**
     * 公共
     * @param req
     * @param callback
     */
    public void postAsString(String req, final ResultCallback callback)
    {
        postString(adddress, req, callback);
    }

    public void postAsObj(Object obj, final ResultCallback callback)
    {

        // Gson turns obj into a JSON string, so a map {a=1} becomes {"a":1}, which postString then
        // sends as the xml form field.
        String req =  mGson.toJson(obj);
        postString(adddress, req, callback);
    }


    public void postPic(List<String> imagePaths,final ResultCallback callback)
    {


        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Paths whose file does not exist are skipped silently, so the body may hold fewer parts
        // than imagePaths, or none at all.
        for(String imagepath :imagePaths){

            File mFile = new File(imagepath);
            if(mFile.exists())
            {
                // The part name and the file name are the same string: the current milliseconds
                // followed by the file name, so millis 1234 and photo.jpg give 1234photo.jpg.
                String imageName = System.currentTimeMillis()+mFile.getName();
                Log.i("imageName:",imageName);
                // Every part is labelled image/png whatever the source format, and its content
                // comes from PicCompress.compressImageFile, not from the raw file.
                builder.addFormDataPart(imageName,imageName,RequestBody.create(MEDIA_TYPE_PNG,PicCompress.compressImageFile(imagepath)));
            }
        }
        final RequestBody requestBody;
        try {
            requestBody = builder.build();
        } catch (IllegalStateException e) {
            // 没有一个存在的文件可传：按上传失败回调
            sendFailedStringCallback(null, e, callback);
            return;
        }
        final Request request = new Request.Builder()
                .url(picAdddress)
                .post(requestBody)
                .build();
        // A separate client is built for each upload, with the logging interceptor and the
        // 60-second write timeout. It keeps OkHttp's default connect and read timeouts and does
        // not share the singleton's client.
        final Call call = new OkHttpClient().newBuilder().addInterceptor(new LogInterceptor()).writeTimeout(PIC_WRITE_TIMEOUT, TimeUnit.SECONDS).build().newCall(request);
        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(final Call call, final IOException e)
            {
                sendFailedStringCallback(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response)
            {
                try
                {
                    // Handled as in postString: raw text for String.class, Gson parsing otherwise,
                    // and read or parse failures routed to onError.
                    String string = response.body().string();
                    HttpLogger.e(""+string);
                    if (callback.mType == String.class)
                    {
                        sendSuccessResultCallback(string, callback);
                    } else
                    {
                        Object o = mGson.fromJson(string, callback.mType);
                        sendSuccessResultCallback(o, callback);
                    }


                } catch (final IOException e)
                {
                    sendFailedStringCallback(call, e, callback);
                } catch (final JsonParseException e)
                {
                    sendFailedStringCallback(call, e, callback);
                }

            }
        });



    }

}
