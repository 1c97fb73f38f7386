/*
 * Shows a bottom-anchored, full-width dialog with the repayment breakdown of one installment plan.
 * It lists each period, then shows the total repayable amount, an optional annualized rate line,
 * and the service fee with its reduction. Callers pass data through setDetail, which can run
 * before or after show. Both paths end in refreshViews, which does nothing until a detail has been
 * supplied.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.checkout.data.InstallmentDetailBean;
import com.pridatra.mall.utils.StringUtils;

/**
 * @Description 还款项目弹窗
 */
public class CheckoutRepaymentProjectDialog extends Dialog {
    @BindView(R.id.iv_checkout_dialog_close)
    ImageView mIvCheckoutDialogClose;
    @BindView(R.id.tv_checkout_dialog_title)
    TextView mTvCheckoutDialogTitle;
    @BindView(R.id.tv_total_payment)
    TextView mTvTotalPayment;
    @BindView(R.id.tv_real_apr)
    TextView mTvRealApr;
    @BindView(R.id.tv_service_pay)
    TextView mTvServicePay;
    @BindView(R.id.rv_installment_list)
    RecyclerView mRvInstallmentList;

    /**
     * Created once in the constructor; refreshViews feeds it the detail's interest list.
     */
    RepaymentAdapter installmentAdapter;
    private String aprText;
    /**
     * Keeps the last non-null detail; setDetail never resets it to null.
     */
    private InstallmentDetailBean installmentDetail;

    public CheckoutRepaymentProjectDialog(@NonNull Context context) {
        super(context, R.style.checkout_theme_dialog_nor);
        setContentView(R.layout.checkout_dialog_repayment_project);
        ButterKnife.bind(this);

        mTvCheckoutDialogTitle.setText("还款详情");
        mIvCheckoutDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRvInstallmentList.setLayoutManager(new LinearLayoutManager(context));
        installmentAdapter = new RepaymentAdapter();
        mRvInstallmentList.setAdapter(installmentAdapter);

        mIvCheckoutDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * A null detail leaves the previous one in place, but aprText is always replaced, so passing
     * null text hides the rate line on the next refresh.
     */
    public void setDetail(InstallmentDetailBean downPaymentRate, String aprText) {
        if (downPaymentRate != null) {
            this.installmentDetail = downPaymentRate;
        }
        this.aprText = aprText;
        refreshViews();
    }

    private void refreshViews() {
        if (installmentDetail == null) return;
        // Skips rendering once the bound views have been cleared by unbinding.
        if (mRvInstallmentList == null) return;
        installmentAdapter.setItems(installmentDetail.interestList);
        installmentAdapter.notifyDataSetChanged();

        mTvTotalPayment.setText("¥" + StringUtils.formatMoney(installmentDetail.repayTotalAmount));
        // An empty or null rate text hides the rate line entirely instead of showing the label
        // alone.
        if (TextUtils.isEmpty(aprText)) {
            mTvRealApr.setVisibility(View.GONE);
        } else {
            mTvRealApr.setVisibility(View.VISIBLE);
            mTvRealApr.setText("年化利率" + aprText);
        }
        mTvServicePay.setText("含服务费¥" + StringUtils.formatMoney(installmentDetail.serviceFee) + "（已减免¥" + installmentDetail.serviceFeeSubtract + "）");
    }

    @Override
    public void show() {
        super.show();
        // Re-renders after showing, so data set before show is drawn when the dialog appears.
        refreshViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window settings are applied here so the dialog sits at the bottom and spans the full
        // width; only the width is changed, and the height stays as the layout defines.
        super.onCreate(savedInstanceState);
        //决定了弹窗在底部显示
        getWindow().setGravity(Gravity.BOTTOM);

        //决定窗口的宽高
        WindowManager.LayoutParams params = getWindow().getAttributes();

        //填充父窗口
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        // The edited params object takes effect only once it is set back on the window.
        getWindow().setAttributes(params);
    }
}
