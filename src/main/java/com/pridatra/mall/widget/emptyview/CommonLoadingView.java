/*
 * Overlays page content with either a loading animation, an empty or error panel, or nothing,
 * using a transparent background when hidden. showLoading reveals the animation only until the
 * first disLoading call. Every showEmpty variant routes through setViewState, which paints a white
 * background and fills the icon, the main and sub messages and an optional button. showError maps
 * a response's result code to a message, shown in the panel while loading and as a toast
 * otherwise. A refresh button tap goes to the reload listener, and the static code tables are
 * shared by all instances.
 */
package com.pridatra.mall.widget.emptyview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class CommonLoadingView extends FrameLayout implements View.OnClickListener {
    /**
     * 默认显示要加载的icon图
     */
    public static int DEFAULT_ICON = R.drawable.icon_network_error;
    /**
     * 是否处于加载状态
     */
    public boolean isLoading = false;

    /**
     * These package-private fields are assigned by CommonLoadingView_ViewBinding when the
     * constructor calls ButterKnife.bind.
     */
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.icon_state)
    ImageView icon_state;
    @BindView(R.id.txt_message)
    TextView txt_message;
    @BindView(R.id.txt_message_samll)
    TextView txt_message_samll;
    @BindView(R.id.tv_refresh)
    TextView tv_refesh;
    @BindView(R.id.tv_empty_next)
    TextView tv_empty_next;
    private Activity mContext;

    private View contentView;

    /**
     * Stays true until the first disLoading, so later showLoading calls do not cover content that
     * has already loaded.
     */
    private boolean isFirstRequest = true;

    /**
     * 网络异常排查，点击刷新回调
     */
    private OnClickReloadListener onClickReloadListener;

    /**
     * 自定义空布局填充 作用于activity中当前布局自定义填充
     */
    private OnDealEmptyContentListener onDealEmptyContentListener;

    /**
     * Maps negative int result codes to user-facing messages: -801 and -802 are network problems,
     * and -803 is a server error.
     */
    private static Map<Integer, String> ExceptionMap = new HashMap<>();

    static {
        ExceptionMap.put(-801, "请检查网络连接");
        ExceptionMap.put(-802, "网络连接超时");
        ExceptionMap.put(-803, "服务器出错了");
    }

    public static Map<String, String> errorMap = new HashMap<>();

    static {
        errorMap.put("-1", "客户端提交的参数有误");
    }


    public interface OnClickReloadListener {
        void onClickReload();
    }

    /**
     * Receives the inflated content view when showEmptyCustom is called, so callers can fill in
     * their own empty content.
     */
    public interface OnDealEmptyContentListener {
        void onDealEmptyContent(View contentView);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 加载布局
        if (isInEditMode()) {
            // In the layout editor nothing is inflated or bound, so every bound field and
            // contentView stays null.
            return;
        }
        // The context must be an Activity or this cast throws ClassCastException.
        mContext = (Activity) context;
        // Inflating with attachToRoot true returns the root, so contentView is this view itself.
        contentView = mContext.getLayoutInflater().inflate(R.layout.view_common_loading, this, true);
        // Binding must follow inflation, since each required id is looked up among the children
        // just added.
        ButterKnife.bind(this);
        //设置尺寸
        initView();
    }

    /**
     * 设置尺寸
     */
    public void initView() {
        if (tv_refesh != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_refesh.getLayoutParams();
            // Width and height are both scaled by screen width, keeping the button at a 340:120
            // ratio.
            layoutParams.width = (int) ScreenUtils.scaleWidth(340);
            layoutParams.height = (int) ScreenUtils.scaleWidth(120);
            tv_refesh.setLayoutParams(layoutParams);
            tv_refesh.setOnClickListener(this);
        }
        //阻断事件向下传播
        ll_loading.setOnClickListener(this);
        rl_empty.setOnClickListener(this);
        //加载动画
        final AnimationDrawable mLoadingAinm = (AnimationDrawable) iv_loading.getBackground();
        // The background must be an AnimationDrawable or the cast above throws. The listener is
        // never removed, so start() runs before each draw, and returning true lets the draw
        // proceed.
        iv_loading.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mLoadingAinm.start();
                return true;
            }
        });
    }

    /**
     * 开始加载
     */
    public void showLoading() {
        if (isFirstRequest) {
            ll_loading.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);
            isLoading = true;
        }
    }

    public void disLoading() {
        // Clears the white background that setViewState applies.
        this.setBackgroundColor(Color.TRANSPARENT);
        ll_loading.setVisibility(View.GONE);
        rl_empty.setVisibility(View.GONE);
        isLoading = false;
        // From here on showLoading has no effect.
        isFirstRequest = false;
    }

    /**
     * 显示空视图
     */
    public void showEmpty(int icon_state, String message, String messageSub, String btnName) {
        setViewState(icon_state, message, messageSub, btnName);
    }


    /**
     * 显示空视图
     */
    public void showEmpty(String message, String messageSub) {
        showEmpty(R.drawable.ic_off_the_shelf, message, messageSub, "");
    }

    /**
     * 显示空视图
     */
    public void showEmpty(EmptyType emptyType) {
        // With an empty button name the refresh button stays hidden, as in the two overloads
        // below.
        showEmpty(emptyType.icon, emptyType.message, emptyType.messageSub, "");
    }

    /**
     * 显示空视图
     */
    public void showEmpty() {
        showEmpty(EmptyType.OPT_DEFAULT);
    }

    public void hideEmpty() {
        // Leaves the loading panel and isLoading untouched.
        this.setBackgroundColor(Color.TRANSPARENT);
        rl_empty.setVisibility(View.GONE);
    }

    /**
     * 设置btn,icon，message的文案，内容,白色背景
     *
     * @param iconState  图片资源R
     * @param message    主要的文案信息
     * @param messageSub 次要的文案信息
     * @param btnName    btn的名称
     */
    private void setViewState(int iconState, String message, String messageSub, String btnName) {
        // 设置空数据页面白色背景
        this.setBackgroundColor(Color.WHITE);
        // With isLoading cleared, a later showError shows a toast instead of replacing this panel.
        isLoading = false;
        ll_loading.setVisibility(View.GONE);
        rl_empty.setVisibility(View.VISIBLE);
        tv_empty_next.setVisibility(View.GONE);
        tv_refesh.setVisibility(View.GONE);
        // The button appears only when a name is given and a reload listener is set. For example,
        // passing "Retry" with no listener still hides it.
        if (StringUtils.isNotEmpty(btnName)) {
            if (onClickReloadListener != null) {
                tv_refesh.setVisibility(View.VISIBLE);
                tv_refesh.setText(btnName);
            } else {
                tv_refesh.setVisibility(View.GONE);
            }
        } else {
            tv_refesh.setVisibility(View.GONE);
        }
        // An icon of 0 falls back to DEFAULT_ICON.
        if (iconState == 0) {
            icon_state.setImageResource(DEFAULT_ICON);
        } else {
            icon_state.setImageResource(iconState);
        }
        // An empty main message falls back to the tip_nodata string, and an empty sub message
        // hides its line.
        if (StringUtils.isEmpty(message)) {
            txt_message.setText(mContext.getString(R.string.tip_nodata));
        } else {
            txt_message.setText(message);
        }
        if (StringUtils.isEmpty(messageSub)) {
            txt_message_samll.setVisibility(View.GONE);
        } else {
            txt_message_samll.setVisibility(View.VISIBLE);
            txt_message_samll.setText(messageSub);
        }
    }

    /**
     * @param baseBean 请求返回的结果
     */
    public void showError(BaseBean baseBean) {
        if (baseBean == null) return;
        int code = BaseBean.getResultCode(baseBean.result);
        // Only while the loading panel is active does an error replace it with the empty panel.
        if (isLoading) {
            try {
                if (ExceptionMap.containsKey(code)) {
                    // For -802, the timeout message shows with the network-error icon, no sub
                    // message and no button. A code missing from the table shows the response's
                    // own message, or tip_nodata if that is empty.
                    switch (code) {
                        case -801:
                        case -802:
                            String s = ExceptionMap.get(code);
                            showEmpty(R.drawable.icon_network_error, s, null,
                                    "");
                            break;
                        case -803:
                            showEmpty(DEFAULT_ICON, ExceptionMap.get(code), null, "");
                            break;
                    }
                } else {
                    showEmpty(DEFAULT_ICON, baseBean.message, null, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.disLoading();
            }
        } else {
            showErrorToast(baseBean);
        }
    }


    public static void showErrorToast(BaseBean baseBean) {
        showErrorToast(baseBean, false);
    }

    /**
     * @param baseBean 请求返回的结果
     */
    public static void showErrorToast(BaseBean baseBean, boolean useShort) {
        if (baseBean == null) return;
        try {
            int code = BaseBean.getResultCode(baseBean.result);
            String content = baseBean.message;
            // For a code in the table, the local message replaces the server's message.
            if (ExceptionMap.containsKey(code)) {
                content = ExceptionMap.get(code);
            }
            if (useShort) {
                ToastUtils.showShortToast(content);
            } else {
                ToastUtils.showLongToast(content);
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so no toast appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Taps on the loading and empty panels also arrive here and are consumed without action.
        switch (view.getId()) {
            case R.id.tv_refresh:
                if (onClickReloadListener != null)
                    onClickReloadListener.onClickReload();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 设置重新加载监听
     */
    public void setOnClickReloadListener(OnClickReloadListener onClickReloadListener) {
        this.onClickReloadListener = onClickReloadListener;
    }

    /**
     * 设置加载空数据自定义布局填充监听
     */
    public void setOnDealEmptyContentListener(OnDealEmptyContentListener onDealEmptyContentListener) {
        this.onDealEmptyContentListener = onDealEmptyContentListener;
    }

    /**
     * 显示空数据自定义布局填充
     */
    public void showEmptyCustom() {
        // contentView is null only when the constructor returned early in edit mode.
        if (onDealEmptyContentListener != null && contentView != null)
            onDealEmptyContentListener.onDealEmptyContent(contentView);
    }
}
