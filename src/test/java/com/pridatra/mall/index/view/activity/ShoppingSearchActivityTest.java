package com.pridatra.mall.index.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching from the home search bar: the keyword opens the goods list under that title and is
 * kept in the history, newest first without repeats, until cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingSearchActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void searchOpensListAndKeepsHistory() throws Exception {
        app = new AppDriver().launch();
        app.idle(1500);
        app.swipe("vp_guide");
        app.swipe("vp_guide");
        app.tap("立即体验");
        app.tap("iv_dialog_close");
        app.tap("ll_top_search");
        assertEquals(ShoppingSearchActivity.class, app.current().getClass());

        // an empty keyword is refused
        app.tap("搜索");
        assertEquals(ShoppingSearchActivity.class, app.current().getClass());

        for (String keyword : new String[]{"手机", "电视", "手机"}) {
            app.type("fragment_center_edit", keyword);
            app.tap("搜索");
            assertEquals(ShoppingListActivity.class, app.current().getClass());
            assertTrue(app.texts().toString(), app.texts().contains(keyword));
            app.back();
        }
        assertEquals(ShoppingSearchActivity.class, app.current().getClass());
        app.type("fragment_center_edit", "");
        // the history follows "清空", newest first and without repeats (hot words come before it)
        java.util.List<String> shown = app.texts();
        assertEquals(shown.toString(), java.util.Arrays.asList("手机", "电视"),
                shown.subList(shown.indexOf("清空") + 1, shown.size()));

        app.tap("清空");
        shown = app.texts();
        assertFalse(shown.toString(), shown.contains("清空"));
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "电视"));
    }
}
