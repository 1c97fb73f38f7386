package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.auth.bank.AddNewBankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Bank cards of a logged-in user: the Me page's card list, where adding a card checks the SMS code
 * sent to its phone, and the supported-banks list that fills the bank in for the card forms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall screen shows the whole list
public class MyBankCardActivityTest {

    private AppDriver app;

    /** Launches, logs the seeded user in from the Me tab and stays on the Me tab. */
    public static AppDriver loggedInMe() throws Exception {
        AppDriver app = new AppDriver().launch();
        LoginActivityTest.toLogin(app);
        LoginActivityTest.login(app, LoginActivityTest.PHONE, LoginActivityTest.PASSWORD);
        return app;
    }

    /** Taps the row of a list or grid that shows the text, as a finger on the row does. */
    public static void tapItem(AppDriver app, String text) {
        View row = app.find(text);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        app.settle();
    }

    /** Closes the screens and the client's kept-alive connections. */
    public static void stop(AppDriver app) {
        LoginActivityTest.stop(app);
    }

    @Before
    public void setUp() throws Exception {
        app = loggedInMe();
    }

    @After
    public void tearDown() {
        stop(app);
    }

    @Test
    public void addCardChecksTheSmsCode() {
        app.tap("rl_bank_card");
        assertEquals(MyBankCardActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("5678"));
        assertFalse(app.texts().contains("4321"));

        app.tap("添加");
        app.type("et_bank_card_no", "6222021234564321");
        app.tap("tv_next");
        assertEquals(AddBankCardSecondActivity.class, app.current().getClass());
        assertEquals("工商银行", ((TextView) app.find("et_bank_name")).getText().toString());

        app.type("et_bank_phone", "13800138000");
        app.tap("tv_send_code");
        String code = app.server.lastSmsCode("13800138000");
        app.type("et_send_code", "000000".equals(code) ? "111111" : "000000");
        app.tap("checkbox");
        app.tap("tv_commit");
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(AddBankCardSecondActivity.class, app.current().getClass());

        app.type("et_send_code", code);
        app.tap("tv_commit");
        assertEquals(MyBankCardActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("4321"));
    }

    @Test
    public void supportedBankIsPickedIntoTheCardForm() {
        // the card form of the credit flows (AddNewBankActivity) lies behind the auth screens of
        // another area; it is opened here with its own start
        AddNewBankActivity.start(app.current(), "AIHUA", "");
        app.settle();
        app.tap("iv_icon_bankinfo");
        assertEquals(BankActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("招商银行", "工商银行", "建设银行", "农业银行", "中国银行")));

        tapItem(app, "建设银行");
        assertEquals(AddNewBankActivity.class, app.current().getClass());
        assertEquals("建设银行", ((TextView) app.find("et_bank_name")).getText().toString());
    }
}
