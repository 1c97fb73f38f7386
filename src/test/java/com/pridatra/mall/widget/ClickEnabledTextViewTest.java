package com.pridatra.mall.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pridatra.mall.R;
import com.pridatra.mall.me.view.activity.CheckBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClickEnabledTextViewTest {

    @Test
    public void nextOfTheBankCardCheckIsEnabledOnlyWhileTheCardNumberIsFilled() {
        CheckBankCardActivity activity = Robolectric.buildActivity(CheckBankCardActivity.class).setup().get();
        EditView cardNumber = (EditView) activity.findViewById(R.id.et_bank);
        ClickEnabledTextView next = (ClickEnabledTextView) activity.findViewById(R.id.tv_next);
        assertFalse(next.isClickEnabled());

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());

        cardNumber.setText("6222021234567890123");
        assertTrue(next.isClickEnabled());
        cardNumber.setText("");
        assertFalse(next.isClickEnabled());
    }
}
