/*
 * Dialog with an optional title bar and close icon, a content text and up to two buttons, sharing
 * dialog_base_warming styling with the no-title variant. Views are bound in the constructor, so
 * the setters work before show(). The close icon and back both dismiss. Button taps go to the
 * listener when it is set and otherwise dismiss.
 */
package com.pridatra.app.common;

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

public class CommonDialogWarmingStyleSimple extends AppCompatDialog {
    @BindView(R.id.iv_checkout_dialog_close)
    ImageView mClose;
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.tv_left)
    TextView mButtonLeft;
    @BindView(R.id.tv_right)
    TextView mButtonRight;
    @BindView(R.id.divider_horizontal)
    View mDividerHorizontal;
    @BindView(R.id.divider_vertical)
    View mDividerVertical;
    @BindView(R.id.divider_title)
    View mDividerTitle;
    @BindView(R.id.container_title_bar)
    View mContainerTitleBar;
    @BindView(R.id.tv_checkout_dialog_title)
    TextView mTvTitle;

    /**
     * When null, each button dismisses the dialog. When set, the listener is responsible for
     * dismissing.
     */
    OnSimpleButtonClickListener listener = null;

    public CommonDialogWarmingStyleSimple(@NonNull Context context) {
        super(context, R.style.dialog_base_warming);
        setContentView(R.layout.base_dialog_warming_nor);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 86% of the display width, truncated to an int. A 720 px display gives 619
        // px.
        params.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.86);
        getWindow().setAttributes(params);
    }

    /**
     * hasClose and title apply only when hasTitleBar is true. Hiding the bar also hides its
     * divider and leaves the close icon and title text unchanged. For example, setTitleBar(true,
     * false, "Notice") shows the bar and title with no close icon.
     */
    public void setTitleBar(boolean hasTitleBar, boolean hasClose, String title) {
        if (!hasTitleBar) {
            mContainerTitleBar.setVisibility(View.GONE);
            mDividerTitle.setVisibility(View.GONE);
        } else {
            mContainerTitleBar.setVisibility(View.VISIBLE);
            mDividerTitle.setVisibility(View.VISIBLE);
            mClose.setVisibility(hasClose ? View.VISIBLE : View.GONE);
            mTvTitle.setText(title);
        }
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /**
     * An empty or null label hides its button. If both are empty, the whole button row is hidden,
     * including the dividers. The vertical divider shows only when both labels are present. For
     * example, setButtons("Cancel", "") shows just the left button.
     */
    public void setButtons(String btnLeft, String btnRight) {
        if (TextUtils.isEmpty(btnLeft) && TextUtils.isEmpty(btnRight)) {
            mButtonLeft.setVisibility(View.GONE);
            mButtonRight.setVisibility(View.GONE);
            mDividerHorizontal.setVisibility(View.GONE);
            mDividerVertical.setVisibility(View.GONE);
        } else {
            mButtonLeft.setText(btnLeft);
            mButtonRight.setText(btnRight);
            mDividerHorizontal.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(btnLeft)) {
                mDividerVertical.setVisibility(View.GONE);
                mButtonLeft.setVisibility(View.GONE);
                mButtonRight.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(btnRight)) {
                mDividerVertical.setVisibility(View.GONE);
                mButtonLeft.setVisibility(View.VISIBLE);
                mButtonRight.setVisibility(View.GONE);
            } else {
                mDividerVertical.setVisibility(View.VISIBLE);
                mButtonLeft.setVisibility(View.VISIBLE);
                mButtonRight.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_checkout_dialog_close, R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_checkout_dialog_close:
                // The close icon takes the same path as back, so overriding handleBackPressed
                // changes both.
                handleBackPressed();
                break;
            case R.id.tv_left:
                clickLeftButton();
                break;
            case R.id.tv_right:
                clickRightButton();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // handleBackPressed dismisses and returns true here, so super.onBackPressed is reached
        // only if a subclass returns false.
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }

    protected boolean handleBackPressed() {
        dismiss();
        return true;
    }

    protected void clickLeftButton() {
        if (listener != null) {
            listener.onClickLeftButton(this);
        } else {
            dismiss();
        }
    }

    protected void clickRightButton() {
        if (listener != null) {
            listener.onClickRightButton(this);
        } else {
            dismiss();
        }
    }

    public interface OnSimpleButtonClickListener {
        void onClickLeftButton(Dialog dialog);

        void onClickRightButton(Dialog dialog);
    }
}
