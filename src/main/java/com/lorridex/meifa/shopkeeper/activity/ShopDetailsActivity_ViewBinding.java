/*
 * Connects ShopDetailsActivity to its layout. Six clickable views (add, buy, shopCar, other, back,
 * select) are found, cast, stored on the activity and given a debounced listener that passes the
 * clicked view to the activity's single onClick. Ten more views are only found and stored. The
 * clickable views are looked up by numeric id literals and the rest by R.id constants. unbind
 * reverses both steps and may run only once.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  private ShopDetailsActivity target;

  /**
   * One saved view per click listener, kept so unbind can detach the listeners after the
   * activity's fields have been nulled.
   */
  private View view_select;
  private View view_other;
  private View view_shop_car;
  private View view_add;
  private View view_back;
  private View view_buy;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // The window decor view is the search root, so setContentView must have run first or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once and then reused for the field, the saved view_ reference
    // and the listener. castView throws if the view is not the expected type.
    view = Utils.findRequiredView(source, 2131689510, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, 2131689510, "field 'add'", TextView.class);
    view_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick with the clicked view, so the activity must tell
        // the buttons apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689680, "field 'buy' and method 'onClick'");
    target.buy = Utils.castView(view, 2131689680, "field 'buy'", TextView.class);
    view_buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689838, "field 'shopCar' and method 'onClick'");
    target.shopCar = Utils.castView(view, 2131689838, "field 'shopCar'", TextView.class);
    view_shop_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689760, "field 'other' and method 'onClick'");
    target.other = Utils.castView(view, 2131689760, "field 'other'", TextView.class);
    view_other = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in a single call; a view of a different type
    // throws instead of being stored.
    target.now_prise = Utils.findRequiredViewAsType(source, R.id.now_prise, "field 'now_prise'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.prise, "field 'prise'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", TextView.class);
    target.selectStyle = Utils.findRequiredViewAsType(source, R.id.select_style, "field 'selectStyle'", TextView.class);
    target.otherTxt = Utils.findRequiredViewAsType(source, R.id.other_txt, "field 'otherTxt'", TextView.class);
    // shopImgs is a ViewPager and webView a WebView; this binding only stores them and sets up
    // neither.
    target.shopImgs = Utils.findRequiredViewAsType(source, R.id.shop_imgs, "field 'shopImgs'", ViewPager.class);
    view = Utils.findRequiredView(source, 2131689643, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, 2131689643, "field 'back'", ImageView.class);
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689830, "field 'select' and method 'onClick'");
    target.select = Utils.castView(view, 2131689830, "field 'select'", RelativeLayout.class);
    view_select = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled here, so the activity no longer holds any of these views.
    target.add = null;
    target.buy = null;
    target.shopCar = null;
    target.other = null;
    target.now_prise = null;
    target.prise = null;
    target.sales = null;
    target.selectStyle = null;
    target.otherTxt = null;
    target.shopImgs = null;
    target.back = null;
    target.select = null;
    target.shopName = null;
    target.lin = null;
    target.freight = null;
    target.webView = null;
    // Listeners are removed in a different order from the one used when binding; each removal
    // stands alone, so the order has no effect.
    view_select.setOnClickListener(null);
    view_select = null;
    view_other.setOnClickListener(null);
    view_other = null;
    view_shop_car.setOnClickListener(null);
    view_shop_car = null;
    view_add.setOnClickListener(null);
    view_add = null;
    view_back.setOnClickListener(null);
    view_back = null;
    view_buy.setOnClickListener(null);
    view_buy = null;
  }
}
