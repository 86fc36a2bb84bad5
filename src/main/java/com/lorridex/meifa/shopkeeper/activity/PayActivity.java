/*
 * Shows an order number and price taken from the launching intent. When the WeChat pay button is
 * tapped, it asks the server for payment parameters and hands them to the WeChat client. onCreate
 * reads the extras, stores mack through spUtil and publishes this instance in the static field
 * before any view is filled, so the mode and the instance are in place before a payment can start.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.bean.PayRequest;
import com.lorridex.meifa.shopkeeper.bean.WxPayBean;
import com.solratix.framework.base.BaseActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付界面：订单（mack 0）或礼丸币充值（mack 1）。微信支付的结果由 WXPayEntryActivity 显示，
 * 它和 PayResultActivity 按 spUtil.getMake() 决定返回到哪里，并关闭 payActivity。
 */
public class PayActivity extends BaseActivity {
    /**
     * Set in onCreate and never cleared here, so it keeps pointing at the most recently created
     * PayActivity, even after that one finishes, until another onCreate replaces it.
     */
    public static PayActivity payActivity;
    private String orderNo;
    private String price;
    private int mack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay, "支付");
        payActivity = this;
        orderNo = getIntent().getStringExtra("order_no");
        price = getIntent().getStringExtra("price");
        // A missing mack extra defaults to 0. A missing order_no or price extra leaves the string
        // null, which initView then shows as the text null.
        mack = getIntent().getIntExtra("mack", 0);
        // This runs before initListener, so whatever spUtil keeps is already set before the pay
        // button can be tapped.
        spUtil.setMack(mack);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.order_no)).setText("订单号：" + orderNo);
        ((TextView) findViewById(R.id.pay_price)).setText("¥" + price);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.wx_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPay();
            }
        });
    }

    /** 向服务器取微信支付参数，再交给微信；结果回到 WXPayEntryActivity。 */
    private void wxPay() {
        // orderNo, price and mack are sent exactly as read from the intent, in a request tagged
        // with service 54.
        Request<PayRequest> request = new Request<>(new PayRequest(orderNo, price, mack));
        request.setService("54");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<WxPayBean>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                // A network failure only shows the exception message; no result screen is opened.
                ToastUtill.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Respones<WxPayBean> response) {
                // Any non-zero error code shows the server message and returns before the WeChat
                // request is built.
                if (response.getError() != 0) {
                    ToastUtill.showToast(mContext, response.getMsg());
                    return;
                }
                WxPayBean bean = response.getData();
                PayReq req = new PayReq();
                // Each PayReq field is copied one-for-one from the response; the sign is passed
                // through unchanged.
                req.appId = bean.getAppid();
                req.partnerId = bean.getPartnerid();
                req.prepayId = bean.getPrepayid();
                req.nonceStr = bean.getNoncestr();
                req.timeStamp = bean.getTimestamp();
                req.packageValue = bean.getPackageValue();
                req.sign = bean.getSign();
                // The same app id from the response is used to create the API object and to
                // register the app with the WeChat client before sending.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, bean.getAppid());
                api.registerApp(bean.getAppid());
                // If sendReq returns false, the request never reached WeChat, so the failure
                // screen opens directly with result fail; if it returns true, nothing more happens
                // in this callback.
                if (!api.sendReq(req)) {
                    startActivity(new Intent(mContext, PayResultActivity.class).putExtra("result", "fail"));
                }
            }
        });
    }
}
