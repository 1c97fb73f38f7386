// Stand-in for the not-served GrowingIO analytics SDK (com.growingio.android, not served on Maven Central): records nothing, returns itself for chaining.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static void setViewContent(View view, String content) {
    }

    public GrowingIO track(String eventName) {
        return this;
    }

    public GrowingIO setPageVariable(Activity activity, String key, String value) {
        return this;
    }

    public GrowingIO setPageVariable(Fragment fragment, String key, boolean value) {
        return this;
    }

    public GrowingIO setEvar(String key, String value) {
        return this;
    }

    public GrowingIO setEvar(String key, Number value) {
        return this;
    }

    public GrowingIO setPeopleVariable(String key, Number value) {
        return this;
    }

    public GrowingIO clearUserId() {
        return this;
    }
}
