/*
 * Renders a repayment bill list. Title rows carry a checkbox and a product-type subtotal, and item
 * rows each show one instalment or bill. Three item delegates split rows by isTitle and isCredit,
 * so every bean matches exactly one layout. Selecting a title changes the beans' isChoose flags in
 * place, and choosing a title of another product type first clears every flag, so one product type
 * is selected at a time. After each change the optional SelectionListener receives the contract of
 * the row after each chosen row, then the summed amount of all chosen rows.
 */
package com.pridatra.mall.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.pridatra.mall.R;
import com.pridatra.mall.base.adapter.BaseListAdapter2;
import com.pridatra.mall.base.adapter.ItemDelegate;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.RepaymentBean;
import com.pridatra.mall.utils.InstalmentStatusUtils;
import com.pridatra.mall.utils.MoneyUtils;

import java.util.List;

public class RepaymentAdapter extends BaseListAdapter2<RepaymentBean> {

    /**
     * Set through setListener. When it is null, a selection still updates the beans but no totals
     * or contract ids are reported.
     */
    private SelectionListener listener;

    /**
     * Fired after each title toggle: onContractSelected once per chosen row in list order, then
     * onTotalChanged once with the sum and the product type of the title just clicked.
     */
    public interface SelectionListener {
        void onTotalChanged(double total, String productType);

