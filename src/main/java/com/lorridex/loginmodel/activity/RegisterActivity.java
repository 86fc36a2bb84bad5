/*
 * Registers a new account in two steps: first a verification code is requested for a phone number,
 * then the number, the password typed twice and the code are submitted. Both steps post through
 * the shared HttpCommon client, with service codes "1" and "2". The getedNum flag set by the first
 * step gates the second, and the phone number captured in the first step is the one that gets
 * registered. A response with error 0 closes the screen, and a separate link opens the
 * registration protocol page.
 */
package com.lorridex.loginmodel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.loginmodel.R;
import com.lorridex.loginmodel.bean.RegisterCodeRequest;
import com.lorridex.loginmodel.bean.RegisterRequest;
import com.solratix.framework.base.BaseActivity;

public class RegisterActivity extends BaseActivity {

    EditText phone,num;
    EditText passwordEd;
    private String phoneNum;
    private String password;
    Button sure;
    TextView getNum, protocolTxt;

    EditText newPassword;
    private String setPassword;
    private String code;
    /**
     * Set true by a tap on the code button; the submit handler refuses to go on while it is false.
     */
    private boolean getedNum = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        initView();
        initListener();
    }

    @Override
    protected void initView() {
        phone= (EditText) findViewById(R.id.phone);
        num = (EditText) findViewById(R.id.num);
        getNum = (TextView) findViewById(R.id.getNum);
        newPassword = (EditText) findViewById(R.id.new_password);
        passwordEd=(EditText)findViewById(R.id.password);
        sure=(Button)findViewById(R.id.sure);
        protocolTxt = (TextView) findViewById(R.id.protocol_txt);
    }

    @Override
    protected void initListener() {
        getNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNum = phone.getText().toString();
                getedNum = true;
                if ("".equals(phoneNum)) {
                    ToastUtill.showToast(RegisterActivity.this, "手机号不能为空");
                } else {
                    Request<RegisterCodeRequest> registerCodeRequestRequest = new Request<>(new RegisterCodeRequest(phoneNum));
                    registerCodeRequestRequest.setService("1");
                    HttpCommon.getInstance().postAsObj(registerCodeRequestRequest, new ResultCallback<Respones<Object>>() {
                        @Override
                        public void onError(okhttp3.Request request, Exception e) {
                            ToastUtill.showToast(RegisterActivity.this, "获取验证码失败");
                        }

                        @Override
                        public void onResponse(Respones<Object> response) {
                            // The server's message is shown whatever the outcome, since this
                            // response carries no data the screen uses.
                            ToastUtill.showToast(RegisterActivity.this, response.getMsg());
                        }
                    });
                }
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getedNum){
                    ToastUtill.showToast(RegisterActivity.this, "请先获取验证码！");
                    return;
                }
                // Both password fields are trimmed, so leading or trailing spaces do not count
                // toward the 6-character minimum; the code field is not trimmed.
                setPassword = newPassword.getText().toString().trim();
                password = passwordEd.getText().toString().trim();
                code = num.getText().toString();
                // Checks run in order: any empty field first, then a mismatch, then length, and
                // only the first failing check is reported. For example, "abc12" typed twice
                // passes the first two checks and fails the length check.
                if ("".equals(phoneNum) || "".equals(setPassword) || "".equals(password)
                        || "".equals(code)) {
                    ToastUtill.showToast(RegisterActivity.this, "手机号、密码、验证码都不能为空");
                }else if (!setPassword.equals(password)) {
                    ToastUtill.showToast(RegisterActivity.this, "两次输入的密码不一样");
                } else if (setPassword.length() < 6 || password.length() < 6) {
                    ToastUtill.showToast(RegisterActivity.this, "请输入不少于6位的密码");
                }else {
                    // phoneNum here is the value read when the code was requested, not the phone
                    // field's current text.
                    Request<RegisterRequest> registerRequestRequest = new Request<>(new RegisterRequest(phoneNum, setPassword, password, code));
                    registerRequestRequest.setService("2");
                    HttpCommon.getInstance().postAsObj(registerRequestRequest, new ResultCallback<Respones<Object>>() {
                        @Override
                        public void onError(okhttp3.Request request, Exception e) {
                            ToastUtill.showToast(RegisterActivity.this, "注册失败");
                        }

                        @Override
                        public void onResponse(Respones<Object> response) {
                            ToastUtill.showToast(RegisterActivity.this, response.getMsg());
                            // Only error 0 closes the screen; otherwise the message stays visible
                            // and the form keeps its input for another try.
                            if (response.getError() == 0)
                            finish();
                        }
                    });
                }

            }
        });

        protocolTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebProtocolActivity.class);
                startActivity(intent);
            }
        });
    }
}
