/*
 * Vertical container for a screen: status-bar spacer, title bar with back, close, title, right
 * image or text and unread badge, a divider, and a content frame. setContentView keeps exactly one
 * caller view in that frame. ensureLoadingView lazily adds a loading, empty or error overlay to
 * the same frame, and the show methods create it on demand. Style presets recolor the title bar,
 * and the status-bar spacer only changes on API 23 and above.
 */
package com.pridatra.mall.base;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class BaseLayout extends LinearLayout {
    /**
     * Kept from construction and used to resolve colors and to build the loading view.
     */
    Context context;
    private ImageView rightImage;
    private View contentView;
    private TextView unReadCount;
    private ImageView statusBarImage;
    /**
     * Held until the loading view is created; ensureLoadingView applies it at that moment only.
     */
    private CommonLoadingView.OnClickReloadListener reloadListener;
    public LinearLayout topBar;
    public ImageView backImage;
    public FrameLayout rightLayout;
    public TextView titleText;
    public TextView rightText;
    private FrameLayout titleBar;
    public View divider;
    public CommonLoadingView loadingView;
    public ImageView closeImage;
    /**
     * Holds both the caller's content view and the lazily added loading view.
     */
    private FrameLayout contentLayout;

    public BaseLayout(Context context) {
        super(context);
        initViews(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view =
                mInflater.inflate(R.layout.base_layout, this, true);
        topBar = (LinearLayout)view.findViewById(R.id.baselayout_topbar);
        closeImage = (ImageView)view.findViewById(R.id.iv_close);
        backImage = (ImageView)view.findViewById(R.id.top_left_image);
        rightLayout = (FrameLayout)view.findViewById(R.id.rl_click_right);
        titleText = (TextView)view.findViewById(R.id.top_tab_center_title);
        rightImage = (ImageView)view.findViewById(R.id.top_tab_right_image);
        statusBarImage = (ImageView)view.findViewById(R.id.iv_statusbar);
        rightText = (TextView)view.findViewById(R.id.top_tab_right_text);
        titleBar = (FrameLayout)view.findViewById(R.id.titlebar);
        unReadCount = (TextView)view.findViewById(R.id.top_unread_count);
        divider = view.findViewById(R.id.divider);
        contentLayout = (FrameLayout) view.findViewById(R.id.content_layout);

        // Every instance starts in the default style, so callers only pick a preset when they want
        // a different one.
        applyDefaultStyle();
    }

    /**
     * Title bar and divider are shown or hidden together, while the status-bar spacer follows
     * isTranslate on its own.
     */
    public void setTopBarVisibility(boolean showBar, boolean isTranslate) {
        setStatusBarVisiable(isTranslate);
        if (showBar) {
            divider.setVisibility(VISIBLE);
            titleBar.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
            titleBar.setVisibility(GONE);
        }
    }

    public void setLeftImageListener(OnClickListener listener) {
        // The close image becomes visible even when listener is null; a null listener only leaves
        // its click handler unchanged.
        closeImage.setVisibility(View.VISIBLE);
        if (listener != null) {
            closeImage.setOnClickListener(listener);
        }
    }

    public void hideBackImage() {
        backImage.setVisibility(View.GONE);

    }

    public void setContentView(View contentView) {
        // Removes the previous content view first, so repeated calls replace it rather than stack
        // views.
        if (this.contentView != null)
            contentLayout.removeView(this.contentView);
        this.contentView = contentView;
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added at full size after any existing child of the frame, so it draws above views added
        // earlier, including an existing loading view.
        contentLayout.addView(this.contentView, params);
    }

    public void setBackClickListener(OnClickListener listener) {
        if (listener != null) {
            backImage.setOnClickListener(listener);
        }
    }

    public void setRightClickListener(OnClickListener listener) {
        if (listener != null) {
            rightLayout.setOnClickListener(listener);
        }
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * Expects a color resource id, which is resolved here into a color value, not a ready color
     * int.
     */
    public void setTopBarBackgroundColor(int color) {
        topBar.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setBackImage(int res) {
        backImage.setImageResource(res);
    }

    public void setTopBarBgDrawble(int res) {
        topBar.setBackgroundResource(res);
    }

    public void setStatusBarDrawable(int res) {
        statusBarImage.setBackgroundResource(res);
    }

    /**
     * Sets the text and the red circle background only; visibility is handled separately by
     * setTopUnReadVisible.
     */
    public void setTopUnReadCount(String unReadText) {
        unReadCount.setText(unReadText);
        unReadCount.setBackgroundResource(R.drawable.shape_red_circle);
    }

    public void setTopUnReadVisible(boolean visiable) {
        if (visiable) {
            unReadCount.setVisibility(VISIBLE);
        } else {
            unReadCount.setVisibility(GONE);
        }
    }

    public void setRightImage(int res) {
        rightImage.setBackgroundResource(res);
    }

    public void hideRightLayout() {
        rightLayout.setVisibility(GONE);
    }

    public void showRightLayout() {
        rightLayout.setVisibility(VISIBLE);
    }

    public void setRightText(CharSequence rightbtText) {
        rightText.setText(rightbtText);
    }

    public void setRightTextAndListener(CharSequence rightText, OnClickListener listener) {
        this.rightText.setText(rightText);
        this.rightText.setOnClickListener(listener);
    }

    public void setRightTextColor(@ColorRes int color) {
        // Also a color resource id, resolved through ContextCompat like setTitleTextColor.
        rightText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setRightTextListener(OnClickListener listener) {
        this.rightText.setOnClickListener(listener);
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(ContextCompat.getColor(context, color));
    }

    /**
     * 设置右边点击按钮
     */
    public void setRightImageAndListener(int id, OnClickListener listener) {
        setRightImage(id);
        setRightClickListener(listener);
    }

    public void hideEmpty() {
        if (loadingView != null) {
            loadingView.hideEmpty();
        }
    }

    public void showEmptyView(int topMargin, int bottomMargin, @DrawableRes int drawable, String emptyMsg) {
        // Uses an empty string as the sub-content line.
        showEmptyWithMargins(topMargin, bottomMargin, drawable, emptyMsg, "");
    }

    public void showEmptyWithMargins(int topMargin, int bottomMargin, @DrawableRes int drawable, String content, String subContent) {
        ensureLoadingView();
        // Margins are written into the loading view's existing frame parameters, which exist
        // because ensureLoadingView always adds it to the frame first.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
        // Arguments are in dp: a topMargin of 44 becomes ScreenUtils.dp2px(44) pixels.
        params.topMargin = ScreenUtils.dp2px(topMargin);
        params.bottomMargin = ScreenUtils.dp2px(bottomMargin);
        // Passes an empty string as the third argument, between the content and sub-content texts.
        loadingView.showEmpty(drawable, content, "",subContent);
    }

    public void showOffTheShelfEmpty(int topMargin, int bottomMargin, String content) {
        showEmptyView(topMargin, bottomMargin, R.drawable.ic_off_the_shelf, content);
    }

    public void showDefaultEmpty(String content) {
        showEmptyView(0, 0, R.drawable.ic_defalut_empty, content);
    }

    /**
     * Creates the overlay on demand if needed and hands it the response bean to display.
     */
    public void showError(BaseBean baseBean) {
        ensureLoadingView();
        loadingView.showError(baseBean);
    }

    public void setOnClickReloadListener(CommonLoadingView.OnClickReloadListener listener) {
        // Set it before the first showEmpty or showError call; once the loading view exists, a
        // listener set here is not passed on to it.
        this.reloadListener = listener;
    }

    public void setStatusBarVisiable(boolean flag) {
        // 状态栏是否显示
        if (statusBarImage == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //api < 23 不展示状态栏
            return;
        }
        if (flag) {
            statusBarImage.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = statusBarImage.getLayoutParams();
            // Sizes the spacer to the system status bar height so the title bar sits just below
            // it.
            params.height = ScreenUtils.getStatusBarHeight();
            statusBarImage.setLayoutParams(params);
        } else {
            statusBarImage.setVisibility(GONE);
        }
    }

    /**
     * 应用默认模式，文字深灰色
     */
    public void applyDefaultStyle() {
        int color = getResources().getColor(R.color.color_4a4a4a);
        titleText.setTextColor(color);
        rightText.setTextColor(color);
        setBackImage(R.drawable.back_press);
        // Passes a color resource id, resolved in setTopBarBackgroundColor.
        setTopBarBackgroundColor(R.color.white);

    }

    /**
     * 应用默认模式，文字深灰色，白色背景资源
     */
    public void applyDefaultStyleWithLine() {
        int color = getResources().getColor(R.color.color_4a4a4a);
        titleText.setTextColor(color);
        rightText.setTextColor(color);
        setBackImage(R.drawable.back_press);
        // Same look as applyDefaultStyle but sets white as a background resource instead of
        // resolving it into a color value.
        setTopBarBgDrawble(R.color.white);
    }

    /**
     * 应用浅色模式，文字深灰色
     */
    public void applyLightStyle() {
        int color = getResources().getColor(R.color.color_4a4a4a);
        titleText.setTextColor(color);
        rightText.setTextColor(color);
        setBackImage(R.drawable.selector_back_white);
        setTopBarBgDrawble(R.drawable.shape_topbar_bg_bottom_line);
    }

    /**
     * 应用深色模式，文字白色，隐藏分割线
     */
    public void applyDarkStyle() {
        int color = getResources().getColor(R.color.white);
        titleText.setTextColor(color);
        rightText.setTextColor(color);
        setBackImage(R.drawable.selector_back);
        setTopBarBgDrawble(R.color.title_color);
        // Dark and coupon styles hide the divider; the other presets leave its visibility as it
        // was.
        divider.setVisibility(GONE);
    }

    /**
     * 应用优惠券模式，文字白色，隐藏分割线
     */
    public void applyCouponStyle() {
        int color = getResources().getColor(R.color.white);
        titleText.setTextColor(color);
        rightText.setTextColor(color);
        setBackImage(R.drawable.selector_back);
        setTopBarBgDrawble(R.drawable.bg_cash_coupon_top);
        divider.setVisibility(GONE);
    }

    public void ensureLoadingView() {
        if (loadingView == null) {
            // Built only once; later calls reuse the same view, so the margins and listener set on
            // it persist.
            loadingView = new CommonLoadingView(context, null);
            if (reloadListener != null) {
                loadingView.setOnClickReloadListener(reloadListener);
            }
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Added after any existing content, so the overlay draws above it in the frame.
            contentLayout.addView(loadingView, params);
        }
    }

    public void setContentVisibiy(int visibiy) {
        // Applies to the whole frame, so both the content view and the loading view are hidden or
        // shown together.
        contentLayout.setVisibility(visibiy);
    }
}
