/*
 * Binds BestAnswerActivity's three view fields from its layout and routes taps on the set button
 * to onClickSet. It keeps the button so that unbind can detach the listener. The one-argument
 * constructor searches the activity's decor view, and unbind may run only once.
 */
package com.lorridex.meifa.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class BestAnswerActivity_ViewBinding implements Unbinder {
  private BestAnswerActivity target;

  private View btnSetView;

  @UiThread
  public BestAnswerActivity_ViewBinding(BestAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BestAnswerActivity_ViewBinding(final BestAnswerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class, using the quoted
    // name in the message.
    target.rcv_best_answer = Utils.findRequiredViewAsType(source, R.id.rcv_best_answer, "field 'rcv_best_answer'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // The button is looked up once and used both for the field and for the listener, so btnSetView
    // holds the same view that unbind detaches from.
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btn_set' and method 'onClickSet'");
    target.btn_set = Utils.castView(view, R.id.btn_set, "field 'btn_set'", Button.class);
    btnSetView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not call
    // onClickSet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BestAnswerActivity target = this.target;
    // A second unbind throws because the first call nulled target; target is cleared before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_best_answer = null;
    target.refresh = null;
    target.btn_set = null;

    btnSetView.setOnClickListener(null);
    btnSetView = null;
  }
}
