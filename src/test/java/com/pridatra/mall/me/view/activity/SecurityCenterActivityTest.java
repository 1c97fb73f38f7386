package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.index.view.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The security centre of a logged-in user, reached from the Me tab's account info: changing the
 * bound phone, and the gesture lock asked at the next start and after more than five minutes away.
 * The base classes that measure the time away read the clock the test lets pass (instrumented).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pridatra.mall.base")
public class SecurityCenterActivityTest {

    private AppDriver app;

    /** Logs in (with an account of its own when the test changes it) and opens the security centre. */
    private void toSecurityCenter(String phone) throws Exception {
        app = new AppDriver().launch();
        LoginActivityTest.toLogin(app);
        if (!LoginActivityTest.PHONE.equals(phone)) {
            LoginActivityTest.register(app, phone, LoginActivityTest.PASSWORD);
        }
        LoginActivityTest.login(app, phone, LoginActivityTest.PASSWORD);
        app.tap("账户信息");
        app.tap("安全中心");
    }

    @After
    public void tearDown() {
        LoginActivityTest.stop(app);
    }

    @Test
    public void changeBoundPhone() throws Exception {
        toSecurityCenter("13900004444");
        app.tap("修改手机号");
        app.type("et_phone_number", "13700002222");
        app.tap("tv_send_code");
        app.type("et_send_code", app.server.lastSmsCode("13700002222"));
        app.tap("tv_finish");
        assertEquals(SecurityCenterActivity.class, app.current().getClass());

        // the reloaded profile carries the new phone
        app.back();
        assertEquals(AccountInfoActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("手机号　137****2222"));
    }

    @Test
    public void gestureLockIsAskedAtTheNextStartAndAfterTimeAway() throws Exception {
        toSecurityCenter(LoginActivityTest.PHONE);
        app.tap("iv_switch");
        draw(0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text("tv_message"));
        draw(0, 1, 2, 5);
        draw(0, 1, 2, 4);
        assertEquals("与上次绘制不一致，请重新绘制", text("tv_message"));
        draw(0, 1, 2, 5);
        draw(0, 1, 2, 5);
        assertEquals(SecurityCenterActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("手势密码已开启"));

        // the app is started anew
        app.stop();
        app.launch().idle(1500);
        assertEquals(GestureLoginActivity.class, app.current().getClass());
        draw(0, 3, 6, 7);
        assertEquals("手势密码错误，还可以再输入4次", text("tv_message"));
        draw(0, 1, 2, 5);
        assertEquals(MainActivity.class, app.current().getClass());

        // away a minute: no lock; away more than five: the lock again
        away(Duration.ofMinutes(1));
        assertEquals(MainActivity.class, app.current().getClass());
        away(Duration.ofMinutes(6));
        assertEquals(GestureLoginActivity.class, app.current().getClass());
        draw(0, 1, 2, 5);
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /** The app goes to the background (its screen stops), the time passes, and it is opened again. */
    private void away(Duration time) {
        app.home();
        app.idle(time.toMillis());
        app.open();
    }

    private String text(String id) {
        return ((android.widget.TextView) app.find(id)).getText().toString();
    }

    private void draw(int... dots) {
        app.draw("lockPatternView", dots);
    }
}
