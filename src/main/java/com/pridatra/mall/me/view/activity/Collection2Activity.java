/*
 * Opens the same saved-items screen as its parent class, but is launched from an Activity rather
 * than any Context.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 我的收藏（"我的"页入口），与 CollectionActivity 同一页面。
 */
public class Collection2Activity extends CollectionActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, Collection2Activity.class));
    }
}
