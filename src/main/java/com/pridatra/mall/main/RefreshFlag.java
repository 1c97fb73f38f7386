/*
 * Holds one process-wide flag, false until activate sets it and deactivate clears it.
 */
package com.pridatra.mall.main;

public class RefreshFlag {

    private static boolean active;

    public static boolean isActive() {
        return active;
    }

    public static void deactivate() {
        active = false;
    }

    public static void activate() {
        active = true;
    }

}
