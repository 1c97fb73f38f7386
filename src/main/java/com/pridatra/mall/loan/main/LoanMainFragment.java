/*
 * Hosts the loan screen: when the user is logged in it fills a content frame with one of three
 * child fragments, chosen by tab clicks or by the "EXTRA_PAGE" argument, and otherwise shows a
 * login prompt in that place. initView binds the views, hides the second and third tab and the
 * title bar, and builds a two-page slider whose dot indicator follows page selection. Each visible
 * refresh re-runs the login check, so content appears after login without rebuilding the fragment.
 * The show methods share currentPage and the tabs' enabled flags: each one enables every tab, then
 * disables the chosen one to mark it.
 */
package com.pridatra.mall.loan.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.mynet.ApiUrl;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.base.web.BaseWebViewFragment;
import com.pridatra.mall.base.web.JsWebViewFragment;
import com.pridatra.mall.loan.main.aihua.LoanAiHuaFragment;
import com.pridatra.mall.loan.main.aimanfen.LoanAiManFenFragment;
import com.pridatra.mall.me.view.dialog.ContactServiceDialog;
import com.pridatra.mall.utils.UserManager;

import java.util.ArrayList;

@NBSInstrumented
public class LoanMainFragment extends BaseFragment {

    /**
     * Values read from the "EXTRA_PAGE" argument; the same strings serve as currentPage values and
     * as the child fragment tags.
     */
    private static final String PAGE_AH = "PAGE_AH"; // AI花
    private static final String PAGE_AI_AMF = "PAGE_AI_AMF";//AI满分
    private static final String PAGE_AI_YOU_QIAN = "PAGE_AI_YOU_QIAN"; // 优钱
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tab1)
    TextView mTab1;
    @BindView(R.id.tv_tab2)
    TextView mTab2;
    @BindView(R.id.tv_tab3)
    TextView mTab3;
    @BindView(R.id.rl_tab3)
    RelativeLayout rlTab3;
    @BindView(R.id.rl_tab2)
    RelativeLayout rlTab2;
    @BindView(R.id.rl_tab1)
    RelativeLayout rlTab1;

    @BindView(R.id.container_uncredit)
    RelativeLayout mRlContainerUncredit;
    @BindView(R.id.tv_uncredit_confirm)
    TextView mTvUncreditConfirm;

    @BindView(R.id.fl_loan_tab_content)
    FrameLayout frameLayout;
    @BindView(R.id.loan_tab_title)
    LinearLayout llLoanTabTitle;//标题栏
    @BindView(R.id.vp_slider)
    ViewPager vpSlider;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    /**
     * Pre-inflated slider pages; the adapter hands out these same View objects, so a page removed
     * and later re-added is the same instance.
     */
    private ArrayList<View> pageViews;
    /**
     * The dot currently drawn wide as selected; selectIndicator shrinks it before widening the new
     * one.
     */
    private View currentIndicator;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mBaseContext, R.layout.loan_main_fragment, null);
        // Binding has to come first, because every @BindView field used below is null until this
        // call.
        ButterKnife.bind(this, view);
        rlTab2.setVisibility(View.GONE); //隐藏优钱
        rlTab3.setVisibility(View.GONE);
        baseLayout.setTopBarVisibility(false, false);//隐藏掉
        llLoanTabTitle.setVisibility(View.GONE);
        //ViewPager 初始化
        pageViews = new ArrayList<>();
        pageViews.add(LayoutInflater.from(getAct()).inflate(R.layout.loan_main_viewpage_view1, null));
        pageViews.add(LayoutInflater.from(getAct()).inflate(R.layout.loan_main_viewpage_view2, null));
        // Runs after pageViews is filled, because it adds one dot per page.
        initIndicators();
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object answer) {
                // instantiateItem returns the page View itself as its key, so an identity
                // comparison is enough.
                return view == answer;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                // Only detaches the view; it stays in pageViews and is added again when the pager
                // comes back to this position.
                container.removeView(pageViews.get(pos));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                container.addView(pageViews.get(pos));
                return pageViews.get(pos);
            }
        };
        vpSlider.setAdapter(pagerAdapter);
        vpSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Keeps the dots in step with swipes; the calls around it are instrumentation
                // hooks.
                LoanMainFragment.this.selectIndicator(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        return view;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void initDataDelay() {

    }

    @Override
    protected void onVisible() {
        // Refreshes only while getUserVisibleHint() is true, so an instance the user does not see
        // does not rebuild its content.
        if (getUserVisibleHint()) {
            refresh();
        }

    }

    @Override
    @OnClick({R.id.tv_tab3, R.id.tv_tab2, R.id.tv_tab1, R.id.iv_back,R.id.tv_uncredit_confirm,R.id.iv_contact})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        // Tab clicks reach the same show methods that the "EXTRA_PAGE" routing uses; iv_back is
        // visible only on the You Qian tab and is passed on to its web fragment.
        switch (view.getId()) {
            case R.id.tv_tab1:
                showAiHuaTab();
                break;
            case R.id.tv_tab2:
                showYouQianTab();
                break;
            case R.id.tv_tab3:
                showAiManFenTab();
                break;
            case R.id.iv_back:
                if (null != webFragment) {
                    webFragment.webviewCanGoBack();
                }
                break;
            case R.id.tv_uncredit_confirm:
                UserManager.getInstance().openLogin(mBaseContext);
                break;
            case R.id.iv_contact:
                new ContactServiceDialog(mBaseContext).show();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    //================
    //以下 AI-花
    private String currentPage = null;
    /**
     * Created once and then reused, so switching away and back attaches the same instance again.
     */
    private LoanAiHuaFragment aiHuaFragment = null;

    public void refresh() {
        //每次进来需要刷新 页面
        if (mTab1 == null) return;
        updateContentByLogin();
    }

    /**
     * 更新登陆相关的信息
     */
    private void updateContentByLogin() {
        // Logged in: route to a tab and show the frame and title bar. Logged out: hide both and
        // show the prompt, whose button opens login through onClick.
        if (UserManager.getInstance().isLogin()) {
            handlePageArgument();
            mRlContainerUncredit.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            llLoanTabTitle.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
            mRlContainerUncredit.setVisibility(View.VISIBLE);
            if (mTvUncreditConfirm != null) {
                mTvUncreditConfirm.setText("登录/注册");

            }
            llLoanTabTitle.setVisibility(View.GONE);
        }
    }

    private void handlePageArgument() {
        // Arguments persist, so every refresh routes again; with PAGE_AI_YOU_QIAN, for example,
        // the web tab is put back on each visible refresh even if the user has picked another tab.
        Bundle bundle = getArguments();
        String page = null;
        if (bundle != null) {
            page = bundle.getString("EXTRA_PAGE");
        }
        // A missing bundle, an empty value and an unknown value all fall back to the AiHua tab.
        if (TextUtils.isEmpty(page)) {
            showAiHuaTab();
            return;
        }
        switch (page) {
            case PAGE_AH:
                showAiHuaTab();
                break;
            case PAGE_AI_AMF:
                // Both commits target the same frame, so the later AiManFen replace is what
                // remains and currentPage ends as PAGE_AI_AMF; the AiHua call still creates
                // aiHuaFragment.
                showAiHuaTab();
                showAiManFenTab();
                break;
            case PAGE_AI_YOU_QIAN:
                showYouQianTab();
                break;
            default:
                showAiHuaTab();
                break;
        }
    }

    private void showAiHuaTab() {
        if (null == aiHuaFragment) {
            aiHuaFragment = new LoanAiHuaFragment();
        }
        // When this tab is already showing, the existing fragment is refreshed in place, so
        // neither the transaction nor the inspect event below runs again.
        if (PAGE_AH.equals(currentPage)) {
            aiHuaFragment.refreshView();
            aiHuaFragment.refreshAdLayout();
            return;
        }
        currentPage = PAGE_AH;

        resetTabEnabled();
        // The back button is used only for the web tab, so it is hidden here.
        ivBack.setVisibility(View.GONE);
        mTab1.setEnabled(false);
        // commitAllowingStateLoss lets the switch go through even after the host has saved its
        // state, but that change may then be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_loan_tab_content,
                aiHuaFragment, PAGE_AH).commitAllowingStateLoss();

        // Records a view event only on a real switch to this tab, not on the in-place refresh
        // above.
        InspectManager.catchData(null, new InspectDataItem("AH_Vivew"));
    }

    //以下 优钱
    public JsWebViewFragment webFragment;

    /**
     * There is no same-page check here, so a repeat call replaces the frame again with the same
     * web fragment.
     */
    private void showYouQianTab() {
        // The You Qian tab records its own page, so a later showAiHuaTab() swaps the content back.
        currentPage = PAGE_AI_YOU_QIAN;

        resetTabEnabled();
        ivBack.setVisibility(View.VISIBLE);
        mTab2.setEnabled(false);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_loan_tab_content,
                getWebFragment(), PAGE_AI_YOU_QIAN).commitAllowingStateLoss();
    }

    /**
     * 获取 优钱H5
     */
    public BaseWebViewFragment getWebFragment() {
        // Created once and kept in webFragment, which onClick also uses for the back button.
        if (webFragment == null) {
            String url = ApiUrl.mine_loan_url;
            webFragment = JsWebViewFragment.newInstance(url, "", false, false, "");
        }
        return webFragment;
    }

    //ai满分

    private void showAiManFenTab() {
        // A new LoanAiManFenFragment is built on every call, so this tab starts from a fresh
        // instance each time it is shown.
        currentPage = PAGE_AI_AMF;

        resetTabEnabled();
        ivBack.setVisibility(View.GONE);
        mTab3.setEnabled(false);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_loan_tab_content,
                new LoanAiManFenFragment(), PAGE_AI_AMF).commitAllowingStateLoss();
    }

    /**
     * The null checks let this run while a tab view is unbound; the caller then disables only the
     * chosen tab.
     */
    private void resetTabEnabled() {
        if (mTab1 != null) {
            mTab1.setEnabled(true);
        }
        if (mTab2 != null) {
            mTab2.setEnabled(true);
        }
        if (mTab3 != null) {
            mTab3.setEnabled(true);
        }
    }

    /**
     * 添加 指示器
     */

    private void initIndicators() {
        // Old dots are cleared first so that repeated calls don't double the indicator.
        llIndicator.removeAllViews();
        if (pageViews != null) {
            for (int i = 0; i < pageViews.size(); i++) {
                addIndicator(i);
            }
        }
    }

    private void addIndicator(int position) {
        View v = new View(getAct());
        // Sizes are raw pixels: 15x8 for an unselected dot, widened to 30 for the selected one.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(15, 8);
        // The first dot starts selected, matching the pager's initial position 0; later dots get a
        // 12px left gap.
        if (position == 0) {
            currentIndicator = v;
            p.width = 30;
            v.setBackgroundResource(R.drawable.base_bg_circle_4);
        } else {
            p.leftMargin = 12;
            v.setBackgroundResource(R.drawable.base_bg_circle_enable_4);
        }
        llIndicator.addView(v, p);
    }

    /**
     * Shrinks the previous dot back to 15 and widens the dot at position to 30; with two pages,
     * selecting 1 turns widths 30,15 into 15,30 and makes child 1 currentIndicator.
     */
    private void selectIndicator(int position) {
        if (currentIndicator != null) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) currentIndicator.getLayoutParams();
            p.width = 15;
            currentIndicator.setLayoutParams(p);
            currentIndicator.setBackgroundResource(R.drawable.base_bg_circle_enable_4);
        }
        // If no dot matches position, the old dot stays shrunk and currentIndicator still points
        // to it.
        if (position < llIndicator.getChildCount()) {
            View v = llIndicator.getChildAt(position);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) v.getLayoutParams();
            p.width = 30;
            v.setLayoutParams(p);
            v.setBackgroundResource(R.drawable.base_bg_circle_4);
            currentIndicator = v;
        }
        llIndicator.requestLayout();
    }

}
