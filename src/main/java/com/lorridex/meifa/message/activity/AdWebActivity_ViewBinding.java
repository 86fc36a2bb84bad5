/*
 * Connects the adWeb field of an AdWebActivity to the WebView with id ad_web, and clears the field
 * again on unbind. The one-argument constructor searches the window's decor view. unbind may run
 * only once: a second call finds target null and throws.
 */
package com.lorridex.meifa.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class AdWebActivity_ViewBinding implements Unbinder {
  private AdWebActivity target;

  @UiThread
  public AdWebActivity_ViewBinding(AdWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdWebActivity_ViewBinding(AdWebActivity target, View source) {
    this.target = target;

    // This lookup throws if the id is missing from the source view or the view there is not a
    // WebView.
    target.adWeb = Utils.findRequiredViewAsType(source, R.id.ad_web, "field 'adWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adWeb = null;
  }
}
