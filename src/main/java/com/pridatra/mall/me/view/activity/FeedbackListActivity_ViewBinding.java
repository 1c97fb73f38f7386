/*
 * Looks up the feedback activity's view pager, two radio buttons and their radio group by id and
 * stores them in its fields. Each lookup throws if the id is missing or the view has the wrong
 * type. unbind nulls all four fields and then the target, so a second call throws.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class FeedbackListActivity_ViewBinding<T extends FeedbackListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rbInProcessed = Utils.findRequiredViewAsType(source, R.id.rb_in_processed, "field 'rbInProcessed'", RadioButton.class);
    target.rbAlreadyProcessed = Utils.findRequiredViewAsType(source, R.id.rb_already_processed, "field 'rbAlreadyProcessed'", RadioButton.class);
    target.rgFeedback = Utils.findRequiredViewAsType(source, R.id.rg_feedback, "field 'rgFeedback'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.rbInProcessed = null;
    target.rbAlreadyProcessed = null;
    // Nulling the fields stops the activity from holding views after its layout is gone.
    target.rgFeedback = null;

    this.target = null;
  }
}
