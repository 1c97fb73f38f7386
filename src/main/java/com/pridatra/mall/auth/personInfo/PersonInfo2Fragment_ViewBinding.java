/*
 * Binds the fragment's form views, such as address and company containers, choice labels, contact
 * and company input fields, add-phone icons, company lists, the protocol row and the next button,
 * from source into the target's fields, and wires listeners. Taps on the contact phone fields,
 * add-phone icons and choice rows all call the target's single onClick. Focus changes on the
 * company name, detail address, company phone parts and email fields all call its single
 * onFocusChange, so the target must branch on the view's id. unbind clears the fields and every
 * listener set here, and may run once.
 */
package com.pridatra.mall.auth.personInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.EditView;

public class PersonInfo2Fragment_ViewBinding<T extends PersonInfo2Fragment> implements Unbinder {
	/**
	 * Set in the constructor and nulled at the end of unbind; a null value makes a later unbind
	 * throw.
	 */
	protected T target;

	/**
	 * Each view* field holds a view that got a listener, so unbind can detach it after the
	 * matching target field, if any, is already null.
	 */
	private View viewContactsPhone;

	private View viewContactsHomePhone;

	private View viewEmail;

	private View viewCompanyPhone;

	private View viewCompanyPhoneMiddle;

	private View viewCompanyPhoneLast;

	private View viewAddPhone;

	private View viewIncome;

	private View viewCompanyName;

	private View viewDetailAddress;

	private View viewAddHomePhone;

	/**
	 * Rows such as this have no target field; this reference is the only handle unbind has to
	 * remove their click listener.
	 */
	private View viewIndustry;

	private View viewVocation;

	private View viewChooseRelationship;

	private View viewChooseHomeRelationship;

	private View viewHouseInfo;

	private View viewPayrollDate;

	private View viewLoanUse;

