package com.pridatra.mall.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.CreateOrderResponse;
import com.pridatra.mall.shopping.confirm02.CouponChooseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListAdapterTest {

    @Test
    public void rowsAreBoundThroughTheirHolderAndRecycled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CreateOrderResponse.FreightItem free = freight(1, "包邮");
        CreateOrderResponse.FreightItem minus = freight(2, "满99减10");
        final List<CreateOrderResponse.FreightItem> picked = new ArrayList<>();
        CouponChooseDialog chooser = new CouponChooseDialog(activity, Arrays.asList(free, minus),
                new CouponChooseDialog.FreightSelectListener() {
                    @Override
                    public void onFreightSelected(CreateOrderResponse.FreightItem item) {
                        picked.add(item);
                    }
                });

        chooser.showWithSelection(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.dialog_choose_listview);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());

        View row = adapter.getView(0, null, list);
        RadioButton radio = (RadioButton) row.findViewById(R.id.dialog_choose_coupon_item_radio);
        assertEquals("包邮", radio.getText().toString());
        assertFalse(radio.isChecked());

        // a recycled row is rebound to the other item
        assertSame(row, adapter.getView(1, row, list));
        assertEquals("满99减10", radio.getText().toString());
        assertTrue(radio.isChecked());

        radio.performClick();
        assertEquals(Arrays.asList(minus), picked);
        assertFalse(dialog.isShowing());
    }

    private static CreateOrderResponse.FreightItem freight(long id, String name) {
        CreateOrderResponse.FreightItem item = new CreateOrderResponse.FreightItem();
        item.id = id;
        item.name = name;
        item.enable = true;
        return item;
    }
}
