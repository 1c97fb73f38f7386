/*
 * Binds AddTravelActivity's view fields from a source view, and routes clicks on btn_next and
 * ll_household to the activity's onClick through debounced listeners. unbind later clears every
 * field, detaches both listeners and drops the target. Construction and unbind are meant to run on
 * the UI thread.
 */
package com.pridatra.mall.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.EditView;

public class AddTravelActivity_ViewBinding<T extends AddTravelActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the listener; the activity's own field is nulled
   * separately.
   */
  private View nextButtonView;

  private View householdView;

  @UiThread
  public AddTravelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_idcard_no, "field 'etIdCardNo'", EditView.class);
    target.etVaildDate = Utils.findRequiredViewAsType(source, R.id.et_vaild_date, "field 'etVaildDate'", EditView.class);
    target.tvHouseholdName = Utils.findRequiredViewAsType(source, R.id.tv_household_name, "field 'tvHouseholdName'", TextView.class);
    target.etPassportNo = Utils.findRequiredViewAsType(source, R.id.et_passport_no, "field 'etPassportNo'", EditView.class);
    target.etChineseName = Utils.findRequiredViewAsType(source, R.id.et_chinese_name, "field 'etChineseName'", EditView.class);
    target.etEnglishXing = Utils.findRequiredViewAsType(source, R.id.et_english_xing, "field 'etEnglishXing'", EditView.class);
    target.etEnglishName = Utils.findRequiredViewAsType(source, R.id.et_english_name, "field 'etEnglishName'", EditView.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditView.class);
    target.etBornDate = Utils.findRequiredViewAsType(source, R.id.et_born_date, "field 'etBornDate'", EditView.class);
    target.etBornPlace = Utils.findRequiredViewAsType(source, R.id.et_born_place, "field 'etBornPlace'", EditView.class);
    target.etSignPlace = Utils.findRequiredViewAsType(source, R.id.et_sign_place, "field 'etSignPlace'", EditView.class);
    target.etPassportVaild = Utils.findRequiredViewAsType(source, R.id.et_passport_vaild, "field 'etPassportVaild'", EditView.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'etPhoneNo'", EditView.class);
    // btn_next is looked up once and serves both as the btnSave field, via castView, and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_next, "field 'btnSave'", Button.class);
    nextButtonView = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from submitting
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // ll_household has no field and is bound only for its click, which opens the city dialog.
    view = Utils.findRequiredView(source, R.id.ll_household, "method 'onClick'");
    householdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etIdCardNo = null;
    target.etVaildDate = null;
    target.tvHouseholdName = null;
    target.etPassportNo = null;
    target.etChineseName = null;
    target.etEnglishXing = null;
    target.etEnglishName = null;
    target.etSex = null;
    target.etBornDate = null;
    target.etBornPlace = null;
    target.etSignPlace = null;
    target.etPassportVaild = null;
    target.etPhoneNo = null;
    target.btnSave = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    householdView.setOnClickListener(null);
    householdView = null;

    this.target = null;
  }
}
