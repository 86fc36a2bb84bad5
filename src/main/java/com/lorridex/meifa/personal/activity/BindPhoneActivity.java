/*
 * Binds a phone number to the logged-in user with a verification code. A caller builds the start
 * intent with getBindPhoneIntent, whose number prefills the input. The get-code button requests a
 * code for the number currently typed. The confirm button sends the stored user id, the typed code
 * and the phone field to service 78, and opens EditerDataActivity on success. The phone field is
 * refreshed from the input only when a code is requested, so confirm sends either the number last
 * sent a code or the intent's number.
 */
package com.lorridex.meifa.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.loginmodel.bean.RegisterCodeRequest;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.bean.ClearIphoneRequest;
import com.lorridex.meifa.personal.bean.PublicResponseBean;
import com.solratix.framework.base.BaseActivity;

public class BindPhoneActivity extends BaseActivity {
    /**
     * Extra key shared by getBindPhoneIntent and onCreate for the number to prefill.
     */
    public static final String KEY_BIND_PHONE = "KEY_BIND_PHONE";


    public static Intent getBindPhoneIntent(Context context, String phone) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(KEY_BIND_PHONE, phone);
        return intent;
    }

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_code)
    EditText et_code;

    String phone, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone, "手机号绑定");
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra(KEY_BIND_PHONE);
        // An empty number leaves the input as the layout defines it.
        if (!"".equals(phone)) {
            et_phone_number.setText(phone);
        }

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.btn_get_code)
    public void onClickGetCode() {
        // The trimmed input also overwrites phone, which onCLickConfirm later sends.
        phone = et_phone_number.getText().toString().trim();

        Request<RegisterCodeRequest> registerCodeRequestRequest =
                new Request<>(new RegisterCodeRequest(phone));
        registerCodeRequestRequest.setService("1");
        HttpCommon.getInstance().postAsObj(registerCodeRequestRequest, new ResultCallback<Respones<Object>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(BindPhoneActivity.this, "获取验证码失败");
            }

            @Override
            public void onResponse(Respones<Object> response) {
                // Only error code 1 shows the server message; every other code is reported to the
                // user as sent.
                if (response.getError() == 1) {
                    ToastUtill.showToast(BindPhoneActivity.this, response.getMsg());
                } else {
                    ToastUtill.showToast(BindPhoneActivity.this, "发送成功");
                }

            }
        });

    }

    @OnClick(R.id.btn_confirm)
    public void onCLickConfirm() {
        // The code is sent untrimmed, unlike the phone number.
        code = et_code.getText().toString();
        if (code != null) {
            Request<ClearIphoneRequest> request =
                    new Request<ClearIphoneRequest>(new ClearIphoneRequest(spUtil.getUserId(), code, phone));
            request.setService("78");
            HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<PublicResponseBean>>() {
                @Override
                public void onError(okhttp3.Request request, Exception e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Respones<PublicResponseBean> response) {
                    if (response.getError() == 0) {
                        ToastUtill.showToast(BindPhoneActivity.this, response.getMsg());
                        // The next screen is started without finishing this one, so Back returns
                        // here.
                        startActivity(new Intent(BindPhoneActivity.this,EditerDataActivity.class));
                    } else {
                        ToastUtill.showToast(BindPhoneActivity.this, response.getMsg());
                    }
                }
            });
        }

    }
}
