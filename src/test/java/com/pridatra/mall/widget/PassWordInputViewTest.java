package com.pridatra.mall.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the widgets need none of the app's start-up
public class PassWordInputViewTest {

    @Test
    public void reportsTheSixDigitsOnceAllAreTypedAndStartsOverAfterClear() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PassWordInputView input = new PassWordInputView(activity);
        final List<String> reported = new ArrayList<>();
        input.setInputCallBack(new PassWordInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                reported.add(result);
            }
        });

        input.setText("12345");
        assertTrue(reported.isEmpty());
        input.append("6");
        input.append("7");
        assertEquals("123456", input.getText().toString());
        assertEquals(1, reported.size());
        assertEquals("123456", reported.get(0));

        input.clearResult();
        assertEquals("", input.getText().toString());
        input.setText("654321");
        assertEquals("654321", reported.get(1));
    }
}
