package com.pridatra.mall.index.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.utils.preference.AppSettings;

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
        AppSettings.setWelcomeShown(false);
        app = new AppDriver().launch();
        app.idle(1500);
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
        String shown = app.texts().toString();
        assertTrue(shown, shown.indexOf("手机") < shown.indexOf("电视"));
        assertEquals(shown, shown.indexOf("手机"), shown.lastIndexOf("手机"));

        app.tap("清空");
        assertFalse(app.texts().toString(), app.texts().contains("电视"));
    }
}
