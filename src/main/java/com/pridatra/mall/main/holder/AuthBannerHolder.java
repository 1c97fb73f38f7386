/*
 * Shows the home-page credit entrance banner from a stored entrance configuration, fills in
 * defaults for any missing part, and sends a tap to login, a web page or one of two authorization
 * flows. bind reads the configuration from AppSettings and patches nulls so that bindAuthInfo can
 * use bannerText without checks. bindAuthInfo then sets the texts, tags the root view with an
 * analytics value and installs the click listener. onEntranceClick chooses the destination when
 * the tap happens, so the login state is read again on every click.
 */
package com.pridatra.mall.main.holder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthAhUtils;
import com.pridatra.mall.auth.AuthAmftUtils;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.me.view.activity.LoginActivity;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.model.bean.response.MainAuthEntranceResponse;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;

public class AuthBannerHolder extends BaseHolder {

    /**
     * Inflates the banner layout against the parent and wraps the root view in a new holder.
     */
    public static AuthBannerHolder create(ViewGroup parent) {
        View self = HolderUtils.inflateView(parent, R.layout.main_holder997auth);
        return new AuthBannerHolder(self);
    }

    TextView applyButton;
    TextView topText;
    TextView moneyText;
    TextView tipsText;
    RelativeLayout rootView;

    /**
     * The root view is cast to RelativeLayout, so the layout's root element must be a
     * RelativeLayout or construction fails with ClassCastException.
     */
    public AuthBannerHolder(View rootView) {
        super(rootView);
        this.rootView = (RelativeLayout) rootView;
        this.applyButton = (TextView) rootView.findViewById(R.id.btn_banner_apply);
        this.topText = (TextView) rootView.findViewById(R.id.tv_banner_top);
        this.moneyText = (TextView) rootView.findViewById(R.id.tv_banner_money);
        this.tipsText = (TextView) rootView.findViewById(R.id.tv_banner_tips);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        // The bound bean is ignored; the content comes only from the stored setting, and the
        // defaults below are written into the returned object itself.
        MainAuthEntranceResponse info = AppSettings.getMainEntranceBanner();
        if (info == null) {
            info = new MainAuthEntranceResponse();
        }
        // A missing entrance type becomes display 1 with type "AMFT".
        if (info.entranceType == null) {
            info.entranceType = new MainAuthEntranceResponse.EntranceType();
            info.entranceType.display = 1;
            info.entranceType.type = "AMFT";
        }
        if (info.bannerText == null) {
            info.bannerText = new MainAuthEntranceResponse.BannnerData();
            info.bannerText.quotaAmount = "50000";
            info.bannerText.quotaDes = "";
            info.bannerText.actionTitle = "";
            info.bannerText.quotaWarmTips = "日利率0.0009%，极速审核";
        }
        // An empty string replaces null so that the SpannableString constructor and length() calls
        // in bindAuthInfo always get a real string.
        if (info.bannerText.quotaAmount == null) {
            info.bannerText.quotaAmount = "";
        }
        bindAuthInfo(info);
    }

    private void bindAuthInfo(final MainAuthEntranceResponse info) {
        if (info == null) return;
        applyButton.setText(info.bannerText.actionTitle);
        topText.setText(info.bannerText.quotaDes);
        SpannableString spString;
        // A leading '￥' is drawn smaller than the digits. For example, "￥50000" gets ts_25 on
        // index 0 and ts_40 on indices 1 to 6, while "50000" gets ts_40 on all five characters. An
        // empty amount takes the else branch with an empty span from 0 to 0.
        if (!TextUtils.isEmpty(info.bannerText.quotaAmount) && info.bannerText.quotaAmount.charAt(0) == '￥') {
            spString = new SpannableString(info.bannerText.quotaAmount);
            spString.setSpan(new AbsoluteSizeSpan(moneyText.getContext().getResources().getDimensionPixelSize(R.dimen.ts_25), false), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spString.setSpan(new AbsoluteSizeSpan(moneyText.getContext().getResources().getDimensionPixelSize(R.dimen.ts_40), false), 1, info.bannerText.quotaAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spString = new SpannableString(info.bannerText.quotaAmount);
            spString.setSpan(new AbsoluteSizeSpan(moneyText.getContext().getResources().getDimensionPixelSize(R.dimen.ts_40), false), 0, info.bannerText.quotaAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        moneyText.setText(spString);
        tipsText.setText(info.bannerText.quotaWarmTips);
        // The analytics content is -1 when logged out. When logged in it is the skip URL if one is
        // set, otherwise the active status, which matches the branch order in onEntranceClick.
        if (!UserManager.getInstance().isLogin())
            GrowingIO.setViewContent(rootView, String.valueOf(-1));
        else {
            String skipUrl = info.getSkipUrl();
            if (TextUtils.isEmpty(skipUrl))
                GrowingIO.setViewContent(rootView, String.valueOf(info.getActiveStatus()));
            else
                GrowingIO.setViewContent(rootView, skipUrl);
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                InspectManager.catchData(null, new InspectDataItem("Home_C_Credit"));
                onEntranceClick(info);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The checks run in order: login comes first, then a null config falls back to AMFT, then a
     * non-empty skip URL opens a web page ahead of any auth type. The Ah check follows, and
     * anything else opens the AMFT flow.
     */
    private void onEntranceClick(MainAuthEntranceResponse info) {
        if (!UserManager.getInstance().isLogin()) {
            LoginActivity.start(itemView.getContext());
            return;
        }
        if (info == null) {
            openAuth();
            return;
        }
        String skipUrl = info.getSkipUrl();
        if (!TextUtils.isEmpty(skipUrl)) {
            CustomWebViewActivity.start(itemView.getContext(), skipUrl, null);
            return;
        }
        if (info.isAhAuthEntrance()) {
            AuthAhUtils.checkAuthStatus(itemView.getContext());
            return;
        }
        openAuth();
    }

    /**
     * Public, so code outside the click path can start the AMFT flow directly with this item's
     * context.
     */
    public void openAuth() {
        AuthAmftUtils.startAmft(itemView.getContext(), null);
    }
}
