// Stand-in for the not-served JPush SDK (cn.jiguang.sdk:jpush, not served on Maven Central): no push service runs, so the device has no registration id yet ("").
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
