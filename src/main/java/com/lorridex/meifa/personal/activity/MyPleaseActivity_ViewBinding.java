/*
 * Attaches debounced click listeners on the invite button and the QR code row. These forward to
 * onClickInvite and onClickQrCode on MyPleaseActivity. unbind detaches both listeners.
 */
package com.lorridex.meifa.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class MyPleaseActivity_ViewBinding implements Unbinder {
  private MyPleaseActivity target;

  /**
   * The views are kept so that unbind can clear their listeners.
   */
  private View view2131689708;

  private View view2131689709;

  @UiThread
  public MyPleaseActivity_ViewBinding(MyPleaseActivity target) {
    // Binds against the decor view, so the layout must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPleaseActivity_ViewBinding(final MyPleaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_invite_my_friend, "method 'onClickInvite'");
    view2131689708 = view;
    // The debounce drops a rapid second tap, so one tap opens the share board only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_qr_code, "method 'onClickQrCode'");
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQrCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPleaseActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131689708.setOnClickListener(null);
    view2131689708 = null;
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
  }
}
