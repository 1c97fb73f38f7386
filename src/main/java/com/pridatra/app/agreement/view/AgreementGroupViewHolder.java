package com.pridatra.app.agreement.view;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.app.agreement.data.CommonAgreementGroupBean;
import com.pridatra.mall.R;

/**
 * Row for one agreement group. The checkbox image shows localIsSelected, and tapping the row opens
 * the group's child documents.
 */
public class AgreementGroupViewHolder extends RecyclerView.ViewHolder {

    private final TextView textView;
    private final ImageView checkImage;
    AgreementCheckListener listener;

    public static AgreementGroupViewHolder create(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_agreement_item_nor, parent, false);
        return new AgreementGroupViewHolder(view);
    }

    public AgreementGroupViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.tv_agreement);
        checkImage = (ImageView) itemView.findViewById(R.id.iv_agreement);
    }

    public void bind(final CommonAgreementGroupBean bean) {
        // A null group or one with no children shows placeholder text. The checkbox listener is
        // cleared so a recycled row cannot report an earlier bean.
        if (bean == null || bean.chiId == null || bean.chiId.size() == 0) {
            textView.setText("后台协议为空");
            checkImage.setOnClickListener(null);
            itemView.setOnClickListener(null);
            return;
        }

        if (bean.localIsSelected) {
            checkImage.setImageResource(R.drawable.common_checkbox_retenger_select);
        } else {
            checkImage.setImageResource(R.drawable.common_checkbox_retenger_unselect);
        }

        // The holder never flips localIsSelected itself. The listener has to update the bean and
        // rebind for the image to change.
        checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onAgreementChecked(bean);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        SpannableString spannableString = new SpannableString("我已阅读并同意 《消费分期合同》");
        // The text has 16 characters. The span [7,16) runs from the space at index 7 through the
        // closing bracket at index 15. If the text changes, these indices must change with it.
        applyColorSpan(spannableString, 7, 16);
        textView.setText(spannableString);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Each tap builds a new dialog over the group's own chiId list.
                CommonAgreementNorDialog commonAgreementNorDialog = new CommonAgreementNorDialog(itemView.getContext(), bean.chiId);
                commonAgreementNorDialog.show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    private static void applyColorSpan(SpannableString spannableString, int start, int end) {
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D09E54")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setListener(AgreementCheckListener listener) {
        this.listener = listener;
    }


    public interface AgreementCheckListener {
        void onAgreementChecked(CommonAgreementGroupBean bean);
    }
}
