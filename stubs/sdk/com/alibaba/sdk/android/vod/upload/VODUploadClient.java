/*
 * Stand-in for the Aliyun VOD upload SDK's client interface (com.alibaba.sdk.android.vod.upload, not served).
 * The replacement (VODUploadClientImpl) uploads each queued file to the replacement server.
 */
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.List;

public interface VODUploadClient {
    void init(VODUploadCallback callback);

    void addFile(String filePath, String endpoint, String bucket, String object, VodInfo vodInfo);

    void deleteFile(int index);

    void clearFiles();

    List<UploadFileInfo> listFiles();

    void start();
}
