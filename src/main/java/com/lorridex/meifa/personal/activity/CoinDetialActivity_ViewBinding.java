/*
 * Looks up CoinDetialActivity's refresh layout and list from the given view, and
 * findRequiredViewAsType throws if either id is missing or has another type. unbind clears both
 * fields. No click listeners are set, so unbind has nothing else to detach.
 */
package com.lorridex.meifa.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class CoinDetialActivity_ViewBinding implements Unbinder {
  private CoinDetialActivity target;

  @UiThread
  public CoinDetialActivity_ViewBinding(CoinDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinDetialActivity_ViewBinding(CoinDetialActivity target, View source) {
    this.target = target;

    target.swf_refresh = Utils.findRequiredViewAsType(source, R.id.swf_refresh, "field 'swf_refresh'", SwipeRefreshLayout.class);
    target.rcv_coin_detial = Utils.findRequiredViewAsType(source, R.id.rcv_coin_detial, "field 'rcv_coin_detial'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinDetialActivity target = this.target;
    // Throws on a second unbind because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swf_refresh = null;
    target.rcv_coin_detial = null;
  }
}
