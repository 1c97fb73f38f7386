/*
 * Binds the transaction search screen's views into a TransactionSearchActivity and wires its
 * clickable views to that activity's single onClick handler. The constructor looks up every
 * required view by id, casts it to the field's type and assigns it to the target. Five of those
 * views also get a debouncing click listener, which wraps the target's onClick in instrumentation
 * enter and exit calls. unbind is the only teardown path: it clears the target's view fields and
 * detaches every listener, and it may run only once per binding.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.flowlayout.TagFlowLayout;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

public class TransactionSearchActivity_ViewBinding<T extends TransactionSearchActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here means this binding has already
   * been released.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; view_blank and
   * ll_choose_date get no field on the activity.
   */
  private View viewChooseType;

  private View viewReset;

  private View viewSearch;

  private View viewBlank;

  private View viewChooseDate;

  @UiThread
  public TransactionSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so each listener must be attached before the variable is
    // reassigned.
    View view;
    target.tfCategory = Utils.findRequiredViewAsType(source, R.id.tf_category, "field 'tfCategory'", TagFlowLayout.class);
    target.tfState = Utils.findRequiredViewAsType(source, R.id.tf_state, "field 'tfState'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_type, "field 'tvChooseType' and method 'onClick'");
    target.tvChooseType = Utils.castView(view, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    viewChooseType = view;
    // A debouncing listener drops repeated clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This text view gets no listener of its own; date clicks come through the ll_choose_date
    // container bound further down.
    target.tvChooseDate = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tvChooseDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", ClickEnabledTextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    // view_blank is looked up only to catch clicks, so its error description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.view_blank, "method 'onClick'");
    viewBlank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_date, "method 'onClick'");
    viewChooseDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tfCategory = null;
    target.tfState = null;
    target.tvChooseType = null;
    target.tvChooseDate = null;
    target.tvReset = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.ptrlv = null;

    // Each listener is removed before the reference is dropped, so a detached view no longer holds
    // the anonymous listener and through it the activity.
    viewChooseType.setOnClickListener(null);
    viewChooseType = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBlank.setOnClickListener(null);
    viewBlank = null;
    viewChooseDate.setOnClickListener(null);
    viewChooseDate = null;

    this.target = null;
  }
}
