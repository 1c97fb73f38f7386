package com.pridatra.mall.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the widgets need none of the app's start-up
public class BannerTest {

    @Test
    public void pagesThroughItsImagesAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(400, 200));
        final List<String> loaded = new ArrayList<>();
        final List<Integer> clicked = new ArrayList<>();
        banner.setImageLoader(new Banner.ImageLoader() {
            @Override
            public void loadImage(String path, ImageView imageView) {
                loaded.add(path);
                imageView.setTag(path);
            }
        });
        banner.setOnBannerListener(new Banner.OnBannerListener() {
            @Override
            public void onBannerClick(int position) {
                clicked.add(position);
            }
        });
        banner.setImages(Arrays.asList("a.jpg", "b.jpg", "c.jpg")).setDelayTime(3000).setAutoPlay(true).start();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(0, pager.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, pager.getCurrentItem()); // wrapped from the last image to the first

        pager.findViewWithTag("a.jpg").performClick();
        assertEquals(Arrays.asList(0), clicked);

        banner.update(Arrays.asList("d.jpg"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, pager.getAdapter().getCount());
    }
}
