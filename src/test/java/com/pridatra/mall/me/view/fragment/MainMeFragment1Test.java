/*
 * Checks the Me tab in two passes through one shared driver. First no one is logged in and each
 * entry in the table must open the login screen. Then, after logging in, each entry must open the
 * screen paired with it. The opens helper always returns to the main screen, so every entry is
 * tapped from the tab itself. Last, a photo picked from the avatar popup must match, byte for
 * byte, the file served at the user's avatar URL.
 */
package com.pridatra.mall.me.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.cash.view.activity.AddressManageActivity;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.me.view.activity.AccountInfoActivity;
import com.pridatra.mall.me.view.activity.AccountManagementActivity;
import com.pridatra.mall.me.view.activity.Collection2Activity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.me.view.activity.LoginActivity;
import com.pridatra.mall.me.view.activity.LoginActivityTest;
import com.pridatra.mall.me.view.activity.MineOtherActivity;
import com.pridatra.mall.me.view.activity.MyBankCardActivity;
import com.pridatra.mall.me.view.activity.MyCardActivity;
import com.pridatra.mall.me.view.activity.MyOrderActivity;
import com.pridatra.mall.order.activity.TravelManageActivity;
import com.pridatra.mall.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * The Me tab: each entry it shows opens its screen or dialog, the ones that need a user the login
 * screen while no one is logged in; the avatar's dialog picks a photo that becomes the avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMeFragment1Test {

    /** The entries that need a user, and the screen each opens for one. */
    private static final Object[][] USER_ENTRIES = {
            {"账户信息", AccountInfoActivity.class}, {"我的订单", MyOrderActivity.class},
            {"待付款", MyOrderActivity.class}, {"待付首付", MyOrderActivity.class},
            {"待收货", MyOrderActivity.class}, {"已完成", MyOrderActivity.class},
            {"优惠券", MyCardActivity.class}, {"银行卡", MyBankCardActivity.class}, {"收藏", Collection2Activity.class},
            {"我的卡券", MyCardActivity.class}, {"我的银行卡", MyBankCardActivity.class},
            {"我的收藏", Collection2Activity.class}, {"收货地址", AddressManageActivity.class},
            {"出行人信息", TravelManageActivity.class}, {"其他信息", MineOtherActivity.class}};

    /**
     * Created inside the test rather than in a setup method, and handed to the login test's stop
     * helper on teardown.
     */
    private AppDriver app;

    @After
    public void tearDown() {
        LoginActivityTest.stop(app);
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        // Reaches the login screen and backs out of it, so the tab is shown with no user.
        app = new AppDriver().launch();
        LoginActivityTest.toLogin(app);
        app.back();

        // While logged out, every table entry is expected to lead to LoginActivity, whatever
        // screen it is paired with.
        for (Object[] entry : USER_ENTRIES) {
            opens((String) entry[0], LoginActivity.class);
        }
        // Logged out, the avatar leads to the login screen; logged in, it opens a popup instead,
        // so it is kept out of the table.
        opens("iv_avatar", LoginActivity.class);
        // These two entries open their own screen without a user, so they are checked only once.
        opens("账户设置", AccountManagementActivity.class);
        opens("开通会员，享六大权益", CustomWebViewActivity.class);
        app.tap("联系客服");
        // This entry shows a dialog rather than a screen, so the latest shown dialog is checked
        // and back closes it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        app.back();

        app.tap("tv_login");
        LoginActivityTest.login(app, LoginActivityTest.PHONE, LoginActivityTest.PASSWORD);
        // Right after login, this account already counts one order under 待付首付.
        assertEquals("1", ((TextView) app.find("tv_down_payment")).getText().toString());
        // The same table again, now expecting each entry's own screen.
        for (Object[] entry : USER_ENTRIES) {
            opens((String) entry[0], (Class<?>) entry[1]);
        }
        // the other information the credit application gave: job, company, contacts
        app.tap("其他信息");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("职员", "熊猫科技有限公司", "李四", "13900139000", "配偶", "王五", "同事")));
        app.back();
        app.tap("iv_avatar");
        PopupWindow photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(photo.isShowing());

        // a photo picked there becomes the avatar, as the server keeps it
        app.tap("从相册选择");
        app.pick();
        app.pick();
        assertTrue(app.texts().toString(), app.texts().contains("更新头像成功"));
        // The picked image is read from the app cache as picked.png, then compared with a
        // temporary copy downloaded from the avatar URL.
        byte[] picked = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png").toPath());
        File served = File.createTempFile("avatar", ".png");
        try (InputStream in = new URL(UserManager.getInstance().getAvatarUrl()).openStream()) {
            Files.copy(in, served.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertArrayEquals(picked, Files.readAllBytes(served.toPath()));
    }

    /**
     * Passes the entry as the assertion message, so a failure names the entry; the final check
     * confirms the next tap starts from the tab.
     */
    private void opens(String entry, Class<?> screen) {
        app.tap(entry);
        assertEquals(entry, screen, app.current().getClass());
        app.back();
        assertEquals(entry, MainActivity.class, app.current().getClass());
    }
}
