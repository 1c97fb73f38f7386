package com.pridatra.mall.auth.card;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

/**
 * Confirms the ID number and mobile before the ID card is submitted. The agreement row shows only
 * when the input token is empty, the case where the agreements must be ticked.
 */
public class InputDialog extends AppCompatDialog {

    private EditText etIdNumber;
    private EditText etMobile;
    private CheckBox checkBox;
    private InputDialogListener listener;

    public InputDialog(FragmentActivity activity, String token) {
        super(activity, R.style.dialog_base_warming);
        setContentView(R.layout.auth_card_dialog_input);
        etIdNumber = (EditText) findViewById(R.id.et_idcard_number);
        etMobile = (EditText) findViewById(R.id.et_idcard_mobile);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        findViewById(R.id.container_idcard_agreement).setVisibility("".equals(token) ? View.VISIBLE : View.GONE);

        // A CheckBox flips itself when clicked, before the listener hears of it.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onInputAction(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        findViewById(R.id.btn_idcard_commit).setOnClickListener(clickListener);
        checkBox.setOnClickListener(clickListener);
        findViewById(R.id.checkbox_desc).setOnClickListener(clickListener);
    }

    public EditText getIdNumberView() {
        return etIdNumber;
    }

    public EditText getMobileView() {
        return etMobile;
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the agreement state from the agreement dialog and shows this dialog.
     */
    public void setAgreementChecked(boolean checked) {
        checkBox.setChecked(checked);
        show();
    }

    public void updateAgreementChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public interface InputDialogListener {
        void onInputAction(View view);
    }
}
