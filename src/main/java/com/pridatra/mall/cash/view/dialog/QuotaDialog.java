/*
 * Builds a centred dialog at construction whose back button opens MainActivity through
 * MainActivity.start and then dismisses the dialog. The constructor inflates the layout and wires
 * the button before creating the BaseDialog.
 */
package com.pridatra.mall.cash.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.widget.ClickEnabledTextView;

public class QuotaDialog {

    private Activity activity;
    private BaseDialog dialog;

    public QuotaDialog(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_quota, null);
        initView(view);
        dialog = new BaseDialog(this.activity, view, R.style.login_error_dialog_Style, Gravity.CENTER, false);
    }



    /**
     * Runs before the dialog field is assigned; the listener reads dialog only when clicked, and
     * by then the constructor has set it.
     */
    public void initView(View view) {
        ClickEnabledTextView tvBack = (ClickEnabledTextView) (view.findViewById(R.id.tv_back));
        tvBack.setBackgroundResource(R.drawable.selector_login);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // MainActivity is started before the dismiss, using the activity given to the
                // constructor.
                MainActivity.start(activity);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


}
