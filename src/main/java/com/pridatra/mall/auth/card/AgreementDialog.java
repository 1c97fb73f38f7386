/*
 * Fills a container with a title and text pair for each agreement group and sets the tick box's
 * first state from the groups' child entries. Clicks on the tick box are forwarded to a listener
 * the caller sets, while the OK button only closes the dialog, so callers read the result with
 * isChecked() afterwards.
 */
package com.pridatra.mall.auth.card;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.data.AuthAgreementResponse;

import java.util.List;

/**
 * The agreements of the ID-card step, each group's title and text, with the box the user ticks to
 * agree.
 */
public class AgreementDialog extends AppCompatDialog {

    private LinearLayout containerAgreements;
    private CheckBox checkBox;
    private View.OnClickListener onCheckClickListener;

    public AgreementDialog(FragmentActivity activity) {
        super(activity, R.style.dialog_base_warming);
        setContentView(R.layout.auth_card_dialog_agreement);
        containerAgreements = (LinearLayout) findViewById(R.id.container_agreements);
        checkBox = (CheckBox) findViewById(R.id.cb_agreement);
        // A CheckBox toggles itself before its click listener runs, so onCheckClickListener sees
        // the new state; each handler sits between instrumentation enter and exit calls.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onCheckClickListener != null) {
                    onCheckClickListener.onClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.btn_agreement_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The box starts ticked when every agreement is ticked by default.
     */
    public void setAgreements(List<AuthAgreementResponse> agreements) {
        // Clearing first lets a second call replace the list instead of adding to it.
        containerAgreements.removeAllViews();
        // Starts true only for a non-empty list, so a null or empty list leaves the box unticked.
        boolean checked = agreements != null && agreements.size() > 0;
        if (agreements != null) {
            for (AuthAgreementResponse group : agreements) {
                TextView titleView = new TextView(getContext());
                titleView.setText(group.groupTitle);
                titleView.setTextSize(15);
                containerAgreements.addView(titleView);
                TextView contentView = new TextView(getContext());
                contentView.setText(group.content);
                contentView.setTextSize(13);
                containerAgreements.addView(contentView);
                if (group.chiId != null) {
                    for (AuthAgreementResponse.ChiId id : group.chiId) {
                        // Any child whose isDefault is not 1 unticks the box, and a group with
                        // null chiId changes nothing; children 1, 1, 0 give false, while children
                        // 1, 1 give true.
                        checked &= id.isDefault == 1;
                    }
                }
            }
        }
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * setChecked does not trigger the click listener, so syncing the state from elsewhere causes
     * no callback.
     */
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setOnCheckClickListener(View.OnClickListener listener) {
        this.onCheckClickListener = listener;
    }
}
