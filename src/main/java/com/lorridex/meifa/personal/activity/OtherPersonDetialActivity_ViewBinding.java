/*
 * Finds the tab layout in OtherPersonDetialActivity's layout and stores it in mTabLayout. unbind
 * clears the field and then refuses a second call.
 */
package com.lorridex.meifa.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class OtherPersonDetialActivity_ViewBinding implements Unbinder {
  private OtherPersonDetialActivity target;

  @UiThread
  public OtherPersonDetialActivity_ViewBinding(OtherPersonDetialActivity target) {
    // Looks the view up under the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherPersonDetialActivity_ViewBinding(OtherPersonDetialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not a TabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_my_tab, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherPersonDetialActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
