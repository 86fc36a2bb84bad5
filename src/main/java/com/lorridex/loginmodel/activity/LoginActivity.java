/*
 * Lets a user sign in either with a phone number and password or through a QQ, WeChat or Sina
 * account, then stores the returned user data and closes with a result code for the caller. Both
 * paths post a Request wrapping a bean through the shared HttpCommon client and treat an error
 * value of 0 in the Respones as success. The social path begins when the SDK reports a finished
 * authorisation to umAuthListener, which relies on onActivityResult passing results on to the SDK.
 * The "type" extra read at creation decides which result code toMain sets.
 */
package com.lorridex.loginmodel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.sharedconfiger.SharedConfiger;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.comframwork.utill.view.dialog.LoadDialog;
import com.lorridex.loginmodel.R;
import com.lorridex.loginmodel.bean.LoginRequest;
import com.lorridex.loginmodel.bean.LoginResponse;
import com.lorridex.loginmodel.bean.ThirdPartyLoginRequest;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solratix.framework.base.BaseActivity;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    EditText phone;
    EditText passwordEd;
    /**
     * Hold the phone and password as read on the last login tap; phoneNum is later saved as the
     * user's phone number on success.
     */
    private String phoneNum;
    private String password;
    Button loginBt;
    TextView register,forget;

    LinearLayout weixin,qq,web;

    /**
     * Taken from the launching Intent's "type" extra and defaults to 0; only the value 1 makes
     * toMain set result code 100, and any other value sets 999.
     */
    int returnType=0;

    /**
     * Refers to this activity and is used as the Context inside anonymous callbacks, where a bare
     * this would mean the callback object.
     */
    LoginActivity _this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        _this=this;

        returnType=getIntent().getIntExtra("type",0);

        // Views must be looked up before listeners are attached, or initListener would call
        // setOnClickListener on null fields.
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        phone= (EditText) findViewById(R.id.phone);
        passwordEd=(EditText)findViewById(R.id.password);
        loginBt=(Button)findViewById(R.id.login_bt);
        register=(TextView)findViewById(R.id.register);
        forget = (TextView) findViewById(R.id.forget);
        weixin=(LinearLayout)findViewById(R.id.weixin);
        qq=(LinearLayout)findViewById(R.id.qq);
        web=(LinearLayout)findViewById(R.id.web);
    }

    @Override
    protected void initListener() {
        loginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNum=phone.getText().toString();
                password=passwordEd.getText().toString();
                // Only exactly empty input is refused, because the text is not trimmed, so
                // whitespace-only values pass; a refused tap sends no request.
                if("".equals(phoneNum)||"".equals(password)){
                    ToastUtill.showToast(LoginActivity.this,"手机号或者密码不能为空");
                    return;
                }else {
                    Request<LoginRequest> loginRequestRequest=new Request<>(new LoginRequest(phoneNum,password));
                    // Tags the request with service code "4"; the third-party login sends the same
                    // kind of request with "84".
                    loginRequestRequest.setService("4");
                    HttpCommon.getInstance().postAsObj(loginRequestRequest, new ResultCallback<Respones<LoginResponse>>() {
                        @Override
                        public void onError(okhttp3.Request request, Exception e) {
                            ToastUtill.showToast(LoginActivity.this,"登录失败");
                        }

                        @Override
                        public void onResponse(Respones<LoginResponse> response) {
                          // An error value of 0 is the only success case; for any other value the
                          // server's message is shown and the screen stays open.
                          if(response.getError()==0){
                              ToastUtill.showToast(LoginActivity.this,"登录成功");
                              LoginResponse loginResponse=new LoginResponse();
                              loginResponse=response.getData();
                              // Records the uid and the typed phone number through the base
                              // class's spUtil, keeps the whole response as JSON under "user_info"
                              // and the login name under "user_login", and only then lets toMain
                              // close the screen.
                              spUtil.setUserId(loginResponse.getUid());
                              spUtil.setPhoneNum(phoneNum);
                              Gson gson=new Gson();
                              SharedConfiger.saveString(_this,"user_info",gson.toJson(loginResponse));
                              SharedConfiger.saveString(_this,"user_login",response.getData().getUser_login());
                              toMain();
                          }else{
                              ToastUtill.showToast(_this,""+response.getMsg());
                          }
                        }
                    });
                }

            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LoginActivity.this,RegisterActivity.class);
                startActivity(intent);
            }
        });


        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this,ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the SDK for the user's QQ profile; the result arrives later at
                // umAuthListener, and the three platform buttons differ only in the SHARE_MEDIA
                // value passed.
                UMShareAPI.get(getApplicationContext()).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
            }
        });

        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(getApplicationContext()).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });

        web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(getApplicationContext()).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
            }
        });

    }
    /**
     * Sets the result code from returnType and finishes. For example, type 1 gives 100, while type
     * 0 or any other value gives 999. It is only called after a successful login.
     */
    public void toMain(){
        if (returnType==1){
            setResult(100);
        } else {
            setResult(999);
        }
        finish();

    }

    /**
     * Shows a wait dialog when authorisation starts and closes it on completion, error or cancel;
     * only onComplete goes on to the server login.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LoadDialog.showWaitDialog(_this, "");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            LoadDialog.closeWaitDoalog();
            // Passes the profile map's "uid", "name" and "iconurl" entries as openId, user name
            // and avatar; a missing key gives null from Map.get.
            thirdPartyLoginReq(map.get("uid"), map.get("name"), map.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            LoadDialog.closeWaitDoalog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            LoadDialog.closeWaitDoalog();
        }
    };



    /**
     * Handles success the same way as the password login, but uses service code "84" and stores an
     * empty phone number, since a social account supplies none.
     */
    private void thirdPartyLoginReq(String openId, String user_name, String avater) {
        Request<ThirdPartyLoginRequest> loginRequestRequest=new Request<>(new ThirdPartyLoginRequest(openId,user_name,avater));
        loginRequestRequest.setService("84");
        HttpCommon.getInstance().postAsObj(loginRequestRequest, new ResultCallback<Respones<LoginResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(LoginActivity.this,"登录失败");
            }

            @Override
            public void onResponse(Respones<LoginResponse> response) {
                if(response.getError()==0){
                    ToastUtill.showToast(LoginActivity.this,"登录成功");
                    LoginResponse loginResponse=new LoginResponse();
                    loginResponse=response.getData();
                    spUtil.setUserId(loginResponse.getUid());
                    spUtil.setPhoneNum("");
                    Gson gson=new Gson();
                    SharedConfiger.saveString(_this,"user_info",gson.toJson(loginResponse));
                    SharedConfiger.saveString(_this,"user_login",response.getData().getUser_login());
                    toMain();
                }else{
                    ToastUtill.showToast(_this,""+response.getMsg());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the SDK, which needs it to finish the platform authorisation and
        // call umAuthListener.
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }
}
