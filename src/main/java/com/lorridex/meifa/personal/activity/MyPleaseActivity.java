/*
 * On creation, posts a service "76" request for the user's invite link and QR code url and stores
 * both in fields. The invite button opens the share board with that link for five platforms. The
 * QR item opens MyQrCodeActivity with the code url. onActivityResult hands results back to
 * UMShareAPI so the share can complete and umShareListener can report the outcome with a toast.
 */
package com.lorridex.meifa.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.bean.MyPleaseRequest;
import com.lorridex.meifa.personal.bean.MyPleaseResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.solratix.framework.base.BaseActivity;

public class MyPleaseActivity extends BaseActivity {

    /**
     * Stays null until initService succeeds; onClickInvite checks this before sharing.
     */
    String inviteUrl;//邀请链接
    /**
     * Also null until success, but onClickQrCode passes it on unchecked.
     */
    String myQrCodeUrl;//我的二维码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_please, "我的邀请");
        ButterKnife.bind(this);
        initView();
        initListener();
        // Runs after binding; the click handlers depend on the fields this request fills.
        initService();
    }

    @OnClick(R.id.btn_invite_my_friend)
    public void onClickInvite() {//邀请朋友
        // Nothing to share until initService has the invite link; a failed request already toasted.
        if (inviteUrl == null) {
            return;
        }
        // The board hides its title and indicator line and shows round item icons.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(false);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);//设置分享面板中Item图标类型
        config.setCancelButtonText("取消");
        config.setIndicatorVisibility(false);//设置分享ICON区域横线

        // Wraps the invite link with a fixed title, a thumbnail and a description.
        UMWeb web = new UMWeb(inviteUrl);
        web.setTitle("型美会 全球一亿美发人的共同选择");//title
        UMImage image = new UMImage(this, R.mipmap.share_ioc);//缩略图
        web.setThumb(image);
        web.setDescription("全美发界最具权威性APP");//描述

        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener).open(config);
    }

    //友盟分享、登录，要在需要登录或分享的页面重写該方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK receive results from the platform apps and then call
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created as a field initializer, so it exists before any share can start.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        //友盟分享回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyPleaseActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyPleaseActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyPleaseActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @OnClick(R.id.ll_my_qr_code)
    public void onClickQrCode() {//我的二维码
        // The url may still be null here; MyQrCodeActivity then loads no image.
        startActivity(MyQrCodeActivity.getQRCodeIntent(this, myQrCodeUrl));
    }

    /**
     * Nothing to set up; the hook is called from onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取邀请信息
     */
    private void initService() {
        Request<MyPleaseRequest> request = new Request<MyPleaseRequest>
                (new MyPleaseRequest(spUtil.getUserId()));
        request.setService("76");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<MyPleaseResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(MyPleaseActivity.this, "获取失败");
            }

            @Override
            public void onResponse(Respones<MyPleaseResponse> response) {
                // On any nonzero error code both urls stay null and the server's message is shown.
                if (response.getError() == 0) {
                    inviteUrl = response.getData().getUrl();
                    myQrCodeUrl = response.getData().getQrcode();
                } else {
                    ToastUtill.showToast(MyPleaseActivity.this, response.getMsg());
                }
            }
        });
    }

}
