/*
 * Receives the WeChat payment result, shows success or failure, and wires the action text to
 * follow-up navigation. onCreate and onNewIntent both pass the incoming intent to the IWXAPI
 * handler, which calls onResp. The make value, read from shared preferences at creation, picks
 * which flow a tap runs: 0 opens the order list and closes the buy and pay screens, while 1 resets
 * the stored value to 0 and broadcasts refresh events.
 */
package com.lorridex.ljmf.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorridex.ljmf.R;
import com.lorridex.meifa.personal.activity.MyOrderActivity;
import com.lorridex.meifa.shopkeeper.activity.BuyActivity;
import com.lorridex.meifa.shopkeeper.activity.PayActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solratix.framework.db.AppSharedPreferencesUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    private ImageView res;
    private TextView sure;
    private TextView stateTv;

    /**
     * Read once in onCreate; any value other than 0 or 1 makes the tap do nothing.
     */
    private int make = 0;
    private AppSharedPreferencesUtil sharedPreferencesUtil;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        sharedPreferencesUtil = AppSharedPreferencesUtil.getInstance(this);
        res = (ImageView) findViewById(R.id.res);
        sure = (TextView) findViewById(R.id.sure);

        stateTv = (TextView) findViewById(R.id.state_tv);

        make = sharedPreferencesUtil.getMake();

        api = WXAPIFactory.createWXAPI(this, "");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, then handles it through the same
        // api created in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);


        // Only an errCode of 0 counts as success; every other code shows the failure state.
        if (resp.errCode==0) {
            sure.setText("支付成功！");
            res.setImageResource(R.mipmap.pay_state);
            stateTv.setText("完成");
        } else {
            sure.setText("支付失败！");
            res.setImageResource(R.mipmap.state_fail);
            stateTv.setText("取消");
        }
        stateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (make == 0){
                    Intent intent = new Intent(WXPayEntryActivity.this, MyOrderActivity.class);
                    startActivity(intent);

                    Intent intent1 = new Intent("shop_refresh");
                    sendBroadcast(intent1);
                    WXPayEntryActivity.this.finish();
                    // BuyActivity and PayActivity hold static references that may be null. A
                    // NullPointerException from the first call is caught, and it also skips the
                    // second call.
                    try {
                        BuyActivity.buyActivity.finish();
                        PayActivity.payActivity.finish();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }


                }else if (make == 1){

                    // Resets the stored flag so a later payment result falls back to the
                    // order-list flow unless the flag is set again.
                    sharedPreferencesUtil.setMack(0);

                    Intent intent = new Intent("change");
                    sendBroadcast(intent);

                    Intent intentOne = new Intent("attention_refresh");
                    sendBroadcast(intentOne);

                    if (PayActivity.payActivity != null) {
                        PayActivity.payActivity.finish();
                    }
                    WXPayEntryActivity.this.finish();
                }
            }
        });

    }
}
