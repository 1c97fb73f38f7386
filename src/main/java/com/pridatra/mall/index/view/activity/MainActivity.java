/*
 * Hosts the main screen with bottom tabs. Each tab index maps to one fragment that createFragment
 * builds on first use; fragments keeps them, and selectTab hides the old one and shows the new one
 * in a single transaction. Every start variant goes through newIntent, so a running screen
 * receives the request in onNewIntent. Both first start and reuse go through handleIntent, which
 * picks the tab, passes a shop type id to the classify fragment and follows a router payload once.
 * After a process restore, fragments are found again by their tag, the tab number as a string,
 * rather than added twice.
 */
package com.pridatra.mall.index.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.cash.view.fragment.MainCashFragment;
import com.pridatra.mall.index.view.fragment.ShoppingClassifyFragment;
import com.pridatra.mall.loan.main.LoanMainFragment;
import com.pridatra.mall.main.ShoppingIndexFragment;
import com.pridatra.mall.main.presenter.MainContract;
import com.pridatra.mall.main.presenter.MainPresenter;
import com.pridatra.mall.me.view.fragment.MainMeFragment1;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.UserManager;

/**
 * 主界面：底部标签切换首页(0)、额度(1，爱花等信用产品)、我的(2)、分类(3)，取现(5)由路由进入
 */
@NBSInstrumented
public class MainActivity extends BaseActivity implements MainContract.View2 {

    /**
     * Class name of the screen that started this one; PatternLockChecker reads it and resets it.
     */
    public static final String KEY_FROM = "KEY_FROM";
    /**
     * The tab to select; a missing extra means TAB_HOME.
     */
    private static final String KEY_TAB = "KEY_TAB";
    /**
     * Set only by the splash variant of start; handleIntent removes it after one use.
     */
    private static final String KEY_NEED_TURN = "KEY_NEED_TURN";
    private static final String KEY_ROUTER = "KEY_ROUTER";
    /**
     * ShoppingClassifyFragment reads this long extra from the activity's intent.
     */
    private static final String KEY_SHOP_TYPE_ID = "shopTypeId";

    /**
     * These values are also the fragment tags (as strings) and the keys of both SparseArrays.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_CREDIT = 1;
    public static final int TAB_ME = 2;
    public static final int TAB_CLASSIFY = 3;
    public static final int TAB_CASH = 5;

    /**
     * Bottom bar views by tab index; the cash tab has none.
     */
    private final SparseArray<TextView> tabViews = new SparseArray<>();
    /**
     * Fragments created so far, keyed by tab; a missing key means that tab's fragment has not been
     * added yet.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * -1 matches no tab, so the first selectTab always runs, and fragments.get(-1) returns null,
     * so nothing is hidden.
     */
    private int currentTab = -1;

    private MainPresenter mainPresenter;

    public static void start(Context context) {
        start(TAB_HOME, context);
    }

    public static void launch(Context context) {
        start(TAB_HOME, context);
    }

    public static void start(int tab, Context context) {
        context.startActivity(newIntent(context, tab));
    }

    public static void startWithTab(int tab, Context context) {
        start(tab, context);
    }

    public static void startWithTab(int tab, Context context, String shopTypeId) {
        startWithShopType(tab, context, shopTypeId);
    }

    public static void startWithShopType(int tab, Context context, String shopTypeId) {
        Intent intent = newIntent(context, tab);
        // Stored as a long; handleIntent treats -1 as "no shop type".
        intent.putExtra(KEY_SHOP_TYPE_ID, StringUtils.toLong(shopTypeId));
        context.startActivity(intent);
    }

    /**
     * From the splash: fromClass goes to KEY_FROM; with needTurn the outer router payload
     * (OuterRouterUtils: type, value, extra) is followed once the main screen is up.
     */
    public static void start(int tab, Context context, String fromClass, boolean needTurn, Bundle routerData) {
        Intent intent = newIntent(context, tab);
        intent.putExtra(KEY_FROM, fromClass);
        intent.putExtra(KEY_NEED_TURN, needTurn);
        intent.putExtra(KEY_ROUTER, routerData);
        context.startActivity(intent);
    }

