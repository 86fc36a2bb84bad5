/*
 * Looks up LiWanBiManageActivity's views, stores them in its fields, and attaches click listeners
 * that call onClickNext, onClickDetial and onClickBack. unbind undoes all of this. Binding has to
 * happen after setContentView, because every lookup is made under the given root view.
 */
package com.lorridex.meifa.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class LiWanBiManageActivity_ViewBinding implements Unbinder {
  private LiWanBiManageActivity target;

  /**
   * The clicked views are kept here so that unbind can detach their listeners.
   */
  private View view2131689692;

  private View view2131689687;

  private View view2131689686;

  @UiThread
  public LiWanBiManageActivity_ViewBinding(LiWanBiManageActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiWanBiManageActivity_ViewBinding(final LiWanBiManageActivity target, View source) {
    this.target = target;

    View view;
    target.txt_liwanbi_num = Utils.findRequiredViewAsType(source, R.id.txt_liwanbi_num, "field 'txt_liwanbi_num'", TextView.class);
    target.et_liwanbi_recharge_num = Utils.findRequiredViewAsType(source, R.id.et_liwanbi_recharge_num, "field 'et_liwanbi_recharge_num'", EditText.class);
    target.ll_recharge_money = Utils.findRequiredViewAsType(source, R.id.ll_recharge_money, "field 'll_recharge_money'", LinearLayout.class);
    target.txt_recharge_money = Utils.findRequiredViewAsType(source, R.id.txt_recharge_money, "field 'txt_recharge_money'", TextView.class);
    // btn_next is looked up once, then used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClickNext'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131689692 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, which limits double taps on the recharge button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_detial, "method 'onClickDetial'");
    view2131689687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetial();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBack'");
    view2131689686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiWanBiManageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_liwanbi_num = null;
    target.et_liwanbi_recharge_num = null;
    target.ll_recharge_money = null;
    target.txt_recharge_money = null;
    target.btn_next = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131689692.setOnClickListener(null);
    view2131689692 = null;
    view2131689687.setOnClickListener(null);
    view2131689687 = null;
    view2131689686.setOnClickListener(null);
    view2131689686 = null;
  }
}
