/*
 * Shows the outcome of a payment named by the "result" extra and, on a tap of the state text,
 * leaves the payment flow. The stored make flag, read once in onCreate, picks the exit: 0 opens
 * MyOrderActivity and closes the buy and pay screens, while 1 resets the flag and closes the pay
 * screen. Both exits send refresh broadcasts first.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.activity.MyOrderActivity;
import com.solratix.framework.base.BaseActivity;

public class PayResultActivity extends BaseActivity{
    
    private TextView stateTv;
    private ImageView res;
    private TextView sure;
    private String result;
    /**
     * Read from spUtil in onCreate before initListener attaches the click handler; values other
     * than 0 and 1 make the tap do nothing.
     */
    private int make = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        result=getIntent().getStringExtra("result");
        make = spUtil.getMake();
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        res = (ImageView) findViewById(R.id.res);
        sure = (TextView) findViewById(R.id.sure);
        stateTv = (TextView) findViewById(R.id.state_tv);
    }

    @Override
    protected void initListener() {
        // Only "success" and "fail" change the texts and image; any other value, including null,
        // keeps the layout's defaults.
        if ("success".equals(result)) {
            sure.setText("支付成功！");
            res.setImageResource(R.mipmap.pay_state);
            stateTv.setText("完成");
        } else if ("fail".equals(result)) {
            sure.setText("支付失败！");
            res.setImageResource(R.mipmap.state_fail);
            stateTv.setText("取消");
            
        }
        stateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order screen is started before this activity finishes, and "shop_refresh" is
                // broadcast to any receiver registered for it.
                if (make == 0){
                    Intent intent = new Intent(PayResultActivity.this, MyOrderActivity.class);
                    startActivity(intent);
                    Intent intent1 = new Intent("shop_refresh");
                    sendBroadcast(intent1);
                    finish();
                    // The static references are null when those screens are not alive; the catch
                    // swallows that, and a null buyActivity also skips finishing payActivity.
                    try {
                        //关闭之前的界面
                        BuyActivity.buyActivity.finish();
                        PayActivity.payActivity.finish();

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }else if (make == 1){
                    // Resetting make to 0 means a later result screen takes the order-list path
                    // unless the flag is set again.
                    spUtil.setMack(0);
                    Intent intent = new Intent("change");
                    sendBroadcast(intent);
                    Intent intent1 = new Intent("attention_refresh");
                    sendBroadcast(intent1);
                    PayActivity.payActivity.finish();
                    finish();
                }
            }
        });

    }
}
