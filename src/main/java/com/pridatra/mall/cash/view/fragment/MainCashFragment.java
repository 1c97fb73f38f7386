/*
 * Drives the cash-withdrawal tab: it inflates the screen, fills in a deferred view stub, and
 * switches between a logged-in view with cash credit and a default view. initView builds the root
 * view, sets the title and logs an event. initDataDelay then sets up the title bar's record link,
 * inflates the stub, binds views, refreshes the state once and sizes the images from the screen
 * size. refreshCashState runs again on every later resume, and it sets a tag on the cash button
 * that onClick uses to choose where to go.
 */
package com.pridatra.mall.cash.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.cash.view.activity.CaseRecordActivity;
import com.pridatra.mall.cash.view.activity.CashInputActivity;
import com.pridatra.mall.cash.view.dialog.QuotaDialog;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.ClickEnabledTextView;

@NBSInstrumented
public class MainCashFragment extends BaseFragment {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_see)
    ClickEnabledTextView tvSee;
    @BindView(R.id.rl_has_quota)
    RelativeLayout rlHasQuota;
    @BindView(R.id.ll_cash_ball)
    LinearLayout llCashBall;
    @BindView(R.id.ll_no_quota)
    LinearLayout llNoQuota;
    @BindView(R.id.tv_quota)
    TextView tvQuota;
    @BindView(R.id.tv_cash)
    ClickEnabledTextView tvCash;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    ViewStub cashStub;
    QuotaDialog cashView;

    /**
     * These fields are final and set from constant expressions, so they are constant variables and
     * can be used as the case labels in onClick's switch.
     */
    public final int tagCash = 1;
    public final int tagShop = 2;
    private View rootView;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(mBaseContext, R.layout.fragment_main_cash, null);
        this.baseLayout.setTitle("爱还");
        EventUtils.trackEvent(mBaseContext, "j_1");
        return rootView;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected boolean translateStatusBar() {
        return true;
    }

    @Override
    public void initDataDelay() {
        this.baseLayout.setRightTextColor(R.color.title_color);
        this.baseLayout.hideBackImage();
        this.baseLayout.setRightTextAndListener("取现记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventUtils.trackEvent(MainCashFragment.this.mBaseContext, "j_7");
                EventUtils.trackEvent(MainCashFragment.this.mBaseContext, "j_11");
                // The record page opens only when checkLogin returns true, but both tracking
                // events are sent on every tap.
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    CaseRecordActivity.start(mBaseContext);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The stub is inflated before ButterKnife.bind, so any bound view inside the stub's layout
        // exists when the binding's required-view lookups run.
        cashStub = (ViewStub) rootView.findViewById(R.id.vs_cash);
        cashStub.setVisibility(View.VISIBLE);
        ButterKnife.bind(this, rootView);

        refreshCashState();

        cashView = new QuotaDialog(mBaseContext);

        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The background keeps a 750:1108 ratio to the full screen width, using integer division;
        // for example, a width of 1080 gives 1080*1108/750 = 1595 px.
        layoutParams.height = width * 1108 / 750;
        layoutParams.width = width;
        ivBg.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top image is two sevenths of the screen height; for example, 1920 gives 548 px.
        layoutParams.height = height * 2 / 7;
        ivTopBg.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The ball is sized from a third of the screen height with an 825:654 width ratio; for
        // example, height 1920 gives 640 px high and 640*825/654 = 807 px wide, placed 46 dp below
        // the item above it.
        layoutParams1.height = height * 1 / 3;
        layoutParams1.width = layoutParams1.height * 825 / 654;
        layoutParams1.setMargins(0, ScreenUtils.dp2px(46.0F), 0, 0);
        llCashBall.setLayoutParams(layoutParams1);

        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The boolean result of checkLogin is ignored here; the tap relies only on
                // whatever that call does itself.
                UserManager.getInstance().checkLogin(mBaseContext);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvSee.setClickEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // cashStub stays null until initDataDelay has run, so a resume before then skips the
        // refresh instead of touching views that are not bound yet.
        if (cashStub != null) {
            refreshCashState();
        }
    }

    public void refreshCashState() {
        // Both conditions must hold to show the quota layout; otherwise the else branch shows the
        // default view and leaves tvCash's text and tag as they were.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().hasCashCredit()) {
            ivBg.setVisibility(View.GONE);
            tvSee.setVisibility(View.GONE);
            rlHasQuota.setVisibility(View.VISIBLE);
            baseLayout.showRightLayout();
            tvCash.setClickEnabled(true);

            String cash = UserManager.getInstance().getCashAmount();
            // Double.parseDouble throws NumberFormatException for text that is not a number and
            // NullPointerException for null.
            double cashValue = Double.parseDouble(cash);
            // The test is an exact comparison with zero, so "0" and "0.00" both take the shop
            // branch, while any other value, even a tiny or negative one, shows the withdraw
            // button.
            if (0.0 == cashValue) {
                llCashBall.setVisibility(View.GONE);
                llNoQuota.setVisibility(View.VISIBLE);
                tvCash.setText("去商城看看");
                tvCash.setTag(tagShop);
            } else {
                llCashBall.setVisibility(View.VISIBLE);
                llNoQuota.setVisibility(View.GONE);
                tvCash.setText("立即取现");
                tvCash.setTag(tagCash);
                tvQuota.setText("¥" + StringUtils.formatAmount(cash));
            }
        } else {
            ivBg.setVisibility(View.VISIBLE);
            tvSee.setVisibility(View.VISIBLE);
            rlHasQuota.setVisibility(View.GONE);
            baseLayout.hideRightLayout();
        }
    }

    @Override
    @OnClick(R.id.tv_cash)
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        // This unboxes the Integer tag set in refreshCashState; a tag that matches neither case
        // does nothing.
        int tag = (int) v.getTag();
        switch (tag) {
            case tagCash:
                CashInputActivity.start(mBaseContext);
                EventUtils.trackEvent(mBaseContext, "j_6");
                break;
            case tagShop:
                MainActivity.start(mBaseContext);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
