/*
 * Ad slot view that stays hidden until its presenter reports an ad. loadAd picks a content view by
 * slot code, a text view for "details" and a sized image view otherwise, installs a click handler
 * and asks AdPresenter for the ad. The presenter answers through setAdResponse, which shows the
 * image or text or hides the slot. currentCode, adResponse and the two view fields are the state
 * these calls share, so loadAd must run before a response has a view to fill.
 */
package com.pridatra.mall.ad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.data.AdResponse;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;

/**
 * 广告位，按广告位编码展示图片或文字广告
 */
public class AdLayout extends LinearLayout implements AdView {
    /**
     * Last code given to loadAd; a repeat of it skips the reload, and setAdResponse checks it for
     * the "myHomePage" image path.
     */
    private String currentCode;
    /**
     * After loadAd exactly one of these two is non-null, and setAdResponse chooses its branch by
     * which one exists.
     */
    private TextView textView;
    private ImageView imageView;
    private AdPresenter presenter;
    /**
     * Latest ad from the presenter, or null after an error; clicks do nothing while it is null.
     */
    private AdResponse adResponse;

    public AdLayout(Context context) {
        super(context);
        initLayout();
    }

    public AdLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public AdLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }


    /**
     * Starts GONE so an empty slot takes no space. Padding is 10 raw pixels top and bottom, and
     * every constructor builds the presenter here before loadAd can use it.
     */
    private void initLayout() {
        setVisibility(GONE);
        setGravity(Gravity.CENTER);
        setPadding(0, 10, 0, 10);
        presenter = new AdPresenter(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setCode(String code) {
        loadAd(code, "");
    }

    /**
     * Only the code is compared, so calling again with the same code and a different param, say
     * ("x","1") then ("x","2"), does not refetch.
     */
    public void loadAd(String code, String param) {
        if (StringUtils.isEqual(currentCode, code)) {
            return;
        }
        currentCode = code;
        // Both view fields are reset here, so a view built for an earlier code is not referenced
        // after removal.
        removeAllViews();
        textView = null;
        imageView = null;
        switch (code) {
            case "details":
                textView = new TextView(getContext());
                addView(textView);
                break;
            default:
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                addView(imageView, createParams(code));
                break;
        }
        if (textView != null) {
            textView.setTextColor(Color.rgb(246, 51, 55));
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textView.getPaint().setAntiAlias(true);
        }
        // The listener sits on the whole layout and is replaced on each load. It captures this
        // load's code, reports the close for it and routes with jumpType turned into a string.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (adResponse != null) {
                    presenter.closeAd(code);
                    UrlRouter.navigate(getContext(), "" + adResponse.jumpType, adResponse.jumpParam, "");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The request goes last because its answer writes into the views built above.
        presenter.requestAd(code, param);
    }

    /**
     * Image slots with a URL show at once for "myHomePage" but otherwise wait for the Glide
     * callback, VISIBLE when ready and GONE on failure. An image slot with an empty imgUrl falls
     * to the text branch, finds textView null and leaves visibility as it was.
     */
    @Override
    public void setAdResponse(AdResponse result) {
        this.adResponse = result;
        if (adResponse != null) {
            if (imageView != null && StringUtils.isNotEmpty(adResponse.imgUrl)) {
                if (currentCode.equals("myHomePage")) {
                    setVisibility(AdLayout.VISIBLE);
                    ImageUtils.displayImageWithError(result.imgUrl, imageView, ScreenUtils.dp2px(9.0F));
                } else {
                    GlideLoader.loadWithCallback(getContext(), result.imgUrl, imageView, new GlideLoader.LoadCallback() {
                        @Override
                        public void onLoadFailed() {
                            setVisibility(GONE);
                        }

                        @Override
                        public void onResourceReady() {
                            setVisibility(VISIBLE);
                        }
                    });
                }
            } else {
                if (textView != null) {
                    setVisibility(AdLayout.VISIBLE);
                    if (StringUtils.isNotEmpty(adResponse.advert)) {
                        textView.setText(adResponse.advert);
                    } else {
                        setVisibility(GONE);
                    }
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onAdDismissed() {
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public FragmentActivity getAct() {
        Context context = getContext();
        if (context == null || !(context instanceof FragmentActivity)) {
            return null;
        } else {
            return (FragmentActivity) getContext();
        }
    }

    /**
     * Width and default height come from the mm690 and mm282 dimensions, and listed codes override
     * only the height: "ahAudit" becomes mm690 by mm260. The cast truncates getDimension's float.
     */
    private LayoutParams createParams(String code) {
        final LayoutParams params = new LayoutParams((int) getResources().getDimension(R.dimen.mm690), (int) getResources().getDimension(R.dimen.mm282));
        switch (code) {
            case "myHomePage":
                params.height = (int) getResources().getDimension(R.dimen.mm130);
                break;
            case "mentionOF":
            case "ahAudit":
            case  "ahAuditFailure":
                params.height = (int) getResources().getDimension(R.dimen.mm260);
                break;
        }
        return params;
    }


}
