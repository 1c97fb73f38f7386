/*
 * Builds the agreement sentence shown under an authorization form: a fixed lead-in followed by
 * each protocol title. Every title becomes a tappable span that opens that protocol's title and
 * content in AuthProtocolGalleryActivity. The first loop only assembles the full text, and the
 * second walks the same titles again to compute each span's end offset.
 */
package com.pridatra.mall.auth;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.auth.data.AuthProtocolsBean;
import com.pridatra.mall.auth.protocol.AuthProtocolGalleryActivity;

import java.util.List;

public class AuthProtocolTextUtils {
    public static String emptyText = "";
    public static String protocolHint = "获取授信额度，需要您同意如下相关协议，并将该页面内容全部看完才能点击按钮：";
    public static final String UNCHECKED_TIP = "请仔细阅读，并勾选所有协议";

    public static final void setProtocolText(TextView textView, final List<AuthProtocolsBean> list) {
        if (textView == null) {
            return;
        }
        // A null or empty list clears the text, and a null textView is ignored.
        if (list == null || list.size() == 0) {
            textView.setText("");
            return;
        }

        Context context = textView.getContext();

        String str1 = "我已阅读并同意";
        String str3 = str1;
        for (int i = 0; i < list.size(); i++) {
            AuthProtocolsBean authProtocolsBean = list.get(i);
            // Missing titles count as empty, which keeps both loops' offsets in step.
            String title = (TextUtils.isEmpty(authProtocolsBean.title) ? "" : authProtocolsBean.title);

            if (i == 0) {
                str3 = str3 + title;
            } else if (i == 1) {
                str3 = str3 + "" + title;
            } else {
                str3 = str3 + "" + title;
            }
        }

        // Both loops must append titles the same way, because span offsets are measured on str1
        // but applied to ss. Any mismatch would push spans off their words or past the end of the
        // text.
        SpannableString ss = new SpannableString(str3);
        // spans start right after the 7-character prefix
        int start = 7;


        for (int i = 0; i < list.size(); i++) {
            AuthProtocolsBean authProtocolsBean = list.get(i);
            String title = (TextUtils.isEmpty(authProtocolsBean.title) ? "" : authProtocolsBean.title);

            if (i == 0) {
                str1 = str1 + title;
                // For a first title "AB", the span covers offsets 7 to 9 of "我已阅读并同意AB".
                setClickSpan(context, ss, start, str1.length(), authProtocolsBean);
            } else if (i == 1) {
                str1 = str1 + "" + title;
                start = start + 1;
                setClickSpan(context, ss, start, str1.length(), authProtocolsBean);
            } else {
                str1 = str1 + "" + title;
                start = start + 1;
                setClickSpan(context, ss, start, str1.length(), authProtocolsBean);
            }

            // Moves start to the end of the text built so far, which is the base for the next
            // title's span.
            start = str1.length();
        }
        textView.setText(ss);
        // LinkMovementMethod is required for ClickableSpan taps to reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void setClickSpan(final Context context, SpannableString ss, int start, int end, final AuthProtocolsBean authProtocolsBean) {
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link text in a fixed color on top of the default link styling.
                ds.setColor(Color.parseColor("#d09e54"));
            }

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AuthProtocolGalleryActivity.start(context, authProtocolsBean.title, authProtocolsBean.content);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
