/*
 * Checks ShopDetailsActivity for goods "1": the fields it fills from the server, the style popup
 * shared by add-to-cart and buy-now, and how the buttons act when a server answer fails. The
 * helper open logs in and waits for the screen's requests to settle. The helper popup taps a
 * bottom button, picks a style in the popup's grid and returns the popup content, so quantity and
 * confirm can be tapped next. Styles are picked by grid position. Position 0 gives style 11 with a
 * stock of 20, and position 1 gives style 12 with a stock of 5.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.bean.BuyShopInfoBean;
import com.lorridex.server.Reply;
import com.lorridex.test.Accounts;
import com.lorridex.test.Answers;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ShopDetailsActivityTest {
    private JsonObject me;

    private ShopDetailsActivity open() {
        me = Accounts.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("id", "1");
        ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        Wait.settle();
        return activity;
    }

    /**
     * Takes a root view so it works for the activity's decor view and also for popup content,
     * which lives in its own window.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the style popup through one of the bottom buttons and picks a style. */
    private static View popup(ShopDetailsActivity activity, int button, int style) {
        activity.findViewById(button).performClick();
        Wait.settle();
        // The popup comes from the application shadow, which keeps the most recently shown popup
        // window.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((GridView) menu.findViewById(R.id.size)).performItemClick(null, style, style);
        return menu;
    }

    @Test
    public void showsGoodsAndAddsToCartUpToStock() throws Exception {
        ShopDetailsActivity activity = open();
        assertEquals("数码热烫药水", text(activity.getWindow().getDecorView(), R.id.shop_name));
        assertEquals("¥68.00", text(activity.getWindow().getDecorView(), R.id.now_prise));
        assertEquals("原价:¥98.00", text(activity.getWindow().getDecorView(), R.id.prise));
        assertEquals("销量:320", text(activity.getWindow().getDecorView(), R.id.sales));
        assertEquals("运费:¥10", text(activity.getWindow().getDecorView(), R.id.freight));
        assertEquals("满199包邮", text(activity.getWindow().getDecorView(), R.id.other_txt));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.shop_imgs)).getAdapter().getCount());
        // The description is loaded into the WebView by URL. Opening that URL and reading it
        // checks that the description text is served there.
        String page = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(new String(new URL(page).openStream().readAllBytes(), "UTF-8").contains("温和配方，卷度持久"));

        activity.findViewById(R.id.add).performClick();
        Wait.settle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Plus is refused with a toast until a style is chosen.
        menu.findViewById(R.id.add).performClick();
        assertEquals("请选择款式！", ShadowToast.getTextOfLatestToast());
        ((GridView) menu.findViewById(R.id.size)).performItemClick(null, 1, 1);
        assertEquals("库存  5", text(menu, R.id.repertory));
        // Five taps against a stock of 5 leave the count at 5, and the last tap is refused, so the
        // count never passes the stock.
        for (int i = 0; i < 5; i++) {
            menu.findViewById(R.id.add).performClick();
        }
        assertEquals("超出库存", ShadowToast.getTextOfLatestToast());
        assertEquals("5", text(menu, R.id.shop_num_txt));
        // Confirming writes one cart row with style 12 and the shown quantity, then broadcasts
        // "refresh".
        menu.findViewById(R.id.sure).performClick();
        Wait.settle();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> cart = Wait.server().db.where("carts", "uid", me.get("id").getAsString());
        assertEquals(1, cart.size());
        assertEquals("12", cart.get(0).get("style_id").getAsString());
        assertEquals(5, cart.get(0).get("num").getAsInt());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "refresh".equals(i.getAction())));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyNowOpensTheOrder() {
        ShopDetailsActivity activity = open();
        // Buy-now with style 11: one plus tap gives quantity 2. Confirm then starts BuyActivity
        // with the stock as a string extra and the chosen style and quantity in shopList.
        View menu = popup(activity, R.id.buy, 0);
        menu.findViewById(R.id.add).performClick();
        menu.findViewById(R.id.sure).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("20", buy.getStringExtra("stock"));
        BuyShopInfoBean item = ((ArrayList<BuyShopInfoBean>) buy.getSerializableExtra("shopList")).get(0);
        assertEquals("11", item.getStyle_id());
        assertEquals("2", item.getNum());
        // The cart button opens ShoppingCartActivity.
        activity.findViewById(R.id.shop_car).performClick();
        Wait.settle();
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonsNeedTheDetailsAndTheFreight() {
        me = Accounts.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("id", "1");
        // While the "8" answer fails, add-to-cart opens no popup. Each test starts with no popup
        // recorded, so null means none was shown.
        Answers.with("8", p -> Reply.fail("商品不存在"), () -> {
            ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
            Wait.settle();
            activity.findViewById(R.id.add).performClick();
            Wait.settle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        });
        // While "70" is BROKEN, buy-now opens no popup but add-to-cart still does.
        Answers.with("70", Answers.BROKEN, () -> {
            ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
            Wait.settle();
            activity.findViewById(R.id.buy).performClick();
            Wait.settle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            activity.findViewById(R.id.add).performClick();
            Wait.settle();
            assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        });
    }
}
