/*
 * Shows a web page in a script-enabled web fragment whose URL, title, close-image flag and inline
 * HTML all come from intent extras. The static start overloads fill those extras, defaulting to no
 * close image and empty HTML, and launch the activity in a new task. createWebViewFragment reads
 * the extras back through the getter methods and caches the fragment it builds. Each lifecycle
 * override wraps its super call in performance-tracing hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.base.web.BaseWebViewActivity;
import com.pridatra.mall.base.web.BaseWebViewFragment;
import com.pridatra.mall.base.web.JsWebViewFragment;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.StringUtils;

@NBSInstrumented
public class CustomWebViewActivity extends BaseWebViewActivity {
  /**
   * Stays null until the first createWebViewFragment call, and that call stores the fragment here.
   */
  public JsWebViewFragment webFragment;

  public static String adTargetParam = "adTarget=samplemall";

  @Override
  protected boolean needCloseImage() {
    // Falls back to false only if the extra is missing, because start always writes it.
    return getIntent().getBooleanExtra("needCloseImage", false);
  }

  @Override
  public BaseWebViewFragment createWebViewFragment() {
    // Lazy creation means repeated calls return the same fragment instead of building a new one
    // with fresh arguments.
    if (null == webFragment) {
      webFragment = JsWebViewFragment.newInstance(getWebviewUrl(), getActivityTitle(), true, needCloseImage(), "");
      // The inline HTML goes into the fragment's argument bundle next to the URL and title; it is
      // null if the activity was started without the html extra.
      webFragment.getArguments().putString("htmlContent", getHtml());
    }
    return webFragment;
  }

  @Override
  public void afterInitView() {
  }

  @Override
  public String getWebviewUrl() {
    return getIntent().getStringExtra("customWebUrlKey");
  }

  @Override
  public String getActivityTitle() {
    // Null when start got an empty title, since the title extra is written only for non-empty
    // titles.
    return getIntent().getStringExtra("customWebTitleKey");
  }

  public String getHtml() {
    return getIntent().getStringExtra("html");
  }

  public static void start(Context context, String customWebUrl, String title) {
    // Defaults to no close image.
    start(context, customWebUrl, title, false);
  }

  public static void start(Context context, String customWebUrl, String title, boolean needCloseImage) {
    // Defaults to empty HTML.
    start(context, customWebUrl, title, needCloseImage, "");
  }

  /**
   * 用户根据其他页面调入此activity
   *
   * @param context
   * @param customWebUrl
   * @param title
   * @param needCloseImage
   * @param html
   */
  public static void start(Context context, String customWebUrl, String title, boolean needCloseImage, String html) {
    AppLogger.debug("url-startIt-->" + html);
    Intent intent = new Intent(context, CustomWebViewActivity.class);
    intent.putExtra("customWebUrlKey", customWebUrl);
    // The caller's flag is used only when the URL is empty or StringUtils.extract yields empty for
    // it; for example, a non-empty URL with a non-empty extract result stores true even if false
    // was passed.
    intent.putExtra("needCloseImage", (TextUtils.isEmpty(customWebUrl) || TextUtils.isEmpty(StringUtils.extract(customWebUrl))) ? needCloseImage : true);
    intent.putExtra("html", html);
    // The new-task flag lets a non-Activity context, such as an application context, start this
    // activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (StringUtils.isNotEmpty(title)) {
      intent.putExtra("customWebTitleKey", title);
    }
    context.startActivity(intent);
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate so the measured creation time includes the base class's
    // setup.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
  NBSAppInstrumentation.activityCreateEndIns();
}

  @Override
  public boolean onKeyDown(int key,KeyEvent event){
    NBSActionInstrumentation.onKeyDownAction(key,getClass().getName());
    return super.onKeyDown(key,event);
  }


  @Override
  protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  protected void onStart(){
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
