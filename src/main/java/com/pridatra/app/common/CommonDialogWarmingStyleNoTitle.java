/*
 * Confirmation dialog without a title, with a content text and up to two buttons, styled by
 * dialog_base_warming. Views are bound in the constructor, so setContent, setButtons and
 * setContentGravity can be called before show(). Button taps go to an optional
 * OnButtonClickListener. With no listener set, each button just dismisses, and back always
 * dismisses.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatra.mall.R;

public class CommonDialogWarmingStyleNoTitle extends AppCompatDialog {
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

    OnButtonClickListener listener = null;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks up the views in the
     * inflated layout and throws if a required one is missing.
     */
    public CommonDialogWarmingStyleNoTitle(@NonNull Context context) {
        super(context, R.style.dialog_base_warming);
        setContentView(R.layout.base_dialog_warming_no_title);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 86% of the display width, truncated. A 1080 px wide display gives 928 px.
        params.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.86);
        getWindow().setAttributes(params);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setContentGravity(int gravity) {
        mContent.setGravity(gravity);
    }

    /**
     * An empty or null label hides its button. If both are empty, the button row and both dividers
     * are hidden. If one is empty, only the other button shows and the vertical divider is hidden.
     * If both are set, both buttons show, split by the vertical divider. For example,
     * setButtons(null, "OK") shows just the right button under the horizontal divider.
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

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
        // handleBackPressed here always dismisses and returns true, so super.onBackPressed never
        // runs unless a subclass overrides it to return false.
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }

    protected boolean handleBackPressed() {
        dismiss();
        return true;
    }

    protected void clickLeftButton() {
        // When a listener is set, the dialog is not dismissed automatically, and the listener must
        // call dismiss on the dialog it receives.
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

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onClickLeftButton(Dialog dialog);

        void onClickRightButton(Dialog dialog);
    }
}
