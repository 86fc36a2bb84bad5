/*
 * Connects CollectFragment's annotated view fields to views in the given layout and sends
 * edit-button clicks to onClickEdit. The constructor does the binding, and unbind releases it, at
 * most once.
 */
package com.lorridex.meifa.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.util.MyRefreshLayout;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  private View editerView;

  @UiThread
  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names this field and method if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.contribute_editer, "field 'editer' and method 'onClickEdit'");
    target.editer = Utils.castView(view, R.id.contribute_editer, "field 'editer'", TextView.class);
    editerView = view;
    // The debouncing listener filters out rapid repeat taps before it calls onClickEdit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    target.contribute_num = Utils.findRequiredViewAsType(source, R.id.contribute_num, "field 'contribute_num'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.swf_contribute = Utils.findRequiredViewAsType(source, R.id.fragment_recycler_view_swipe, "field 'swf_contribute'", SwipeRefreshLayout.class);
    target.load_more = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'load_more'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editer = null;
    target.contribute_num = null;
    target.listview = null;
    target.swf_contribute = null;
    target.load_more = null;

    // Removing the listener stops the button from holding on to the fragment through the anonymous
    // listener.
    editerView.setOnClickListener(null);
    editerView = null;
  }
}
