/*
 * Bottom-anchored dialog that lists a card's product situations so the user can pick one. The
 * constructor sets the layout, binds views and attaches a LocalAdapter over the given list. Each
 * row's click passes its Situation to the listener stored by setOnSituationSelectListener, which
 * is read at click time. The close icon only dismisses the dialog and reports nothing.
 */
package com.pridatra.mall.me.view.activity;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.BankCardListResponse;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardSituationSelectDialog extends Dialog {

  @BindView(R.id.iv_checkout_dialog_close)
  ImageView mIvCheckoutDialogClose;
  @BindView(R.id.tv_checkout_dialog_title)
  TextView mTvCheckoutDialogTitle;
  @BindView(R.id.rv_agreement_nor)
  RecyclerView mRvAgreementNor;

  private SituationSelectListener listener;
  private final LocalAdapter adapter;

  public MyBankCardSituationSelectDialog(@NonNull Context context, List<BankCardListResponse.Situation> situations) {
    super(context, R.style.checkout_theme_dialog_nor);
    // The content view must be set before ButterKnife.bind, since binding looks up views in the
    // dialog's window.
    setContentView(R.layout.common_agreement_dialog_nor);
    ButterKnife.bind(this);
    mTvCheckoutDialogTitle.setText("选择绑定代扣卡的产品");
    mRvAgreementNor.setLayoutManager(new LinearLayoutManager(context));
    adapter = new LocalAdapter(situations);
    mRvAgreementNor.setAdapter(adapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs when the dialog is first created for showing; the window is pinned to the bottom edge
    // and stretched to the full available width.
    getWindow().setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(params);
  }

  @OnClick(R.id.iv_checkout_dialog_close)
  public void onViewClicked() {
    dismiss();
  }

  class LocalAdapter extends RecyclerView.Adapter<LocalAdapter.LocalViewHolder> {

    List<BankCardListResponse.Situation> situations = new ArrayList<>();

    public LocalAdapter(List<BankCardListResponse.Situation> situations) {
      // The caller's list is stored by reference, replacing the empty list created above.
      this.situations = situations;
    }

    @NonNull
    @Override
    public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_agreement_nor_dialog_item, parent, false);
      return new LocalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
      holder.bind(situations, position);
    }

    @Override
    public int getItemCount() {
      return situations.size();
    }

    class LocalViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.tv_agreement)
      TextView mTvAgreement;
      @BindView(R.id.divider_agreement)
      View mDividerAgreement;

      LocalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }

      public void bind(List<BankCardListResponse.Situation> situations, int position) {
        // The last row hides its divider but keeps its space. With three situations, position 2
        // equals 3 - 1 and gets INVISIBLE, while positions 0 and 1 stay VISIBLE.
        if (situations.size() - 1 == position) {
          mDividerAgreement.setVisibility(View.INVISIBLE);
        } else {
          mDividerAgreement.setVisibility(View.VISIBLE);
        }

        final BankCardListResponse.Situation situation = situations.get(position);
        mTvAgreement.setText(situation.productName);

        // A new listener replaces the old one on each bind, so a reused row reports the situation
        // bound most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Clicks that arrive before a listener is set are ignored.
            if (listener != null) {
              listener.onSituationSelected(situation);
            }
            NBSActionInstrumentation.onClickEventExit();
          }
        });
      }
    }
  }

  /**
   * May be called before or after the dialog is shown, since rows look the listener up only when
   * clicked.
   */
  public void setOnSituationSelectListener(SituationSelectListener listener) {
    this.listener = listener;
  }

  public interface SituationSelectListener {
    void onSituationSelected(BankCardListResponse.Situation situation);
  }
}
