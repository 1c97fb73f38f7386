/*
 * Generated view binding for CommonProblemActivity: the constructor looks up the problem ListView
 * in the source view and stores it on the activity, and unbind clears that field and the target
 * reference.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class CommonProblemActivity_ViewBinding<T extends CommonProblemActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonProblemActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvProblemList = Utils.findRequiredViewAsType(source, R.id.lv_problem_list, "field 'lvProblemList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvProblemList = null;

    this.target = null;
  }
}
