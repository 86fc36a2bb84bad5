/*
 * Finds two views under the given source view, casts them and assigns them to the fragment's
 * fields, and clears them again in unbind. A missing view, or one of the wrong type, makes the
 * constructor throw.
 */
package com.lorridex.meifa.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

/**
 * Binds the refresh layout and the order list of OrderCommonFragment.
 */
public class OrderCommonFragment_ViewBinding implements Unbinder {
  private OrderCommonFragment target;

  @UiThread
  public OrderCommonFragment_ViewBinding(OrderCommonFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rcv_order = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcv_order'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommonFragment target = this.target;
    // A second call throws, because target was cleared on the first call, so each binding may be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment no longer holds references to the two views.
    target.refreshLayout = null;
    target.rcv_order = null;
  }
}
