package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.lorridex.comframwork.utill.base.TitlebarActivity;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布页基类：选择视频，并通过点播上传客户端上传视频
 */
public abstract class VideoAndPictureActivity extends TitlebarActivity {
    VODUploadClient uploader;
    String uploadVideoPath = "";
    String ossName = "";
    String vodPath = "video/";
    String endpoint = HttpCommon.picAdddress;
    String bucket = "meifa";
    String uploadAddress = "";
    int pubType = 6;
    private final List<String> uploadedUrls = new ArrayList<>();

    public void initAliyun() {
        uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                uploadedUrls.add(info.getUrl());
                if (uploadedUrls.size() >= uploader.listFiles().size()) {
                    final List<String> urls = new ArrayList<>(uploadedUrls);
                    uploadedUrls.clear();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUploadVedioSucceed(urls);
                        }
                    });
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                uploadedUrls.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onUploadVedioFailed();
                    }
                });
            }
        });
    }

    public void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        startActivityForResult(intent, 11);
    }

    public String getVedioUrl(Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // 没有文件路径时复制一份到缓存目录
        }
        File copy = new File(getCacheDir(), System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            copy.delete();
            return "";
        }
    }

    public VodInfo getVodInfo() {
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("型美会视频");
        vodInfo.setDesc("型美会视频");
        return vodInfo;
    }

    public abstract void onUploadVedioSucceed(List<String> urls);

    public abstract void onUploadVedioFailed();
}
