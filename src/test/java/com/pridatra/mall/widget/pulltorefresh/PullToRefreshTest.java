package com.pridatra.mall.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the widgets need none of the app's start-up
public class PullToRefreshTest {

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void aLongPullDownRefreshesOnceUntilCompleteAndNotWhenDisabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshScrollView view = new PullToRefreshScrollView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        final int[] refreshes = {0};
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshes[0]++;
            }
        });

        drag(view, 50, 100); // too short
        assertEquals(0, refreshes[0]);
        drag(view, 50, 600);
        assertEquals(1, refreshes[0]);
        drag(view, 50, 600); // still refreshing
        assertEquals(1, refreshes[0]);
        view.onRefreshComplete();
        drag(view, 50, 600);
        assertEquals(2, refreshes[0]);

        view.onRefreshComplete();
        view.setMode(PullToRefreshBase.Mode.DISABLED);
        drag(view, 50, 600);
        assertEquals(2, refreshes[0]);
    }

    @Test
    public void listPullsDownToRefreshAndAsksForMoreAtTheEndOnlyWhenLoadMoreIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
        view.setMode(PullToRefreshBase.Mode.BOTH);
        view.setAdapter(new android.widget.ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        final StringBuilder calls = new StringBuilder();
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.append("down ");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.append("up ");
            }
        });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", calls.toString());

        drag(view, 50, 600);
        assertEquals("down ", calls.toString());
        view.onRefreshComplete();

        view.setPullLoadEnable(true);
        view.getRefreshableView().requestLayout();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("down up ", calls.toString());
        // the header is the list's first row, so adapter rows start at position 1
        assertEquals("a", view.getRefreshableView().getItemAtPosition(1));
    }
}
