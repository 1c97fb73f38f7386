package com.pridatra.mall.base.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.TravelListResponse;
import com.pridatra.mall.order.adapter.TravelOrderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRecyclerAdapterTest {

    @Test
    public void eachRowShowsItsItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new TravelOrderAdapter(activity,
                Arrays.asList(traveller("张三", "ZHANG", "SAN", "13800000001"),
                        traveller("李四", "LI", "SI", "13800000002"))));
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);

        assertEquals(2, recyclerView.getChildCount());
        View second = recyclerView.getChildAt(1);
        assertEquals("李四", text(second, R.id.tv_travel_name));
        assertEquals("LI/SI", text(second, R.id.tv_travel_en_name));
        assertEquals("13800000002", text(second, R.id.tv_travel_phone));
        assertEquals("张三", text(recyclerView.getChildAt(0), R.id.tv_travel_name));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static TravelListResponse traveller(String name, String surname, String given, String phone) {
        TravelListResponse t = new TravelListResponse();
        t.chineseName = name;
        t.englishNameIs = surname;
        t.theEnglishName = given;
        t.phone = phone;
        return t;
    }
}
