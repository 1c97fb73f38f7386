/*
 * Builds a dialog that lists promotion strings, each shown as a two-character tag beside the rest
 * of the text, with a thin divider after each row. The constructor inflates the layout, finds the
 * row container and close icon, and fills the container from the list. It then wires the close
 * icon and wraps the view in a BaseDialog with Gravity.BOTTOM. show() displays that dialog only
 * when it is not already showing.
 */
package com.pridatra.mall.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;

import java.util.List;

/**
 * @描述: 优惠显示Dialog
 */
public class ShopPromotionDialog {
    private Context mContext;
    private BaseDialog dialog;
    private List<String> list;
    private LinearLayout llPromotionContainer;
    private ImageView ivClose;

    public ShopPromotionDialog(Activity activity, List<String> list) {
        this.mContext = activity;
        this.list = list;
        View inflate = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_shop_promotion, null);
        initView(inflate);
        // The click listener reads the dialog field only when the icon is tapped, which is after
        // the next line has assigned it.
        setListener();
        dialog = new BaseDialog(activity, inflate, R.style.customerDialog, Gravity.BOTTOM, true);
    }

    private void initView(View inflate) {
        llPromotionContainer = (LinearLayout) inflate.findViewById(R.id.ll_promotion_container_dialog);
        ivClose = (ImageView) inflate.findViewById(R.id.iv_close_dialog);
        // Runs inside initView, so the container lookup above must come first or addView would hit
        // a null container.
        setData();
    }

    private void setListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Appends rows without clearing the container, so calling it again duplicates them. A null or
     * empty list adds nothing, and every item, the last included, is followed by a divider.
     */
    public void setData() {
        if (list != null && list.size() > 0) {
            for (String s : list) {
                llPromotionContainer.addView(getItemView(s));
                llPromotionContainer.addView(getLine());
            }
        }
    }

    private View getItemView(String text) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_promotion_item, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_promotion_content);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_promotion_tips);
        // Each string needs at least two characters or substring throws; for "AB rest" the tag is
        // "AB" and the content is " rest".
        tvTips.setText(text.substring(0, 2));
        tvContent.setText(text.substring(2));
        tvContent.setMaxLines(Integer.MAX_VALUE);
        // Padding is in raw pixels: left 0, top 40, right 40, bottom 30.
        view.setPadding(0, 40, 40, 30);
        return view;
    }

    private View getLine() {
        View view = new View(mContext);
        // The divider spans the parent's width and is one pixel high, coloured through its
        // background resource.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        view.setBackgroundResource(R.color.color_e5e5e5);
        view.setLayoutParams(layoutParams);
        return view;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
