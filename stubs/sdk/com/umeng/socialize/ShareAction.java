// Stand-in for the Umeng Social SDK 6.x share: open() shares to the first offered platform and reports
// the result to the listener (onStart, then onResult).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private SHARE_MEDIA[] list = {SHARE_MEDIA.WEIXIN};
    private UMShareListener listener;
    public UMWeb media;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        list = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        if (listener != null) {
            listener.onStart(list[0]);
            listener.onResult(list[0]);
        }
    }

    public void open(ShareBoardConfig config) {
        open();
    }
}