    private static Intent newIntent(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_TAB, tab);
        // an existing main screen is brought back (onNewIntent) instead of stacking a new one
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting from a context that is not an Activity, such as the application, needs NEW_TASK
        // or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{mainPresenter};
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        baseLayout.setTopBarVisibility(false, false);
        mainPresenter = new MainPresenter(this);
        tabViews.put(TAB_HOME, (TextView) findViewById(R.id.tv_tab_home));
        tabViews.put(TAB_CLASSIFY, (TextView) findViewById(R.id.tv_tab_classify));
        tabViews.put(TAB_CREDIT, (TextView) findViewById(R.id.tv_tab_credit));
        tabViews.put(TAB_ME, (TextView) findViewById(R.id.tv_tab_me));
        // After a restore the fragment manager has already re-added the old fragments; they are
        // hidden and registered again under their tab so selectTab shows them instead of adding
        // duplicates.
        if (savedInstanceState != null) {
            FragmentTransaction restore = getSupportFragmentManager().beginTransaction();
            // TAB_CASH is included even though it has no bottom view, because routing can open it.
            for (int tab : new int[]{TAB_HOME, TAB_CREDIT, TAB_ME, TAB_CLASSIFY, TAB_CASH}) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
                if (restored != null) {
                    fragments.put(tab, restored);
                    restore.hide(restored);
                }
            }
            // commitAllowingStateLoss does not throw when called after state has been saved, at
            // the cost of this change possibly not being kept.
            restore.commitAllowingStateLoss();
        }
    }

    @Override
    public void setListener() {
        // Only tabs with a bottom view get a listener, so the cash tab is reached only through an
        // intent.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.valueAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void setData() {
        handleIntent(getIntent());
        mainPresenter.checkAppUpdate();
        // User info is fetched only for a logged-in user; the update check runs either way.
        if (UserManager.getInstance().isLogin()) {
            mainPresenter.fetchUserInfo2();
        }
    }

    /** The Me page's avatar picker starts its screens from this activity: their results go on to it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment me = fragments.get(TAB_ME);
        // Only request codes with nothing in the upper 16 bits, meaning those started by the
        // activity itself, are forwarded, because the support library's super call already routes
        // fragment-started requests.
        if (me != null && (requestCode >> 16) == 0) {
            me.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls, such as the classify fragment reading
        // shopTypeId, see this intent instead of the launch one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // The tab is selected first, so opening the classify tab creates its fragment before the
        // lookup below. Example: startWithShopType(TAB_CLASSIFY, ctx, "12") on a running screen
        // shows the classify tab, then calls setShopTypeId(12).
        selectTab(intent.getIntExtra(KEY_TAB, TAB_HOME));
        long shopTypeId = intent.getLongExtra(KEY_SHOP_TYPE_ID, -1);
        Fragment classify = fragments.get(TAB_CLASSIFY);
        if (shopTypeId != -1 && classify != null) {
            ((ShoppingClassifyFragment) classify).setShopTypeId(shopTypeId);
        }
        if (intent.getBooleanExtra(KEY_NEED_TURN, false)) {
            // followed once; a later onNewIntent brings its own flag
            intent.removeExtra(KEY_NEED_TURN);
            Bundle router = intent.getBundleExtra(KEY_ROUTER);
            if (router != null) {
                // A key missing from the bundle is passed to UrlRouter as null.
                UrlRouter.navigate(this, router.getString("type"), router.getString("value"), router.getString("extra"));
            }
        }
    }

    public void selectTab(int tab) {
        // Tapping the current tab again does nothing: no transaction and no reload.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = fragments.get(currentTab);
        if (current != null) {
            transaction.hide(current);
        }
        Fragment next = fragments.get(tab);
        if (next == null) {
            next = createFragment(tab);
            fragments.put(tab, next);
            // Added with the tag String.valueOf(tab), which is what initView looks for after a
            // restore.
            transaction.add(R.id.fl_main_content, next, String.valueOf(tab));
        } else {
            transaction.show(next);
        }
        transaction.commitAllowingStateLoss();
        currentTab = tab;
        // Only the view whose key equals tab is highlighted, so TAB_CASH leaves every bottom view
        // unselected.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.valueAt(i).setSelected(tabViews.keyAt(i) == tab);
        }
    }

    private Fragment createFragment(int tab) {
        switch (tab) {
            case TAB_CREDIT:
                return new LoanMainFragment();
            case TAB_ME:
                return new MainMeFragment1();
            case TAB_CLASSIFY:
                return new ShoppingClassifyFragment();
            case TAB_CASH:
                return new MainCashFragment();
            // Covers TAB_HOME and any other value; an index such as 4 also gets a
            // ShoppingIndexFragment, stored under its own key and tag.
            default:
                return new ShoppingIndexFragment();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        for (int i = 0; i < tabViews.size(); i++) {
            // Views are matched by identity, and the matching key is the tab that gets selected.
            if (tabViews.valueAt(i) == v) {
                selectTab(tabViews.keyAt(i));
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        // The presenter's update prompt is dismissed before the activity is torn down.
        mainPresenter.dismissUpdate();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
