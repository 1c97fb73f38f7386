/*
 * Specialises BaseDialog for an introduction popup. BaseDialog calls initView with the inflated
 * view, which looks up the title, content, confirm, close and blank views and makes confirm and
 * close dismiss the dialog. The setters only change the text or visibility of those views, so they
 * work once construction has returned. setHtmlContent keeps the raw string so that hasContent can
 * tell whether any content was set.
 */
package com.pridatra.mall.widget.dialog;

import android.app.Activity;
import android.support.annotation.StyleRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;

/**
 * Centered introduction: a title, an HTML text, and a confirm button; the button and the close
 * icon close it. Subclasses set the texts in initView and the content when it arrives.
 */
public class IntroduceDialog extends BaseDialog {

    // Set in initView, which runs inside the super constructor: no field initialisers here.
    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private View closeView;
    private View blankView;
    private String htmlContent;

    public IntroduceDialog(Activity attachActivity) {
        this(attachActivity, R.style.login_error_dialog_Style);
    }

    public IntroduceDialog(Activity attachActivity, @StyleRes int themeResId) {
        super(attachActivity, R.layout.widget_dialog_introduce, themeResId, Gravity.CENTER, false);
    }

    public IntroduceDialog(Activity attachActivity, @StyleRes int themeResId, int width, int height,
                           boolean isCancelable) {
        this(attachActivity, themeResId);
        // Applied after the base constructor, so these are the last sizes set on the window.
        getWindow().setLayout(width, height);
        setCancelable(isCancelable);
    }

    /** The view must hold the widget_introduce_* views of widget_dialog_introduce. */
    public IntroduceDialog(Activity attachActivity, View view, @StyleRes int themeResId, int gravity,
                           boolean fullWidth) {
        super(attachActivity, view, themeResId, gravity, fullWidth);
    }

    @Override
    protected void initView(View view) {
        // Keeps the base class's handling of the view before adding these lookups.
        super.initView(view);
        titleView = (TextView) view.findViewById(R.id.widget_introduce_title);
        contentView = (TextView) view.findViewById(R.id.widget_introduce_content);
        confirmView = (TextView) view.findViewById(R.id.widget_introduce_confirm);
        closeView = view.findViewById(R.id.widget_introduce_close);
        blankView = view.findViewById(R.id.widget_introduce_blank);
        // One listener serves both views, so confirm and close behave the same.
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        confirmView.setOnClickListener(dismissListener);
        closeView.setOnClickListener(dismissListener);
    }

    public void setIntroduceTitle(String title) {
        titleView.setText(title);
    }

    public void setConfirmStr(String confirmStr) {
        confirmView.setText(confirmStr);
    }

    public void setCloseIconVisible(boolean visible) {
        closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBlankVisible(boolean visible) {
        blankView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHtmlContent(String html) {
        this.htmlContent = html;
        // The view shows the parsed HTML, while htmlContent keeps the source string for
        // hasContent.
        contentView.setText(Html.fromHtml(html));
    }

    public boolean hasContent() {
        // False for null or empty, e.g. before any call to setHtmlContent.
        return !TextUtils.isEmpty(htmlContent);
    }
}
