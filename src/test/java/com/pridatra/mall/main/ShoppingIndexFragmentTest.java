/*
 * Starts the app on the home feed with the JVM's default locale set to Germany, which formats
 * decimals with a comma, swipes the goods list and expects a monthly amount still written with a
 * point.
 */
package com.pridatra.mall.main;

import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.StartTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The home feed on a device whose numbers take a decimal comma: the goods show their monthly amounts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShoppingIndexFragmentTest {

    private AppDriver app;

    @After
    public void tearDown() {
        // Locale.setDefault affects the whole JVM, so putting US back keeps later tests from
        // formatting numbers with a comma.
        Locale.setDefault(Locale.US);
        app.stop();
    }

    @Test
    public void monthlyAmountsUnderADecimalComma() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        app = StartTest.toHome(new AppDriver().launch());
        app.swipe("test_recyclerview");
        assertTrue(app.texts().toString(), app.texts().toString().contains("月供: ¥267.91"));
    }
}
