/*
 * Shows a two-row grid of six credit-card images and opens a web page for the image that is
 * tapped. The constructor inflates the layout, binds the views and calls refreshView.
 * setSecondFloorVisibility runs that refresh again later. Each refresh rebuilds mDataWarpers, a
 * six-entry list of image and URL pairs, sets the six images from it by index and shows or hides
 * the second row. Click handling reads the same list, so an image and the page it opens always
 * come from the same build.
 */
package com.pridatra.mall.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatra.app.dev.ApiConfig;
import com.pridatra.mall.R;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CreditCardEntranceView extends FrameLayout {


    /**
     * First-row images map to list positions 0 to 2 and second-row images (0201 to 0203) to
     * positions 3 to 5, in both changePicture and onViewClicked.
     */
    @BindView(R.id.iv_credit_card_0101)
    ImageView mIvCreditCard0101;
    @BindView(R.id.iv_credit_card_0102)
    ImageView mIvCreditCard0102;
    @BindView(R.id.iv_credit_card_0103)
    ImageView mIvCreditCard0103;
    @BindView(R.id.iv_credit_card_0201)
    ImageView mIvCreditCard0201;
    @BindView(R.id.iv_credit_card_0202)
    ImageView mIvCreditCard0202;
    @BindView(R.id.iv_credit_card_0203)
    ImageView mIvCreditCard0203;
    /**
     * Its visibility follows mSecondFloorVisibility, and refreshView checks it for null to tell
     * whether the views are bound.
     */
    @BindView(R.id.ll_credit_card_second)
    LinearLayout mLlCreditCardSecond;
    @BindView(R.id.ll_credit_card_more)
    LinearLayout mLlCreditCardMore;
    /**
     * Picks both which six entries are injected and whether the second row shows. It starts false,
     * so a new view shows only the first row with the injectLine1 set.
     */
    private boolean mSecondFloorVisibility = false;
    /**
     * This list is rebuilt on every refresh. It must hold exactly six entries because
     * changePicture and routWebView index it directly from 0 to 5.
     */
    private List<DataWrapper> mDataWarpers = new ArrayList<>();

    public CreditCardEntranceView(Context context) {
        this(context, null);
    }

    public CreditCardEntranceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating and attaching to this FrameLayout must come before bind, so the ids can be
        // found among its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_credit_card_entrance, this, true);
        // Binding fills the annotated fields, which refreshView reads right after.
        ButterKnife.bind(this);
        refreshView();
    }

    @OnClick({R.id.ll_credit_card_more, R.id.iv_credit_card_0101, R.id.iv_credit_card_0102, R.id.iv_credit_card_0103, R.id.iv_credit_card_0201, R.id.iv_credit_card_0202, R.id.iv_credit_card_0203, R.id.ll_credit_card_second})
    public void onViewClicked(View view) {
        // For example, with the second row shown, tapping iv_credit_card_0202 gives position 4,
        // the fifth entry of injectLine2. With it hidden, tapping iv_credit_card_0102 gives
        // position 1. Both open the ic_bank_credit_cmbsingleb entry.
        switch (view.getId()) {
            case R.id.iv_credit_card_0101:
                routWebView(0);
                break;
            case R.id.iv_credit_card_0102:
                routWebView(1);
                break;
            case R.id.iv_credit_card_0103:
                routWebView(2);
                break;
            case R.id.iv_credit_card_0201:
                routWebView(3);
                break;
            case R.id.iv_credit_card_0202:
                routWebView(4);
                break;
            case R.id.iv_credit_card_0203:
                routWebView(5);
                break;
            case R.id.ll_credit_card_more:// 更多
                // Opens a fixed path under ApiConfig.getDomain() instead of a list entry.
                // ll_credit_card_second has no case, so a tap on that container does nothing here.
                CustomWebViewActivity.start(getContext(), ApiConfig.getDomain() + "credit-bank/#/", null, false);
                break;
        }
    }

    private void routWebView(int position) {
        // Reads the entry built by the latest refresh. A position outside 0 to 5 would throw
        // IndexOutOfBoundsException.
        DataWrapper wrapper = mDataWarpers.get(position);
        CustomWebViewActivity.start(getContext(), wrapper.routeUrl, null, false);
    }

    /**
     * Refreshing right away makes the entries, the images and the row visibility switch together.
     */
    public void setSecondFloorVisibility(boolean secondStorey) {
        this.mSecondFloorVisibility = secondStorey;
        refreshView();
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // The data is rebuilt before the null check, so the list stays in step with the flag even
        // when no views are bound.
        injectData();
        // The views are null once the bindings are cleared, and the early return then skips the
        // image and visibility updates.
        if ( mLlCreditCardSecond == null ){
            return;
        }
        changePicture();
        // GONE, not INVISIBLE, so the hidden row takes no space.
        if (mSecondFloorVisibility) {
            mLlCreditCardSecond.setVisibility(VISIBLE);
        } else {
            mLlCreditCardSecond.setVisibility(GONE);
        }
    }

    private void injectData() {
        // Without clearing first, each refresh would append six more entries, and positions 0 to 5
        // would keep the old set.
        mDataWarpers.clear();
        if (mSecondFloorVisibility) {
            injectLine2();
        } else {
            injectLine1();
        }
    }

    private void injectLine2() {
        // This mode uses six distinct entries. Positions 0 to 2 fill the first row and 3 to 5 the
        // second.
        mDataWarpers.add(new DataWrapper(R.drawable.ic_bank_credit_cmbkingglory, "https://ccclub.cmbchina.com/mca/MPreContract.aspx?cardsel=8241&where=zypt11&WT.mc_id=N3700MM2064G691700YL"));
        mDataWarpers.add(new DataWrapper(R.drawable.ic_bank_credit_pinganstandard, "https://c.pingan.com/ca/index?sign=b723dd22582f8e9ef2680e1a7841c817&versionNo=R10310&scc=950000664&channel=WX&onlineSQFlag=N&isDisplayRecommend=N&isDisplaySales=N&ccp=1"));// 平安标准
        mDataWarpers.add(new DataWrapper(R.drawable.ic_bank_credit_cmblol, "https://ccclub.cmbchina.com/mca/MPreContract.aspx?cardSel=7507&swbrief=Y&WT.mc_id=N3700MM2064G691700YL"));// 英雄联盟
        mDataWarpers.add(new DataWrapper(R.drawable.ic_bank_credit_dazong, "https://evt.dianping.com/midas/1activities/a7116Z6yaPbYQDP75/page2/11.html?sid=SJSSJ97&uid=&activityId=7116"));
        mDataWarpers.add(new DataWrapper(R.drawable.ic_bank_credit_cmbsingleb, "https://ccclub.cmbchina.com/mca/MPreContract.aspx?cardSel=uc&where=bk27&WT.mc_id=N3700MM2064G691700YL"));
        mDataWarpers.add(new DataWrapper(R.drawable.ic_bank_credit_cmblaclippers, "https://ccclub.cmbchina.com/mca/MPreContract.aspx?cardSel=7412&swbrief=Y&WT.mc_id=N3700MM2064G691700YL"));
    }

    private void injectLine1() {
        mDataWarpers.add(new DataWrapper(R.drawable.ic_bank_credit_cmblol, "https://ccclub.cmbchina.com/mca/MPreContract.aspx?cardSel=7507&swbrief=Y&WT.mc_id=N3700MM2064G691700YL"));// 英雄联盟
        mDataWarpers.add(new DataWrapper(R.drawable.ic_bank_credit_cmbsingleb, "https://ccclub.cmbchina.com/mca/MPreContract.aspx?cardSel=uc&where=bk27&WT.mc_id=N3700MM2064G691700YL"));
        mDataWarpers.add(new DataWrapper(R.drawable.ic_bank_credit_cmbkingglory, "https://ccclub.cmbchina.com/mca/MPreContract.aspx?cardsel=8241&where=zypt11&WT.mc_id=N3700MM2064G691700YL"));
        // These default entries only fill the hidden second row, so changePicture still finds six.
        mDataWarpers.add(new DataWrapper());
        mDataWarpers.add(new DataWrapper());
        mDataWarpers.add(new DataWrapper());
    }

    /**
     * 更换银行卡图片
     */
    private void changePicture() {
        // Reads indexes 0 to 5 in a fixed order, so a list shorter than six throws
        // IndexOutOfBoundsException.
        mIvCreditCard0101.setImageResource(mDataWarpers.get(0).resourceId);
        mIvCreditCard0102.setImageResource(mDataWarpers.get(1).resourceId);
        mIvCreditCard0103.setImageResource(mDataWarpers.get(2).resourceId);
        mIvCreditCard0201.setImageResource(mDataWarpers.get(3).resourceId);
        mIvCreditCard0202.setImageResource(mDataWarpers.get(4).resourceId);
        mIvCreditCard0203.setImageResource(mDataWarpers.get(5).resourceId);
    }

    /**
     * Pairs a drawable with the URL opened on tap. The no-arg constructor keeps the field
     * initializers as a fallback image and link, which the padding entries of injectLine1 use.
     */
    private class DataWrapper {
        int resourceId = R.drawable.ic_bank_credit_jiaotong;
        String routeUrl = "https://creditcardapp.bankcomm.com/applynew/front/apply/track/record.html?trackCode=A0605102029161&cardId=2";
        public DataWrapper() {
        }

        public DataWrapper(int resourceId, String routeUrl) {
            this.resourceId = resourceId;
            this.routeUrl = routeUrl;
        }
    }
}
