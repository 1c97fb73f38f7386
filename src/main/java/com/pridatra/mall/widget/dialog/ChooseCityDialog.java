/*
 * Drives a tabbed address picker over one RecyclerView. show loads the province tree through
 * AddressLoader. showLevel builds one level's item list from the selections above it, and the
 * adapter's callback goes to choose. choose records the pick and then either opens the next level
 * or calls confirm. level and chosen are shared state: chosen keeps the picked index per level so
 * a reopened tab can mark it. province, city and region hold the picked objects that lower levels
 * and confirm read. Selections persist between show calls on the same instance.
 */
package com.pridatra.mall.widget.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.base.CityAdapter;
import com.pridatra.mall.model.bean.response.Item;
import com.pridatra.mall.model.bean.response.Province;
import com.pridatra.mall.utils.AddressLoader;
import com.pridatra.mall.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that picks an address level by level: province, city, then (unless
 * setNeedRegion(false)) district, then (with setNeedStreet(true)) street. The data comes from
 * AddressLoader under the given key. Each chosen level shows as a tab that reopens its list; the
 * last level closes the sheet and reports the names (and codes) picked.
 */
public class ChooseCityDialog {

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_REGION = 2;
    private static final int LEVEL_STREET = 3;

    private final Activity activity;
    private final String dataKey;
    private final BaseDialog dialog;
    /**
     * One tab per level, indexed by the LEVEL_ constants.
     */
    private final TextView[] tabs = new TextView[4];
    private final RecyclerView listView;
    private boolean needRegion = true;
    private boolean needStreet;
    private OnConfirmListener onConfirmListener;
    private OnConfirmCodeListener onConfirmCodeListener;

    private List<Province> provinces;
    private Province province;
    private Province.ArrayCity city;
    private Province.ArrayRegion region;
    private int level = LEVEL_PROVINCE;
    /**
     * Picked position per level, with -1 for none; each index refers to the list that showLevel
     * built for that level.
     */
    private final int[] chosen = {-1, -1, -1, -1};

    public interface OnConfirmListener {
        void onConfirm(String province, String city, String region, String street);
    }

    public interface OnConfirmCodeListener {
        void onConfirm(String provinceName, String cityName, String areaName, String townName,
                       String provinceCode, String cityCode, String areaCode, String townCode);
    }

    public ChooseCityDialog(Activity activity) {
        this(activity, "address_json");
    }

    public ChooseCityDialog(Activity activity, String dataKey) {
        this.activity = activity;
        this.dataKey = dataKey;
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_dialog_choose_city, null);
        tabs[LEVEL_PROVINCE] = (TextView) view.findViewById(R.id.widget_city_tab_province);
        tabs[LEVEL_CITY] = (TextView) view.findViewById(R.id.widget_city_tab_city);
        tabs[LEVEL_REGION] = (TextView) view.findViewById(R.id.widget_city_tab_region);
        tabs[LEVEL_STREET] = (TextView) view.findViewById(R.id.widget_city_tab_street);
        listView = (RecyclerView) view.findViewById(R.id.widget_city_list);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    showLevel(tabLevel);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        view.findViewById(R.id.widget_city_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Created last; the close listener above reads dialog only when clicked, by which time it
        // is set.
        dialog = new BaseDialog(activity, view, R.style.customerDialog, Gravity.BOTTOM, true);
    }

    public void setNeedRegion(boolean needRegion) {
        this.needRegion = needRegion;
    }

