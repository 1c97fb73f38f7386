/*
 * Lists the user's coupons for one category, given as status at construction, using a single item
 * delegate for every row. Each row's background, enabled state and status label follow that shared
 * status rather than any per-item field. Tapping the status label opens the shopping list with the
 * coupon code for unused coupons or warns for expired ones, and tapping the content area builds
 * and shows a rule dialog from the item's remark, one line per row. Both taps also send a tracking
 * event.
 */
package com.pridatra.mall.me.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.BaseListAdapter2;
import com.pridatra.mall.base.adapter.ItemDelegate;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.index.view.activity.ShoppingListActivity;
import com.pridatra.mall.model.bean.response.CouponList20Response;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseListAdapter2<CouponList20Response.CouponList20Item> {

    private ConfirmDialog confirmDialog;
    private Activity activity;
    private BaseDialog ruleDialog;
    private ArrayList<String> ruleItems;
    private BaseListAdapter<String> ruleAdapter;
    private String status;//优惠卷的分类

    public CouponListAdapter(Activity c, List<CouponList20Response.CouponList20Item> data, String status) {
        super(c, data);
        this.activity = c;
        this.status = status;

        // The confirmation dialog is built once here with its left button hidden; both choices
        // simply dismiss it.
        initConfirmDialog();

        addDelegate(new ItemDelegate<CouponList20Response.CouponList20Item>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.lv_coupon_item;
            }

            @Override
            public boolean isForViewType(CouponList20Response.CouponList20Item item, int position) {
                // Every item matches this delegate, so all rows use lv_coupon_item.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, final CouponList20Response.CouponList20Item item, int position) {
                ImageView iv_coupon_bg = (ImageView) holder.getView(R.id.iv_coupon_bg);
                TextView tv_coupon_price = (TextView) holder.getView(R.id.tv_coupon_price);
                TextView tv_coupon_title = (TextView) holder.getView(R.id.tv_coupon_title);
                TextView tv_coupon_content = (TextView) holder.getView(R.id.tv_coupon_content);
                TextView tv_coupon_time = (TextView) holder.getView(R.id.tv_coupon_time);
                final TextView tv_coupon_status = (TextView) holder.getView(R.id.tv_coupon_status);
                if (status.equals("unused")) {
                    iv_coupon_bg.setImageResource(R.drawable.bg_valid_2);
                } else {
                    iv_coupon_bg.setImageResource(R.drawable.bg_valid_1);
                }
                iv_coupon_bg.setImageResource(status.equals("unused") ? R.drawable.bg_valid_2 : R.drawable.bg_valid_1);
                // Text views are enabled only when the status string contains unused; every row in
                // the adapter gets the same state.
                tv_coupon_price.setEnabled(status.contains("unused"));
                tv_coupon_title.setEnabled(status.contains("unused"));
                tv_coupon_content.setEnabled(status.contains("unused"));
                tv_coupon_time.setEnabled(status.contains("unused"));
                tv_coupon_status.setEnabled(status.contains("unused"));

                // Free-shipping coupons show a fixed label instead of the denomination, which is
                // otherwise prefixed with the yuan sign.
                if (item.isFreightFree()) {
                    tv_coupon_price.setText("包邮");
                } else {
                    tv_coupon_price.setText("￥" + item.couponDenomination);
                }
                tv_coupon_title.setText(item.couponName);
                tv_coupon_content.setText(item.couponQuota);
                // Begin and end times are joined with a hyphen as given, with no formatting.
                tv_coupon_time.setText(item.beginTime + "-" + item.endTime);
                // Any status other than unused or used is labelled as expired.
                if (status.equals("unused")) {
                    tv_coupon_status.setText("去使用");
                } else if (status.equals("used")) {
                    tv_coupon_status.setText("已使用");
                } else {
                    tv_coupon_status.setText("已过期");
                }
                // The listener is set on every bind, replacing the one left from the row this view
                // showed before.
                tv_coupon_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Only expired and unused act here; a used coupon only records the
                        // tracking event.
                        if (status.equals("expired")) {
                            ToastUtils.showLongToast("卡卷已过期！");
                        } else if (status.equals("unused")) {
                            // The label's own context starts the shopping list with this item's
                            // coupon code.
                            ShoppingListActivity.startWithCouponCode(tv_coupon_status.getContext(),item.couponCode);
                        }
                        //点击去使用按钮
                        EventUtils.trackEvent(context,"q_2");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                holder.setOnClickListener(R.id.ll_coupon_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // A missing or empty remark shows nothing; otherwise a fresh dialog is
                        // built and then shown, so ruleDialog refers to the one just built.
                        if (AppUtils.isNotEmpty(item.remark)) {
                            showRuleDialog(item.remark);
                            ruleDialog.show();
                        }
                        //- 点击查看使用规则按钮
                        EventUtils.trackEvent(context,"q_3");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }

    private void initConfirmDialog() {
        confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setContent("抵用券尚未激活，获取抵用券后24小时自动激活，请激活后使用");
        confirmDialog.setLeftButtonGone();
        confirmDialog.setContentColor(Color.parseColor("#868586"));
        confirmDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void confirm() {
                confirmDialog.dismiss();
            }

            @Override
            public void cancel() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Each call replaces ruleDialog, ruleItems and ruleAdapter with new objects; the context is
     * cast to Activity, so the adapter must be used inside one.
     */
    private void showRuleDialog(String remark) {
        ruleDialog = new BaseDialog((Activity) context, R.layout.dialog_coupon_rule, R.style.customerDialog, Gravity.CENTER, false);
        final ListView lv_dialog_rule = (ListView) ruleDialog.findViewById(R.id.lv_dialog_rule);
        final TextView tv_confirm = (TextView) ruleDialog.findViewById(R.id.tv_confirm);
        ImageView iv_dismiss = (ImageView) ruleDialog.findViewById(R.id.iv_dismiss);

        ruleItems = new ArrayList<>();
        // The pattern matches a newline character, so a remark of three lines gives three rule
        // rows; blank lines in the middle stay as empty rows, and trailing empty strings are
        // dropped by split.
        String[] strings = remark.split("\\n");
        for (int i = 0; i < strings.length; i++) {
            ruleItems.add(strings[i]);
        }

        // Each row puts one rule line into tv_rule.
        ruleAdapter = new BaseListAdapter<String>(context, R.layout.lv_dialog_item, ruleItems) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_rule, s);
            }
        };
        lv_dialog_rule.setAdapter(ruleAdapter);

        // The confirm text and the close icon both only dismiss the dialog.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ruleDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ruleDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
