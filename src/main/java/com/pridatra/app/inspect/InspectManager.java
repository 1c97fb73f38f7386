/*
 * Stores tracking items in one static list, gated by a static switch that setControl() flips; when
 * the switch is off, catchData drops the item before it is stored or logged.
 */
package com.pridatra.app.inspect;

import android.content.Context;

import com.google.gson.Gson;
import com.pridatra.app.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点管理：开关打开时把各页面的埋点数据记在内存中
 */
public class InspectManager {

    /**
     * 后台调控配置到来之前默认开启
     */
    private static boolean control = true;

    private static final List<InspectDataItem> items = new ArrayList<>();

    public static void setControl(boolean open) {
        control = open;
    }

    public static void catchData(Context context, InspectDataItem item) {
        if (!control) {
            return;
        }
        // Locking on the list keeps concurrent adds from corrupting the ArrayList.
        synchronized (items) {
            items.add(item);
        }
        LogUtils2.debug("inspect-->" + new Gson().toJson(item));
    }
}
