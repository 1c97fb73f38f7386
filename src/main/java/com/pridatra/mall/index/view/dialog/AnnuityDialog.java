/*
 * Shows an instalment-plan dialog with a down-payment line, the number of instalments and a list
 * of rows, one per payment, with its number, amount and date. initView builds the views and an
 * adapter over one paymentList that bindData later fills in place. bindData also styles parts of
 * the two header texts with a larger size and a red color. The column headers take the widths of
 * the first row whose cells have already been measured, so they line up with the list.
 */
package com.pridatra.mall.index.view.dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.MonthSupplyResponse;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.MaxHeightListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期详情弹框
 */
public class AnnuityDialog extends BaseDialog {
  private TextView tvPrice;
  private TextView tvNum;
  private MaxHeightListView listView;
  private TextView confirmView;
  private List<MonthSupplyResponse.PaymentListBean> paymentList;
  private BaseListAdapter<MonthSupplyResponse.PaymentListBean> adapter;
  private TextView titleView1;
  private TextView titleView2;
  private TextView titleView3;
  /**
   * Stays false until one list row has been measured, then makes the header-width copy run only
   * once.
   */
  private boolean widthsApplied = false;

  public AnnuityDialog(Activity context) {
    super(context, R.layout.dialog_annuity_layout, R.style.customerDialog, Gravity.CENTER, false);
  }

  @Override
  protected void initView(View view) {
    tvPrice = view.findViewById(R.id.dialog_annuity_price);
    tvNum = view.findViewById(R.id.dialog_annuity_num);
    listView = view.findViewById(R.id.dialog_annuity_list);
    confirmView = view.findViewById(R.id.dialog_annuity_confirm);
    confirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    titleView1 = view.findViewById(R.id.annuity_title_1);
    titleView2 = view.findViewById(R.id.annuity_title_2);
    titleView3 = view.findViewById(R.id.annuity_title_3);
    // The adapter and bindData share this one list, so it is created here once and later only
    // cleared and refilled, never replaced.
    if (paymentList == null) {
      paymentList = new ArrayList<>();
    }
    adapter = new BaseListAdapter<MonthSupplyResponse.PaymentListBean>(mAttachActivity,
        R.layout.dialog_annuity_item, paymentList) {

      @Override
      protected void convert(ViewHolder holder, MonthSupplyResponse.PaymentListBean data, int position) {
        // "%02d" pads the number, so instalment 3 shows as "第03期".
        holder.setText(R.id.annuity_item_1, "第" + String.format("%02d", data.paymentNum) + "期")
            .setText(R.id.annuity_item_2, "¥" + StringUtils.formatMoney(data.monthPay))
            .setText(R.id.annuity_item_3, data.repayDate);
        //为了表头能与item列宽一致
        if (!widthsApplied) {
          TextView tv1 = (TextView) holder.getView(R.id.annuity_item_1);
          TextView tv2 = (TextView) holder.getView(R.id.annuity_item_2);
          TextView tv3 = (TextView) holder.getView(R.id.annuity_item_3);
          // A row that has not been laid out yet reports width 0, so the headers wait for a later
          // convert call on a measured row.
          if (tv1.getMeasuredWidth()>0) {
            titleView1.getLayoutParams().width = tv1.getMeasuredWidth();
            titleView2.getLayoutParams().width = tv2.getMeasuredWidth();
            titleView3.getLayoutParams().width = tv3.getMeasuredWidth();
            titleView1.requestLayout();
            titleView2.requestLayout();
            titleView3.requestLayout();
            widthsApplied = true;
          }
        }
      }
    };
    listView.setAdapter(adapter);
  }

  /**
   * Uses the views and adapter set up in initView, so it must be called after initView. When
   * isFrist is false, only the two header texts are updated.
   */
  public void bindData(MonthSupplyResponse data, boolean isFrist) {
    String tvPriceText = "首付：¥" + StringUtils.formatMoney(data.initPay);
    // The "首付：¥" prefix is 4 characters, so the amount starts at index 4. If the amount is
    // "120.00", the text is "首付：¥120.00" and dot is 7. indexOf returns -1 when there is no dot,
    // and setSpan then throws.
    int dot=tvPriceText.indexOf(".");
    SpannableString pStyle = new SpannableString(tvPriceText);
    // The 17dp size covers only the integer digits (indexes 4–6, "120"). The red color starts at
    // index 3, so it covers "¥120.00".
    pStyle.setSpan(new AbsoluteSizeSpan(17, true), 4, dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    pStyle.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f04042)), 3, tvPriceText.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvPrice.setText(pStyle);
    String tvNumText = "分期数：" + data.paymentNum + "期";
    SpannableString nStyle = new SpannableString(tvNumText);
    // For 12 instalments the text is "分期数：12期". The size span covers indexes 4 to length−1, which
    // is "12". The color runs to the end, so "期" is red as well.
    nStyle.setSpan(new AbsoluteSizeSpan(17, true), 4, nStyle.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    nStyle.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f04042)), 4, tvNumText.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvNum.setText(nStyle);
    if (isFrist) {
      // The contents are replaced in place, so the adapter, which holds this same list, shows the
      // new rows after notifyDataSetChanged. A null paymentList leaves the list empty.
      paymentList.clear();
      if (data.paymentList != null) {
        paymentList.addAll(data.paymentList);
      }
      adapter.notifyDataSetChanged();
      //如果存在数据，则滚动到0位置
      if(paymentList.size()>0){
        // Scrolling is skipped when the list is empty, so it runs only when there is a row 0.
        listView.smoothScrollToPosition(0);
      }
    }
  }
}
