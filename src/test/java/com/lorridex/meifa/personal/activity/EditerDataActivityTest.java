/*
 * Exercises the profile editor from start to finish: the masked phone number, avatar upload
 * through the photo picker result, saving text fields, sex and level, and logging out. Each test
 * starts from Accounts.loggedIn. The JsonObject it returns is read again after saving to see what
 * the server stored, and a freshly opened PersonalCenterActivity shows whether other screens read
 * the same values back. open builds the activity and waits with settle, so field values are loaded
 * before any assertion.
 */
package com.lorridex.meifa.personal.activity;

import static com.lorridex.test.Wait.settle;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorridex.comframwork.utill.sharedconfiger.SharedConfiger;
import com.lorridex.meifa.ExcessiveActivity;
import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.test.Accounts;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPicker;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class EditerDataActivityTest {

    /**
     * Builds and runs the full setup lifecycle, then lets the startup requests finish so the
     * fields hold the account's values.
     */
    private static EditerDataActivity open() {
        EditerDataActivity a = Robolectric.buildActivity(EditerDataActivity.class).setup().get();
        settle();
        return a;
    }

    @Test
    public void editAvatarAndFieldsThenProfileShowsThem() throws Exception {
        JsonObject me = Accounts.loggedIn();
        String mobile = me.get("mobile").getAsString();
        EditerDataActivity a = open();
        // The phone shows its first three digits, six stars, then digits from index 7 on; for
        // 13812345678 this gives 手机号( 138******5678 ).
        assertEquals("手机号( " + mobile.substring(0, 3) + "******" + mobile.substring(7) + " )", text(a, R.id.editer_data_iphoneNum));

        click(a.findViewById(R.id.editer_data_camera_btn));
        // The first pick points at a path that does not exist, so the upload has nothing to read
        // and must end with the 图片上传失败 toast.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList("/gone/avatar.png"))));
        assertTrue(Wait.until(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast())));
        // A second tap opens the picker again; the PNG is written before the result is delivered
        // so the upload has a real file to send.
        click(a.findViewById(R.id.editer_data_camera_btn));
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 ARGB bitmap compressed as PNG at quality 100 gives a small, valid image file.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(png.getPath()))));
        assertTrue(Wait.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()))); // postPic's own client is not one that settle sees

        ((EditText) a.findViewById(R.id.editer_data_userName)).setText("托尼老师");
        ((EditText) a.findViewById(R.id.editer_data_sign)).setText("专注烫染");
        ((EditText) a.findViewById(R.id.editer_data_shopName_enter)).setText("美丽发屋");
        ((EditText) a.findViewById(R.id.editer_data_shop_position_enter)).setText("上海");
        // Choosing the woman option is expected to save sex as "2", which is checked on the
        // account after the save.
        click(a.findViewById(R.id.editer_sex_woman));
        click(a.findViewById(R.id.selectItem_level));
        // Item 1 is the second level, which the profile later shows as LIST_LEVEL[1].
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(a.findViewById(R.id.editer_data_queryset));
        // The save request must finish before the toast and the started PersonalCenterActivity can
        // be checked.
        settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", me.get("sex").getAsString());
        // The avatar URL stored after upload lies under the test server's /files/ path.
        assertTrue(me.get("avatar").getAsString().startsWith(Wait.server().baseUrl() + "/files/"));

        // Opening the profile for the same id confirms that the saved name, signature, position,
        // shop and level are the values other screens read.
        PersonalCenterActivity p = Robolectric.buildActivity(PersonalCenterActivity.class,
                PersonalCenterActivity.getPersonalIntent(a, id(me))).setup().get();
        settle();
        assertEquals("托尼老师", text(p, R.id.personal_center_name));
        assertEquals("专注烫染", text(p, R.id.personal_center_info));
        assertEquals("上海", text(p, R.id.personal_center_position));
        assertEquals("店铺名称: 美丽发屋", text(p, R.id.personal_center_shop));
        assertEquals("职位: " + com.lorridex.comframwork.utill.persistence.Constants.LIST_LEVEL[1], text(p, R.id.personal_center_level));
    }

    @Test
    public void savingOnlyTheNameKeepsTheRest() {
        JsonObject me = Accounts.loggedIn();
        me.addProperty("avatar", Wait.server().baseUrl() + "/files/me.png");
        me.addProperty("sex", "2");
        // The avatar and sex are set and the account is logged in again before the editor opens,
        // so the save starts from existing values that must survive.
        Accounts.login(me);
        EditerDataActivity a = open();
        assertEquals("", text(a, R.id.editer_data_sign)); // the placeholder is only a hint
        ((EditText) a.findViewById(R.id.editer_data_userName)).setText("新名字");
        click(a.findViewById(R.id.editer_data_queryset));
        settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字", me.get("user_nicename").getAsString());
        assertEquals("", me.get("signature").getAsString());
        assertEquals("2", me.get("sex").getAsString());
        // The cached login JSON under "user_info" is parsed as LoginResponse to confirm the
        // locally stored avatar was kept too.
        assertEquals(me.get("avatar").getAsString(), new com.google.gson.Gson().fromJson(SharedConfiger.getString(a, "user_info"),
                com.lorridex.loginmodel.bean.LoginResponse.class).getAvatar());
    }

    @Test
    public void logoutOpensLauncherLoggedOut() {
        Accounts.loggedIn();
        EditerDataActivity a = open();
        click(a.findViewById(R.id.editer_data_exit));
        assertEquals(ExcessiveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(MyApp.getInstance().isLogined);
        // A null preference and an empty one both count as logged out here.
        assertEquals("", SharedConfiger.getString(a, "user_login") == null ? "" : SharedConfiger.getString(a, "user_login"));
    }
}
