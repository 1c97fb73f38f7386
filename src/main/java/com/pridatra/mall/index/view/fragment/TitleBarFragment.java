/*
 * Builds the shop search bar from its argument bundle, read once in initView. In search mode, the
 * editable field and the right text both call search. search trims the keyword, rejects an empty
 * one with a toast, and otherwise passes it to ShoppingSearchActivity.search. In the other mode, a
 * fixed text shows, and a tap on it, routed through onClick, opens the search screen. The back
 * area closes the host activity.
 */
package com.pridatra.mall.index.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.index.view.activity.ShoppingSearchActivity;
import com.pridatra.mall.index.widget.ClearEditText;
import com.pridatra.mall.utils.ToastUtils;

/**
 * 商城页面顶部的搜索栏。参数 showBackIcon（默认显示返回）、title（显示在搜索框里的关键字）、
 * isSearch（搜索页：可输入关键字，右侧“搜索”）。非搜索页点搜索框进入搜索页。
 */
@NBSInstrumented
public class TitleBarFragment extends BaseFragment {

    RelativeLayout rlLeftImageLayout;
    TextView centerText;
    ClearEditText centerEdit;
    TextView rightText;
    ImageView rightImage;

    public static TitleBarFragment newInstance(Bundle bundle) {
        TitleBarFragment fragment = new TitleBarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_title_bar, container, false);
        ButterKnife.bind(this, rootView);
        baseLayout.setTopBarVisibility(false, false);
        // Missing arguments are treated as an empty bundle, so every option takes its default.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        rlLeftImageLayout.setVisibility(args.getBoolean("showBackIcon", true) ? View.VISIBLE : View.GONE);
        // This bar never shows the right image.
        rightImage.setVisibility(View.GONE);
        String title = args.getString("title");
        if (args.getBoolean("isSearch", false)) {
            centerText.setVisibility(View.GONE);
            centerEdit.setText(title);
            rightText.setText("搜索");
            centerEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search IME action runs a search and consumes the event; any other
                    // action falls through to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        search();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            centerEdit.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            // A missing or empty title shows the default prompt.
            centerText.setText(TextUtils.isEmpty(title) ? "搜索商品" : title);
        }
        return rootView;
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void initDataDelay() {
    }

    private void search() {
        // The keyword is trimmed, so one made only of spaces counts as empty.
        String keyword = centerEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showLongToast("请输入搜索商品");
            return;
        }
        ShoppingSearchActivity.search(getActivity(), keyword);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the three known ids do anything; any other click is ignored.
        switch (v.getId()) {
            case R.id.fragment_left_image_layout:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.fragment_center_text:
                // Opens the search screen with no keyword.
                startActivity(new Intent(getActivity(), ShoppingSearchActivity.class));
                break;
            case R.id.fragment_right_text:
                search();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
