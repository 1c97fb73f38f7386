/*
 * Shows a centred BaseDialog with a text body and one confirm button that closes it. The
 * constructor inflates the layout and wires the button. setContent and setConfirmText then fill
 * the two text views, and show displays the dialog.
 */
package com.pridatra.mall.index.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;

public class NoticeDialog {

    private final BaseDialog dialog;
    private TextView contentView;
    private TextView confirmView;

    public NoticeDialog(Activity activity) {
        View view = View.inflate(activity, R.layout.dialog_simple_notice_layout, null);
        dialog = new BaseDialog(activity, view, R.style.customerDialog, Gravity.CENTER, false);
        // Back press and a tap outside the dialog also close it, so the confirm button is not the
        // only way to dismiss.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setConfirmText(CharSequence text) {
        confirmView.setText(text);
    }

    public void show() {
        dialog.show();
    }

}
