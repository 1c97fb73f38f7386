/*
 * Collects a code typed into six boxes. Typing moves focus to the first empty box and delete steps
 * back. Once no box is empty, the texts are joined and handed to the subclass's
 * submitVerificationCode. A CountdownPresenter, created in setData, pushes remaining seconds into
 * updateCountdown, and the "not received" dialog reads that value. setData must run before
 * startCountdown or stopCountdown, because it creates the presenter.
 */
package com.pridatra.mall.checkout.ivc;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.TipsDialog;

public abstract class CheckoutInputVerificationCodeActivity extends BaseActivity implements VerificationCodeView {

    /**
     * These package-private fields are assigned by the matching _ViewBinding class from the ids in
     * each annotation, and are set back to null when it unbinds.
     */
    @BindView(R.id.et_number1)
    EditText mEtNumber1;
    @BindView(R.id.et_number2)
    EditText mEtNumber2;
    @BindView(R.id.et_number3)
    EditText mEtNumber3;
    @BindView(R.id.et_number4)
    EditText mEtNumber4;
    @BindView(R.id.et_number5)
    EditText mEtNumber5;
    @BindView(R.id.et_number6)
    EditText mEtNumber6;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    private CountdownPresenter presenter;

    /**
     * 六位验证码输入框
     */
    private EditText[] editTexts;

    /**
     * Holds the last value pushed by updateCountdown. It stays 0 until the first tick, so onClick
     * shows the resubmit text before any countdown has reported.
     */
    public int countdownSeconds;
    private TipsDialog dialog;

    /**
     * 输入按钮按下监听
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        // A delete key-down clears a box. Returning false leaves the event to the box's default
        // handling as well.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            //回退键
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                handleBackspace((EditText) v);
            }
            return false;
        }
    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Any non-empty change moves focus on to the first empty box. Clearing a box, as
        // handleBackspace does with setText(""), leaves length 0 and so moves nothing.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() > 0) {
                focusFirstEmptyInput();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Receives the box texts joined in array order, so boxes holding 1 to 6 give "123456". It runs
     * after the keyboard is hidden and before showLoading.
     */
    protected abstract void submitVerificationCode(String verificationCodeString);


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.check_out_funding_vcode_activity);
        baseLayout.setTitle("验证");
        editTexts = new EditText[]{mEtNumber1, mEtNumber2, mEtNumber3, mEtNumber4, mEtNumber5, mEtNumber6};
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(textWatcher);
            editText.setOnKeyListener(keyListener);
        }
        focusFirstEmptyInput();

    }

    @Override
    public void setData() {
        presenter = new CountdownPresenter(this);

        String intentPhone = getIntent().getStringExtra("phone");
        String phone = intentPhone;
        // Masks the characters from index 3 to 6. For "12345678901" this gives "123" + "****" +
        // "8901" = "123****8901". Values of 8 or fewer characters, and null, are shown unchanged.
        if (intentPhone != null && intentPhone.length() > 8) {
            phone = intentPhone.substring(0, 3) + "****" + intentPhone.substring(7);
        }

        mTvPhone.setText(phone);
    }

    /**
     * 对焦到第一个空输入框，全部填满时提交验证
     */
    public void focusFirstEmptyInput() {
        // Focuses the first box with no text and stops there. Only when no box is empty does it
        // fall through to submitCode, so filling the last empty box triggers submission.
        for (EditText editText : editTexts) {
            if (editText.getText().toString().length() <= 0) {
                focusAndShowKeyboard(editText);
                return;
            }
        }
        submitCode();
    }

    /**
     * 提交验证
     */
    private void submitCode() {
        StringBuilder sb = new StringBuilder();
        for (EditText editText : editTexts) {
            sb.append(editText.getText().toString());
        }

        hideKeyboard();
        submitVerificationCode(sb.toString());
        showLoading();
    }

    /**
     * 回退键被按下
     *
     * @param editText 当前输入的editText
     */
    private void handleBackspace(EditText editText) {
        // A box that still has text is only cleared. If it is already empty, the box before it is
        // cleared and focused instead. For example, delete in empty box index 3 clears and focuses
        // index 2, while index 0 has no predecessor and clears itself.
        if (editText.getText().toString().length() <= 0) {
            int index = 0;
            for (; index < editTexts.length; index++) {
                if (editText == editTexts[index]) {
                    break;
                }
            }
            //当前输入框为空时，回退到上一个输入框
            if (index == 0) ; else {
                index -= 1;
            }

            editTexts[index].setText("");
            focusAndShowKeyboard(editTexts[index]);
        } else {
            editText.setText("");
        }
    }

    /**
     * 聚焦到EditText 显示键盘
     *
     * @param editText 需要聚焦的EditText
     */
    public void focusAndShowKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        /**显示输入键盘**/
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Bound to tv_not_receive_sms through the _ViewBinding class. With 42 seconds left, the
     * message names 42 seconds; at 0 or below it switches to the resubmit text. In both cases the
     * dialog's button finishes the activity.
     */
    @OnClick(R.id.tv_not_receive_sms)
    public void onClick() {
        String message = "请在" + countdownSeconds + "秒后重试";
        if (countdownSeconds <= 0) {
            message = "请重新提交";
        }

        if (dialog == null) {
            dialog = new TipsDialog(mBaseContext);
        }

        dialog.showWithButton(message, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Called by the presenter on each tick. It stores the value for onClick and hides the
     * countdown text once it reaches 0. onCountdownFinished is not implemented here, so concrete
     * subclasses must supply it.
     */
    @Override
    public void updateCountdown(int seconds) {
        this.countdownSeconds = seconds;
        mTvCountdown.setText(seconds + "s");

        if (seconds == 0) {
            mTvCountdown.setVisibility(View.GONE);
        }
    }


    protected void hideCountdown() {
        if (mTvCountdown != null) {
            mTvCountdown.setVisibility(View.GONE);
        }
    }

    /**
     * expiresIn is in seconds, so 60 becomes 60000 ms.
     */
    public void startCountdown(int expiresIn) {
        presenter.startTimer(expiresIn * 1000);
    }

    public void stopCountdown() {
        presenter.cancelTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountdown();
    }
}
