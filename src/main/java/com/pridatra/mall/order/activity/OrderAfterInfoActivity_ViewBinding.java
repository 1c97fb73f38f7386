/*
 * Connects the fields of OrderAfterInfoActivity to views in a source view: two ViewStubs, two
 * image selectors, the commit and bag controls, three text labels and an input field. tv_commit
 * and ll_sale_bag both send taps to the same onClick of the activity, which receives the tapped
 * view and can tell the two apart by id. The constructor installs these bindings, and unbind
 * releases them; a second unbind throws.
 */
package com.pridatra.mall.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.imageselect.ImagesSelectView;
import com.pridatra.mall.widget.imageselect.ImagesSelectView2;

public class OrderAfterInfoActivity_ViewBinding<T extends OrderAfterInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the commit view after the target's field has
   * been nulled.
   */
  private View tvCommitView;

  /**
   * Kept for the same reason as tvCommitView, for the bag control.
   */
  private View llSaleBagView;

  @UiThread
  public OrderAfterInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The stubs are bound as ViewStub, so these fields refer to the stubs themselves and not to
    // any layout they inflate later.
    target.vsOrderDoor = Utils.findRequiredViewAsType(source, R.id.vs_order_door, "field 'vsOrderDoor'", ViewStub.class);
    target.vsOrderExchange = Utils.findRequiredViewAsType(source, R.id.vs_order_exchange, "field 'vsOrderExchange'", ViewStub.class);
    // Each lookup fails if the id is absent from source or the view has a different type.
    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImagesSelectView.class);
    target.imageSelectReport = Utils.findRequiredViewAsType(source, R.id.image_select_report, "field 'imageSelectReport'", ImagesSelectView2.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", ClickEnabledTextView.class);
    tvCommitView = view;
    // Drops rapid repeat taps and wraps each accepted tap in instrumentation enter and exit marks
    // around the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_bag, "field 'llSaleBag' and method 'onClick'");
    target.llSaleBag = Utils.castView(view, R.id.ll_sale_bag, "field 'llSaleBag'", LinearLayout.class);
    llSaleBagView = view;
    // Uses the same debounced forwarding as the commit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvSaleBag = Utils.findRequiredViewAsType(source, R.id.tv_sale_bag, "field 'tvSaleBag'", TextView.class);
    target.tvUpPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_up_pic, "field 'tvUpPicTitle'", TextView.class);
    target.tvDoorTitle = Utils.findRequiredViewAsType(source, R.id.tv_door_title, "field 'tvDoorTitle'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
  }

  /**
   * Nulls all ten fields, detaches both listeners and clears target. A second call finds target
   * null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vsOrderDoor = null;
    target.vsOrderExchange = null;
    target.imageSelect = null;
    target.imageSelectReport = null;
    target.tvCommit = null;
    target.llSaleBag = null;
    target.tvSaleBag = null;
    target.tvUpPicTitle = null;
    target.tvDoorTitle = null;
    target.etInput = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llSaleBagView.setOnClickListener(null);
    llSaleBagView = null;

    this.target = null;
  }
}
