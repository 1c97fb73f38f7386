/*
 * A fixed-width confirm dialog with an optional title bar, text content and up to two buttons.
 * Views are bound in the constructor, so the setters work before show(). Button taps go to an
 * ActionListener when one is set; otherwise they just dismiss. The close icon and back press
 * always dismiss, so a cancel listener does not run for them.
 */
package com.pridatra.mall.auth.name;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatra.mall.R;

public class AuthNameDialog extends AppCompatDialog {

    @BindView(R.id.iv_checkout_dialog_close)
    ImageView mClose;
    @BindView(R.id.tv_checkout_dialog_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.tv_left) TextView mButtonLeft;
    @BindView(R.id.tv_right)
    TextView mButtonRight;
    @BindView(R.id.container_title_bar)
    View mContainerTitleBar;
    @BindView(R.id.divider_title)
    View mDividerTitle;

    ActionListener listener = null;

    public AuthNameDialog(@NonNull Context context) {
        // Binding here instead of in onCreate means callers can set the title and text right after
        // construction.
        super(context, R.style.dialog_base_warming);

        setContentView(R.layout.auth_name_dialog_warming);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is 86% of the display width. For example, a 1080 px display gives 928.8, which
        // is cut to 928 px by the int cast.
        layoutParams.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.86);
        getWindow().setAttributes(layoutParams);
    }

    public void showTitleBar(boolean show, boolean showCloseIcon, String title) {
        if (!show) {
            mContainerTitleBar.setVisibility(View.GONE);
            mDividerTitle.setVisibility(View.GONE);
        } else {
            mContainerTitleBar.setVisibility(View.VISIBLE);
            mDividerTitle.setVisibility(View.VISIBLE);
            // The close icon can only show while the title bar is shown.
            mClose.setVisibility(showCloseIcon ? View.VISIBLE : View.GONE);
            mTvTitle.setText(title);
        }
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setButtonTexts(String leftText, String rightText) {
        // When both texts are empty, both buttons hide. When only one is empty, only that button
        // hides, so a single button can appear on either side.
        if (TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)) {
            mButtonLeft.setVisibility(View.GONE);
            mButtonRight.setVisibility(View.GONE);
        } else {
            mButtonLeft.setText(leftText);
            mButtonRight.setText(rightText);
            if (TextUtils.isEmpty(leftText)) {
                mButtonLeft.setVisibility(View.GONE);
                mButtonRight.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(rightText)) {
                mButtonLeft.setVisibility(View.VISIBLE);
                mButtonRight.setVisibility(View.GONE);
            } else {
                mButtonLeft.setVisibility(View.VISIBLE);
                mButtonRight.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_checkout_dialog_close, R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_checkout_dialog_close:
                handleClose();
                break;
            case R.id.tv_left:
                handleLeftClick();
                break;
            case R.id.tv_right:
                handleRightClick();
                break;
        }
    }

    /**
     * Always returns true, so onBackPressed never reaches the superclass and a back press
     * dismisses the dialog rather than cancelling it.
     */
    protected boolean handleClose() {
        dismiss();
        return true;
    }

    protected void handleLeftClick() {
        // With a listener set, dismissing is up to the listener; the activity's listener dismisses
        // after it submits.
        if (listener != null) {
            listener.onLeftClicked(this);
        } else {
            dismiss();
        }
    }

    protected void handleRightClick() {
        if (listener != null) {
            listener.onRightClicked(this);
        } else {
            dismiss();
        }
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        if (!handleClose()) {
            super.onBackPressed();
        }
    }

    /**
     * Both callbacks get this dialog, so the listener can close it itself.
     */
    public interface ActionListener {
        void onLeftClicked(Dialog dialog);
        void onRightClicked(Dialog dialog);
    }
}
