/*
 * Shows a centred, non-cancelable dialog listing repayment instalments from the RpmDetailResponse
 * list given at construction. Each row shows repayNum, monthPay formatted through MoneyUtils, and
 * repayDate. show() inflates the layout, builds the views and list adapter in initViews, displays
 * the dialog, and then attaches the commit button listener. That listener only dismisses the
 * dialog.
 */
package com.pridatra.mall.cash.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.RpmDetailResponse;
import com.pridatra.mall.utils.MoneyUtils;
import com.pridatra.mall.widget.ClickEnabledTextView;

import java.util.List;

public class MonthlyDetailsDialog {

    private ClickEnabledTextView commitView;
    private ListView listView;
    BaseListAdapter<RpmDetailResponse> adapter;
    private Activity activity;
    List<RpmDetailResponse> details;
    private BaseDialog dialog;


    /**
     * Only stores its arguments; nothing is inflated until show(), and the adapter uses this same
     * list.
     */
    public MonthlyDetailsDialog(Activity activity, List<RpmDetailResponse> list) {
        details = list;
        this.activity = activity;
    }

    /**
     * Each call inflates a fresh layout and builds a new BaseDialog, replacing the earlier dialog
     * reference.
     */
    public void show() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_monthly_details, null);
        initViews(view);
        dialog = new BaseDialog(activity, view, R.style.login_error_dialog_Style, Gravity.CENTER, false);
        // Back presses do not close the dialog; the commit button is the only way out.
        dialog.setCancelable(false);
        dialog.show();
        // Must run after initViews, because commitView is assigned there.
        bindListeners();
    }


    private void bindListeners() {
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initViews(View view) {
        commitView = (ClickEnabledTextView) view.findViewById(R.id.tv_commit);
        listView = (ListView) view.findViewById(R.id.lv_monthly_details);
        commitView.setBackgroundResource(R.drawable.selector_login);
        adapter = new BaseListAdapter<RpmDetailResponse>(activity, R.layout.lv_monthly_details_item, details) {
            @Override
            protected void convert(ViewHolder holder, RpmDetailResponse data, int position) {
                TextView tvStage = (TextView) holder.getView(R.id.tv_stage_number);
                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                TextView tvDate = (TextView) holder.getView(R.id.tv_date);
                // The empty strings add nothing; the text is just repayNum, so 3 shows as "3".
                tvStage.setText("" + String.valueOf(data.repayNum) + "");
                // monthPay is joined into a string first because formatMoney is passed text, not a
                // number.
                tvPrice.setText(MoneyUtils.formatMoney("" + data.monthPay + ""));
                tvDate.setText(data.repayDate);
            }
        };
        listView.setAdapter(adapter);
    }


}
