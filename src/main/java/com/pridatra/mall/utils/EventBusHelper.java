/*
 * Wraps the default EventBus so that register and unregister check isRegistered first; post sends
 * to subscribers on that same default bus.
 */
package com.pridatra.mall.utils;

/**
 * 事件总线
 */

public class EventBusHelper {

    public static void register(Object object) {
        // EventBus rejects registering the same subscriber twice, so this check lets repeated
        // calls pass silently.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(object)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(object);
        }
    }

    public static void unregister(Object object) {
        if(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(object)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(object);
        }
    }

    public static void post(Object object) {
        org.greenrobot.eventbus.EventBus.getDefault().post(object);
    }
}
