package com.pridatra.mall.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.utils.DateUtils2;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.preference.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityDialogTest {

    private static final String AREAS = "["
            + "{\"name\":\"安徽省\",\"code\":\"340000\",\"array\":[{\"code\":\"340100\",\"name\":\"合肥市\",\"array\":["
            + "{\"code\":\"340104\",\"name\":\"蜀山区\",\"array\":[\"笔架山街道\"]},{\"code\":\"340121\",\"name\":\"长丰县\",\"array\":[\"水湖镇\"]}]}]},"
            + "{\"name\":\"北京市\",\"code\":\"110000\",\"array\":[{\"code\":\"110100\",\"name\":\"北京市\",\"array\":["
            + "{\"code\":\"110105\",\"name\":\"朝阳区\",\"array\":[\"望京街道\"]}]}]}]";

    /** Waits for the address data (read on a worker thread) to fill the sheet's list. */
    private static RecyclerView waitForList(Dialog dialog, int rows) throws InterruptedException {
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.widget_city_list);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() != rows); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static void tapRow(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1200);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = (TextView) list.getChildAt(i).findViewById(R.id.tv_address);
            if (name.contentEquals(nameView.getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void picksProvinceCityAndDistrictFromTheSavedAddressData() throws Exception {
        StringUtils.saveJsonFile(RuntimeEnvironment.getApplication(), AREAS, "address_json");
        AppSettings.getPrefs().setString("addressTime", DateUtils2.currentDate());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> picked = new ArrayList<>();
        ChooseCityDialog cityDialog = new ChooseCityDialog(activity);
        cityDialog.setOnConfirmListener(new ChooseCityDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String province, String city, String region, String street) {
                picked.add(province + "/" + city + "/" + region + "/" + street);
            }
        });

        cityDialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        RecyclerView list = waitForList(shown, 2);
        tapRow(list, "北京市");
        tapRow(list, "北京市");
        // back to the provinces through the first tab, then another way down
        shown.findViewById(R.id.widget_city_tab_province).performClick();
        tapRow(list, "安徽省");
        tapRow(list, "合肥市");
        tapRow(list, "长丰县");
        assertEquals(1, picked.size());
        assertEquals("安徽省/合肥市/长丰县/", picked.get(0));
        assertFalse(shown.isShowing());

        // a form that needs no district stops at the city
        ChooseCityDialog householdDialog = new ChooseCityDialog(activity);
        householdDialog.setNeedRegion(false);
        householdDialog.setOnConfirmListener(new ChooseCityDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String province, String city, String region, String street) {
                picked.add(province + "/" + city + "/" + region + "/" + street);
            }
        });
        householdDialog.show();
        list = waitForList(ShadowDialog.getLatestDialog(), 2);
        tapRow(list, "安徽省");
        tapRow(list, "合肥市");
        assertEquals("安徽省/合肥市//", picked.get(1));
    }
}
