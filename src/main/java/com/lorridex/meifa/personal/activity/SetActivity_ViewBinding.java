/*
 * Wires SetActivity's settings screen. The constructor finds the versions TextView and seventeen
 * clickable views by id, stores each on the activity, keeps a private reference to each clickable
 * view, and gives each one a debounced listener that forwards to SetActivity.onClick. unbind
 * reverses this: it clears the activity fields, detaches each listener and drops the held
 * references. Bind once per activity and unbind once, because a second unbind throws.
 */
package com.lorridex.meifa.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridex.meifa.R;

/**
 * Binds SetActivity's views and routes the clicks of the 17 ids in its @OnClick list (pinned in
 * res/values/public.xml) to onClick.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; it is null after unbind, which is how a second
   * unbind is detected.
   */
  private SetActivity target;

  /**
   * Each viewNNN field keeps its clickable view apart from the activity's field, so unbind can
   * still detach the listener after the activity's field has been nulled.
   */
  private View view2131689812;

  private View view2131689813;

  private View view2131689814;

  private View view2131689815;

  private View view2131689816;

  private View view2131689817;

  private View view2131689818;

  private View view2131689819;

  private View view2131689820;

  private View view2131689821;

  private View view2131689822;

  private View view2131689823;

  private View view2131689824;

  private View view2131689825;

  private View view2131689826;

  private View view2131689827;

  private View view2131689828;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches the activity's whole decor view; callers with a different root use the two-argument
    // form.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // versions is found and typed but gets no listener, so it is the only bound view without a
    // viewNNN field.
    target.versions = Utils.findRequiredViewAsType(source, R.id.versions, "field 'versions'", TextView.class);
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // a layout mismatch surfaces here at bind time.
    view = Utils.findRequiredView(source, 2131689812, "field 'selectImgOne' and method 'onClick'");
    // castView checks the view against the declared class; the ImageView, TextView or
    // RelativeLayout named in each block must match both the layout and SetActivity's field type.
    target.selectImgOne = Utils.castView(view, 2131689812, "field 'selectImgOne'", ImageView.class);
    // Saved before the listener is attached; this reference is what unbind later uses.
    view2131689812 = view;
    // The debouncing listener ignores a click that arrives before its re-enable, posted to the
    // main thread, has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seventeen listeners call the same onClick with the tapped view, so SetActivity tells
        // them apart by view id.
        target.onClick(p0);
      }
    });
    // The remaining blocks repeat the same four steps: find, cast, remember and attach. Only the
    // id, field name and view class differ.
    view = Utils.findRequiredView(source, 2131689813, "field 'small' and method 'onClick'");
    target.small = Utils.castView(view, 2131689813, "field 'small'", TextView.class);
    view2131689813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689814, "field 'mid' and method 'onClick'");
    target.mid = Utils.castView(view, 2131689814, "field 'mid'", TextView.class);
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689815, "field 'big' and method 'onClick'");
    target.big = Utils.castView(view, 2131689815, "field 'big'", TextView.class);
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bigImg, midImg and noImg are cast to TextView, so SetActivity must declare them as TextView
    // fields.
    view = Utils.findRequiredView(source, 2131689816, "field 'bigImg' and method 'onClick'");
    target.bigImg = Utils.castView(view, 2131689816, "field 'bigImg'", TextView.class);
    view2131689816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689817, "field 'midImg' and method 'onClick'");
    target.midImg = Utils.castView(view, 2131689817, "field 'midImg'", TextView.class);
    view2131689817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689818, "field 'noImg' and method 'onClick'");
    target.noImg = Utils.castView(view, 2131689818, "field 'noImg'", TextView.class);
    view2131689818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689819, "field 'gifImg' and method 'onClick'");
    target.gifImg = Utils.castView(view, 2131689819, "field 'gifImg'", ImageView.class);
    view2131689819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689820, "field 'selectImgTwo' and method 'onClick'");
    target.selectImgTwo = Utils.castView(view, 2131689820, "field 'selectImgTwo'", ImageView.class);
    view2131689820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689821, "field 'shipingImg' and method 'onClick'");
    target.shipingImg = Utils.castView(view, 2131689821, "field 'shipingImg'", ImageView.class);
    view2131689821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689822, "field 'selectImgThree' and method 'onClick'");
    target.selectImgThree = Utils.castView(view, 2131689822, "field 'selectImgThree'", ImageView.class);
    view2131689822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689823, "field 'weizhiImg' and method 'onClick'");
    target.weizhiImg = Utils.castView(view, 2131689823, "field 'weizhiImg'", ImageView.class);
    view2131689823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689824, "field 'clearNum' and method 'onClick'");
    target.clearNum = Utils.castView(view, 2131689824, "field 'clearNum'", TextView.class);
    view2131689824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // clear, help and agreement are bound as RelativeLayout containers rather than as text or
    // image views.
    view = Utils.findRequiredView(source, 2131689825, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, 2131689825, "field 'clear'", RelativeLayout.class);
    view2131689825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689826, "field 'help' and method 'onClick'");
    target.help = Utils.castView(view, 2131689826, "field 'help'", RelativeLayout.class);
    view2131689826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689827, "field 'agreement' and method 'onClick'");
    target.agreement = Utils.castView(view, 2131689827, "field 'agreement'", RelativeLayout.class);
    view2131689827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // go is the last of the seventeen. Adding a clickable setting means adding a field, a block
    // here and matching null-out lines in unbind.
    view = Utils.findRequiredView(source, 2131689828, "field 'go' and method 'onClick'");
    target.go = Utils.castView(view, 2131689828, "field 'go'", ImageView.class);
    view2131689828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be nulled before the activity's views are cleared.
    SetActivity target = this.target;
    // Reached on a second call, because the previous call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eighteen view fields on the activity, versions included, so the activity no
    // longer holds views from this layout.
    target.versions = null;
    target.selectImgOne = null;
    target.small = null;
    target.mid = null;
    target.big = null;
    target.bigImg = null;
    target.midImg = null;
    target.noImg = null;
    target.gifImg = null;
    target.selectImgTwo = null;
    target.shipingImg = null;
    target.selectImgThree = null;
    target.weizhiImg = null;
    target.clearNum = null;
    target.clear = null;
    target.help = null;
    target.agreement = null;
    target.go = null;

    // Listeners are removed through the saved references because the activity fields were just
    // cleared. Removing them also drops each listener's captured reference to the activity.
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131689813.setOnClickListener(null);
    view2131689813 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
    view2131689816.setOnClickListener(null);
    view2131689816 = null;
    view2131689817.setOnClickListener(null);
    view2131689817 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
    view2131689819.setOnClickListener(null);
    view2131689819 = null;
    view2131689820.setOnClickListener(null);
    view2131689820 = null;
    view2131689821.setOnClickListener(null);
    view2131689821 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689823.setOnClickListener(null);
    view2131689823 = null;
    view2131689824.setOnClickListener(null);
    view2131689824 = null;
    view2131689825.setOnClickListener(null);
    view2131689825 = null;
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
    view2131689827.setOnClickListener(null);
    view2131689827 = null;
    view2131689828.setOnClickListener(null);
    view2131689828 = null;
  }
}
