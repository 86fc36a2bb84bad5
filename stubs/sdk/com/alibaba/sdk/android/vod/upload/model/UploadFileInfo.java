/*
 * Stand-in for the Aliyun VOD upload SDK's queued-file record (not served). url is the stand-in's addition:
 * where the replacement server stored the file.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath, endpoint, object;
    private String url;

    public UploadFileInfo(String filePath, String endpoint, String object) {
        this.filePath = filePath;
        this.endpoint = endpoint;
        this.object = object;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getObject() {
        return object;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
