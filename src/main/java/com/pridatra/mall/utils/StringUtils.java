package com.pridatra.mall.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具：判空、比较、金额/日期格式、表单校验（tips 为 true 时校验失败会提示）
 */
public class StringUtils {

    private static final String PHONE_REGEX = "^1[3-9]\\d{9}$";
    private static final String NAME_REGEX = "^[\\u4e00-\\u9fa5·]{2,20}$";
    private static final String ID_CARD_REGEX = "^(\\d{15}|\\d{17}[\\dXx])$";
    private static final String EMAIL_REGEX = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";
    private static final String TEXT_REGEX = "^[\\u4e00-\\u9fa5a-zA-Z0-9()（）]+$";
    private static final String PASSWORD_REGEX = "^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d]{8,16}$";
    private static final int ELLIPSIZE_LENGTH = 12;

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String emptyIfNull(String str) {
        return nullToEmpty(str);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEquals(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isSame(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    public static int toInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 输入框内容，去掉格式化时插入的空格（手机号、银行卡号按段显示）
     */
    public static String getText(TextView view) {
        return view.getText().toString().replaceAll("\\s", "");
    }

    public static String getEditText(TextView view) {
        return getText(view);
    }

    // ---------- 金额、日期 ----------

    /**
     * 保留两位小数（四舍五入），非数字按 0 处理，如 1234.5 → "1234.50"
     */
    public static String formatAmount(double amount) {
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatAmount(String amount) {
        return formatAmount(parse(amount));
    }

    public static String formatMoney(double money) {
        return formatAmount(money);
    }

    public static String formatMoney(String money) {
        return formatAmount(money);
    }

    public static String format(double amount) {
        return formatAmount(amount);
    }

    public static String formatPrice(String price) {
        return formatAmount(price);
    }

    public static String formatPrice(float price) {
        return formatAmount(String.valueOf(price));
    }

    /**
     * 金额文字带单位，如 "12.50元"
     */
    public static String formatMoneyText(String money) {
        return formatAmount(money) + "元";
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    private static double parse(String amount) {
        try {
            return Double.parseDouble(amount.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------- 显示文字 ----------

    /**
     * 超长商品名截断加省略号
     */
    public static String ellipsize(String text) {
        String str = nullToEmpty(text);
        return str.length() > ELLIPSIZE_LENGTH ? str.substring(0, ELLIPSIZE_LENGTH) + "..." : str;
    }

    public static String formatName(String name) {
        return nullToEmpty(name).trim();
    }

    public static String formatText(String text) {
        return nullToEmpty(text).trim();
    }

    /**
     * 链接的域名，非网址为空
     */
    public static CharSequence extract(String url) {
        return nullToEmpty(Uri.parse(url).getHost());
    }

    /**
     * 整段文字按给定颜色、字号（sp）显示
     */
    public static CharSequence formatStyled(String text, int colorRes, int sizeSp) {
        SpannableString span = new SpannableString(nullToEmpty(text));
        span.setSpan(new ForegroundColorSpan(color(colorRes)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 三段文字各自着色，如 "请于" + 日期 + "前还款"
     */
    public static CharSequence formatTip(String start, String middle, String end, int startColor, int middleColor, int endColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, start, startColor);
        append(builder, middle, middleColor);
        append(builder, end, endColor);
        return builder;
    }

    private static void append(SpannableStringBuilder builder, String text, int colorRes) {
        int start = builder.length();
        builder.append(nullToEmpty(text));
        builder.setSpan(new ForegroundColorSpan(color(colorRes)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static int color(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getInstance(), colorRes);
    }

    /**
     * 商品标签（自营、优惠券等）：小字、红字、内边距
     */
    public static void applyTagStyle(Context context, TextView tag) {
        styleTag(context, tag);
        tag.setTextColor(ContextCompat.getColor(context, R.color.color_ff2a2a));
    }

    public static void styleTag(Context context, TextView tag) {
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tag.setGravity(Gravity.CENTER);
        int h = ScreenUtils.dp2px(4);
        int v = ScreenUtils.dp2px(1);
        tag.setPadding(h, v, h, v);
    }

    // ---------- 校验 ----------

    public static boolean checkPhone(String phone, boolean tips) {
        if (isEmpty(phone)) {
            return fail(tips, "请输入手机号");
        }
        if (!phone.matches(PHONE_REGEX)) {
            return fail(tips, "请输入正确的手机号");
        }
        return true;
    }

    public static boolean isPhoneValid(String phone, boolean tips) {
        return checkPhone(phone, tips);
    }

    public static boolean isValidMobile(String phone, boolean tips) {
        return checkPhone(phone, tips);
    }

    public static boolean isValidPhone(String phone, boolean tips) {
        return checkPhone(phone, tips);
    }

    public static boolean isMobileNo(String phone, Boolean tips) {
        return checkPhone(phone, tips != null && tips);
    }

    public static boolean isMobile(String phone) {
        return checkPhone(phone, false);
    }

    public static boolean isMobileNumber(String phone) {
        return checkPhone(phone, false);
    }

    public static boolean checkName(String name, boolean tips) {
        if (isEmpty(name)) {
            return fail(tips, "请输入姓名");
        }
        if (!name.matches(NAME_REGEX)) {
            return fail(tips, "请输入正确的姓名");
        }
        return true;
    }

    public static boolean isNameValid(String name, boolean tips) {
        return checkName(name, tips);
    }

    public static boolean isValidName(String name, boolean tips) {
        return checkName(name, tips);
    }

    public static boolean validateName(String name, boolean tips) {
        return checkName(name, tips);
    }

    public static boolean isValidChineseName(String name, boolean tips) {
        return checkName(name, tips);
    }

    public static boolean checkIdNumber(String idNumber, boolean tips) {
        if (isEmpty(idNumber)) {
            return fail(tips, "请输入身份证号");
        }
        if (!idNumber.matches(ID_CARD_REGEX)) {
            return fail(tips, "请输入正确的身份证号");
        }
        return true;
    }

    public static boolean isIdCardValid(String idNumber, boolean tips) {
        return checkIdNumber(idNumber, tips);
    }

    public static boolean isValidIdCard(String idNumber) {
        return checkIdNumber(idNumber, true);
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches(EMAIL_REGEX);
    }

    public static boolean isValidEmail(String email) {
        return isEmail(email);
    }

    /**
     * 公司名称等：汉字、字母、数字、括号
     */
    public static boolean isValidText(String text, boolean tips) {
        if (isBlank(text) || !text.matches(TEXT_REGEX)) {
            return fail(tips, "请输入正确的公司名称");
        }
        return true;
    }

    public static boolean isValidInput(String text, boolean tips) {
        return isValidText(text, tips);
    }

    /**
     * 登录密码：8-16位，字母和数字组合
     */
    public static boolean isValidPassword(String password, boolean tips) {
        if (isEmpty(password)) {
            return fail(tips, "请输入密码");
        }
        if (!password.matches(PASSWORD_REGEX)) {
            return fail(tips, "请输入8-16位字母和数字组合的密码");
        }
        return true;
    }

    public static boolean isValidPassport(String passport) {
        if (passport == null || !passport.matches("^[a-zA-Z0-9]{5,17}$")) {
            return fail(true, "请输入正确的护照号");
        }
        return true;
    }

    public static boolean isValidEnglishSurname(String surname) {
        if (surname == null || !surname.matches("^[a-zA-Z]+$")) {
            return fail(true, "请输入正确的英文姓");
        }
        return true;
    }

    public static boolean isValidEnglishName(String name) {
        if (name == null || !name.matches("^[a-zA-Z]+( [a-zA-Z]+)*$")) {
            return fail(true, "请输入正确的英文名");
        }
        return true;
    }

    private static boolean fail(boolean tips, String message) {
        if (tips) {
            ToastUtils.showLongToast(message);
        }
        return false;
    }

    // ---------- 其他 ----------

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public static void openWeChat(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtils.showLongToast("您还没有安装微信");
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 读取保存在应用私有目录下的 json 文件，不存在时抛出异常
     */
    public static Reader readJsonFile(Context context, String name) throws IOException {
        return new InputStreamReader(new FileInputStream(new File(context.getFilesDir(), name)), "UTF-8");
    }

    public static void saveJsonFile(Context context, String json, String name) {
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(new File(context.getFilesDir(), name)), "UTF-8");
            try {
                writer.write(json);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
