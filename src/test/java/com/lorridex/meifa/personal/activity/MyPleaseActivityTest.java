/*
 * Checks the invite screen: sharing the invite, and the QR code URL handed to MyQrCodeActivity.
 * The image is downloaded from the test server and decoded with ZXing to prove it encodes the
 * invite link carrying the user's id. The second test makes the reply for "76" fail and expects
 * its error toast to be the last one.
 */
package com.lorridex.meifa.personal.activity;

import static com.lorridex.test.Wait.settle;
import android.content.Intent;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorridex.meifa.R;
import com.lorridex.server.Reply;
import com.lorridex.test.Accounts;
import com.lorridex.test.Answers;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyPleaseActivityTest {

    @Test
    public void inviteIsSharedAndQrCodeOpens() throws Exception {
        String me = id(Accounts.loggedIn());
        MyPleaseActivity a = Robolectric.buildActivity(MyPleaseActivity.class).setup().get();
        settle();
        click(a.findViewById(R.id.btn_invite_my_friend));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.ll_my_qr_code));
        Intent qr = shadowOf(a).getNextStartedActivity();
        String url = qr.getStringExtra(MyQrCodeActivity.KEY_QR_CODE);
        assertTrue(url.startsWith(Wait.server().baseUrl() + "/files/"));
        // ImageIO reads the PNG straight from the served URL.
        java.awt.image.BufferedImage png = javax.imageio.ImageIO.read(new java.net.URL(url));
        // getRGB fills one ARGB int per pixel, row by row with the image width as the stride,
        // which is the layout RGBLuminanceSource expects.
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        BinaryBitmap code = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels)));
        // The PURE_BARCODE hint tells the reader the image holds only the code, so it decodes
        // without searching for it.
        assertEquals(Wait.server().baseUrl() + "/invite?uid=" + me, new QRCodeReader().decode(code,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText()); // a QR code of the link
        // Starting MyQrCodeActivity with the same intent checks that it sets up with the URL
        // extra.
        Robolectric.buildActivity(MyQrCodeActivity.class, qr).setup();
    }

    @Test
    public void inviteWithoutALinkSharesNothing() {
        Accounts.loggedIn();
        // The share tap comes after the failed load, so 获取失败 must still be the latest toast rather
        // than a share message.
        Answers.with("76", p -> Reply.fail("获取失败"), () -> {
            MyPleaseActivity a = Robolectric.buildActivity(MyPleaseActivity.class).setup().get();
            settle();
            click(a.findViewById(R.id.btn_invite_my_friend));
        });
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
    }
}
