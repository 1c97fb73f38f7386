package com.pridatra.app.agreement.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.app.agreement.data.CommonAgreementChildBean;
import com.pridatra.mall.R;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one group's child documents. Tapping a row opens that child's protocolUrl in a web page
 * titled with its description.
 */
public class CommonAgreementNorDialog extends Dialog {


    private final LocalAdapter adapter;

    @BindView(R.id.iv_checkout_dialog_close)
    ImageView mIvCheckoutDialogClose;
    @BindView(R.id.tv_checkout_dialog_title)
    TextView mTvCheckoutDialogTitle;
    @BindView(R.id.rv_agreement_nor)
    RecyclerView mRvAgreementNor;

    public CommonAgreementNorDialog(@NonNull Context context, List<CommonAgreementChildBean> childBeans) {
        super(context, R.style.checkout_theme_dialog_nor);
        setContentView(R.layout.common_agreement_dialog_nor);
        // Must run after setContentView, because the bound views are looked up in that layout.
        // Every field used below depends on it.
        ButterKnife.bind(this);
        mTvCheckoutDialogTitle.setText("协议");
        mRvAgreementNor.setLayoutManager(new LinearLayoutManager(context));
        // The adapter keeps the caller's list itself, not a copy, so it must be non-null.
        // getItemCount reads its size.
        adapter = new LocalAdapter(childBeans);
        mRvAgreementNor.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window to the bottom of the screen and stretches it to full width, whatever
        // the theme sets.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @OnClick(R.id.iv_checkout_dialog_close)
    public void onViewClicked() {
        dismiss();
    }

    static class LocalAdapter extends RecyclerView.Adapter<LocalAdapter.LocalViewHolder> {


        List<CommonAgreementChildBean> items = new ArrayList<>();

        public LocalAdapter(List<CommonAgreementChildBean> childBeans) {
            items = childBeans;
        }

        @NonNull
        @Override
        public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public LocalViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_agreement_nor_dialog_item, parent, false);
            return new LocalViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(@NonNull LocalViewHolder holder, int position) {
            holder.bindItem(items, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class LocalViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_agreement)
            TextView mTvAgreement;
            @BindView(R.id.divider_agreement)
            View mDividerAgreement;

            LocalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindItem(List<CommonAgreementChildBean> childBeans, int position) {
                // The last row hides its divider. INVISIBLE keeps the divider's space, so every
                // row stays the same height.
                if (childBeans.size() - 1 == position) {
                    mDividerAgreement.setVisibility(View.INVISIBLE);
                } else {
                    mDividerAgreement.setVisibility(View.VISIBLE);
                }
                final CommonAgreementChildBean child = childBeans.get(position);
                mTvAgreement.setText(child.protocolElucidation);
                // The listener is replaced on every bind. A recycled holder then opens the child
                // now at this position, not the one it showed before.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The enter and exit calls wrap the real click work for instrumentation,
                        // so the work has to stay between them.
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        CustomWebViewActivity.start(itemView.getContext(), child.protocolUrl, child.protocolElucidation);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

}