    public void setNeedStreet(boolean needStreet) {
        this.needStreet = needStreet;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setOnConfirmCodeListener(OnConfirmCodeListener onConfirmCodeListener) {
        this.onConfirmCodeListener = onConfirmCodeListener;
    }

    /** Shows the sheet; the address data is loaded the first time. */
    public void show() {
        dialog.show();
        // Data is kept after the first successful load, so reopening shows the sheet as it was
        // left; after a failure provinces stays null and the next show tries again.
        if (provinces == null) {
            AddressLoader.loadAddressData(activity, dataKey, new AddressLoader.AddressCallback() {
                @Override
                public void onSuccess(ArrayList<Province> result) {
                    provinces = result;
                    showLevel(LEVEL_PROVINCE);
                }

                @Override
                public void onFail() {
                    dialog.dismiss();
                    ToastUtils.showShortToast("地址数据加载失败");
                }
            });
        }
    }

    /** Lists the entries of a level (those under the levels chosen before it) and its tab. */
    private void showLevel(int newLevel) {
        level = newLevel;
        final ArrayList<Item> items = new ArrayList<>();
        // Each branch lists the children of the object picked one level up, so showLevel for a
        // level needs every level above it chosen first.
        if (newLevel == LEVEL_PROVINCE) {
            for (Province p : provinces) {
                items.add(new Item(p.name, p.code));
            }
        } else if (newLevel == LEVEL_CITY) {
            for (Province.ArrayCity c : province.array) {
                items.add(new Item(c.name, c.code));
            }
        } else if (newLevel == LEVEL_REGION) {
            for (Province.ArrayRegion r : city.array) {
                items.add(new Item(r.name, r.code));
            }
        } else {
            for (String street : region.array) {
                // Streets are plain names with no code, so each item gets an empty code.
                items.add(new Item(street, ""));
            }
        }
        // The bounds check skips an index that does not fit the current list; otherwise it marks
        // the previous pick when a tab is reopened.
        if (chosen[newLevel] >= 0 && chosen[newLevel] < items.size()) {
            items.get(chosen[newLevel]).isChoose = true;
        }
        for (int i = 0; i < tabs.length; i++) {
            // Tabs past the shown level are hidden, so reopening the province tab hides the city
            // and lower tabs until the next pick.
            tabs[i].setVisibility(i <= newLevel ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(i == newLevel ? 0xFF00BBC0 : 0xFF434343);
        }
        // A level not yet picked shows the prompt; a picked one keeps the name that choose set.
        if (chosen[newLevel] < 0) {
            tabs[newLevel].setText("请选择");
        }
        // A new adapter per level; its callback reports the position within this level's list.
        CityAdapter adapter = new CityAdapter(activity, items);
        adapter.setListener(new CityAdapter.OnCitySelectedListener() {
            @Override
            public void onCitySelected(String cityName, String code, int position) {
                choose(position, cityName);
            }
        });
        listView.setAdapter(adapter);
    }

    private void choose(int position, String name) {
        // A different pick clears every level below it; picking the same entry again keeps the
        // lower choices so their marks return.
        if (chosen[level] != position) {
            for (int i = level + 1; i < chosen.length; i++) {
                chosen[i] = -1;
            }
        }
        chosen[level] = position;
        tabs[level].setText(name);
        boolean last;
        // last decides whether this level ends the chain: e.g. a city with no districts, or any
        // city when needRegion is false, confirms at once.
        if (level == LEVEL_PROVINCE) {
            province = provinces.get(position);
            last = isEmpty(province.array);
        } else if (level == LEVEL_CITY) {
            city = province.array.get(position);
            last = !needRegion || isEmpty(city.array);
        } else if (level == LEVEL_REGION) {
            region = city.array.get(position);
            last = !needStreet || isEmpty(region.array);
        } else {
            // The street level is always the last.
            last = true;
        }
        if (last) {
            confirm();
        } else {
            showLevel(level + 1);
        }
    }

    private void confirm() {
        dialog.dismiss();
        String provinceName = province.name;
        // Names below the level where the chain ended stay empty, so a province without cities
        // reports its name and three empty strings.
        String cityName = level >= LEVEL_CITY ? city.name : "";
        String regionName = level >= LEVEL_REGION ? region.name : "";
        // Streets have no object of their own, so the name is read from region.array at the stored
        // index.
        String streetName = level >= LEVEL_STREET ? region.array.get(chosen[LEVEL_STREET]) : "";
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(provinceName, cityName, regionName, streetName);
        }
        if (onConfirmCodeListener != null) {
            // The town code passed here is always empty, whatever was picked.
            onConfirmCodeListener.onConfirm(provinceName, cityName, regionName, streetName, province.code,
                    level >= LEVEL_CITY ? city.code : "", level >= LEVEL_REGION ? region.code : "", "");
        }
    }

    /**
     * Treats null like an empty list, so a missing child array also ends the chain.
     */
    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
