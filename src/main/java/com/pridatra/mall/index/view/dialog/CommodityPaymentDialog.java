/*
 * Bottom-sheet purchase dialog that shows one commodity, lets the user pick a spec tag and an
 * installment plan, and reports the choice through three listener interfaces. The host calls
 * refreshSpecifications with spec tags, then bindPaymentData with installment options. Tag clicks
 * and selections update the shared fields selectedGoodsId, selectedPaymentNum and
 * selectedProductId, and refresh the price labels. paymentType is set in show or by the
 * PaymentTypeDialog callback; it picks the layout refreshPaymentType shows and whether confirm
 * needs both selections. Dismissing calls resetSelection, so the next bindPaymentData picks its
 * default installment again.
 */
package com.pridatra.mall.index.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.model.bean.response.DownPayMonthPayResponse;
import com.pridatra.mall.model.bean.response.GoodsInfoResponse;
import com.pridatra.mall.recharge.view.payment.PaymentTypeDialog;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.utils.MoneyUtils;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.flowlayout.FlowLayout;
import com.pridatra.mall.widget.flowlayout.TagAdapter;
import com.pridatra.mall.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommodityPaymentDialog extends BaseDialog {
    private ImageView ivDismiss;
    private LinearLayout llContainer;
    private TagFlowLayout installmentFlowLayout;
    private TextView tvConfirm, tvDetail, tvDownPayment, tvMonthSupply, tvPrice, tvPayPrice,
            tvPaymentType, tvDescription, tvTotalPrice, tvCommodityName, tvCommodityAmount;
    private ImageView ivCommodity;
    private ImageView ivPayIcon;
    /**
     * -1 means no spec chosen yet; bindPaymentData turns it into 0, and getSelectedGoodsId reports
     * it as 0. The selected spec's id also drives every down-payment figure computed below.
     */
    private int selectedGoodsId = -1;
    private OnConfirmListener confirmListener;
    private OnPaymentTypeChangeListener paymentTypeListener;
    private OnDetailActionListener detailActionListener;
    private TagAdapter<GoodsInfoResponse> specAdapter;
    private TagAdapter<DownPayMonthPayResponse.ProductInfoBean> installmentAdapter;
    private TagFlowLayout specFlowLayout;
    /**
     * Unit price times quantity, set only by bindCommodityInfo; every down-payment figure is
     * derived from it, so it must be set before those are computed.
     */
    private double commodityTotal;
    private LinearLayout llAliPay;
    private LinearLayout llMonthlyPay;
    private RelativeLayout rlTotal;
    private PaymentTypeDialog paymentTypeDialog;
    private RelativeLayout rlPaymentType;
    private boolean hasSpecifications;
    /**
     * paymentNum of the chosen installment entry. -1 means none, which blocks confirm unless
     * paymentType is 2 and makes bindPaymentData default to the last entry.
     */
    private int selectedPaymentNum = -1;
    /**
     * Last period passed to bindPaymentData, forwarded only to onDetailClick.
     */
    private int selectedPeriod;
    /**
     * Starts at 0; show may set it to 2, and the PaymentTypeDialog callback overwrites it with
     * whatever type comes back.
     */
    private int paymentType;
    private long selectedProductId;
    private Context context;

    public CommodityPaymentDialog(Activity activity) {
        super(activity, R.layout.dialog_credit_commodity, R.style.customerDialog, Gravity.BOTTOM, true);
        context = activity;
    }

    @Override
    protected void initView(View view) {
        ivDismiss = view.findViewById(R.id.iv_dismiss);
        ivPayIcon = view.findViewById(R.id.iv_pay_icon);
        llContainer = view.findViewById(R.id.ll_container);
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm = view.findViewById(R.id.dialog_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 confirms with whatever is selected, even the -1 sentinels; other types
                // confirm only once both a spec and an installment count are set.
                if (paymentType == 2 && confirmListener != null) {
                    confirmListener.onConfirm(selectedGoodsId, selectedProductId, paymentType, selectedPaymentNum);
                } else if (selectedPaymentNum != -1 && selectedGoodsId != -1 && confirmListener != null) {
                    confirmListener.onConfirm(selectedGoodsId, selectedProductId, paymentType, selectedPaymentNum);
                }
            }
        });
        ivCommodity = view.findViewById(R.id.iv_commodity);
        tvPrice = view.findViewById(R.id.tv_price);
        tvPayPrice = view.findViewById(R.id.tv_pay_price);
        rlTotal = view.findViewById(R.id.rl_total);
        llAliPay = view.findViewById(R.id.ll_ali_pay);
        llMonthlyPay = view.findViewById(R.id.ll_monthly_pay);
        tvPaymentType = view.findViewById(R.id.tv_payment_type);
        tvDescription = view.findViewById(R.id.tv_description);
        rlPaymentType = view.findViewById(R.id.rl_payment_type);
        tvDetail = view.findViewById(R.id.tv_detail);
        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        tvCommodityName = view.findViewById(R.id.tv_commodit_name);
        tvDownPayment = view.findViewById(R.id.tv_down_payment);
        tvMonthSupply = view.findViewById(R.id.tv_month_supply);
        tvCommodityAmount = view.findViewById(R.id.tv_commodity_amount);
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailActionListener != null) {
                    // Detail is enabled and disabled together with confirm in setConfirmEnabled.
                    detailActionListener.onDetailClick(selectedGoodsId, selectedProductId, selectedPeriod);
                }
            }
        });
        paymentTypeDialog = new PaymentTypeDialog(mAttachActivity);
        paymentTypeDialog.setOnPaymentTypeListener(new PaymentTypeDialog.OnPaymentTypeSelectedListener() {
            @Override
            public void onTypeSelected(int type, String title) {
                // The change listener fires only when the type actually differs; the field is
                // updated either way.
                if (type != paymentType) {
                    if (paymentTypeListener != null) {
                        paymentTypeListener.onPaymentTypeChanged(type);
                    }
                }
                paymentType = type;
                if (paymentType == 2) {
                    setConfirmEnabled(true);
                } else {
                    // For type 0 the result depends on whether installment options are loaded; for
                    // any other non-2 type, refreshPaymentType below re-enables confirm
                    // regardless.
                    setConfirmEnabled(AppUtils.isNotEmpty(installmentAdapter.getDatas()));
                }
                refreshPaymentType();
            }
        });
        rlPaymentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the type picker with the current type preselected; the choice comes back
                // through onTypeSelected above.
                paymentTypeDialog.selectPaymentType(paymentType);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restoring the flagged spec and clearing the installment count here means a
                // reopened dialog starts from the flagged spec and the last installment entry.
                resetSelection();
            }
        });
        // Building empty rows now guarantees specAdapter and installmentAdapter exist before
        // resetSelection, bindPaymentData or the type callback touch them.
        addSpecificationView("首付", new ArrayList<GoodsInfoResponse>());
        addInstallmentView("分期数", new ArrayList<DownPayMonthPayResponse.ProductInfoBean>());
    }

    public void setOnPaymentTypeChangeListener(OnPaymentTypeChangeListener paymentTypeListener) {
        this.paymentTypeListener = paymentTypeListener;
    }

    public void refreshSpecifications(ArrayList<GoodsInfoResponse> goodsInfoList) {
        // Both rows are rebuilt spec first, so the container keeps its order. The installment row
        // comes back empty with a new adapter, dropping earlier installment options until
        // bindPaymentData runs.
        llContainer.removeAllViews();
        hasSpecifications = true;
        addSpecificationView("首付", goodsInfoList);
        addInstallmentView("分期数", new ArrayList<DownPayMonthPayResponse.ProductInfoBean>());
    }

    public void setConfirmEnabled(boolean enabled) {
        tvConfirm.setEnabled(enabled);
        tvDetail.setEnabled(enabled);
        if (enabled) {
            tvConfirm.setBackgroundColor(ContextCompat.getColor(mAttachActivity, R.color.color_434343));
            tvConfirm.setTextColor(mAttachActivity.getResources().getColor(R.color.color_eed496));
        } else {
            tvConfirm.setBackgroundColor(ContextCompat.getColor(mAttachActivity, R.color.color_d8d8d8));
            tvConfirm.setTextColor(mAttachActivity.getResources().getColor(R.color.white));
        }
    }

    public int getSelectedGoodsId() {
        // Maps the -1 sentinel to 0, so callers never see a negative id.
        return selectedGoodsId == -1 ? 0 : selectedGoodsId;
    }

    private void refreshPaymentType() {
        // Only type 0 shows the spec and installment container, the monthly-pay row and the total;
        // every other value, including 2, takes the single-price branch.
        if (paymentType == 0) {
            tvPaymentType.setText("会员钱包");
            ivPayIcon.setImageResource(R.drawable.ic_wallet_icon);
            ivPayIcon.getLayoutParams().width = ScreenUtils.dp2px(22);
            ivPayIcon.getLayoutParams().height = ScreenUtils.dp2px(30);
            tvDescription.setText(getContext().getString(R.string.open_30s_50000));
            llContainer.setVisibility(View.VISIBLE);
            llAliPay.setVisibility(View.GONE);
            llMonthlyPay.setVisibility(View.VISIBLE);
            rlTotal.setVisibility(View.VISIBLE);
        } else {
            tvPaymentType.setText("支付宝");
            ivPayIcon.getLayoutParams().width = ScreenUtils.dp2px(30);
            ivPayIcon.getLayoutParams().height = ScreenUtils.dp2px(30);
            tvDescription.setText("支付宝安全支付");
            ivPayIcon.setImageResource(R.drawable.ic_zhifubao);
            llContainer.setVisibility(View.GONE);
            // Shows the full commodityTotal as the amount to pay; confirm is then enabled
            // unconditionally in this layout.
            AppUtils.setPriceText(tvPayPrice, "¥ ", MoneyUtils.formatPrice(commodityTotal + ""), "", 17, 13, R.color.color_ff2a2a, R.color.black);
            llAliPay.setVisibility(View.VISIBLE);
            llMonthlyPay.setVisibility(View.GONE);
            rlTotal.setVisibility(View.INVISIBLE);
            setConfirmEnabled(true);
        }
    }

    public void resetSelection() {
        // Picks the first spec flagged isSelect == 1 and records its id; if none is flagged,
        // selectedGoodsId keeps its current value. paymentType and selectedProductId are not
        // reset.
        if (AppUtils.isNotEmpty(specAdapter.getDatas())) {
            for (int i = 0; i < specAdapter.getDatas().size(); i++) {
                GoodsInfoResponse goodsInfoResponse = specAdapter.getDatas().get(i);
                if (goodsInfoResponse.isSelect == 1) {
                    specAdapter.setSelectedList(i);
                    selectedGoodsId = goodsInfoResponse.id;
                    break;
                }
            }
            specFlowLayout.notifyDataSetChange();
        }
        // Clearing this makes the next bindPaymentData select the last installment entry instead
        // of matching the old count.
        selectedPaymentNum = -1;
    }

    /**
     * The period argument is also passed as the quantity to bindCommodityInfo, so commodityTotal
     * becomes price times period. If no spec has been chosen, the down payment comes out 0.
     */
    public void bindPaymentData(int period, String icon, String name, String price, List<DownPayMonthPayResponse.ProductInfoBean> supplyList) {
        // Without this, -1 would give a negative down payment: with commodityTotal 1000, -1 * 1000
        // / 100 = -10.
        if (selectedGoodsId == -1) {
            selectedGoodsId = 0;
        }
        selectedPeriod = period;
        // Runs before the price labels below because they read the commodityTotal it sets.
        bindCommodityInfo(icon, name, price, period);
        if (AppUtils.isNotEmpty(supplyList)) {
            if (selectedPaymentNum == -1) {
                // The first bind after a reset defaults to the last entry; for example,
                // paymentNums [3, 6, 12] selects 12.
                installmentAdapter.setSelectedList(supplyList.size() - 1);
                DownPayMonthPayResponse.ProductInfoBean bean = supplyList.get(supplyList.size() - 1);
                selectedPaymentNum = bean.paymentNum;
                selectedProductId = MoneyUtils.parseLong(bean.idProduct);
                // The down payment is selectedGoodsId percent of commodityTotal; for example, id
                // 30 and total 2000 give 600. The monthly figure is the entry's annuity parsed as
                // a double.
                updatePriceLabels(selectedGoodsId * commodityTotal / 100 + "", MoneyUtils.parseDouble(bean.annuity + "") + "");
            } else {
                // Keeps the earlier installment count if the new list still has it, otherwise
                // falls back to the last entry. With [3, 6, 12], a previous 6 maps to index 1 and
                // a previous 24 to index 2.
                int index = supplyList.size() - 1;
                for (int i = 0; i < supplyList.size(); i++) {
                    if (supplyList.get(i).paymentNum == selectedPaymentNum) {
                        index = i;
                        break;
                    }
                }
                installmentAdapter.setSelectedList(index);
                DownPayMonthPayResponse.ProductInfoBean bean = supplyList.get(index);
                selectedPaymentNum = bean.paymentNum;
                selectedProductId = MoneyUtils.parseLong(bean.idProduct);
                updatePriceLabels(selectedGoodsId * commodityTotal / 100 + "", MoneyUtils.parseDouble(bean.annuity + "") + "");
            }
            installmentAdapter.setDatas(supplyList);
            // Any non-empty list enables confirm, whatever the payment type.
            setConfirmEnabled(true);
        } else {
            // An empty or null list clears the options and zeroes both labels; only type 2 can
            // still confirm.
            installmentAdapter.setDatas(new ArrayList<DownPayMonthPayResponse.ProductInfoBean>());
            updatePriceLabels("0", "0");
            if (paymentType == 2) {
                setConfirmEnabled(true);
            } else {
                setConfirmEnabled(false);
            }
        }
    }

    @Override
    public void show() {
        // A logged-in user with a zero balance is switched to payment type 2
        if (UserManager.getInstance().isLogin()) {
            String userBalance = UserManager.getInstance().getBalance();
            // Only these three exact strings count as zero; values such as "0.000" or null leave
            // paymentType unchanged.
            if ("0".equals(userBalance) || "0.0".equals(userBalance) || "0.00".equals(userBalance)) {
                paymentType = 2;
            }
        }
        // Applied before super.show so the dialog appears with the layout for the current type.
        refreshPaymentType();
        super.show();
    }

    private void updatePriceLabels(String price1, String price2) {
        AppUtils.setPriceText(tvDownPayment, "¥", MoneyUtils.formatPrice(price1), "", 17, 13, R.color.color_ff2a2a, R.color.color_4a4a4a);
        AppUtils.setSizedText(tvMonthSupply, "月供：¥", " " + MoneyUtils.formatPrice(price2), 17, R.color.color_ff2a2a);
    }

    @Override
    protected void createDialog() {
        super.createDialog();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth();
            // Height is 76% of the screen, for example 1520 px on a 2000 px screen; the width
            // spans the full screen.
            params.height = (int) (ScreenUtils.getScreenHeight() * 0.76);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
    }

    /**
     * Inflates one labeled tag row, replaces specAdapter and specFlowLayout with new instances,
     * and appends the row to llContainer. Earlier rows stay unless the caller clears the container
     * first.
     */
    private void addSpecificationView(String label, final ArrayList<GoodsInfoResponse> goodsInfoList) {
        View convertView = View.inflate(getContext(), R.layout.sv_specification_item, null);
        specFlowLayout = convertView.findViewById(R.id.tf_specification);
        TextView labelView = convertView.findViewById(R.id.tv_param);
        labelView.setText(label);
        specAdapter = new TagAdapter<GoodsInfoResponse>(goodsInfoList) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsInfoResponse goodsInfoResponse) {
                TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flowlayout_params_item, specFlowLayout, false);
                view.setText(goodsInfoResponse.name);
                return view;
            }
        };
        // Preselects only the first flagged spec; later flagged entries are ignored, and with none
        // flagged selectedGoodsId keeps its value.
        for (int i = 0; i < goodsInfoList.size(); i++) {
            GoodsInfoResponse goodsInfoResponse = goodsInfoList.get(i);
            if (goodsInfoResponse.isSelect == 1) {
                specAdapter.setSelectedList(i);
                selectedGoodsId = goodsInfoResponse.id;
                break;
            }
        }
        specFlowLayout.setAdapter(specAdapter);
        specFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, boolean isChecked, FlowLayout parent) {
                if (detailActionListener != null) {
                    detailActionListener.onSpecificationSelected(selectedGoodsId);
                }
                // Confirm and detail stay disabled until bindPaymentData or a payment-type change
                // enables them again.
                setConfirmEnabled(false);
                EventUtils.trackEvent(context, "h_8");
                return false;
            }
        });
        specFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                for (Integer selectPos : selectPosSet) {
                    int index = selectPos;
                    // The bounds check skips a selection index beyond the current list; the label
                    // is recomputed with the new id as the down-payment percent.
                    if (index < specAdapter.getDatas().size()) {
                        selectedGoodsId = specAdapter.getDatas().get(index).id;
                        AppUtils.setPriceText(tvDownPayment, "¥", MoneyUtils.formatPrice(selectedGoodsId * commodityTotal / 100 + ""), "", 17, 13, R.color.color_ff2a2a, R.color.color_4a4a4a);
                    }
                }
            }
        });
        llContainer.addView(convertView);
    }

    /**
     * Same row structure as the spec row. Replacing installmentAdapter here is why
     * refreshSpecifications empties the installment options.
     */
    private void addInstallmentView(String label, ArrayList<DownPayMonthPayResponse.ProductInfoBean> periodList) {
        View convertView = View.inflate(getContext(), R.layout.sv_specification_item, null);
        installmentFlowLayout = convertView.findViewById(R.id.tf_specification);
        TextView labelView = convertView.findViewById(R.id.tv_param);
        labelView.setText(label);
        installmentAdapter = new TagAdapter<DownPayMonthPayResponse.ProductInfoBean>(periodList) {
            @Override
            public View getView(FlowLayout parent, int position, DownPayMonthPayResponse.ProductInfoBean productInfoBean) {
                TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flowlayout_params_item, installmentFlowLayout, false);
                // Each tag shows the installment count followed by a suffix; for example, 12
                // becomes "12期".
                view.setText(productInfoBean.paymentNum + "期");
                return view;
            }
        };
        installmentFlowLayout.setAdapter(installmentAdapter);
        installmentFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, boolean isChecked, FlowLayout parent) {
                // The count is recorded on click, while the product id and labels follow in
                // onSelected below; confirm reads both.
                selectedPaymentNum = installmentAdapter.getDatas().get(position).paymentNum;
                return false;
            }
        });
        installmentFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                for (Integer selectPos : selectPosSet) {
                    int index = selectPos;
                    DownPayMonthPayResponse.ProductInfoBean bean = installmentAdapter.getDatas().get(index);
                    selectedProductId = MoneyUtils.parseLong(bean.idProduct);
                    // The down payment uses the current selectedGoodsId, so it reflects the spec
                    // chosen at that moment.
                    updatePriceLabels(selectedGoodsId * commodityTotal / 100 + "", MoneyUtils.parseDouble(bean.annuity + "") + "");
                }
            }
        });
        llContainer.addView(convertView);
    }

    public void bindCommodityInfo(String icon, String name, String price, int amount) {
        ImageUtils.displayRoundedImage(icon, R.drawable.default_img_240_240, R.drawable.default_img_240_240, ivCommodity, ScreenUtils.dp2px(8));
        tvCommodityName.setText(name);
        tvCommodityAmount.setText("x " + amount + "");
        AppUtils.setPriceText(tvPrice, "¥", MoneyUtils.formatPrice(price), "", 21, 17, R.color.color_ff2a2a, R.color.color_999999);
        // For example, price "99.50" and amount 2 give 199.0, shown in both the total and
        // pay-price labels.
        commodityTotal = MoneyUtils.parseDouble(price) * amount;
        AppUtils.setPriceText(tvTotalPrice, "¥", MoneyUtils.formatPrice(commodityTotal + ""), "", 20, 17, R.color.color_ff2a2a, R.color.color_999999);
        AppUtils.setPriceText(tvPayPrice, "¥ ", MoneyUtils.formatPrice(commodityTotal + ""), "", 17, 13, R.color.color_ff2a2a, R.color.black);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnDetailActionListener(OnDetailActionListener listener) {
        this.detailActionListener = listener;
    }

    public interface OnDetailActionListener {
        void onSpecificationSelected(int goodsId);

        void onDetailClick(int goodsId, long productId, int period);
    }

    public interface OnConfirmListener {
        /**
         * period receives selectedPaymentNum, which may be -1 when paymentType is 2.
         */
        void onConfirm(int goodsId, long idProduct, int paymentType, int period);
    }

    public interface OnPaymentTypeChangeListener {
        void onPaymentTypeChanged(int paymentType);
    }
}
