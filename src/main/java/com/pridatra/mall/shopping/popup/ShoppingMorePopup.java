/*
 * Builds a five-entry "more" menu as a content-sized PopupWindow and fills its message-count badge
 * from UserManager. Each entry's click handler sits between NBSActionInstrumentation enter and
 * exit calls. It either navigates through UrlRouter with a fixed route key or starts
 * ShoppingSearchActivity directly, and then dismisses the popup. The window is returned without
 * being shown, so the caller must position and display it. The badge reads login state and the
 * message count once, when the menu is built; the public showCountBadge can be called again to
 * refresh it.
 */
package com.pridatra.mall.shopping.popup;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.index.view.activity.ShoppingSearchActivity;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.UserManager;

public class ShoppingMorePopup {
    public static PopupWindow createMorePopup(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.shopping_pop_more, null, false);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the window takes
        // the measured size of the inflated layout.
        final PopupWindow popupWindow = new PopupWindow(view, -2, -2);
        popupWindow.setOutsideTouchable(true);
        showCountBadge((TextView) view.findViewById(R.id.tv_more_msg));
        view.findViewById(R.id.container_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep any new handler work between the enter and exit calls so the
                // instrumentation brackets the whole click.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Route keys are passed to UrlRouter as strings and resolved there; this entry
                // passes no further arguments.
                UrlRouter.navigate(v.getContext(), "16", null, null);
                // The popup is dismissed after navigating, so the menu is already closed when the
                // user comes back to this screen.
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.container_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UrlRouter.navigate(v.getContext(), "1", null, null);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.container_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Search bypasses UrlRouter and launches its activity directly from the clicked
                // view's context.
                Intent intent = new Intent(v.getContext(), ShoppingSearchActivity.class);
                v.getContext().startActivity(intent);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.container_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Unlike the other entries, this one passes empty strings rather than null for the
                // first two route arguments.
                UrlRouter.navigate(v.getContext(), "", "", null);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.container_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UrlRouter.navigate(v.getContext(), "6", null, null);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return popupWindow;
    }

    public static void showCountBadge(TextView countBadge) {
        if (countBadge == null) {
            return;
        }
        // Resetting the text first means a badge that is reused never keeps an older count.
        countBadge.setText("");
        // The badge is hidden when the user is logged out or has no messages. For example, a count
        // of 0 gives GONE, 7 shows "7", and 150 shows "99+".
        if (!UserManager.getInstance().isLoggedIn() || UserManager.getInstance().getMessageCount() <= 0) {
            countBadge.setVisibility(View.GONE);
            return;
        }
        countBadge.setVisibility(View.VISIBLE);
        // Counts above 99 are capped in the badge
        if (UserManager.getInstance().getMessageCount() > 99) {
            countBadge.setText("99+");
        } else {
            // Concatenating with "" turns the count into its decimal text.
            countBadge.setText(UserManager.getInstance().getMessageCount() + "");
        }
    }
}
