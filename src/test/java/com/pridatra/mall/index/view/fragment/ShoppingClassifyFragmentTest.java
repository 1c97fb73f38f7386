/*
 * Launches the app, pages past the guide to the main screen, then checks that the categories tab
 * lists top-level and child categories. It also checks that a child under 家用电器 opens a goods list
 * holding only that category's goods. Assertions read the visible texts, so the fixed screen
 * qualifier decides what is on screen.
 */
package com.pridatra.mall.index.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.index.view.activity.ShoppingListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The categories tab: the stand-in server's categories on the left, a category's children on the
 * right, a child opens the goods of that category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShoppingClassifyFragmentTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void categoriesTabShowsCategoriesAndOpensGoodsOfOne() throws Exception {
        app = new AppDriver().launch();
        // The idle lets pending launch work run before the guide pager is swiped twice and 立即体验 is
        // tapped.
        app.idle(1500);
        app.swipe("vp_guide");
        app.swipe("vp_guide");
        app.tap("立即体验");
        assertEquals(MainActivity.class, app.current().getClass());

        app.tap("分类");
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("手机数码", "家用电器", "生活用品", "手机", "平板电脑")));

        app.tap("家用电器");
        assertTrue(app.texts().toString(), app.texts().contains("冰箱"));
        app.tap("冰箱");
        assertEquals(ShoppingListActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("熊猫双门冰箱 280升"));
        // A goods item from another category must be absent, showing the list is filtered by the
        // tapped child rather than listing all goods.
        assertFalse(app.texts().toString(), app.texts().contains("熊猫智能电视 55英寸"));
    }
}
