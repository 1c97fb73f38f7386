/*
 * Binds five title-bar views into fields of a TitleBarFragment and routes clicks on four of them
 * to the fragment's single onClick handler. For each clickable view, the constructor finds it,
 * casts it into the fragment field and keeps the raw View in a private field. It then attaches a
 * debounced listener that wraps the handler call in instrumentation enter and exit calls. unbind
 * clears the fragment fields, detaches each stored listener and then drops the target, so it works
 * once per binding.
 */
package com.pridatra.mall.index.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.index.widget.ClearEditText;

public class TitleBarFragment_ViewBinding<T extends TitleBarFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields are kept only so unbind can remove the click listener from each view.
   */
  private View leftImageLayoutView;

  private View centerTextView;

  private View rightTextView;

  private View rightImageView;

  @UiThread
  public TitleBarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the uncast View can also receive a listener; the message names
    // both the field and the onClick method for the failure report.
    view = Utils.findRequiredView(source, R.id.fragment_left_image_layout, "field 'rlLeftImageLayout' and method 'onClick'");
    target.rlLeftImageLayout = Utils.castView(view, R.id.fragment_left_image_layout, "field 'rlLeftImageLayout'", RelativeLayout.class);
    leftImageLayoutView = view;
    // All four listeners call the same target.onClick with the clicked view, so that method must
    // tell them apart, for example by the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The enter and exit calls bracket the handler, so the instrumentation sees where each
        // click starts and ends.
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_center_text, "field 'centerText' and method 'onClick'");
    target.centerText = Utils.castView(view, R.id.fragment_center_text, "field 'centerText'", TextView.class);
    centerTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // centerEdit gets no listener, so no raw View is stored for it and unbind has nothing to
    // detach for it.
    target.centerEdit = Utils.findRequiredViewAsType(source, R.id.fragment_center_edit, "field 'centerEdit'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.fragment_right_text, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_right_image, "field 'rightImage' and method 'onClick'");
    target.rightImage = Utils.castView(view, R.id.fragment_right_image, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeftImageLayout = null;
    target.centerText = null;
    target.centerEdit = null;
    target.rightText = null;
    target.rightImage = null;

    // Each anonymous listener holds a reference to target, so a view that outlives the fragment
    // would keep it reachable unless its listener is removed.
    leftImageLayoutView.setOnClickListener(null);
    leftImageLayoutView = null;
    centerTextView.setOnClickListener(null);
    centerTextView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;

    this.target = null;
  }
}
