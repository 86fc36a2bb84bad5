/*
 * Butter Knife binding for SystemMsgDetialActivity: finds nine views by id under a root view,
 * stores them in the activity's fields, and clears those fields on unbind, which may happen only
 * once per binding.
 */
package com.lorridex.meifa.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

public class SystemMsgDetialActivity_ViewBinding implements Unbinder {
    private SystemMsgDetialActivity target;

    @UiThread
    public SystemMsgDetialActivity_ViewBinding(SystemMsgDetialActivity target) {
        // The decor view is the search root, so the activity's content view must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMsgDetialActivity_ViewBinding(SystemMsgDetialActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error quoting the field description when the id is missing or
        // the view has another type.
        target.photo_img = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photo_img'", ImageView.class);
        target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.who = Utils.findRequiredViewAsType(source, R.id.who, "field 'who'", TextView.class);
        target.who_content = Utils.findRequiredViewAsType(source, R.id.who_content, "field 'who_content'", TextView.class);
        target.from_nick_name = Utils.findRequiredViewAsType(source, R.id.from_nick_name, "field 'from_nick_name'", TextView.class);
        target.conten_txt = Utils.findRequiredViewAsType(source, R.id.conten_txt, "field 'conten_txt'", TextView.class);
        // ll_content is filled from the id ll_post_detial, so renaming either side means changing
        // this line.
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_post_detial, "field 'll_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMsgDetialActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws here instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity object lives on.
        target.photo_img = null;
        target.nick_name = null;
        target.time = null;
        target.content = null;
        target.who = null;
        target.who_content = null;
        target.from_nick_name = null;
        target.conten_txt = null;

        target.ll_content = null;
    }
}
