/*
 * Binds ShopListActivity's back button, search box, the three text views zongHe, sales and prise,
 * the goods grid and its pull-to-refresh container. The four clickable views forward clicks to the
 * activity's onClick. unbind nulls the seven fields and removes the four listeners.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.solratix.framework.widget.pullableview.PullToRefreshLayout;
import com.solratix.framework.widget.pullableview.PullableGridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  /**
   * Saved click sources, so listeners can still be removed in unbind after the matching activity
   * fields are nulled.
   */
  private View view_back;
  private View view_zong_he;
  private View view_sales;
  private View view_prise;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // Searches the whole window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view;
    // back, zongHe, sales and prise all share one handler, which receives the clicked view so it
    // can tell them apart.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // search is found and stored without any listener; its text handling is left to the activity.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zong_he, "field 'zongHe' and method 'onClick'");
    target.zongHe = Utils.castView(view, R.id.zong_he, "field 'zongHe'", TextView.class);
    view_zong_he = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales, "field 'sales' and method 'onClick'");
    target.sales = Utils.castView(view, R.id.sales, "field 'sales'", TextView.class);
    view_sales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prise, "field 'prise' and method 'onClick'");
    target.prise = Utils.castView(view, R.id.prise, "field 'prise'", TextView.class);
    view_prise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field shopGrid is bound from the shop_list id, so the field name and the layout id
    // differ; look for shop_list in the layout, not shopGrid.
    target.shopGrid = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopGrid'", PullableGridView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.search = null;
    target.zongHe = null;
    target.sales = null;
    target.prise = null;
    target.shopGrid = null;
    target.refreshView = null;
    // Each listener is removed through its saved view, since the target fields above are already
    // null.
    view_back.setOnClickListener(null);
    view_back = null;
    view_zong_he.setOnClickListener(null);
    view_zong_he = null;
    view_sales.setOnClickListener(null);
    view_sales = null;
    view_prise.setOnClickListener(null);
    view_prise = null;
  }
}
