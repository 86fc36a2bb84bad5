/*
 * Connects a ContributeFragment to its inflated layout: the constructor looks up five required
 * views by id, casts them onto the fragment's fields and routes clicks on the edit view to
 * onClickEdit through a debouncing listener. unbind reverses this by clearing those fields and the
 * click listener, and it may run only once per binding.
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

public class ContributeFragment_ViewBinding implements Unbinder {
  private ContributeFragment target;

  /**
   * Kept apart from target.editer so unbind can still detach the click listener after the
   * fragment's field has been set to null.
   */
  private View editerView;

  @UiThread
  public ContributeFragment_ViewBinding(final ContributeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and this description names the
    // field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.contribute_editer, "field 'editer' and method 'onClickEdit'");
    target.editer = Utils.castView(view, R.id.contribute_editer, "field 'editer'", TextView.class);
    editerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    target.contribute_num = Utils.findRequiredViewAsType(source, R.id.contribute_num, "field 'contribute_num'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.load_more = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'load_more'", MyRefreshLayout.class);
    target.swf_contribute = Utils.findRequiredViewAsType(source, R.id.swf_contribute, "field 'swf_contribute'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributeFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editer = null;
    target.contribute_num = null;
    target.listview = null;
    target.load_more = null;
    target.swf_contribute = null;

    editerView.setOnClickListener(null);
    editerView = null;
  }
}
