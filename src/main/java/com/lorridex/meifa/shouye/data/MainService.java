/*
 * Builds and sends network requests. Each method wraps its body object in a Request, sets a fixed
 * service code on it, and passes it with the caller's callback to the shared HttpCommon instance
 * through postAsObj. Every method returns void, so results reach the caller only through that
 * callback. No shown method reads the stored Context.
 */
package com.lorridex.meifa.shouye.data;

import android.content.Context;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.OfficeRequest;
import com.lorridex.meifa.entity.OneJokeRequest;
import com.lorridex.meifa.entity.PostComment;
import com.lorridex.meifa.entity.PraisePostRequest;
import com.lorridex.meifa.message.bean.AttentionRequest;
import com.lorridex.meifa.message.bean.CollectionRequest;
import com.lorridex.meifa.message.bean.ReportRequest;

public class MainService {
    private Context mContext;

    public MainService(Context context) {
        mContext = context;
    }

    public void attentionService(String toUid, ResultCallback callback) {
        // The requesting user's id is read from MyApp's spUtil at call time, so it is whichever
        // user is stored then; only toUid comes from the caller.
        Request<AttentionRequest> request = new Request<>(new AttentionRequest(toUid, MyApp.getInstance().spUtil.getUserId()));
        request.setService("31");
        HttpCommon.getInstance().postAsObj(request, callback);
    }

    public void collectionService(String id, String uid, String mid, ResultCallback callback) {
        // Unlike attentionService, this method takes the user id from the caller rather than
        // reading it from spUtil.
        Request<CollectionRequest> request = new Request<>(new CollectionRequest(id, uid, mid));
        request.setService("44");
        HttpCommon.getInstance().postAsObj(request, callback);
    }

    /**
     * 举报
     */
    public void reportService(String userId, String id, String type, String content, ResultCallback callback) {
        Request<ReportRequest> request = new Request<>(new ReportRequest(userId, id, type, content));
        request.setService("34");
        HttpCommon.getInstance().postAsObj(request, callback);
    }

    /**
     * 官方列表
     */
    public void getListData(OfficeRequest officeRequest, ResultCallback callback) {
        // The caller's request object is sent as it is, so its fields must be filled in before
        // this call.
        Request<OfficeRequest> request = new Request<>(officeRequest);
        request.setService("62");
        HttpCommon.getInstance().postAsObj(request, callback);
    }

    public void getOneJoin(OneJokeRequest oneJoinRequest, ResultCallback callback) {
        Request<OneJokeRequest> request = new Request<>(oneJoinRequest);
        request.setService("63");
        HttpCommon.getInstance().postAsObj(request, callback);
    }

    /**
     * 点赞踩
     */
    public void onPraseOrPost(PraisePostRequest praisePostRequest, ResultCallback callback) {
        Request<PraisePostRequest> request = new Request<>(praisePostRequest);
        request.setService("27");
        HttpCommon.getInstance().postAsObj(request, callback);
    }

    /**
     * 提交评论
     */
    public void postComment(PostComment postComment, ResultCallback callback) {
        Request<PostComment> request = new Request<>(postComment);
        request.setService("14");
        HttpCommon.getInstance().postAsObj(request, callback);
    }


}