        void onContractSelected(String contractId);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public RepaymentAdapter(Context context, List<RepaymentBean> list) {
        super(context, list);

        // Title rows: the header for one product type, with its subtotal and the checkbox that
        // drives selection.
        addItemDelegate(new ItemDelegate<RepaymentBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.lv_bill_title;
            }

            @Override
            public boolean isForViewType(RepaymentBean item, int position) {
                return item.isTitle;
            }

            @Override
            public void convert(ViewHolder holder, final RepaymentBean bean, final int position) {
                final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_choose);

                // The first row has no divider above it, and every later title is separated from
                // the group before it.
                holder.setVisible(R.id.view_divider, position != 0);
                holder.setText(R.id.tv_title, InstalmentStatusUtils.getProductTypeName(bean.productType) + "：¥" + MoneyUtils.formatMoney(bean.repayAmount));
                // The checked state is restored from the bean on every bind because recycled views
                // keep the previous row's state.
                checkBox.setChecked(bean.isChoose);
                // By the time this runs the CheckBox has already toggled itself, so isChecked()
                // below gives the new state.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 已选中其他产品类型时，清除全部选择
                        boolean mustClear = false;
                        // equals is called on bean.productType, so the clicked title needs a
                        // non-null type. A chosen row with a null type counts as a different type.
                        for (RepaymentBean data : list) {
                            if (data.isChoose) {
                                if (!bean.productType.equals(data.productType)) {
                                    mustClear = true;
                                    break;
                                }
                            }
                        }
                        // Clearing walks the constructor's list, while the total below walks
                        // dataList. The clear also resets this title's flag, which the next step
                        // sets again from the checkbox. For example, if title A of type X is
                        // chosen and the user clicks title B of type Y, A is cleared, B becomes
                        // chosen and the total is B's amount alone.
                        if (mustClear) {
                            for (RepaymentBean data : list) {
                                data.isChoose = false;
                                RepaymentAdapter.this.notifyDataSetChanged();
                            }
                        }

                        bean.isChoose = checkBox.isChecked(); // 设置当前title选择状态
                        if (listener != null) {
                            // The total is recomputed from scratch over every chosen row rather
                            // than adjusted by the clicked amount. For example, two chosen titles
                            // of the same type with amounts "100.00" and "50.50" give 150.5.
                            double total = 0;
                            for (int i = 0; i < dataList.size(); i++) {
                                RepaymentBean item = dataList.get(i);
                                if (item.isChoose) {
                                    total += MoneyUtils.parseMoney(item.repayAmount);
                                    // The contract id comes from the row right after each chosen
                                    // row, so a chosen row must not be the last one in dataList,
                                    // or get(i + 1) throws.
                                    listener.onContractSelected(dataList.get(i + 1).contractId);
                                }
                            }
                            listener.onTotalChanged(total, bean.productType); // 计算应还总额
                        }
                    }
                });
                // Tapping anywhere on the title area acts like tapping the checkbox, with the same
                // clear rule and the same reporting.
                holder.setOnClickListener(R.id.ll_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean mustClear = false;
                        for (RepaymentBean data : list) {
                            if (data.isChoose) {
                                if (!bean.productType.equals(data.productType)) {
                                    mustClear = true;
                                    break;
                                }
                            }
                        }
                        if (mustClear) {
                            for (RepaymentBean data : list) {
                                data.isChoose = false;
                                RepaymentAdapter.this.notifyDataSetChanged();
                            }
                        }

                        // A layout click does not toggle the box the way the checkbox's own click
                        // does, so it is flipped here before the new state is read.
                        checkBox.setChecked(!checkBox.isChecked());
                        bean.isChoose = checkBox.isChecked(); // 设置当前title选择状态
                        if (listener != null) {
                            double total = 0;
                            for (int i = 0; i < dataList.size(); i++) {
                                RepaymentBean item = dataList.get(i);
                                if (item.isChoose) {
                                    total += MoneyUtils.parseMoney(item.repayAmount);
                                    listener.onContractSelected(dataList.get(i + 1).contractId);
                                }
                            }
                            listener.onTotalChanged(total, bean.productType); // 计算应还总额
                        }
                    }
                });
            }
        });

        // Credit item rows, where the tv_type text is the credit type name as it stands.
        addItemDelegate(new ItemDelegate<RepaymentBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.lv_bill_item;
            }

            @Override
            public boolean isForViewType(RepaymentBean item, int position) {
                return !item.isTitle && item.isCredit;
            }

            @Override
            public void convert(ViewHolder holder, RepaymentBean bean, int position) {
                // Types with no instalments show the application date. Others show progress as
                // "numInstalment/paymentNum期", so instalment 3 of 12 gives "3/12期".
                if (InstalmentStatusUtils.hasNoInstalments(bean.creditType)) {
                    holder.setText(R.id.tv_date, bean.appDate);
                } else {
                    holder.setText(R.id.tv_date, bean.numInstalment + "/" + bean.paymentNum + "期");
                }
                holder.setText(R.id.tv_money, "¥" + MoneyUtils.formatMoney(bean.repayAmount));
                holder.setText(R.id.tv_type, InstalmentStatusUtils.getCreditTypeName(bean.creditType));
                ImageView ivOverdue = (ImageView) holder.getView(R.id.iv_overdue);
                // Both branches set visibility, so a recycled view never keeps the overdue icon of
                // an earlier row.
                if (bean.isOverdue) {
                    ivOverdue.setVisibility(View.VISIBLE);
                } else {
                    ivOverdue.setVisibility(View.GONE);
                }
            }
        });

        // Non-credit item rows. They show the same fields as the credit layout, but the type name
        // is followed by a colon.
        addItemDelegate(new ItemDelegate<RepaymentBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.lv_bill_along;
            }

            @Override
            public boolean isForViewType(RepaymentBean item, int position) {
                return !item.isTitle && !item.isCredit;
            }

            @Override
            public void convert(ViewHolder holder, RepaymentBean bean, int position) {
                if (InstalmentStatusUtils.hasNoInstalments(bean.creditType)) {
                    holder.setText(R.id.tv_date, bean.appDate);
                } else {
                    holder.setText(R.id.tv_date, bean.numInstalment + "/" + bean.paymentNum + "期");
                }
                holder.setText(R.id.tv_money, "¥" + MoneyUtils.formatMoney(bean.repayAmount));
                holder.setText(R.id.tv_type, InstalmentStatusUtils.getCreditTypeName(bean.creditType) + ":");
                ImageView ivOverdue = (ImageView) holder.getView(R.id.iv_overdue);
                if (bean.isOverdue) {
                    ivOverdue.setVisibility(View.VISIBLE);
                } else {
                    ivOverdue.setVisibility(View.GONE);
                }
            }
        });
    }
}
