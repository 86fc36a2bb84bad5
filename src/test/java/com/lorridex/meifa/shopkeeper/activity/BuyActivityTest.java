/*
 * Drives BuyActivity from a one-item order through to PayActivity, checking the totals it computes
 * along the way. The test seeds a cart row on the test server and passes a matching
 * BuyShopInfoBean and one FreightResponse in the intent. It then raises the quantity and submits
 * twice, once without receiver details and once with them. Finally it reads the stored order and
 * the intent that starts payment.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.bean.BuyShopInfoBean;
import com.lorridex.meifa.shopkeeper.bean.FreightResponse;
import com.lorridex.test.Accounts;
import com.lorridex.test.Answers;
import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class BuyActivityTest {
    private JsonObject me;

    /**
     * Returns the shown text of the TextView with this id in the activity.
     */
    private static String text(BuyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmOrderMakesItAndOpensPay() {
        me = Accounts.loggedIn();
        JsonObject cart = new JsonObject();
        cart.addProperty("uid", me.get("id").getAsString());
        cart.addProperty("goods_id", "1");
        cart.addProperty("style_id", "11");
        cart.addProperty("num", 2);
        // Inserts while holding the server database's lock, as the seeding steps in these tests
        // do. The insert fills in the row's "id", which is read back when the bean is built below.
        synchronized (Wait.server().db) {
            Wait.server().db.insert("carts", cart);
        }
        // The bean mirrors the cart row and carries its id as _id.
        BuyShopInfoBean item = new BuyShopInfoBean();
        item.set_id(cart.get("id").getAsString());
        item.setUser_id(me.get("id").getAsString());
        item.setGoods_id("1");
        item.setStyle_id("11");
        item.setTitle("数码热烫药水");
        item.setGoods_style("500ml");
        item.setNow_price("68.00");
        item.setNum("2");
        FreightResponse freight = new FreightResponse();
        freight.setStatus("2");
        freight.setPrice("199");
        freight.setFreight("10");
        ArrayList<BuyShopInfoBean> items = new ArrayList<>();
        items.add(item);
        ArrayList<FreightResponse> freights = new ArrayList<>();
        freights.add(freight);
        // A stock of "3" caps the quantity. The FreightResponse charges 10 with a price mark of
        // 199.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class)
                .putExtra("shopList", items).putExtra("freightResponses", freights).putExtra("stock", "3");
        BuyActivity activity = Robolectric.buildActivity(BuyActivity.class, intent).setup().get();
        // 2 × 68.00 = 136.00 for the goods, and 136.00 + 10 freight = 146.00 for the total.
        assertEquals("¥136.00", text(activity, R.id.shop_price_txt));
        assertEquals("¥146.00(含运费:10元)", text(activity, R.id.price_txt));

        // Builds row 0 straight from the adapter, so its plus button works without a layout pass.
        ListView list = activity.findViewById(R.id.list);
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The first click raises the quantity to 3, which reaches the stock. The second is refused
        // with a toast.
        row.findViewById(R.id.add).performClick();
        row.findViewById(R.id.add).performClick();
        assertEquals("超出库存！", ShadowToast.getTextOfLatestToast());
        // At 3 × 68.00 = 204.00 the goods pass the 199 mark, so freight drops to nothing and the
        // total equals the goods price.
        assertEquals("快递  免邮", text(activity, R.id.yunfei));
        assertEquals("¥204.00", text(activity, R.id.price_txt));

        // Buying before any receiver details are entered only toasts.
        activity.findViewById(R.id.buy).performClick();
        Wait.settle();
        assertEquals("收货信息不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.people_ed)).setText("张三");
        ((EditText) activity.findViewById(R.id.phone)).setText("13900000005");
        ((EditText) activity.findViewById(R.id.address)).setText("上海市美发路1号");
        // Counts toasts so the failure under BROKEN for "71" is checked whatever its text.
        int toasts = ShadowToast.shownToastCount();
        Answers.with("71", Answers.BROKEN, () -> {
            activity.findViewById(R.id.buy).performClick();
            Wait.settle();
        });
        assertEquals(toasts + 1, ShadowToast.shownToastCount()); // the failed order is told
        // A failed order starts no payment screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.buy).performClick();
        Wait.settle();
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        // The user's first stored order holds the freight-free total and the receiver name.
        JsonObject order = Wait.server().db.where("orders", "uid", me.get("id").getAsString()).get(0);
        assertEquals("1", order.get("status").getAsString());
        assertEquals("204.00", order.get("price").getAsString());
        assertEquals("张三", order.get("receiver").getAsString());
        // Placing the order leaves no cart rows for this user.
        assertEquals(0, Wait.server().db.where("carts", "uid", me.get("id").getAsString()).size());
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("order_no").getAsString(), pay.getStringExtra("order_no"));
        // PayActivity gets the stored order_no and the same total as a string.
        assertEquals("204.00", pay.getStringExtra("price"));
    }
}
