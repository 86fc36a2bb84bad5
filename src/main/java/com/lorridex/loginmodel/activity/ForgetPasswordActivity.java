/*
 * Resets a password by phone in two steps: a getNum tap asks the server to send a code for the
 * entered number, and a sure tap sends the number, both password entries and the code. Both
 * requests go through HttpCommon's postAsObj inside a Request wrapper whose service value differs
 * per step, and each server reply message is shown as a toast. The reset step uses the phone
 * number captured in the first step, so a code must be requested before the reset.
 */
package com.lorridex.loginmodel.activity;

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

public class ForgetPasswordActivity extends BaseActivity {

    EditText phone;
    EditText num;
    TextView getNum;
    EditText newPassword;
    EditText passwordEd;
    Button sure;

    /**
     * Set only in the getNum handler, not when sure is tapped.
     */
    private String phoneNum;
    private String setPassword;
    private String password;
    private String code;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        phone = (EditText) findViewById(R.id.phone);
        num = (EditText) findViewById(R.id.num);
        getNum = (TextView) findViewById(R.id.getNum);
        newPassword = (EditText) findViewById(R.id.new_password);
        passwordEd = (EditText) findViewById(R.id.password);
        sure = (Button) findViewById(R.id.sure);

    }

    @Override
    protected void initListener() {
        getNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNum = phone.getText().toString();
                // Only an exactly empty field is rejected; a number made of spaces still passes.
                if ("".equals(phoneNum)){
                    ToastUtill.showToast(ForgetPasswordActivity.this,"手机号不能为空");
                }else {

                    Request<RegisterCodeRequest> registerCodeRequestRequest =
                            new Request<RegisterCodeRequest>(new RegisterCodeRequest(phoneNum));
                    // Service "1" is sent with the code request, and "3" with the reset request
                    // below.
                    registerCodeRequestRequest.setService("1");

                    HttpCommon.getInstance().postAsObj(registerCodeRequestRequest, new ResultCallback<Respones<Object>>() {
                        @Override
                        public void onError(okhttp3.Request request, Exception e) {
                            ToastUtill.showToast(ForgetPasswordActivity.this,"获取验证码失败");
                        }

                        @Override
                        public void onResponse(Respones<Object> response) {
                            // Shows the server message without checking its error value, unlike
                            // the reset reply.
                            ToastUtill.showToast(ForgetPasswordActivity.this,response.getMsg());
                        }
                    });

                }
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword = newPassword.getText().toString();
                password = passwordEd.getText().toString();
                code = num.getText().toString();

                // phoneNum comes from the last code request, so any edit to the phone field made
                // afterwards is not sent.
                if ("".equals(phoneNum) || "".equals(setPassword) || "".equals(password) || "".equals(code)){
                    ToastUtill.showToast(ForgetPasswordActivity.this,"手机号、密码、验证码都不能为空");
                }else {
                    // The two password fields must match exactly before any request is sent;
                    // otherwise only a toast appears.
                    if (setPassword.equals(password)){

                        // Both password entries are passed, although they are equal at this point.
                        Request<RegisterRequest> registerRequestRequest =
                                new Request<RegisterRequest>
                                        (new RegisterRequest(phoneNum,setPassword,password,code));
                        registerRequestRequest.setService("3");

                        HttpCommon.getInstance().postAsObj(registerRequestRequest, new ResultCallback<Respones<Object>>() {
                            @Override
                            public void onError(okhttp3.Request request, Exception e) {
                                ToastUtill.showToast(ForgetPasswordActivity.this,"重置密码失败");
                            }

                            @Override
                            public void onResponse(Respones<Object> response) {
                                ToastUtill.showToast(ForgetPasswordActivity.this,response.getMsg());
                                // Only an error value of 0 closes the screen; any other reply
                                // leaves the fields in place for another try.
                                if (response.getError() == 0){
                                    finish();
                                }
                            }
                        });
                    }else {
                        ToastUtill.showToast(ForgetPasswordActivity.this,"两次输入的密码不一样");
                    }
                }

            }
        });
    }
}
