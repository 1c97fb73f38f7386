/*
 * Holds one global switch: a mutable static boolean that starts false.
 */
package com.pridatra.mall.flags;

public class FeatureFlags {
    public static boolean enabled;
}
