/*
 * Adapts the parent dialog's OnButtonClickListener to a two-method DialogActionListener, passing
 * the dialog itself so the listener can dismiss it or leave it open.
 */
package com.pridatra.app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.pridatra.app.common.CommonDialogWarmingStyleNoTitle;

/**
 * Two-button dialog without a title; the listener decides whether a button closes it.
 */
public class TwoButtonDialog extends CommonDialogWarmingStyleNoTitle {

    public TwoButtonDialog(Context context) {
        super(context);
    }

    /**
     * The listener is called on each click without a null check, so it must not be null.
     */
    public void setListener(final DialogActionListener listener) {
        setListener(new OnButtonClickListener() {
            @Override
            public void onClickLeftButton(Dialog dialog) {
                listener.onLeftClick(dialog);
            }

            @Override
            public void onClickRightButton(Dialog dialog) {
                listener.onRightClick(dialog);
            }
        });
    }

    public interface DialogActionListener {
        void onLeftClick(Dialog dlg);

        void onRightClick(Dialog dlg);
    }
}
