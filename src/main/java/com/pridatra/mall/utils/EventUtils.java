/*
 * Forwards a named event and its context to MobclickAgent, with no extra attributes.
 */
package com.pridatra.mall.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class EventUtils {

    public static void trackEvent(Context context, String eventId){
        MobclickAgent.onEvent(context, eventId);
    }

}
