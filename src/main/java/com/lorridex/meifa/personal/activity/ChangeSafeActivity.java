/*
 * Changes the logged-in user's password from three inputs: the old password, the new one and a
 * repeat of the new one. onCreate looks up the views by hand and then wires the confirm button.
 * The inputs are validated on the client before the request to service 75, and the screen closes
 * on a success code.
 */
package com.lorridex.meifa.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.bean.ChangeSafeRequest;
import com.lorridex.meifa.personal.bean.CommonResponse;
import com.solratix.framework.base.BaseActivity;

public class ChangeSafeActivity extends BaseActivity {
    private EditText changeSafeOld;
    private EditText changeSafeNew;
    private EditText changeSafeNewTwo;
    private Button ChangeSafeQuery;
    private String EditOld;
    private String EditNew;
    private String EditNewTwo;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_safe, "修改密码");

        setRightButtonGone();
        // initListener uses ChangeSafeQuery, which stays null until initView has run, so this
        // order is required.
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        changeSafeOld = (EditText) findViewById(R.id.change_safe_old);
        changeSafeNew = (EditText) findViewById(R.id.change_safe_new);
        changeSafeNewTwo = (EditText) findViewById(R.id.change_safe_new_two);
        ChangeSafeQuery = (Button) findViewById(R.id.change_safe_queryset);
    }

    @Override
    protected void initListener() {
        ChangeSafeQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initChangeSafe();
            }
        });

    }

    private void initChangeSafe() {

        EditOld = changeSafeOld.getText().toString().trim();
        EditNew = changeSafeNew.getText().toString().trim();
        EditNewTwo = changeSafeNewTwo.getText().toString().trim();
        // Inputs are trimmed first, so a field of only spaces counts as empty; for example, old
        // "abc" with new " " and repeat " " stops here.
        if ("".equals(EditOld) || "".equals(EditNew) || "".equals(EditNewTwo)) {
            Toast.makeText(getApplication(), "输入不能为空", Toast.LENGTH_SHORT).show();
        } else if (!EditNew.equals(EditNewTwo)) {
            Toast.makeText(getApplication(), "新输入密码必须一致", Toast.LENGTH_SHORT).show();
        } else {
            // Only the old and new values are sent; the repeat exists solely for the check above.
            Request<ChangeSafeRequest> request = new Request<ChangeSafeRequest>(new ChangeSafeRequest(spUtil.getUserId(),EditOld,EditNew));
            request.setService("75");
            HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<CommonResponse>>() {
                @Override
                public void onError(okhttp3.Request request, Exception e) {
                    // On a transport failure only the stack trace is printed and the screen stays
                    // open.
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Respones<CommonResponse> response) {
                    if (response.getError() == 0) {
                        ToastUtill.showToast(ChangeSafeActivity.this,"设置成功");
                        finish();
                    } else {
                        ToastUtill.showToast(ChangeSafeActivity.this,response.getMsg());
                    }
                }
            });
        }

    }
}
