package com.pridatra.mall.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pridatra.mall.R;
import com.pridatra.mall.base.listener.ConfirmListener;
import com.pridatra.mall.me.view.dialog.RepaymentChooseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogTest {

    @Test
    public void bottomSheetSubclassShowsItsBoundViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RepaymentChooseDialog dialog = new RepaymentChooseDialog(activity);
        final int[] confirms = {0};
        dialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                confirms[0]++;
            }
        });

        dialog.show();
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);

        // the clicks reach the views that initView bound during construction
        dialog.findViewById(R.id.tv_dialog_repayment_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, confirms[0]);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_dialog_repayment).performClick();
        assertFalse(dialog.isShowing());
    }
}
