/*
 * Loads the signed-in user's profile from the server, lets the user edit name, signature, shop
 * name, address, sex, level, price, pay and avatar, and posts the edits back. onCreate binds the
 * views, attaches the listeners, then sends the load request (service "38"), whose callback fills
 * the views. Taps on the choices and the avatar upload write into the shared field request, and
 * the save button copies the text fields into it before posting it as service "39". The screen
 * also opens phone binding and the security screen, and its logout clears cached login data and
 * restarts the task.
 */
package com.lorridex.meifa.personal.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.persistence.Constants;
import com.lorridex.comframwork.utill.sharedconfiger.SharedConfiger;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.comframwork.utill.view.dialog.LoadDialog;
import com.lorridex.loginmodel.bean.LoginResponse;
import com.lorridex.meifa.ExcessiveActivity;
import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.personal.bean.CommonResponse;
import com.lorridex.meifa.personal.bean.EditerDataQuerySetRequest;
import com.lorridex.meifa.personal.bean.EditerDataRequest;
import com.lorridex.meifa.personal.bean.EditerDataResponse;
import com.google.gson.Gson;
import com.solratix.framework.base.BaseActivity;
import com.solratix.framework.widget.SelectItem;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class EditerDataActivity extends BaseActivity {
    private int user_id=1;
    /**
     * Collects the edits sent on save. The load callback fills only the views and never this
     * object, so sex, position, price, pay and avatar here hold only what was chosen on this
     * screen. The text fields are copied in from the views at save time.
     */
    private EditerDataQuerySetRequest request=new EditerDataQuerySetRequest();
    private LinearLayout editerSexImg;
    private TextView editerSexman,editerSexWoman,editerSexNoknow;
    private ImageView editDataImg;
    private ImageButton editDataCamera;
    private EditText editDataUserName,editDataShopName,editDataUserAddress;
    private TextView editDataSign,editDataIphoneNum;
    private SelectItem  selectItemLevel,selectItemPrice,selectItemPay,EiterDataChangeSafe;
    private Button EditerDataClear,EditerDataQuerySet,EditerDataExit;
    /**
     * Set by the load callback to the full mobile number, or to "" when the server has none, and
     * handed to BindPhoneActivity from the bottom dialog.
     */
    private String phone;
    /**
     * Each tap on the bind/unbind button builds a new bottom dialog and stores it here, so both of
     * its buttons' handlers can dismiss it.
     */
    private Dialog mCameraDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editer_data,"账号管理");
        setRightButtonGone();
        // initView must run before initListener because the listeners attach to the fields it
        // assigns. initService runs last, so its callback finds every view already bound.
        initData();
        initView();
        initListener();
        initService();
    }

    private void initData() {
    }

    @Override
    protected void initView() {
        // Each cast must match the widget type in activity_editer_data, or a ClassCastException is
        // thrown when the screen opens.
        editerSexImg= (LinearLayout) findViewById(R.id.editer_sex_img);
        editerSexman= (TextView) findViewById(R.id.editer_sex_man);
        editerSexWoman= (TextView) findViewById(R.id.editer_sex_woman);
        editerSexNoknow= (TextView) findViewById(R.id.editer_sex_noknow);
        editDataImg= (ImageView) findViewById(R.id.editer_data_img);
        editDataCamera= (ImageButton) findViewById(R.id.editer_data_camera_btn);
        editDataUserName= (EditText) findViewById(R.id.editer_data_userName);
        editDataSign= (TextView) findViewById(R.id.editer_data_sign);
        editDataIphoneNum= (TextView) findViewById(R.id.editer_data_iphoneNum);
        editDataShopName= (EditText) findViewById(R.id.editer_data_shopName_enter);
        editDataUserAddress= (EditText) findViewById(R.id.editer_data_shop_position_enter);
        selectItemLevel= (SelectItem) findViewById(R.id.selectItem_level);
        selectItemPrice= (SelectItem) findViewById(R.id.selectItem_price);
        selectItemPay= (SelectItem) findViewById(R.id.selectItem_pay);

        EditerDataClear= (Button) findViewById(R.id.editer_data_iphone_clear);
        EditerDataQuerySet= (Button) findViewById(R.id.editer_data_queryset);
        EditerDataExit= (Button) findViewById(R.id.editer_data_exit);
        EiterDataChangeSafe= (SelectItem) findViewById(R.id.selectItem_change_safe);

    }

    @Override
    protected void initListener() {
        editDataCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limits the picker to one photo and offers the camera. The result comes back to
                // onActivityResult under PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(EditerDataActivity.this, PhotoPicker.REQUEST_CODE);
            }
        });
        EditerDataClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog = new Dialog(EditerDataActivity.this, R.style.my_dialog);
                LinearLayout root = (LinearLayout) LayoutInflater.from(
                        EditerDataActivity.this).inflate(
                        R.layout.popupwindow_editer_clear, null);
                // Confirm closes the dialog first, then opens the bind-phone screen with the
                // current number, which is "" when none is bound.
                root.findViewById(R.id.btn_query_img).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCameraDialog.dismiss();
                                startActivity(BindPhoneActivity.getBindPhoneIntent(EditerDataActivity.this,phone));

                            }
                        });
                root.findViewById(R.id.btn_cancel).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCameraDialog.dismiss();
                            }
                        });
                mCameraDialog.setContentView(root);
                Window dialogWindow = mCameraDialog.getWindow();
                // The dialog docks at the bottom and is 60 pixels narrower than the screen, so it
                // is 1020 wide on a 1080-pixel display.
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.x = 0; // 新位置X坐标
                lp.y = -20; // 新位置Y坐标
                lp.width = getResources().getDisplayMetrics().widthPixels - 60; // 宽度
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so the inflated layout
                // reports its natural height, which then becomes the window height.
                root.measure(0, 0);
                lp.height = root.getMeasuredHeight();
                lp.alpha = 9f; // 透明度
                dialogWindow.setAttributes(lp);
                mCameraDialog.show();

            }
        });
        EditerDataQuerySet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 initEditerDataQuerySet();
            }
        });
        EditerDataExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id and both cached login keys are cleared before
                // MyApp.initShaperfenceDate runs, so that call sees the cleared state.
                spUtil.setUserId("");
                SharedConfiger.removeKey(getApplicationContext(), "user_info");
                SharedConfiger.removeKey(getApplicationContext(), "user_login");
                MyApp.getInstance().initShaperfenceDate();
                Intent intent=new Intent(EditerDataActivity.this,ExcessiveActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the whole back stack, so Back from
                // ExcessiveActivity cannot return to screens of the logged-out session.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        EiterDataChangeSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  Intent intent=new Intent(EditerDataActivity.this,ChangeSafeActivity.class);
                  startActivity(intent);
            }
        });
        editerSexman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sex codes are "1" for the first option, "2" for the second and "0" for the
                // third, and the load callback maps the same codes to the same highlight. Each
                // handler also swaps the background image and turns only the tapped label white.
                request.setSex("1");

                editerSexImg.setBackgroundResource(R.mipmap.editer_man);
                editerSexman.setText("男");
                editerSexman.setTextColor(getResources().getColor(R.color.white));
                editerSexWoman.setText("女");
                editerSexWoman.setTextColor(getResources().getColor(R.color.sex));
                editerSexNoknow.setText("不明");
                editerSexNoknow.setTextColor(getResources().getColor(R.color.sex));
            }
        });
        editerSexWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.setSex("2");
                editerSexImg.setBackgroundResource(R.mipmap.editer_woman);
                editerSexman.setText("男");
                editerSexman.setTextColor(getResources().getColor(R.color.sex));
                editerSexWoman.setText("女");
                editerSexWoman.setTextColor(getResources().getColor(R.color.white));
                editerSexNoknow.setText("不明");
                editerSexNoknow.setTextColor(getResources().getColor(R.color.sex));
            }
        });
        editerSexNoknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.setSex("0");
                editerSexImg.setBackgroundResource(R.mipmap.editer_noknow);
                editerSexman.setText("男");
                editerSexman.setTextColor(getResources().getColor(R.color.sex));
                editerSexWoman.setText("女");
                editerSexWoman.setTextColor(getResources().getColor(R.color.sex));
                editerSexNoknow.setText("不明");
                editerSexNoknow.setTextColor(getResources().getColor(R.color.white));
            }
        });
        selectItemLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLevels();
            }
        });
        selectItemPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPrice();
            }
        });
        selectItemPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPay();
            }
        });
    }

    private void ShowLevels() {
        // Shows Constants.LIST_LEVEL as a plain list in a Holo light dialog with a transparent
        // window background. ShowPrice and ShowPay repeat this pattern with their own lists and
        // fields.
        Dialog alertDialog = new AlertDialog.Builder(this,
                android.R.style.Theme_Holo_Light_Dialog)
                .setTitle("选择")
                .setItems(Constants.LIST_LEVEL,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 参数which即选中的那个项，下标从0开始
                                selectItemLevel.setValue(Constants.LIST_LEVEL[which]);
                                // The choice is stored 1-based, so the first item (which is 0) is
                                // sent as "1". The load callback subtracts 1 to index back, so
                                // both sides depend on the same list order.
                                request.setPosition(""+(which+1));
                            }
                        }).create();

        alertDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        alertDialog.show();
    }
    private void ShowPrice() {
        Dialog alertDialog = new AlertDialog.Builder(this,
                android.R.style.Theme_Holo_Light_Dialog)
                .setTitle("选择")
                .setItems(Constants.LIST_PRICE,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 参数which即选中的那个项，下标从0开始
                                selectItemPrice.setValue(Constants.LIST_PRICE[which]);
                                // Uses the same 1-based code as the level choice, for the price
                                // list.
                                request.setPrice(""+(which+1));
                            }
                        }).create();

        alertDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        alertDialog.show();

    }
    private void ShowPay() {
        Dialog alertDialog = new AlertDialog.Builder(this,
                android.R.style.Theme_Holo_Light_Dialog)
                .setTitle("选择")
                .setItems(Constants.LIST_SALARY,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 参数which即选中的那个项，下标从0开始
                                selectItemPay.setValue(Constants.LIST_SALARY[which]);
                                // Uses the same 1-based code, taken from LIST_SALARY and stored as
                                // pay.
                                request.setPay(""+(which+1));
                            }
                        }).create();

        alertDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        alertDialog.show();
    }
    private void initService() {
        // This local request shadows the field and carries only the user id for the profile query.
        Request<EditerDataRequest> request=new Request<>(new EditerDataRequest(spUtil.getUserId()));
        request.setService("38");
        HttpCommon.getInstance().postAsObj(request,new ResultCallback<Respones<EditerDataResponse>>(){
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Respones<EditerDataResponse> response) {
                // Only error 0 fills the screen. Any other code, or a network failure reaching
                // onError, leaves the views with their layout defaults.
                if (response.getError()==0){
                    // edit_icon shows while the avatar image loads.
                    Glide.with(EditerDataActivity.this).load(response.getData().getAvatar()).placeholder(R.mipmap.edit_icon).into(editDataImg);
                    editDataUserName.setText(response.getData().getUser_nicename());
                    // An empty signature gets placeholder hint text. Whatever text this view holds
                    // is what the save sends back as the signature.
                    if (!"".equals(response.getData().getSignature())){
                        editDataSign.setText(response.getData().getSignature());

                    }else{
                        editDataSign.setHint("这个人很懒,什么都没留下!");
                    }
                    // With no number, phone becomes "" and the button invites binding in red.
                    // Otherwise the button offers unbinding.
                    if ("".equals(response.getData().getMobile())||response.getData().getMobile()==null){
                        phone="";
                        editDataIphoneNum.setText("手机号");
                        EditerDataClear.setTextColor(getResources().getColor(R.color.red));
                        EditerDataClear.setText("点击绑定");
                    }else{
                        phone=response.getData().getMobile();
                        // Keeps the first three characters and everything from index 7 on. An
                        // 11-digit number keeps 3 + 4 digits, with six asterisks standing in for
                        // the four hidden ones.
                        String secret=phone.substring(0,3)+"******"+phone.substring(7,phone.length());
                        editDataIphoneNum.setText("手机号( "+secret+" )");
                        EditerDataClear.setText("解除绑定");

                    }
                    editDataShopName.setText(response.getData().getShop_name());
                    editDataUserAddress.setText(response.getData().getAddress());
                    if (!"".equals(response.getData().getPosition())&&response.getData().getPosition()!=null){
                        // Server codes are 1-based, so "1" shows LIST_LEVEL[0] and "3" shows
                        // LIST_LEVEL[2]. A non-numeric code throws NumberFormatException, and a
                        // code outside the list throws ArrayIndexOutOfBoundsException.
                        selectItemLevel.setValue(Constants.LIST_LEVEL[Integer.parseInt(response.getData().getPosition())-1]);//从0开始
                    }
                    if (!"".equals(response.getData().getPrice())&&response.getData().getPrice()!=null){
                        selectItemPrice.setValue(Constants.LIST_PRICE[Integer.parseInt(response.getData().getPrice())-1]);//从0开始
                    }
                    if (!"".equals(response.getData().getPay())&&response.getData().getPay()!=null){
                        selectItemPay.setValue(Constants.LIST_SALARY[Integer.parseInt(response.getData().getPay())-1]);
                    }
                    // A sex code other than "0", "1" or "2", including null, leaves the layout's
                    // default highlight untouched.
                    if ("0".equals(response.getData().getSex())){
                        editerSexImg.setBackgroundResource(R.mipmap.editer_noknow);
                        editerSexman.setText("男");
                        editerSexman.setTextColor(getResources().getColor(R.color.sex));
                        editerSexWoman.setText("女");
                        editerSexWoman.setTextColor(getResources().getColor(R.color.sex));
                        editerSexNoknow.setText("不明");
                        editerSexNoknow.setTextColor(getResources().getColor(R.color.white));
                    }else if("1".equals(response.getData().getSex())){
                        editerSexImg.setBackgroundResource(R.mipmap.editer_man);
                        editerSexman.setText("男");
                        editerSexman.setTextColor(getResources().getColor(R.color.white));
                        editerSexWoman.setText("女");
                        editerSexWoman.setTextColor(getResources().getColor(R.color.sex));
                        editerSexNoknow.setText("不明");
                        editerSexNoknow.setTextColor(getResources().getColor(R.color.sex));
                    }else if("2".equals(response.getData().getSex())){
                        editerSexImg.setBackgroundResource(R.mipmap.editer_woman);
                        editerSexman.setText("男");
                        editerSexman.setTextColor(getResources().getColor(R.color.sex));
                        editerSexWoman.setText("女");
                        editerSexWoman.setTextColor(getResources().getColor(R.color.white));
                        editerSexNoknow.setText("不明");
                        editerSexNoknow.setTextColor(getResources().getColor(R.color.sex));
                    }

                }
            }
        });
    }

    /**
     * Reads the text fields at tap time, merges them with the choices already held in request, and
     * posts the result. The choice fields are not reset afterwards, so a second save sends them
     * again.
     */
    private void initEditerDataQuerySet() {
        // The text fields are trimmed here, so leading and trailing spaces never reach the server.
        // The user id is read from spUtil on each save.
        request.setUser_id(spUtil.getUserId());
        request.setUser_nicename(editDataUserName.getText().toString().trim());
        request.setSignature(editDataSign.getText().toString().trim());
        request.setShop_name(editDataShopName.getText().toString().trim());
        request.setAddress(editDataUserAddress.getText().toString().trim());

        // Copies the collected field into a new request through the ten-argument constructor. The
        // argument order must match that constructor, with pay passed before price.
        Request<EditerDataQuerySetRequest> request1=new Request<>(new EditerDataQuerySetRequest(request.getUser_id(),request.getUser_nicename(),request.getAvatar(),
                    request.getSex(),request.getSignature(),request.getPosition(),request.getPay(),request.getPrice(),request.getAddress(),request.getShop_name()));
        request1.setService("39");
        HttpCommon.getInstance().postAsObj(request1,new ResultCallback<Respones<CommonResponse>>(){
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Respones<CommonResponse> response) {
                // On success the cached login JSON is updated and the user is sent to the personal
                // center. On failure the server message is shown and the screen stays open for
                // another try.
                if (response.getError()==0){
                    ToastUtill.showToast(EditerDataActivity.this,"设置成功");
                    // Assumes a cached "user_info" exists. Only the avatar is replaced, and only once
                    // one was uploaded here, so every other cached login field survives the round
                    // trip through Gson.
                    LoginResponse loginResponse=new Gson().fromJson(SharedConfiger.getString(EditerDataActivity.this,"user_info"),LoginResponse.class);
                    if (request.getAvatar()!=null){
                        loginResponse.setAvatar(request.getAvatar());
                    }
                    SharedConfiger.saveString(EditerDataActivity.this,"user_info",new Gson().toJson(loginResponse));
                    Intent intent=PersonalCenterActivity.getPersonalIntent(EditerDataActivity.this,spUtil.getUserId());
                    // CLEAR_TOP removes the activities above an existing PersonalCenterActivity in
                    // the stack, including this one, so the personal center comes back to the top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    ToastUtill.showToast(EditerDataActivity.this,response.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PhotoPicker.REQUEST_CODE:
                    if (data != null) {
                        ArrayList<String> photos =
                                data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        // The picker was started with a count of 1, so any other size gets the
                        // one-photo toast, and an empty list also lands there.
                        if (photos.size()==1){
                            doSaveAvatar(photos.get(0));
                        }else{
                            ToastUtill.showToast(this,"最多选择一张照片");
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Uploads the single picked file before any profile save. postPic answers with a list of URLs,
     * and only the first is used.
     */
    private void doSaveAvatar(String realPath) {
        List<String> paths=new ArrayList<>();
        paths.add(realPath);
        // The wait dialog is closed in both callbacks, so a failed upload does not leave it
        // showing.
        LoadDialog.showWaitDialog(this,"正在上传");
        HttpCommon.getInstance().postPic(paths,new ResultCallback<Respones<List<String>>>(){
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(EditerDataActivity.this,getResources().getString(R.string.upload_picfail));
            }

            @Override
            public void onResponse(Respones<List<String>> response) {
                LoadDialog.closeWaitDoalog();
                if (response.getError()==0){
                    // The first returned URL becomes the pending avatar. It is sent on the next
                    // save and written into the cached user_info then, and the profile itself is
                    // not changed until that save.
                    request.setAvatar(response.getData().get(0));
                    Glide.with(EditerDataActivity.this).load(response.getData().get(0)).into(editDataImg);
                }
                // Shown after both success and server-side failure, with whatever message the
                // server returned.
                ToastUtill.showToast(EditerDataActivity.this,response.getMsg());
            }
        });
    }
}
