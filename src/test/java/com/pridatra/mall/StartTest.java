package com.pridatra.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.index.view.activity.GuideActivity;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.index.view.activity.SplashActivity;
import com.tencent.tinker.lib.tinker.Tinker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start as a person meets it: splash, first-run guide, the mall home with the
 * stand-in server's feed, the tab bar; a second launch skips the guide; a newer version is offered
 * at the start, a forced one can't be put off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    private AppDriver app;

    /** From the launch through the first-run guide to the home page, its marketing pop-up closed. */
    public static AppDriver toHome(AppDriver app) {
        app.idle(1500);
        app.swipe("vp_guide");
        app.swipe("vp_guide");
        app.tap("立即体验");
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            app.back();
        }
        return app;
    }

    @After
    public void tearDown() {
        System.clearProperty("standin.update");
        app.stop();
    }

    @Test
    public void launchReachesHomeFeedAndTabs() throws Exception {
        app = new AppDriver().launch();
        assertEquals(SplashActivity.class, app.current().getClass());
        assertTrue(Tinker.with(app.current()).isTinkerInstalled());

        app.idle(1500);
        assertEquals(GuideActivity.class, app.current().getClass());
        app.swipe("vp_guide");
        app.swipe("vp_guide");
        app.tap("立即体验");

        assertEquals(MainActivity.class, app.current().getClass());
        // the goods lie below the banner, cells and coupon tiles: the person scrolls down to them
        app.swipe("test_recyclerview");
        assertTrue(app.texts().toString(), app.texts().contains("熊猫手机 X1 黑色 128G"));

        app.tap("我的");
        assertTrue(app.texts().toString(), app.texts().contains("我的订单"));

        // the guide was seen: the next start goes from the splash straight to the home page
        app.launch().idle(1500);
        assertEquals(MainActivity.class, app.current().getClass());

        // the server offers a newer version at the next start: an optional one is put off, a
        // forced one stays up after 立即更新 (the download runs) and after the back key
        System.setProperty("standin.update", "optional");
        app.back(); // the home pop-up
        app.back();
        assertNull(app.current());
        app.open();
        app.idle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("发现新版本 V1.2"));
        app.tap("以后再说");
        assertFalse(app.texts().toString(), app.texts().contains("发现新版本 V1.2"));
        System.setProperty("standin.update", "forced");
        app.back();
        app.open();
        app.idle(1500);
        app.tap("立即更新");
        assertTrue(app.toasts().contains("正在下载新版本…"));
        assertTrue(app.texts().toString(), app.texts().contains("立即更新"));
        app.back();
        assertTrue(app.texts().toString(), app.texts().contains("发现新版本 V1.2"));
        assertFalse(app.texts().toString(), app.texts().contains("以后再说"));
    }
}
