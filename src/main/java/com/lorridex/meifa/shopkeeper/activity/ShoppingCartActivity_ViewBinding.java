/*
 * Binds ShoppingCartActivity. Five views are stored as activity fields, and five views get a
 * debounced listener that forwards to onClick. pay and selected are both fields and click sources;
 * gong, money and freight are fields only; back, liner and add are click sources only. unbind
 * nulls the five fields and removes all five listeners.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * Saved views for all five listeners. For back, liner and add these are the only references the
   * binding keeps, since the activity has no field for them.
   */
  private View view_back;
  private View view_liner;
  private View view_pay;
  private View view_selected;
  private View view_add;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Uses the decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.gong = Utils.findRequiredViewAsType(source, R.id.gong, "field 'gong'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // pay is both a field and a click source, so the found view is cast for the field and also
    // kept in view_pay.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is selected but the field is selectedImg, and the view must be an ImageView or
    // castView throws.
    view = Utils.findRequiredView(source, R.id.selected, "field 'selectedImg' and method 'onClick'");
    target.selectedImg = Utils.castView(view, R.id.selected, "field 'selectedImg'", ImageView.class);
    view_selected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    // These views are bound only for their click, yet findRequiredView still throws if the id is
    // absent, even though no field is set.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner, "method 'onClick'");
    view_liner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gong = null;
    target.money = null;
    target.pay = null;
    target.selectedImg = null;
    target.freight = null;
    // The listeners are removed through the saved views; for back, liner and add there is no other
    // path to them.
    view_back.setOnClickListener(null);
    view_back = null;
    view_liner.setOnClickListener(null);
    view_liner = null;
    view_pay.setOnClickListener(null);
    view_pay = null;
    view_selected.setOnClickListener(null);
    view_selected = null;
    view_add.setOnClickListener(null);
    view_add = null;
  }
}
