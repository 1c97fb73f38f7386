/*
 * A bottom dialog that picks one of three packaging types, coded 0, 10 and 20, with check boxes
 * that act as a single-choice group. Each row layout forwards its click to its check box. The
 * check box handler clears all three boxes, checks itself and reports the code and label, then
 * closes the dialog. selectType presets a box from a code and shows the dialog, and the back icon
 * closes it without reporting anything.
 */
package com.pridatra.mall.order.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;

public class PackageTypeDialog {

    /**
     * Receives the chosen code (0, 10 or 20) and its display label.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(int pickingType, final String pickingTypeName);
    }

    private Activity act;
    private BaseDialog dialog;
    private CheckBox cbPackageFull;
    private CheckBox cbPackageError;
    private ImageView ivBack;
    /**
     * Optional; while it is null, a selection only closes the dialog.
     */
    private OnTypeSelectedListener listener;
    private LinearLayout llNoPacking;
    private CheckBox cbNoPackage;
    private LinearLayout llPackageFull;
    private LinearLayout llPackageError;

    public PackageTypeDialog(Activity act) {
        this.act = act;

        // 初始化自定义View
        View view = View.inflate(act, R.layout.dialog_sale_type, null);
        dialog = new BaseDialog(act, view, R.style.login_error_dialog_Style, Gravity.BOTTOM, true);

        // All view fields and listeners are set here, so this must run before selectType or any
        // click.
        initViews(view);

        // Back press will not cancel the dialog, so only the back icon or a selection closes it.
        dialog.setCancelable(false);
    }


    /**
     * 显示默认选中的类型
     */
    public void selectType(int pickingType) {
        // Clears the boxes first so only the matched box ends up checked. An unknown code, e.g. 5,
        // leaves all three unchecked but still shows the dialog.
        uncheckAll();
        switch (pickingType){
            case 0:
                cbNoPackage.setChecked(true);
                break;

            case 10:
                cbPackageFull.setChecked(true);
                break;

            case 20:
                cbPackageError.setChecked(true);
                break;
        }
        dialog.show();
    }

    /**
     * 初始化view
     */
    private void initViews(View view) {
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        llNoPacking = (LinearLayout) view.findViewById(R.id.ll_no_packing);
        cbNoPackage = (CheckBox) view.findViewById(R.id.cb_nopackage_check);
        llPackageFull = (LinearLayout) view.findViewById(R.id.ll_package_full);
        cbPackageFull = (CheckBox) view.findViewById((R.id.cb_package_full_check));
        llPackageError = (LinearLayout) view.findViewById(R.id.ll_package_error);
        cbPackageError = (CheckBox) view.findViewById(R.id.cb_package_error);

        // Listeners are bound only after every view is looked up, since they refer to the check
        // boxes.
        bindClickListeners();
    }

    /**
     * 绑定触摸事件
     */
    private void bindClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        llNoPacking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // performClick runs the check box's own listener, so tapping the row and tapping
                // the box take the same path.
                cbNoPackage.performClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        llPackageFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                cbPackageFull.performClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        llPackageError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                cbPackageError.performClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        cbNoPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // A CheckBox toggles itself before its listener runs. Clearing and then setting
                // true keeps it checked, so tapping the already-checked box still reports 0 and
                // does not uncheck it.
                uncheckAll();
                cbNoPackage.setChecked(true);
                notifyTypeSelected(0, "无包装");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cbPackageFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                uncheckAll();
                cbPackageFull.setChecked(true);
                notifyTypeSelected(10, "包装完整");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cbPackageError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                uncheckAll();
                cbPackageError.setChecked(true);
                notifyTypeSelected(20, "包装破损");
                NBSActionInstrumentation.onClickEventExit();
            }
        });



    }

    /**
     * 取消所有选择
     */
    private void uncheckAll() {
        // Resets all three boxes; each caller then checks exactly one or none, which keeps the
        // group single-choice.
        cbPackageFull.setChecked(false);
        cbPackageError.setChecked(false);
        cbNoPackage.setChecked(false);
    }

    /**
     * 回调选中的类型并关闭对话框
     */
    public void notifyTypeSelected(int type, final String typeName) {
        // The listener runs before dismiss; without a listener the dialog still closes.
        if (listener != null) {
            listener.onTypeSelected(type, typeName);
        }

        dialog.dismiss();
    }

    /**
     * Replaces any earlier listener, and null stops the callbacks.
     */
    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }
}
