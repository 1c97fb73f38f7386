/*
 * Shows a bottom dialog where the user picks one of three payment options (wallet, wechat, ali),
 * identified by the codes 0, 1 and 2. selectPaymentType checks the matching box and shows the
 * dialog. Tapping a row forwards the tap to its checkbox, whose handler makes that box the only
 * checked one, reports the code and a label to the listener, and dismisses the dialog. The wallet
 * row is hidden when UserManager reports the wallet as disabled, or when hideWalletOption is
 * called.
 */
package com.pridatra.mall.recharge.view.payment;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.utils.UserManager;

public class PaymentTypeDialog {

    private BaseDialog dialog;
    private LinearLayout walletLayout;
    private LinearLayout wechatLayout;
    private LinearLayout aliLayout;
    private CheckBox walletCheck;
    private CheckBox wechatCheck;
    private CheckBox aliCheck;
    private ImageView backIcon;

    private Activity activity;
    private OnPaymentTypeSelectedListener listener;

    public PaymentTypeDialog(Activity activity) {
        this.activity = activity;
        View layout = View.inflate(activity, R.layout.dialog_payment_type, null);
        dialog = new BaseDialog(activity, layout, R.style.login_error_dialog_Style, Gravity.BOTTOM, true);
        initViews(layout);
        // With the cancelable flag off, the dialog is meant to close only through the back icon or
        // a choice.
        dialog.setCancelable(false);
    }

    /**
     * Any value other than 0, 1 or 2 leaves all boxes unchecked, and the dialog is still shown.
     * For example, selectPaymentType(1) checks only the wechat box.
     */
    public void selectPaymentType(int type) {
        clearChecks();
        switch (type) {
            case 0:
                walletCheck.setChecked(true);
                break;
            case 1:
                wechatCheck.setChecked(true);
                break;
            case 2:
                aliCheck.setChecked(true);
                break;
        }
        dialog.show();
    }

    private void initViews(View layout) {
        backIcon = layout.findViewById(R.id.iv_back);

        walletLayout = layout.findViewById(R.id.ll_wallet);
        walletCheck = layout.findViewById(R.id.cb_wallet_check);

        wechatLayout = layout.findViewById(R.id.ll_wechat);
        wechatCheck = layout.findViewById(R.id.cb_wechat_check);

        aliLayout = layout.findViewById(R.id.ll_ali);
        aliCheck = layout.findViewById(R.id.cb_ali_check);

        // When the wallet is disabled, ali is preselected at construction, although a later
        // selectPaymentType call clears that check first.
        if (UserManager.getInstance().isWalletDisabled()) {
            walletLayout.setVisibility(View.GONE);
            aliCheck.setChecked(true);
        }

        bindListeners();
    }

    private void bindListeners() {
        backIcon.setOnClickListener(v -> dialog.dismiss());
        // Each row uses performClick so that tapping the row and tapping the box run the same
        // handler.
        walletLayout.setOnClickListener(v -> walletCheck.performClick());
        wechatLayout.setOnClickListener(v -> wechatCheck.performClick());
        aliLayout.setOnClickListener(v -> aliCheck.performClick());

        // The tap has already toggled the box, so clearing all three and then setting this one
        // keeps exactly one box checked, even when the box was already checked.
        walletCheck.setOnClickListener(v -> {
            clearChecks();
            walletCheck.setChecked(true);
            notifyTypeChosen(0, "\u4f1a\u5458\u94b1\u5305");
        });

        wechatCheck.setOnClickListener(v -> {
            clearChecks();
            wechatCheck.setChecked(true);
            notifyTypeChosen(1, "\u5fae\u4fe1\u652f\u4ed8");
        });

        aliCheck.setOnClickListener(v -> {
            clearChecks();
            aliCheck.setChecked(true);
            notifyTypeChosen(2, "\u652f\u4ed8\u5b9d");
        });
    }

    private void clearChecks() {
        walletCheck.setChecked(false);
        wechatCheck.setChecked(false);
        aliCheck.setChecked(false);
    }

    /**
     * With no listener set, this only dismisses the dialog. It does not change any checkbox.
     */
    public void notifyTypeChosen(int type, String name) {
        if (listener != null) {
            listener.onTypeSelected(type, name);
        }
        dialog.dismiss();
    }

    public void setOnPaymentTypeListener(OnPaymentTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only hides the row. Any existing wallet check stays as it is.
     */
    public void hideWalletOption() {
        walletLayout.setVisibility(View.GONE);
    }

    public interface OnPaymentTypeSelectedListener {
        void onTypeSelected(int type, String name);
    }
}
