/*
 * On construction, finds the ListView with id list and stores it in InteractionActivity.list;
 * unbind clears that field again. Each instance can be unbound only once.
 */
package com.lorridex.meifa.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class InteractionActivity_ViewBinding implements Unbinder {
  private InteractionActivity target;

  @UiThread
  public InteractionActivity_ViewBinding(InteractionActivity target) {
    // Uses the activity window's decor view as the root, so the content view must be set first or
    // the required-view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractionActivity_ViewBinding(InteractionActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
