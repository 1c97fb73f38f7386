/*
 * Wraps the FingerprintIdentify library for an Activity, keeping one identifier that the
 * constructor or recreateIdentifier builds and that may stay null. The two status checks return
 * false when there is no identifier or when the library throws. setCallback builds the library
 * listener that forwards events to a FingerprintCallback, and startIdentify hands that listener to
 * the identifier, so setCallback has to be called before startIdentify.
 */
package com.pridatra.mall.utils;

import android.app.Activity;
import android.os.Build;

import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * 系统指纹验证的工具帮助类
 */
public class FingerprintHelper {
    private FingerprintCallback callback; // 验证状态回调
    private FingerprintIdentify identifier; // 指纹识别实例
    private BaseFingerprint.FingerprintIdentifyListener listener; // 指纹验证状态监听
    private Activity activity; // 宿主Activity实例

    public FingerprintHelper(Activity activity) {
        String BRAND = Build.BRAND; // 手机品牌
        // 品牌未知或为金立时不初始化指纹模块
        if (BRAND != null && !BRAND.toUpperCase().contains("GIONEE")) {
            try {
                // 初始化指纹模块
                identifier = new FingerprintIdentify(activity, null);
            } catch (Exception e) {
            }
        }
        this.activity = activity;
    }

    /**
     * 系统是否已开启指纹验证功能
     */
    public boolean isFingerprintEnabled() {
        // Catches Throwable, not just Exception, so errors raised inside the library also turn
        // into false.
        try {
            if (identifier == null) {
                return false;
            }
            return identifier.isFingerprintEnable();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 设备是否支持指纹验证功能
     */
    public boolean isHardwareEnabled() {
        try {
            if (identifier == null) {
                return false;
            }
            return identifier.isHardwareEnable();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 开始验证
     */
    public void startIdentify() {
        // Passes the listener built by setCallback; when there is no identifier, the exception is
        // swallowed and nothing starts.
        try {
            identifier.startIdentify(10, listener);
        } catch (Exception e) {
        }
    }

    /**
     * 取消验证
     */
    public void cancelIdentify() {
        try {
            // With no identifier the exception is swallowed, so the call has no effect.
            identifier.cancelIdentify();
        } catch (Exception e) {
        }
    }

    /**
     * 重新初始化指纹识别模块
     */
    public void recreateIdentifier() {
        try {
            // Skips the brand check the constructor applies; if construction throws, the previous
            // identifier is kept.
            identifier = new FingerprintIdentify(activity, null);
        } catch (Exception e) {
        }
    }

    /**
     * 验证回调
     */
    public interface FingerprintCallback {
        void onSucceeded(); // 验证成功

        void onFailed2(); // 验证失败

        void onNotMatch2(); // 指纹非同一个指纹
    }

    /**
     * 设置验证状态回调
     */
    public void setCallback(final FingerprintCallback callback) {
        this.callback = callback;

        // Each event reads the callback field when it fires, so a later setCallback also redirects
        // an already registered listener, and a null callback drops the event.
        listener = new BaseFingerprint.FingerprintIdentifyListener() {
            @Override
            public void onSucceed() {
                if (FingerprintHelper.this.callback != null) {
                    FingerprintHelper.this.callback.onSucceeded();
                }
            }

            @Override
            public void onNotMatch(int availableTimes) {
                if (FingerprintHelper.this.callback != null) {
                    FingerprintHelper.this.callback.onNotMatch2();
                }
            }

            @Override
            public void onFailed() {
                if (FingerprintHelper.this.callback != null) {
                    FingerprintHelper.this.callback.onFailed2();
                }
            }
        };
    }
}
