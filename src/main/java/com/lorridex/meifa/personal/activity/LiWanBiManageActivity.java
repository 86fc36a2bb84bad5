/*
 * Shows the coin count passed in the "coin" extra, lets the user type a recharge count, and
 * previews the price for it. The next button posts a service "89" request and, on success, opens
 * PayActivity with the returned order number. A "change" broadcast calls initService, which posts
 * a service "37" request and writes the returned coin count to the label and to spUtil. The
 * receiver is registered once in onResume and released in onDestroy, so a refresh can only be
 * triggered while the activity lives.
 */
package com.lorridex.meifa.personal.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.bean.PersonalCenterRequest;
import com.lorridex.meifa.personal.bean.PersonalCenterResponse;
import com.lorridex.meifa.personal.bean.RechargeRequestBean;
import com.lorridex.meifa.personal.bean.RechargeResponseBean;
import com.lorridex.meifa.shopkeeper.activity.PayActivity;
import com.solratix.framework.base.BaseActivity;

public class LiWanBiManageActivity extends BaseActivity {

    @BindView(R.id.txt_liwanbi_num)
    TextView txt_liwanbi_num;
    @BindView(R.id.et_liwanbi_recharge_num)
    EditText et_liwanbi_recharge_num;
    @BindView(R.id.ll_recharge_money)
    LinearLayout ll_recharge_money;
    @BindView(R.id.txt_recharge_money)
    TextView txt_recharge_money;
    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Set from the recharge response just before PayActivity is started.
     */
    private String order_no; //充值生成订单号

    /**
     * Defaults to "" so the label is blank rather than null when the extra is absent.
     */
    String coin = "";

    /**
     * Stays null until the first onResume; being non-null is what marks it as registered.
     */
    private ChangeCoinReceiver changeCoinReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_li_wan_bi_manage);
        ButterKnife.bind(this);

        // Only a present extra overwrites the "" default.
        if (getIntent().getStringExtra("coin") != null) {
            coin = getIntent().getStringExtra("coin");
        }

        // initView uses the bound views, so it must run after ButterKnife.bind.
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册广播
        // register only once; the receiver is released in onDestroy
        if (changeCoinReceiver == null) {
            changeCoinReceiver = new ChangeCoinReceiver();
            // Any broadcast with the action "change" triggers a balance refresh.
            IntentFilter intentFilter = new IntentFilter("change");
            registerReceiver(changeCoinReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unregistering when onResume never ran, since unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        if (changeCoinReceiver != null) {
            unregisterReceiver(changeCoinReceiver);
        }
    }

    @Override
    protected void initView() {
        txt_liwanbi_num.setText(coin);
        // Nine characters at most, so the largest count is 999999999, which parseLong below
        // handles without overflow.
        et_liwanbi_recharge_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
    }

    @Override
    protected void initListener() {
        et_liwanbi_recharge_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                long setNum;
                // Blank or whitespace-only text is treated as 0 instead of being parsed.
                if (!et_liwanbi_recharge_num.getText().toString().trim().equals("")){
                    setNum = Long.parseLong(et_liwanbi_recharge_num.getText().toString().trim());
                }else {
                    setNum=0;
                }
                // Also fires when the field is cleared, so deleting the last digit shows the toast
                // and hides the price row.
                if (setNum == 0) {
                    ToastUtill.showToast(LiWanBiManageActivity.this, "力玩币数量必须大于0");
                    ll_recharge_money.setVisibility(View.GONE);
                    btn_next.setBackground(getResources().getDrawable(R.mipmap.ic_recharge_next));
                } else {
                    ll_recharge_money.setVisibility(View.VISIBLE);
                    // The price is the count one to one: typing "25" shows "25.00元".
                    txt_recharge_money.setText(setNum + ".00元");
                    btn_next.setBackground(getResources().getDrawable(R.mipmap.ic_recharge_next_bule));
                }
            }
        });
    }

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        // The same zero check as the text watcher: an empty or zero count orders nothing.
        String num = et_liwanbi_recharge_num.getText().toString().trim();
        // The empty check comes first, so parseLong never receives an empty string.
        if ("".equals(num) || Long.parseLong(num) == 0) {
            ToastUtill.showToast(this, "力玩币数量必须大于0");
            return;
        }
        Request<RechargeRequestBean> rechargeRequest = new Request<RechargeRequestBean>
                (new RechargeRequestBean(spUtil.getUserId(), et_liwanbi_recharge_num.getText().toString()));
        rechargeRequest.setService("89");
        HttpCommon.getInstance().postAsObj(rechargeRequest, new ResultCallback<Respones<RechargeResponseBean>>() {
            // A failed request shows nothing and creates no order.
            @Override
            public void onError(okhttp3.Request request, Exception e) {

            }

            @Override
            public void onResponse(Respones<RechargeResponseBean> response) {
                // PayActivity receives "mack" = 1, the typed amount and the order number from this
                // response. Any other error code shows the server's message instead.
                if (response.getError() == 0) {
                    order_no = response.getData().getOrder_no();  //生成订单号
                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("mack", 1);
                    // The price is read from the field when the response arrives, so edits made
                    // while the request was pending are what PayActivity receives.
                    intent.putExtra("price", et_liwanbi_recharge_num.getText().toString());
                    intent.putExtra("order_no", order_no);
                    startActivity(intent);
                } else {
                    ToastUtill.showToast(mContext, response.getMsg());
                }
            }
        });
    }

    @OnClick(R.id.txt_detial)
    public void onClickDetial() {
        Intent intent = new Intent(this, CoinDetialActivity.class);
        startActivity(intent);
    }

    //返回
    @OnClick(R.id.img_back)
    public void onClickBack() {
        finish();
    }

    //获取我的首页信息
    private void initService() {
        Request<PersonalCenterRequest> request = new Request<PersonalCenterRequest>
                (new PersonalCenterRequest(spUtil.getUserId(), ""));
        request.setService("37");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<PersonalCenterResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(mContext, "获取失败");
            }

            @Override
            public void onResponse(Respones<PersonalCenterResponse> response) {
                if (response.getError() == 0) {
                    // The same count is shown on the label and stored through spUtil.setNum.
                    txt_liwanbi_num.setText(response.getData().getCoin());
                    spUtil.setNum(response.getData().getCoin());

                } else {
                    ToastUtill.showToast(mContext, response.getMsg());
                }
            }
        });
    }

    //广播接收，刷新力玩币数量
    class ChangeCoinReceiver extends BroadcastReceiver {
        /**
         * Each broadcast starts a new request; nothing merges overlapping refreshes.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            initService();
        }
    }
}
