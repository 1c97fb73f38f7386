/*
 * Abstract bottom-sheet wheel picker. A subclass turns each item into display strings via
 * fillItem, populateItems loads them into the LoopView, and scrolling stores the row index in
 * selectedIndex. Pressing sure cancels the dialog and reports that index to the confirm listener,
 * while show and dismiss notify an optional visibility listener after the base class acts.
 * populateItems needs initView to have run first, since it uses loopView.
 */
package com.pridatra.mall.index.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.widget.loopview.LoopView;
import com.pridatra.mall.widget.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class LoopPickerDialog<T> extends BaseDialog {
    private TextView tvCancel, tvSure;
    private LoopView loopView;
    /**
     * Starts at 0, so confirming without scrolling reports the first row. It is reset to 0 when the
     * items are repopulated.
     */
    private int selectedIndex;
    private Activity activity;
    private List<T> items;
    private OnItemConfirmListener confirmListener;
    private OnVisibilityListener visibilityListener;

    public LoopPickerDialog(Activity activity) {
        super(activity, R.layout.dialog_auth_select_bank, R.style.customerDialog, Gravity.BOTTOM, true);
        this.activity = activity;
    }

    /**
     * Appends the label or labels for one item. The reported index counts strings, so it matches
     * the item list only when each call appends exactly one.
     */
    protected abstract void fillItem(List<String> dataList, T item);

    @Override
    protected void createDialog() {
        super.createDialog();
        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setAttributes(lp);
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.dialogWindowAnim);
        }
    }

    @Override
    protected void initView(View view) {
        items = new ArrayList<>();
        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.dialogWindowAnim);
        }
        loopView = view.findViewById(R.id.loopView);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog.cancel goes through dismiss, so the overridden dismiss and onDismissed
                // run before onItemConfirmed.
                cancel();
                if (confirmListener != null) {
                    confirmListener.onItemConfirmed(selectedIndex);
                }
            }
        });
    }

    public void populateItems(List<T> maps) {
        selectedIndex = 0;
        List<String> itemStrings = new ArrayList<>();
        // A null list throws here at maps.size(); an empty one leaves the wheel with no rows.
        AppLogger.debug(maps.size() + "---->");
        for (int i = 0; i < maps.size(); i++) {
            fillItem(itemStrings, maps.get(i));
        }
        loopView.setItems(itemStrings);
        loopView.setNotLoop();
        // Each call installs a fresh listener, replacing the previous one.
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
            }
        });
    }

    public void setOnItemConfirmListener(OnItemConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void show() {
        // The callback comes after the base class call, so onShown sees the dialog already shown.
        super.show();
        if (visibilityListener != null) {
            visibilityListener.onShown();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (visibilityListener != null) {
            visibilityListener.onDismissed();
        }
    }

    public void setOnVisibilityListener(OnVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public interface OnVisibilityListener {
        void onShown();

        void onDismissed();
    }

    public interface OnItemConfirmListener {
        void onItemConfirmed(int index);
    }
}
