package com.pridatra.mall;

import static org.junit.Assert.assertEquals;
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
 * stand-in server's feed, the tab bar; a second launch skips the guide.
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
    }
}
