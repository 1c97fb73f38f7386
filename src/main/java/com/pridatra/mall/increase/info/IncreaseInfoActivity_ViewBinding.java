/*
 * Connects IncreaseInfoActivity to its layout: the constructor looks up each annotated view by ID
 * and stores it in the activity's field, and unbind undoes that. Lookups use the required
 * variants, which throw when a view is missing or has the wrong type, so a layout without one of
 * these IDs fails at bind time rather than later. Three views, the scan icon, the bank-info icon
 * and the submit button, also get click listeners that forward to the activity's onViewClicked.
 * Their View references are kept so that unbind can remove those listeners again.
 */
package com.pridatra.mall.increase.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

public class IncreaseInfoActivity_ViewBinding<T extends IncreaseInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the next two
   * fields.
   */
  private View viewScanBankcard;

  private View viewIconBankinfo;

  private View viewSubmit;

  /**
   * Must run on the UI thread. source is the root searched for each ID. No lookup depends on
   * another, so the order of the assignments does not matter.
   */
  @UiThread
  public IncreaseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first so the same instance can
    // receive the listener, then cast for the typed field.
    View view;
    target.mHintUserName = Utils.findRequiredViewAsType(source, R.id.hint_user_name, "field 'mHintUserName'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mContainerAddUserName = Utils.findRequiredViewAsType(source, R.id.container_add_user_name, "field 'mContainerAddUserName'", RelativeLayout.class);
    target.mHintPersonalPhone = Utils.findRequiredViewAsType(source, R.id.hint_personal_phone, "field 'mHintPersonalPhone'", TextView.class);
    target.mTvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'mTvPersonPhone'", TextView.class);
    target.mContainerPersonalPhone = Utils.findRequiredViewAsType(source, R.id.container_personal_phone, "field 'mContainerPersonalPhone'", RelativeLayout.class);
    target.mEtCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'mEtCompanyPhone'", EditView.class);
    target.mEtCompanyPhoneMiddle = Utils.findRequiredViewAsType(source, R.id.et_company_phone_middle, "field 'mEtCompanyPhoneMiddle'", EditView.class);
    target.mEtCompanyPhoneLast = Utils.findRequiredViewAsType(source, R.id.et_company_phone_last, "field 'mEtCompanyPhoneLast'", EditView.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditView.class);
    target.mContainerEmail = Utils.findRequiredViewAsType(source, R.id.container_email, "field 'mContainerEmail'", LinearLayout.class);
    target.mIvBankNo = Utils.findRequiredViewAsType(source, R.id.iv_bank_no, "field 'mIvBankNo'", TextView.class);
    target.mEtBanknumber = Utils.findRequiredViewAsType(source, R.id.et_banknumber, "field 'mEtBanknumber'", EditView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_bankcard, "field 'mIvScanBankcard' and method 'onViewClicked'");
    target.mIvScanBankcard = Utils.castView(view, R.id.iv_scan_bankcard, "field 'mIvScanBankcard'", ImageView.class);
    viewScanBankcard = view;
    // The debouncing listener ignores further clicks, across all such listeners, until the main
    // thread runs its posted re-enable, so a quick double tap starts the OCR only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The NBS hooks wrap the forwarded call in the same way as the activity's own send-code
        // listener.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvBankNoType = Utils.findRequiredViewAsType(source, R.id.iv_bank_no_type, "field 'mIvBankNoType'", TextView.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_bankinfo, "field 'mIvIconBankinfo' and method 'onViewClicked'");
    target.mIvIconBankinfo = Utils.castView(view, R.id.iv_icon_bankinfo, "field 'mIvIconBankinfo'", ImageView.class);
    viewIconBankinfo = view;
    // Same forwarding as the scan icon, with the same debounce; a quick double tap opens
    // BankActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", TextView.class);
    target.mEtBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'mEtBankPhone'", EditView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mEtSendCode = Utils.findRequiredViewAsType(source, R.id.et_send_code, "field 'mEtSendCode'", EditView.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", SendCodeTextView.class);
    target.mRvExtraService = Utils.findRequiredViewAsType(source, R.id.rv_extra_service, "field 'mRvExtraService'", RecyclerView.class);
    target.mTvOtherWarming = Utils.findRequiredViewAsType(source, R.id.tv_other_warming, "field 'mTvOtherWarming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_submit, "field 'mContainerSubmit' and method 'onViewClicked'");
    target.mContainerSubmit = Utils.castView(view, R.id.container_submit, "field 'mContainerSubmit'", TextView.class);
    viewSubmit = view;
    // A double tap on submit becomes a single submit call. This matters because that call may send
    // an SMS code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Throws IllegalStateException if called a second time. It sets every bound field to null so the
   * activity no longer holds the views, then removes the three click listeners, and finally clears
   * target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHintUserName = null;
    target.mTvUserName = null;
    target.mContainerAddUserName = null;
    target.mHintPersonalPhone = null;
    target.mTvPersonPhone = null;
    target.mContainerPersonalPhone = null;
    target.mEtCompanyPhone = null;
    target.mEtCompanyPhoneMiddle = null;
    target.mEtCompanyPhoneLast = null;
    target.mEtEmail = null;
    target.mContainerEmail = null;
    target.mIvBankNo = null;
    target.mEtBanknumber = null;
    target.mIvScanBankcard = null;
    target.mIvBankNoType = null;
    target.mEtBankName = null;
    target.mIvIconBankinfo = null;
    target.mIvPhone = null;
    target.mEtBankPhone = null;
    target.mTvCode = null;
    target.mEtSendCode = null;
    target.mTvSendCode = null;
    target.mRvExtraService = null;
    target.mTvOtherWarming = null;
    target.mContainerSubmit = null;

    // Each listener is removed before its reference is dropped. Once it is gone, the view no
    // longer holds the anonymous listener, which captures target.
    viewScanBankcard.setOnClickListener(null);
    viewScanBankcard = null;
    viewIconBankinfo.setOnClickListener(null);
    viewIconBankinfo = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
