package com.pridatra.mall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Test
    public void amountsAndDatesShowAsTheScreensPrintThem() {
        assertEquals("1234.50", StringUtils.formatAmount(1234.5));
        assertEquals("0.13", StringUtils.formatAmount("0.125"));
        assertEquals("0.00", StringUtils.formatAmount("abc"));
        // the deposit page passes cents / 100 as a float
        assertEquals("19.99", StringUtils.formatPrice(1999 * 1f / 100));
        assertEquals("2.00", MoneyUtils.formatMoney(2.0));
        assertEquals(199.0, MoneyUtils.parseDouble("99.5") * 2, 0.0001);

        TextView price = new TextView(RuntimeEnvironment.getApplication());
        AppUtils.setPriceText(price, "¥", MoneyUtils.formatPrice("99.5"), "", 17, 13, R.color.color_ff2a2a, R.color.black);
        assertEquals("¥99.50", price.getText().toString());

        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 9, 23, 30);
        assertEquals("2024-03-09", MoneyUtils.formatDate(String.valueOf(day.getTimeInMillis())));
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.HOUR_OF_DAY, 2);
        assertEquals(1, DateUtils2.daysBetween(day.getTime(), next.getTime()));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date()), DateUtils2.currentDate());
    }

    @Test
    public void inputRulesTheFormsBranchOn() {
        assertTrue(StringUtils.checkPhone("13800138000", false));
        assertFalse(StringUtils.checkPhone("12800138000", false));
        assertTrue(PhoneUtils.isMobileNumber("19912345678"));
        assertFalse(PhoneUtils.isMobileNumber("1991234567"));
        assertFalse(StringUtils.checkPhone("", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // formatted fields (phone / card number in groups) are read without the spaces
        EditText phone = new EditText(RuntimeEnvironment.getApplication());
        phone.setText("138 0013 8000");
        assertEquals("13800138000", StringUtils.getText(phone));

        assertTrue(MoneyUtils.isValidAmount("12.5"));
        assertFalse(MoneyUtils.isValidAmount("12.345"));
        assertFalse(MoneyUtils.isValidAmount("abc"));
        assertTrue(StringUtils.checkIdNumber("11010119900307001X", false));
        assertFalse(StringUtils.checkIdNumber("1101011990", false));

        // a second tap on the same view at once is a repeat, another view is not
        assertFalse(AppUtils.isFastClick(-101));
        assertTrue(AppUtils.isFastClick(-101));
        assertFalse(AppUtils.isFastClick(-102));
    }
}
