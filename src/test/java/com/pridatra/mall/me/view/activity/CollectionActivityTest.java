package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The Me page's favourites: a chosen favourite is deleted on the server; unticking one of all
 * keeps the others ticked; pinning the first keeps the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall screen shows the whole list
public class CollectionActivityTest {

    private static final String PHONE = "熊猫手机 X1 黑色 128G";

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = MyBankCardActivityTest.loggedInMe();
    }

    @After
    public void tearDown() {
        MyBankCardActivityTest.stop(app);
    }

    /** The row's own tick box of the first page's row showing that text. */
    private CheckBox tick(String text) {
        View row = app.find(text);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.cb_choose);
    }

    @Test
    public void untickOneOfAllAndPinTheFirst() {
        app.tap("rl_my_collection");
        app.idle(300);
        app.tap("编辑");
        app.tap("全选");
        assertTrue(tick("熊猫智能电视 55英寸").isChecked());
        tick(PHONE).performClick();
        app.idle(100);
        assertFalse(((CheckBox) app.find("全选")).isChecked());
        assertTrue(tick("熊猫智能电视 55英寸").isChecked());

        app.tap("完成");
        app.tap("置顶");
        app.idle(300);
        String shown = app.texts().toString();
        assertTrue(shown, shown.indexOf(PHONE) < shown.indexOf("熊猫智能电视 55英寸"));
    }

    @Test
    public void deleteAChosenFavourite() {
        app.tap("rl_my_collection");
        app.idle(300);
        assertEquals(Collection2Activity.class, app.current().getClass());
        // the phone shows on the "all" page and on the price-cut page beside it
        int shown = Collections.frequency(app.texts(), PHONE);
        assertTrue(app.texts().toString(), shown > 0);

        app.tap("编辑");
        tick(PHONE).performClick();
        app.tap("tv_delete_text");
        assertTrue(app.texts().toString(), app.texts().contains("是否要删除选中的收藏商品？"));
        app.tap("widget_dialog_right");
        assertEquals(app.texts().toString(), shown - 1, Collections.frequency(app.texts(), PHONE));
        assertTrue(app.texts().toString(), app.texts().contains("熊猫智能电视 55英寸"));

        // opened again, the server's lists no longer hold it
        app.back();
        app.tap("rl_my_collection");
        app.idle(300);
        assertFalse(app.texts().toString(), app.texts().contains(PHONE));
        assertTrue(app.texts().toString(), app.texts().contains("熊猫智能电视 55英寸"));
    }
}
