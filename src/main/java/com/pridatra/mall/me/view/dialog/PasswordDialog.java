/*
 * Collects a six-digit payment password through an on-screen numeric keyboard whose digit keys are
 * shuffled, encodes it, and passes the encoded value to a PasswordCallback. Each digit press
 * appends to the digit list held by PasswordShowView, redraws it, and calls onPasswordComplete.
 * Once six digits exist, onPasswordComplete encodes them, clears the entry, reshuffles the keys
 * and calls back. handleResult takes a result code, reports it through PayResultHandler, dismisses
 * on 0 and always clears the entry. setCancelable(false) stops the back key from closing the
 * dialog.
 */
package com.pridatra.mall.me.view.dialog;

import android.app.Activity;
import android.app.Service;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.me.view.activity.RequestPasswordActivity;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.PasswordEncoder;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.PasswordShowView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PasswordDialog {
    public PasswordShowView passwordView;

    Activity activity;
    private BaseDialog dialog;

    private TextView titleView;
    TextView priceView;

    TextView forgetPwdView;
    ImageView closeView;

    private KeyboardView keyboardView;
    private Keyboard keyboard;

    private PasswordCallback callback;

    public PasswordDialog(Activity activity) {
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_deal_pwd_v2, null);

        bindViews(view);
        setListeners();

        dialog = new BaseDialog(activity, view, R.style.login_error_dialog_Style, Gravity.CENTER, false);
        // Because the dialog is not cancelable, the close icon and dismiss are the ways to close
        // it.
        dialog.setCancelable(false);
    }

    private void bindViews(View view) {
        priceView = (TextView) view.findViewById(R.id.tv_price);
        forgetPwdView = (TextView) view.findViewById(R.id.tv_forget_pwd);
        passwordView = (PasswordShowView) view.findViewById(R.id.inputview_dialog);
        closeView = (ImageView) view.findViewById(R.id.iv_dismiss);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        keyboardView = (KeyboardView) view.findViewById(R.id.kb_psw);

        // The keyboard must exist before shuffleKeys, which also calls keyboardView.setKeyboard,
        // so keyboardView has to be bound above this line.
        keyboard = new Keyboard(activity, R.xml.keyboard_number);
        shuffleKeys();
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
    }

    private void setListeners() {

        keyboardView.setOnKeyboardActionListener(keyListener);

        forgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                RequestPasswordActivity.start(activity, 3);
                EventUtils.trackEvent(activity, "i_6");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                EventUtils.trackEvent(activity, "i_7");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setPrice(String price) {
        priceView.setText(StringUtils.formatPrice(price));
    }

    public void hideHeader() {
        titleView.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    /**
     * Clearing the digits on every code, not just on success, leaves an empty entry ready for
     * another attempt after a failure.
     */
    public void handleResult(int code) {
        PayResultHandler resultHandler = new PayResultHandler();
        resultHandler.handle(activity, code);
        if (code == 0) {
            dismiss();
        }
        passwordView.clearResult();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Skips the call while the owning activity is finishing or when the dialog is already
        // hidden.
        if (activity != null && !activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setCallback(PasswordCallback callback) {
        this.callback = callback;
    }

    /**
     * Holds the lowercased encoded form of the most recent six-digit entry.
     */
    private String encryptedPassword;

    /**
     * This field initializer runs before the constructor body, so the listener already exists when
     * setListeners attaches it.
     */
    KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            ArrayList<Integer> result = passwordView.getResult();
            // Codes 7 to 16 are the KeyEvent codes for the keys 0 to 9, so subtracting 7 gives the
            // digit: code 7 gives 0 and code 16 gives 9.
            if (primaryCode >= 7 && primaryCode <= 16) {
                // upper bound on the number of entered digits
                if (result.size() < 2130968769) {
                    result.add(primaryCode - 7);
                    passwordView.postInvalidate();
                    // Called after every digit; with fewer than six digits it does nothing.
                    onPasswordComplete();
                }
            } else if (primaryCode == KeyEvent.KEYCODE_DEL) {
                // Delete on an empty entry is ignored.
                if (result.size() > 0) {
                    result.remove(result.size() - 1);
                    passwordView.postInvalidate();
                }
            }
        }

        // Input is handled only in onKey; the remaining keyboard callbacks do nothing.
        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    void onPasswordComplete() {
        String inputPassword = "";
        ArrayList<Integer> result = passwordView.getResult();
        // Only the first six digits are used, even if more have been appended. For digits
        // 1,2,3,4,5,6 the string is "123456".
        if (result.size() >= 6) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < 6; i++) {
                sb.append(result.get(i));
            }
            inputPassword = sb.toString();
        }
        if (inputPassword.length() == 6) {
            EventUtils.trackEvent(activity, "i_4");
            String encry = PasswordEncoder.encode(inputPassword);
            // When encode returns null or empty, encryptedPassword keeps its previous value, which
            // is null before the first successful encode.
            if (!TextUtils.isEmpty(encry)) {
                encryptedPassword = encry.toLowerCase();
            }
            // With no callback set, the digits stay in place and the keys are not reshuffled, so
            // each further digit re-encodes the same first six.
            if (callback != null) {
                passwordView.clearResult();
                shuffleKeys();
                callback.onPasswordEntered(encryptedPassword);
            }
        }
    }

    /**
     * Collects the digit keys, which are those whose primary code is 7 to 16, and snapshots each
     * one's label and code. It shuffles the snapshots and writes them back over the keys in their
     * original order. Label and code move together, so a key that now reads "3" also sends code
     * 10, which onKey turns into 3. Keys outside that range, such as delete, stay where they are.
     */
    private void shuffleKeys() {
        List<Keyboard.Key> keyList = keyboard.getKeys();
        List<Keyboard.Key> sources = new ArrayList<>();
        List<ShuffledKey> targets = new ArrayList<>();
        for (int i = 0; i < keyList.size(); i++) {
            Keyboard.Key key = keyList.get(i);
            // Only the primary code, codes[0], is checked and rewritten; any other codes on a key
            // are left unchanged.
            if (key.codes[0] >= 7 && key.codes[0] <= 16) {
                sources.add(key);
                targets.add(new ShuffledKey(key.label, key.codes[0]));
            }
        }

        Collections.shuffle(targets);

        // sources and targets were filled in the same loop, so they have the same size and index i
        // is valid in both.
        for (int i = 0; i < targets.size(); i++) {
            sources.get(i).label = targets.get(i).label;
            sources.get(i).codes[0] = targets.get(i).code;
        }
        // Setting the keyboard again makes the view redraw with the new labels.
        keyboardView.setKeyboard(keyboard);
    }

    public interface PasswordCallback {
        void onPasswordEntered(String password);
    }

    /**
     * The snapshot is needed because the write-back loop overwrites the keys' labels and codes in
     * place; reading them straight from the keys would pick up values already replaced.
     */
    public class ShuffledKey {
        public ShuffledKey(CharSequence label, Integer code) {
            this.label = label;
            this.code = code;
        }

        public CharSequence label;
        public int code;
    }
}
