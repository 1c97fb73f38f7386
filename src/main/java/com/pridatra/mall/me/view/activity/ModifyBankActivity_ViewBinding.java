/*
 * ButterKnife view binding for ModifyBankActivity. The constructor looks up each bound view in
 * source, assigns the activity's fields, and wires three clickable views to onViewClicked through
 * debounced listeners wrapped in NBS click hooks. unbind reverses this in one pass and leaves the
 * binding unusable.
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
import com.pridatra.mall.widget.EditView;

public class ModifyBankActivity_ViewBinding<T extends ModifyBankActivity> implements Unbinder {
  /**
   * The bound activity, which is cleared by unbind and checked to detect a second unbind.
   */
  protected T target;

  /**
   * These view fields keep the clickable views so that unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View view2131296401;

  private View view2131298044;

  private View view2131297219;

  @UiThread
  public ModifyBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type; the description
    // names the field in the error.
    target.mTvWarming = Utils.findRequiredViewAsType(source, R.id.tv_warming, "field 'mTvWarming'", TextView.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", EditView.class);
    view = Utils.findRequiredView(source, R.id.btn_support_bank, "field 'mBtnSupportBank' and method 'onViewClicked'");
    target.mBtnSupportBank = Utils.castView(view, R.id.btn_support_bank, "field 'mBtnSupportBank'", TextView.class);
    view2131296401 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. The NBS enter and exit calls bracket
    // the activity's handler for tracing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mEtBankType = Utils.findRequiredViewAsType(source, R.id.et_bank_type, "field 'mEtBankType'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", ClickEnabledTextView.class);
    view2131298044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_bank_type, "field 'mLlModifyBankType' and method 'onViewClicked'");
    target.mLlModifyBankType = Utils.castView(view, R.id.ll_modify_bank_type, "field 'mLlModifyBankType'", LinearLayout.class);
    view2131297219 = view;
    // The bank type row forwards to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWarming = null;
    target.mEtBank = null;
    target.mBtnSupportBank = null;
    target.mEtBankType = null;
    target.mEtPhone = null;
    target.mTvNext = null;
    target.mLlModifyBankType = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listeners.
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;

    this.target = null;
  }
}
