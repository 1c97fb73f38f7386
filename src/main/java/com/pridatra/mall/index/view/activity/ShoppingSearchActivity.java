/*
 * Runs the product search page: a search-mode title bar fragment, a flow of hot search words that
 * the refresh button pages through, and a list of past searches that can be cleared. Tapping a hot
 * word or a history row calls search, which updates the stored history and opens the product list.
 * History is kept in AppSettings as a JSON string array; histories is only an in-memory copy,
 * reread by showHistory on each resume, so searches made while away show up on return. Hot words
 * come from the server one page at a time, and hotPage is the page counter.
 */
package com.pridatra.mall.index.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.net.retrofit.GsonProvider;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.index.view.fragment.TitleBarFragment;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.SearchHotWordsResponse;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.NoScrollListView;
import com.pridatra.mall.widget.flowlayout.FlowLayout;
import com.pridatra.mall.widget.flowlayout.TagAdapter;
import com.pridatra.mall.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索：顶部输入框（TitleBarFragment 搜索模式）、热门搜索（换一批）、搜索历史（清空）。
 * 搜索即记入历史并打开商品列表。
 */
@NBSInstrumented
public class ShoppingSearchActivity extends BaseActivity {

    /**
     * Cap applied in search; entries past this count are dropped from the end of the list, where
     * the oldest ones sit.
     */
    private static final int MAX_HISTORY = 10;

    TagFlowLayout mFlowLayout;
    TextView mRefreshView;
    FrameLayout contentLayout;
    NoScrollListView historyView;
    TextView clearView;
    LinearLayout historyLayout;
    LinearLayout layout;

    private final List<String> hotWords = new ArrayList<>();
    private final List<String> histories = new ArrayList<>();
    private TagAdapter<String> hotAdapter;
    private ArrayAdapter<String> historyAdapter;
    /**
     * Page number sent with the hot-words query; it starts at 1 and only grows, since each refresh
     * tap asks for the next page.
     */
    private int hotPage = 1;

    /**
     * 记入搜索历史（最新在前、去重、最多 10 条）后按关键字打开商品列表
     */
    public static void search(Context context, String keyword) {
        // Moves the keyword to the front without duplicates. With [a, b, c] stored, searching b
        // removes it and reinserts it, giving [b, a, c]; a new keyword added to a full list of 10
        // makes 11 entries, and the loop trims the last one.
        List<String> list = readHistory();
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        // The whole list is written back as JSON before the product list opens, so this page reads
        // the new order when it resumes.
        AppSettings.setSearchHistory(GsonProvider.getGson().toJson(list));
        ShoppingListActivity.startWithKeyWordCode(context, keyword);
    }

    private static List<String> readHistory() {
        // Parses the stored JSON as a list of strings; a null result becomes a new empty
        // ArrayList, so search and showHistory can change it directly.
        List<String> list = GsonProvider.getGson().fromJson(AppSettings.getSearchHistory(),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_search);
        baseLayout.setTopBarVisibility(false, true);
        Bundle bundle = new Bundle();
        // The isSearch flag puts the title bar fragment in its search form, unlike the empty
        // bundle the classify page passes.
        bundle.putBoolean("isSearch", true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.shopping_search_content, TitleBarFragment.newInstance(bundle))
                .commit();

        // A fresh text view is inflated from the flow item layout for each hot word; it is not
        // attached there, and the flow layout adds it itself.
        hotAdapter = new TagAdapter<String>(hotWords) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tv = (TextView) LayoutInflater.from(ShoppingSearchActivity.this)
                        .inflate(R.layout.flowlayout_server_item, mFlowLayout, false);
                tv.setText(word);
                return tv;
            }
        };
        mFlowLayout.setAdapter(hotAdapter);
        // The adapter shares the histories list, so showHistory changes that list in place and
        // notifies instead of building a new adapter.
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, histories);
        historyView.setAdapter(historyAdapter);
    }

    @Override
    public void setListener() {
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, boolean isChecked, FlowLayout parent) {
                // Searches the word at the tapped position; returning true reports the tap as
                // consumed.
                search(ShoppingSearchActivity.this, hotWords.get(position));
                return true;
            }
        });
        historyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history row searches its own text, which moves it back to the front of the
                // stored history.
                search(ShoppingSearchActivity.this, histories.get(position));
            }
        });
    }

    @Override
    public void setData() {
        loadHotWords();
    }

    /**
     * 热门搜索第 hotPage 批；没有热词时热词区隐藏。
     */
    private void loadHotWords() {
        AuthApi.querySearchHotWords(this, hotPage, new BaseRequestAgent.ResponseListener<SearchHotWordsResponse>() {
            @Override
            public void onSuccess(SearchHotWordsResponse response) {
                // On success the old words are replaced entirely; a null data field leaves the
                // list empty, which hides the hot-words section.
                hotWords.clear();
                if (response.data != null) {
                    hotWords.addAll(response.data);
                }
                layout.setVisibility(hotWords.isEmpty() ? View.GONE : View.VISIBLE);
                hotAdapter.setDatas(hotWords);
            }

            @Override
            public void onError(BaseBean error) {
                // On failure the previous page's words stay, so the section stays visible if any
                // were shown; an error on the first load leaves it hidden.
                layout.setVisibility(hotWords.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void showHistory() {
        // Rereads history from settings instead of keeping the in-memory list, because search
        // writes only to settings; the history block is hidden when the list is empty.
        histories.clear();
        histories.addAll(readHistory());
        historyAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(histories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.shopping_search_refresh:
                // The page moves forward before the request, so even a failed request advances the
                // counter, and the next tap asks for the page after it.
                hotPage++;
                loadHotWords();
                break;
            case R.id.shopping_search_history_clear:
                // Overwrites the stored history, then showHistory rereads it so the list and its
                // section's visibility follow what is now stored.
                AppSettings.setSearchHistory("");
                showHistory();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // 从商品列表返回时历史已更新
        showHistory();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the tracing agent before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
