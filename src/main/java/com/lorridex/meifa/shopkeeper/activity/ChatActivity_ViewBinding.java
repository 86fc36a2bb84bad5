/*
 * Binds ChatActivity's message list, chat button and refresh container, routes chat clicks to the
 * activity's no-argument onClick, and undoes all of this in unbind.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import com.solratix.framework.widget.pullableview.PullToRefreshLayout;
import com.solratix.framework.widget.pullableview.PullableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View view_chat;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // The decor view serves as the search root, so the activity's content view must be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", PullableListView.class);
    // The description string names both the field and the handler method, and it appears in the
    // exception if the chat view is missing.
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onClick'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", Button.class);
    view_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on here, because ChatActivity's onClick takes no
        // arguments.
        target.onClick();
      }
    });
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg = null;
    target.chat = null;
    target.refreshView = null;
    // The saved view_chat is used because target.chat was nulled just above.
    view_chat.setOnClickListener(null);
    view_chat = null;
  }
}
