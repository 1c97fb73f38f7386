/*
 * Shows a product list under a title bar and chooses what to load from whichever intent extra was
 * supplied. The static start methods put one selector into the intent: a code, a shopTypeId, a
 * coupon code or a keyword code. initView reads those extras into fields, builds both fragments
 * and places them in their containers. The first onResume then asks the list fragment to load by
 * the highest-priority non-empty selector and records that it did. The remaining lifecycle
 * overrides wrap the base calls with NBS instrumentation begin and end markers.
 */
package com.pridatra.mall.index.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.index.view.fragment.ShoppingListFragment;
import com.pridatra.mall.index.view.fragment.TitleBarFragment;
import com.pridatra.mall.utils.StringUtils;

@NBSInstrumented
public class ShoppingListActivity extends BaseActivity {
    private TitleBarFragment titleBarFragment;
    private ShoppingListFragment listFragment;
    private long shopTypeId;
    private String code;
    private String couponCode;
    private String keyWordCode;
    /**
     * Set after the first load so that later resumes, such as returning from another screen, keep
     * the existing list instead of reloading it. It lives only as long as this instance.
     */
    private boolean dataLoaded = false;
    private String keyword = null;

    /**
     * 初始化布局
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_list);
        baseLayout.setTopBarVisibility(false, true);
        baseLayout.setTopBarBackgroundColor(R.color.white);
        // Defaults to 0 when the extra is absent, and that 0 is what reaches loadByShopTypeId if
        // no string selector was given either.
        shopTypeId = getIntent().getLongExtra("shopTypeId", 0);
        code = getIntent().getStringExtra("code");
        keyword = getIntent().getStringExtra("keyword");
        couponCode = getIntent().getStringExtra("couponCode");
        // The extra key is capitalised as "KeyWordCode" to match startWithKeyWordCode, while the
        // other keys are lower camel case.
        keyWordCode = getIntent().getStringExtra("KeyWordCode");
        Bundle bundle = new Bundle();
        bundle.putString("title", keyword);
        // A keyword code replaces the plain keyword as the title. For example,
        // startWithKeyWordCode sets no keyword, so without this step the title would be null.
        if (keyWordCode != null) {
            bundle.putString("title", keyWordCode);
        }
        titleBarFragment = TitleBarFragment.newInstance(bundle);
        listFragment = ShoppingListFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_shopping_list_content, listFragment)
                .replace(R.id.activity_shopping_list_title, titleBarFragment)
                .commit();
    }

    @Override
    public void setData() {

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The list is only loaded on the first resume
        if (dataLoaded) {
            // The end marker is emitted on this early exit as well as the normal one, so every
            // begin marker has a matching end.
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        // Selectors are checked in the fixed order code, couponCode, keyWordCode, then shopTypeId.
        // For example, an intent carrying both code and couponCode loads only by code.
        if (StringUtils.isNotEmpty(code)) {
            listFragment.loadByCode(code);
        } else if (StringUtils.isNotEmpty(couponCode)) {
            listFragment.loadByCouponCode(couponCode);
        } else if (StringUtils.isNotEmpty(keyWordCode)) {
            listFragment.loadByKeyWordCode(keyWordCode);
        } else {
            listFragment.loadByShopTypeId(shopTypeId);
        }
        dataLoaded = true;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public static void startWithCodeAndKeyword(Context context, String code, String keyword) {
        Intent intent = new Intent(context, ShoppingListActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("keyword", keyword);
        // FLAG_ACTIVITY_NEW_TASK allows the context to be a non-activity one, such as an
        // application context, because Android requires this flag when starting an activity from
        // outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithShopTypeAndKeyword(Context context, long shopTypeId, String keyword) {
        Intent intent = new Intent(context, ShoppingListActivity.class);
        intent.putExtra("shopTypeId", shopTypeId);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    public static void startWithCouponCode(Context context, String couponCode) {
        Intent intent = new Intent(context, ShoppingListActivity.class);
        intent.putExtra("couponCode", couponCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithKeyWordCode(Context context, String keyWordCode) {
        Intent intent = new Intent(context, ShoppingListActivity.class);
        intent.putExtra("KeyWordCode", keyWordCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole base-class creation falls inside
        // the measured span, and the end marker follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
}