	/**
	 * All lookups are required: an id missing from source stops binding with an exception carrying
	 * the description string, leaving the fields bound before it already assigned.
	 */
	@UiThread
	public PersonInfo2Fragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType both finds the view and checks it is the stated class, failing on
		// a mismatch.
		target.llChooseAddress = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
		target.llCompanyView = Utils.findRequiredViewAsType(source, R.id.ll_company_view, "field 'llCompanyView'", LinearLayout.class);
		// emptyView and emptyViewAddress are bound as plain LinearLayout fields with no listener.
		target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyView'", LinearLayout.class);
		target.llCompanyViewAddress = Utils.findRequiredViewAsType(source, R.id.ll_company_view_address, "field 'llCompanyViewAddress'", LinearLayout.class);
		target.emptyViewAddress = Utils.findRequiredViewAsType(source, R.id.emptyview_address, "field 'emptyViewAddress'", LinearLayout.class);
		target.llLiveAddress = Utils.findRequiredViewAsType(source, R.id.ll_live_address, "field 'llLiveAddress'", LinearLayout.class);
		target.tvOtherRelationship = Utils.findRequiredViewAsType(source, R.id.tv_other_relationship, "field 'tvOtherRelationship'", TextView.class);
		target.tvHomeRelationship = Utils.findRequiredViewAsType(source, R.id.tv_home_relationship, "field 'tvHomeRelationship'", TextView.class);
		target.tvVocation = Utils.findRequiredViewAsType(source, R.id.tv_vocation, "field 'tvVocation'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tvCompanyTitle'", TextView.class);
		target.tvCompanyTips = Utils.findRequiredViewAsType(source, R.id.tv_company_tips, "field 'tvCompanyTips'", TextView.class);
		target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
		target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
		target.tvHouseInfo = Utils.findRequiredViewAsType(source, R.id.tv_house_info, "field 'tvHouseInfo'", TextView.class);
		target.tvPayrollDate = Utils.findRequiredViewAsType(source, R.id.tv_payroll_date, "field 'tvPayrollDate'", TextView.class);
		target.tvLiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_live_address, "field 'tvLiveAddress'", TextView.class);
		target.tvLoanUse = Utils.findRequiredViewAsType(source, R.id.tv_loan_use, "field 'tvLoanUse'", TextView.class);
		// EditView is the app's own widget class, so these casts require the layout to use it for
		// these ids.
		target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditView.class);
		target.etContactsHomeName = Utils.findRequiredViewAsType(source, R.id.et_home_contacts_name, "field 'etContactsHomeName'", EditView.class);
		// This phone field is wired for clicks rather than focus, so tapping it goes through
		// onClick like the choice rows.
		view = Utils.findRequiredView(source, R.id.et_contacts_phone, "field 'etContactsPhone' and method 'onClick'");
		target.etContactsPhone = Utils.castView(view, R.id.et_contacts_phone, "field 'etContactsPhone'", EditView.class);
		viewContactsPhone = view;
		// Debounced so a quick double tap does not run onClick twice; the instrumentation enter
		// and exit calls bracket the handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// The home contact phone mirrors the contact phone above: clicks, not focus.
		view = Utils.findRequiredView(source, R.id.et_home_contacts_phone, "field 'etContactsHomePhone' and method 'onClick'");
		target.etContactsHomePhone = Utils.castView(view, R.id.et_home_contacts_phone, "field 'etContactsHomePhone'", EditView.class);
		viewContactsHomePhone = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// Focus listeners are plain View.OnFocusChangeListener instances, with no debounce or
		// instrumentation.
		view = Utils.findRequiredView(source, R.id.et_receiving_name, "field 'etCompanyName' and method 'onFocusChange'");
		target.etCompanyName = Utils.castView(view, R.id.et_receiving_name, "field 'etCompanyName'", EditView.class);
		viewCompanyName = view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View p0, boolean p1) {
				// p1 is true when the field gains focus and false when it loses it, and both cases
				// reach the target.
				target.onFocusChange(p0, p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress' and method 'onFocusChange'");
		target.etDetailAddress = Utils.castView(view, R.id.et_detail_address, "field 'etDetailAddress'", EditView.class);
		viewDetailAddress = view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View p0, boolean p1) {
				target.onFocusChange(p0, p1);
			}
		});
		// The three company phone fields each send their own focus events to the same handler, so
		// the target sees a separate gain and loss for each one.
		view = Utils.findRequiredView(source, R.id.et_company_phone, "field 'etCompanyPhone' and method 'onFocusChange'");
		target.etCompanyPhone = Utils.castView(view, R.id.et_company_phone, "field 'etCompanyPhone'", EditView.class);
		viewCompanyPhone = view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View p0, boolean p1) {
				target.onFocusChange(p0, p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.et_company_phone_middle, "field 'etCompanyPhoneMiddle' and method 'onFocusChange'");
		target.etCompanyPhoneMiddle = Utils.castView(view, R.id.et_company_phone_middle, "field 'etCompanyPhoneMiddle'", EditView.class);
		viewCompanyPhoneMiddle = view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View p0, boolean p1) {
				target.onFocusChange(p0, p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.et_company_phone_last, "field 'etCompanyPhoneLast' and method 'onFocusChange'");
		target.etCompanyPhoneLast = Utils.castView(view, R.id.et_company_phone_last, "field 'etCompanyPhoneLast'", EditView.class);
		viewCompanyPhoneLast = view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View p0, boolean p1) {
				target.onFocusChange(p0, p1);
			}
		});
		// Email also reports focus rather than clicks.
		view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'onFocusChange'");
		target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditView.class);
		viewEmail = view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View p0, boolean p1) {
				target.onFocusChange(p0, p1);
			}
		});
		// The monthly income and house address fields get no listener, so they have no entry among
		// the view* fields.
		target.etMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.et_monthly_income, "field 'etMonthlyIncome'", EditView.class);
		target.etHouseAddress = Utils.findRequiredViewAsType(source, R.id.et_house_address, "field 'etHouseAddress'", EditView.class);
		target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
		// The add-phone icons share onClick with the phone fields and choice rows.
		view = Utils.findRequiredView(source, R.id.iv_add_phone, "field 'ivAddPhone' and method 'onClick'");
		target.ivAddPhone = Utils.castView(view, R.id.iv_add_phone, "field 'ivAddPhone'", ImageView.class);
		viewAddPhone = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_add_home_phone, "field 'ivAddHomePhone' and method 'onClick'");
		target.ivAddHomePhone = Utils.castView(view, R.id.iv_add_home_phone, "field 'ivAddHomePhone'", ImageView.class);
		viewAddHomePhone = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// Both company lists are bound only as fields and get no listener here.
		target.lvCompany = Utils.findRequiredViewAsType(source, R.id.lv_company_list, "field 'lvCompany'", ListView.class);
		target.lvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.lv_company_list_address, "field 'lvCompanyAddress'", ListView.class);
		// The protocol container is bound as a plain View, so no type check is made for it.
		target.mContainerProtocols = Utils.findRequiredView(source, R.id.container_protocols, "field 'mContainerProtocols'");
		target.mIvProtocols = Utils.findRequiredViewAsType(source, R.id.iv_protocols, "field 'mIvProtocols'", ImageView.class);
		target.mTvProtocols = Utils.findRequiredViewAsType(source, R.id.tv_protocols, "field 'mTvProtocols'", TextView.class);
		// The next button gets no listener here, so its click handling is not part of this
		// binding.
		target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
		// From here on only listeners are bound; the description names just the method because
		// there is no target field.
		view = Utils.findRequiredView(source, R.id.ll_industry, "method 'onClick'");
		viewIndustry = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_vocation, "method 'onClick'");
		viewVocation = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// Both relationship rows reach onClick, so the target tells them apart by id.
		view = Utils.findRequiredView(source, R.id.ll_choose_relationship, "method 'onClick'");
		viewChooseRelationship = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_choose_home_relationship, "method 'onClick'");
		viewChooseHomeRelationship = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// The income row is wired for clicks, while the monthly income field above has no
		// listener.
		view = Utils.findRequiredView(source, R.id.ll_income, "method 'onClick'");
		viewIncome = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_house_info, "method 'onClick'");
		viewHouseInfo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_payroll_date, "method 'onClick'");
		viewPayrollDate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// Last binding; if any earlier lookup threw, none of the listeners after it were set.
		view = Utils.findRequiredView(source, R.id.ll_loan_use, "method 'onClick'");
		viewLoanUse = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	/**
	 * Clears the target's fields first, then detaches every listener and drops its view reference,
	 * then clears target; a second call throws.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is null only after a completed unbind, so this rejects a repeat call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fields lets the target stop holding the views once the layout is discarded.
		target.llChooseAddress = null;
		target.llCompanyView = null;
		target.emptyView = null;
		target.llCompanyViewAddress = null;
		target.emptyViewAddress = null;
		target.llLiveAddress = null;
		target.tvOtherRelationship = null;
		target.tvHomeRelationship = null;
		target.tvVocation = null;
		target.tvAddress = null;
		target.tvCompanyTitle = null;
		target.tvCompanyTips = null;
		target.tvIndustry = null;
		target.tvIncome = null;
		target.tvHouseInfo = null;
		target.tvPayrollDate = null;
		target.tvLiveAddress = null;
		target.tvLoanUse = null;
		target.etContactsName = null;
		target.etContactsHomeName = null;
		target.etContactsPhone = null;
		target.etContactsHomePhone = null;
		target.etCompanyName = null;
		target.etDetailAddress = null;
		target.etCompanyPhone = null;
		target.etCompanyPhoneMiddle = null;
		target.etCompanyPhoneLast = null;
		target.etEmail = null;
		target.etMonthlyIncome = null;
		target.etHouseAddress = null;
		target.ivRight = null;
		target.ivAddPhone = null;
		target.ivAddHomePhone = null;
		target.lvCompany = null;
		target.lvCompanyAddress = null;
		target.mContainerProtocols = null;
		target.mIvProtocols = null;
		target.mTvProtocols = null;
		target.btnNext = null;

		// Click listeners are detached with setOnClickListener(null) and focus listeners with
		// setOnFocusChangeListener(null), matching how each view was wired; removing them drops
		// the listener's captured target reference.
		viewContactsPhone.setOnClickListener(null);
		viewContactsPhone = null;
		viewContactsHomePhone.setOnClickListener(null);
		viewContactsHomePhone = null;
		viewCompanyName.setOnFocusChangeListener(null);
		viewCompanyName = null;
		viewDetailAddress.setOnFocusChangeListener(null);
		viewDetailAddress = null;
		viewCompanyPhone.setOnFocusChangeListener(null);
		viewCompanyPhone = null;
		viewCompanyPhoneMiddle.setOnFocusChangeListener(null);
		viewCompanyPhoneMiddle = null;
		viewCompanyPhoneLast.setOnFocusChangeListener(null);
		viewCompanyPhoneLast = null;
		viewEmail.setOnFocusChangeListener(null);
		viewEmail = null;
		viewAddPhone.setOnClickListener(null);
		viewAddPhone = null;
		viewAddHomePhone.setOnClickListener(null);
		viewAddHomePhone = null;
		// Rows bound only for their listener are cleared here through the view* fields alone.
		viewIndustry.setOnClickListener(null);
		viewIndustry = null;
		viewVocation.setOnClickListener(null);
		viewVocation = null;
		viewChooseRelationship.setOnClickListener(null);
		viewChooseRelationship = null;
		viewChooseHomeRelationship.setOnClickListener(null);
		viewChooseHomeRelationship = null;
		viewIncome.setOnClickListener(null);
		viewIncome = null;
		viewHouseInfo.setOnClickListener(null);
		viewHouseInfo = null;
		viewPayrollDate.setOnClickListener(null);
		viewPayrollDate = null;
		viewLoanUse.setOnClickListener(null);
		viewLoanUse = null;

		// Marks the binding as cleared so a repeat unbind fails fast.
		this.target = null;
	}
}
