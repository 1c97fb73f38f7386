/*
 * Shows the user's bank cards as a RecyclerView list. setBankCards fills an internal list,
 * onCreateViewHolder inflates one row per holder, and onBindViewHolder hands the card at each
 * position to ViewHolder.bindItem. bindItem writes the name, the type and the last four card
 * digits. It shows the modify label and product tabs according to the card's product list, and
 * loads a background image over a default one. Row clicks go to the listener stored by
 * setOnItemClickListener, which is read at click time, so it may be set before or after binding.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.BankCardListResponse;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的银行卡列表适配器
 */
public class MyBankCardAdapter extends RecyclerView.Adapter {

  /**
   * Owned by the adapter and never replaced, only cleared and refilled, so getItemCount never sees
   * null.
   */
  private List<BankCardListResponse.BankInfoListBean> bankCards = new ArrayList<>();

  private OnItemClickListener itemClickListener;

  public void setBankCards(List<BankCardListResponse.BankInfoListBean> bankCards) {
    // Elements are copied into the adapter's own list, so later changes to the caller's list do
    // not reach the rows; a null or empty argument leaves the list empty.
    this.bankCards.clear();
    if (bankCards != null && bankCards.size() > 0) {
      this.bankCards.addAll(bankCards);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_bank_card_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = ((ViewHolder) holder);
    viewHolder.bindItem(position, bankCards.get(position));
  }

  @Override
  public int getItemCount() {
    return bankCards.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_item_bank_name)
    TextView mTvItemBankName;
    @BindView(R.id.tv_item_bank_type)
    TextView mTvItemBankType;
    @BindView(R.id.tv_item_bank_number)
    TextView mTvItemBankNumber;
    @BindView(R.id.container_tab)
    LinearLayout mContainerTab;
    @BindView(R.id.ll_bank_cardd_item)
    FrameLayout mLlBankCarddItem;
    @BindView(R.id.tv_item_modify)
    TextView mTvItemModify;
    @BindView(R.id.iv_item_bg)
    ImageView mIvItemBg;
    private BankCardListResponse.BankInfoListBean bankInfo;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    private void bindItem(final int position, BankCardListResponse.BankInfoListBean bankInfo) {
      this.bankInfo = bankInfo;
      // For a null entry nothing below runs, so the row's views keep their previous contents.
      if (this.bankInfo == null) {
        return;
      }

      // The listener reads ViewHolder.this.bankInfo when clicked and reports the position passed
      // to this bind call.
      mLlBankCarddItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
          if (itemClickListener != null) {
            itemClickListener.onItemClick(ViewHolder.this.bankInfo, position);
          }
          NBSActionInstrumentation.onClickEventExit();
        }
      });

      mTvItemBankName.setText(bankInfo.bankName);
      mTvItemBankType.setText(bankInfo.bankType);
      mTvItemBankNumber.setText(maskCardNumber(bankInfo.bankNo));
      if (BankCardSituations.hasUnpaidSituations(bankInfo.bankProductList)) {
        mTvItemModify.setVisibility(View.VISIBLE);
      } else {
        mTvItemModify.setVisibility(View.GONE);
      }

      showProductTabs(bankInfo.bankProductList);
      // The default background is set before loading, so a reused row does not keep showing the
      // previous card's image while the new one loads; a failed load sets it again.
      mIvItemBg.setImageResource(R.drawable.my_bank_bg_default);
      GlideLoader.loadWithCallback(mContainerTab.getContext(), bankInfo.backgroundNewUrl, mIvItemBg, new GlideLoader.LoadCallback() {
        @Override
        public void onLoadFailed() {
          mIvItemBg.setImageResource(R.drawable.my_bank_bg_default);
        }

        @Override
        public void onResourceReady() {
          // do nothing
        }
      });
    }

    private void showProductTabs(List<BankCardListResponse.Situation> productList) {
      // Tabs from an earlier bind are removed first; without this, a reused row would stack old
      // and new tabs.
      mContainerTab.removeAllViews();
      if (productList == null || productList.size() == 0) {
        return;
      }

      // Only situations returned by BankCardSituations.getPaidSituations get a tab, one inflated
      // item per entry, and null entries are skipped.
      List<BankCardListResponse.Situation> paidSituations = BankCardSituations.getPaidSituations(productList);
      for (int i = 0; i < paidSituations.size(); i++) {
        BankCardListResponse.Situation situation = paidSituations.get(i);
        if (situation == null) {continue;}
        View itemProduct = LayoutInflater.from(mContainerTab.getContext()).inflate(R.layout.item_my_bank, mContainerTab, false);
        TextView tv = (TextView) itemProduct.findViewById(R.id.tv_item_tab);
        tv.setText(situation.productName);

        mContainerTab.addView(itemProduct);
      }
    }

    public String maskCardNumber(String cardNo) {
      // Keeps the last four characters, so "6222021234567890" becomes "7890". Strings shorter than
      // four characters, and anything isNotEmpty rejects, come back unchanged.
      if (StringUtils.isNotEmpty(cardNo) && cardNo.length() >= 4) {
        return cardNo.substring(cardNo.length() - 4, cardNo.length());
      }
      return cardNo;
    }

  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.itemClickListener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(BankCardListResponse.BankInfoListBean bankInfo, int position);
  }
}
