package com.pridatra.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pridatra.mall.base.BaseApplication;

import java.util.Collection;

/**
 * 应用级工具：版本、键盘、防连点、拨号、富文本（价格、协议链接）
 */
public class AppUtils {

    /** 同一控件两次点击间隔小于此值视为连点 */
    private static final long FAST_CLICK_INTERVAL = 500;

    private static int lastClickId;
    private static long lastClickTime;

    public static String getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 同一 id 在间隔内再次点击返回 true
     */
    public static boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastClickId && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickId = viewId;
        lastClickTime = now;
        return fast;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static void hideKeyboard(IBinder windowToken, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), activity);
    }

    public static void toggleKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void dial(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void startActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    // ---------- 富文本 ----------

    /**
     * 价格：prefix 与 suffix 用小字号/次要色，金额用大字号/主色（字号 sp）
     */
    public static void setPriceText(TextView view, String prefix, String price, String suffix,
                                    int priceSize, int otherSize, int priceColor, int otherColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, prefix, otherSize, color(view, otherColor));
        append(builder, price, priceSize, color(view, priceColor));
        append(builder, suffix, otherSize, color(view, otherColor));
        view.setText(builder);
    }

    /**
     * 前缀（如 "¥"）与金额分别用各自字号（sp），颜色不变
     */
    public static void setPriceText(TextView view, String prefix, String price, int prefixSize, int priceSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, prefix, prefixSize, 0);
        append(builder, price, priceSize, 0);
        view.setText(builder);
    }

    /**
     * 第二段文字用给定字号（sp）和颜色
     */
    public static void setSizedText(TextView view, String text, String sizedText, int sizeSp, int colorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, text, 0, 0);
        append(builder, sizedText, sizeSp, color(view, colorRes));
        view.setText(builder);
    }

    /**
     * 两段文字分别着色，如红色 "* " + 标题
     */
    public static void setSpannedText(TextView view, String first, String second, int firstColor, int secondColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, first, 0, color(view, firstColor));
        append(builder, second, 0, color(view, secondColor));
        view.setText(builder);
    }

    /**
     * "本人已阅读并同意《协议》"：协议部分着色可点击
     */
    public static void setAgreementText(TextView view, boolean underline, String text, String link,
                                        int textColor, int linkColor, View.OnClickListener listener) {
        setClickableText(view, underline, text, link, textColor, linkColor, listener);
    }

    public static void setClickableText(TextView view, boolean underline, String text, String link,
                                        int textColor, int linkColor, View.OnClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, text, 0, color(view, textColor));
        appendLink(builder, view, underline, link, linkColor, listener);
        show(view, builder);
    }

    public static void setClickableText(TextView view, boolean underline, String text, String link, String end,
                                        int textColor, int linkColor, View.OnClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, text, 0, color(view, textColor));
        appendLink(builder, view, underline, link, linkColor, listener);
        append(builder, end, 0, color(view, textColor));
        show(view, builder);
    }

    public static void setClickableText(TextView view, boolean underline, String text, String link, String middle,
                                        String link2, int textColor, int linkColor,
                                        View.OnClickListener listener, View.OnClickListener listener2) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, text, 0, color(view, textColor));
        appendLink(builder, view, underline, link, linkColor, listener);
        append(builder, middle, 0, color(view, textColor));
        appendLink(builder, view, underline, link2, linkColor, listener2);
        show(view, builder);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(0);
    }

    private static void appendLink(SpannableStringBuilder builder, TextView view, final boolean underline,
                                   String link, int linkColor, final View.OnClickListener listener) {
        final int color = color(view, linkColor);
        int start = builder.length();
        builder.append(link == null ? "" : link);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** sizeSp、color 为 0 时不设置 */
    private static void append(SpannableStringBuilder builder, String text, int sizeSp, int color) {
        int start = builder.length();
        builder.append(text == null ? "" : text);
        int end = builder.length();
        if (sizeSp > 0) {
            builder.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color != 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static int color(TextView view, int colorRes) {
        return ContextCompat.getColor(view.getContext(), colorRes);
    }
}
