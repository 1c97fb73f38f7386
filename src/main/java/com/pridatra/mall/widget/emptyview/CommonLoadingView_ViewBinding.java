/*
 * Fills each bound view field of a CommonLoadingView by looking up its id in the source view, and
 * clears them again on unbind. The constructor performs all lookups at once, so a missing or
 * mistyped view fails binding immediately. unbind nulls every field and then the target reference,
 * and only the first call succeeds.
 */
package com.pridatra.mall.widget.emptyview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class CommonLoadingView_ViewBinding<T extends CommonLoadingView> implements Unbinder {
  protected T target;

  @UiThread
  public CommonLoadingView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, naming the
    // field in the message.
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.icon_state = Utils.findRequiredViewAsType(source, R.id.icon_state, "field 'icon_state'", ImageView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.txt_message_samll = Utils.findRequiredViewAsType(source, R.id.txt_message_samll, "field 'txt_message_samll'", TextView.class);
    // The tv_refresh id fills the field spelled tv_refesh.
    target.tv_refesh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refesh'", TextView.class);
    target.tv_empty_next = Utils.findRequiredViewAsType(source, R.id.tv_empty_next, "field 'tv_empty_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_loading = null;
    target.rl_empty = null;
    target.iv_loading = null;
    target.icon_state = null;
    target.txt_message = null;
    target.txt_message_samll = null;
    target.tv_refesh = null;
    target.tv_empty_next = null;

    // Clearing the reference is what lets a repeat call be detected and the view be released.
    this.target = null;
  }
}
