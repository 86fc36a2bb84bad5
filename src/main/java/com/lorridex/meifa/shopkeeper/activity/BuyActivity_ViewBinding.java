/*
 * Wires BuyActivity's views. The constructor finds each required view under a source view, casts
 * it and stores it on the activity, and sends buy clicks to the activity's onClick. unbind nulls
 * those fields and detaches the click listener. A missing view or a wrong type throws at binding
 * time.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  /**
   * Keeps the buy view so unbind can still remove its listener after target.buy has been set to
   * null.
   */
  private View view_buy;

  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", TextView.class);
    target.peopleEd = Utils.findRequiredViewAsType(source, R.id.people_ed, "field 'peopleEd'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // The raw view is fetched first because it is needed three times: cast for the field, saved in
    // view_buy, and given the listener.
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClick'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
    view_buy = view;
    // DebouncingOnClickListener drops further clicks until its re-enable message runs on the main
    // thread, so a fast double tap on buy reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener; they are only found, cast and stored.
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.shopPriceTxt = Utils.findRequiredViewAsType(source, R.id.shop_price_txt, "field 'shopPriceTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel = null;
    target.people = null;
    target.peopleEd = null;
    target.phone = null;
    target.address = null;
    target.list = null;
    target.yunfei = null;
    target.lin = null;
    target.buy = null;
    target.num = null;
    target.shopPriceTxt = null;
    target.priceTxt = null;
    // Removing the listener ends the anonymous class's reference to the activity, which it held
    // through the final target parameter.
    view_buy.setOnClickListener(null);
    view_buy = null;
  }
}
