/*
 * Stand-in for the Aliyun VOD upload client (not served; Aliyun cannot be reached). start() posts each queued
 * file as multipart/form-data to its endpoint (the replacement server's upload address), reads the reply
 * {error, msg, data:[url]} and reports each file's stored URL (UploadFileInfo.getUrl) to the callback.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VODUploadClientImpl implements VODUploadClient {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, String endpoint, String bucket, String object, VodInfo vodInfo) {
        // The bucket and the VodInfo are dropped here, unlike the Aliyun SDK, which uploads into
        // that OSS bucket along with the video description.
        files.add(new UploadFileInfo(filePath, endpoint, object));
    }

    @Override
    public void deleteFile(int index) {
        files.remove(index);
    }

    @Override
    public void clearFiles() {
        files.clear();
    }

    @Override
    public List<UploadFileInfo> listFiles() {
        return files;
    }

    @Override
    public void start() {
        final List<UploadFileInfo> queue = new ArrayList<>(files);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient.Builder().writeTimeout(120, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
                for (UploadFileInfo info : queue) {
                    try {
                        File file = new File(info.getFilePath());
                        String name = new File(info.getObject()).getName();
                        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart(name, name, RequestBody.create(MediaType.parse("video/mp4"), file)).build();
                        try (Response response = client.newCall(new Request.Builder().url(info.getEndpoint()).post(body).build()).execute()) {
                            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                            if (reply.get("error").getAsInt() != 0) {
                                throw new IllegalStateException(reply.get("msg").getAsString());
                            }
                            info.setUrl(reply.getAsJsonArray("data").get(0).getAsString());
                        }
                        if (callback != null) {
                            callback.onUploadSucceed(info);
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onUploadFailed(info, "UploadFailed", String.valueOf(e.getMessage()));
                        }
                    }
                }
            }
        }).start();
    }
}
