/*
 * A test screen that shows the main layout and, through testHttp, posts a LoginRequest with fixed
 * login values. The request goes out as service "4" through HttpCommon's asynchronous postAsObj.
 * Errors are printed as stack traces.
 */
package com.lorridex.meifa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.meifa.entity.LoginRequest;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void testHttp(View view) {
        LoginRequest loginRequest = new LoginRequest("13800000000", "PASSWORD_PLACEHOLDER");
        Request<LoginRequest> request = new Request<>(loginRequest);
        request.setService("4");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<String>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                e.printStackTrace();
            }

            // The response string is ignored, so a successful call changes nothing on screen.
            @Override
            public void onResponse(String response) {
            }
        });
    }


}
