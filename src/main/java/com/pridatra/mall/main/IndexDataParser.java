/*
 * Turns a home page response into the flat list of rows an adapter shows, in two stages.
 * parseNormalBeans expands each section by its typeValue. Depending on the type, it keeps the
 * section as one row, makes one row per decoration, splits decorations into rows of three, or
 * makes one row per product. setIndexData stores the result in rawList. buildDisplayList then
 * copies rawList, adds a leading header unless the first row is CDT00001, an optional entrance
 * banner and a closing row, and records where the last CDT00023 row sits. Finally it refills
 * displayList, the single list instance handed to callers, and refresh repeats only this second
 * stage.
 */
package com.pridatra.mall.main;

import android.util.Log;

import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.model.bean.response.MainAuthEntranceResponse;
import com.pridatra.mall.utils.AppConfig;
import com.pridatra.mall.utils.preference.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class IndexDataParser {

    /**
     * Holds the parsed rows before any inserted rows. It is replaced on each setIndexData and kept
     * unchanged across refresh calls.
     */
    private List<IndexResponseNew.NormalBean> rawList = new ArrayList<>();
    /**
     * Stays the same object for the parser's whole life; it is cleared and refilled, never
     * reassigned, so a reference returned by getDisplayList keeps showing current rows.
     */
    private List<IndexResponseNew.NormalBean> displayList = new ArrayList<>();
    /**
     * Index in displayList of the last CDT00023 row, or -1 if there is none.
     */
    private int highlightIndex = -1;
    /**
     * True when the parsed rows begin with a CDT00001 row and no header was inserted. It keeps its
     * previous value when the parsed list is empty.
     */
    private boolean firstIsHeader = false;
    /**
     * A single shared CDT00999 row, created on first use. parseNormalBeans appends this same
     * instance after CDT00011 and CDT00013 sections and later finds it by reference.
     */
    private IndexResponseNew.NormalBean placeholderBean;

    public void setIndexData(IndexResponseNew indexData) {
        // Parsing runs before rawList is cleared. A null response, or one without sections, yields
        // an empty list, which empties rawList and therefore the display list.
        List<IndexResponseNew.NormalBean> parsed = parseNormalBeans(indexData);
        rawList.clear();
        rawList.addAll(parsed);
        buildDisplayList();
    }

    public void refresh() {
        buildDisplayList();
    }

    public void buildDisplayList() {
        // Working on a copy keeps the inserts below out of rawList, so repeated refresh calls
        // never stack extra header or closing rows.
        List<IndexResponseNew.NormalBean> list = new ArrayList<>(this.rawList);
        // With no parsed rows, nothing is inserted and the display list ends up empty.
        if (list.size() > 0) {
            IndexResponseNew.NormalBean first = list.get(0);
            if (!"CDT00001".equals(first.typeValue)) {
                IndexResponseNew.NormalBean header = new IndexResponseNew.NormalBean();
                header.typeValue = "CDT00998";
                list.add(0, header);
                this.firstIsHeader = false;
            } else {
                this.firstIsHeader = true;
            }

            MainAuthEntranceResponse mainEntranceBanner = AppSettings.getMainEntranceBanner();
            if (mainEntranceBanner != null && mainEntranceBanner.isDisplay()) {
                IndexResponseNew.NormalBean bean = new IndexResponseNew.NormalBean();
                bean.typeValue = "CDT00997";
                // The banner goes at index 1, right after the first row, whether that is the
                // inserted header or a CDT00001 row. For parsed rows [A, B] where A is not
                // CDT00001, the result is [CDT00998, CDT00997, A, B, CDT00990].
                list.add(1, bean);
            }

            final IndexResponseNew.NormalBean lastItem = new IndexResponseNew.NormalBean();
            lastItem.typeValue = "CDT00990";
            list.add(lastItem);
        }

        highlightIndex = -1;
        // The loop does not stop at a match, so with several CDT00023 rows the last one wins. For
        // example, [CDT00998, CDT00997, CDT00023, ...] gives 2.
        for (int i = 0; i < list.size(); i++) {
            IndexResponseNew.NormalBean item = list.get(i);
            if (item.typeValue != null && "CDT00023".equals(item.typeValue)) {
                highlightIndex = i;
            }
        }

        displayList.clear();
        displayList.addAll(list);
    }

    public List<IndexResponseNew.NormalBean> getDisplayList() {
        return displayList;
    }

    public int getHighlightIndex() {
        return highlightIndex;
    }

    public boolean isFirstHeader() {
        return firstIsHeader;
    }

    /**
     * Walks the sections in order. Sections whose typeValue has no case are dropped. Pass-through
     * types are added as received; every other row is a new NormalBean built here.
     */
    public List<IndexResponseNew.NormalBean> parseNormalBeans(IndexResponseNew indexData) {
        MainIndexCache.logDebug("首页优化", "开始解析index数据");

        List<IndexResponseNew.NormalBean> data = new ArrayList<>();
        if (indexData == null || indexData.normal == null || indexData.normal.size() == 0) {
            MainIndexCache.logDebug("首页优化", "结束IndexData解析数据");
            return data;
        }
        // An exception anywhere in the loop ends parsing, for example a null typeValue in the
        // switch or a null decorations list. The rows built up to that point are still returned.
        try {
            for (IndexResponseNew.NormalBean normalBean : indexData.normal) {
                switch (normalBean.typeValue) {
                    case "CDT00023":
                    case "CDT00001":
                    case "CDT00014":
                    case "CDT00020":
                    case "CDT00021":
                    case "CDT00022":
                    case "CDT00017":
                    case "CDT00027":
                    case "CDT00028":
                    case "CDT00018":
                        data.add(normalBean);
                        break;

                    case "CDT00025":
                    case "CDT00026":
                    case "CDT00024": {
                        // startIndex marks where this group begins, so data.size() - startIndex is
                        // the row's index within the group.
                        int startIndex = data.size();
                        for (IndexResponseNew.NormalBean.DecorationsBean decorationsBean : normalBean.decorations) {
                            IndexResponseNew.NormalBean entity = new IndexResponseNew.NormalBean();
                            entity.typeValue = normalBean.typeValue;
                            entity.modelCode = normalBean.modelCode;
                            entity.decorationsBean = decorationsBean;

                            // 组内样式
                            AppConfig.getInstance().getGoodsGroupStyle();
                            // tag marks the item's position inside its group
                            if ("CDT00025".equals(entity.typeValue)) {
                                // For CDT00025, the index within the group modulo 2 alternates the
                                // tag: four rows get 0, 1, 0, 1.
                                entity.tag = (data.size() - startIndex) % 2;
                            } else if ("CDT00026".equals(entity.typeValue)) {
                                // For CDT00026, the index modulo 3 has 1 and 2 swapped, so rows 0
                                // to 4 get tags 0, 2, 1, 0, 2.
                                int position = (data.size() - startIndex) % 3;
                                if (position == 1) {
                                    position = 2;
                                } else if (position == 2) {
                                    position = 1;
                                }
                                entity.tag = position;
                            } else {
                                // Every CDT00024 row gets 3, a value the other two types never
                                // produce.
                                entity.tag = 3;
                            }
                            data.add(entity);
                        }
                        break;
                    }

                    case "CDT00004": {
                        // split the decorations into rows of at most three
                        List<IndexResponseNew.NormalBean.DecorationsBean> temps = new ArrayList<>();
                        for (int index = 0; index < normalBean.decorations.size(); index++) {
                            temps.add(normalBean.decorations.get(index));
                            // A full row is emitted as soon as three decorations have been
                            // collected.
                            if (temps.size() >= 3) {
                                IndexResponseNew.NormalBean entity = new IndexResponseNew.NormalBean();
                                entity.typeValue = "CDT00004";
                                entity.decorations = temps;
                                data.add(entity);

                                // A new list is started because the emitted row holds the old one
                                // by reference.
                                temps = new ArrayList<>();
                            }
                        }

                        // Leftovers become one short row. Seven decorations give rows of three,
                        // three and one, and zero decorations give no row. These rows carry no
                        // modelCode.
                        if (temps.size() == 1 || temps.size() == 2) {
                            IndexResponseNew.NormalBean entity = new IndexResponseNew.NormalBean();
                            entity.typeValue = "CDT00004";
                            entity.decorations = temps;
                            data.add(entity);
                        }
                        break;
                    }

                    case "CDT00002":
                    case "CDT00005":
                    case "CDT00006":
                    case "CDT00009":
                    case "CDT00010":
                    case "CDT00032":
                        // Each decoration becomes its own row, sharing the section's typeValue and
                        // modelCode.
                        for (IndexResponseNew.NormalBean.DecorationsBean decorationsBean : normalBean.decorations) {
                            IndexResponseNew.NormalBean entity = new IndexResponseNew.NormalBean();
                            entity.typeValue = normalBean.typeValue;
                            entity.modelCode = normalBean.modelCode;
                            entity.decorationsBean = decorationsBean;
                            data.add(entity);
                        }
                        break;

                    case "CDT00019":
                    case "CDT00008": {
                        // drop a trailing placeholder left by the previous section
                        int startIndex = data.size();
                        if (startIndex > 0) {
                            final int lastIndex = startIndex - 1;
                            IndexResponseNew.NormalBean lastBean = data.get(lastIndex);
                            // This is a reference comparison, which works because
                            // getPlaceholderBean always returns the same instance. A CDT00011 or
                            // CDT00013 section directly followed by this one loses its trailing
                            // placeholder.
                            if (placeholderBean != null && placeholderBean == lastBean) {
                                data.remove(lastIndex);
                            }
                        }

                        for (IndexResponseNew.NormalBean.DecorationsBean decorationsBean : normalBean.decorations) {
                            IndexResponseNew.NormalBean entity = new IndexResponseNew.NormalBean();
                            entity.typeValue = normalBean.typeValue;
                            entity.modelCode = normalBean.modelCode;
                            entity.decorationsBean = decorationsBean;
                            data.add(entity);
                        }
                        break;
                    }

                    case "CDT00012": {
                        // tagIndex runs across all decorations in the section and is not reset per
                        // decoration. Two decorations with 2 and 3 products give tags 0 to 4. Null
                        // products are skipped without using a tag.
                        int tagIndex = 0;
                        for (IndexResponseNew.NormalBean.DecorationsBean decorationsBean : normalBean.decorations) {
                            for (IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean skuBean : decorationsBean.skus.resultList) {
                                if (skuBean == null) {
                                    continue;
                                }
                                IndexResponseNew.NormalBean entity = new IndexResponseNew.NormalBean();
                                entity.typeValue = normalBean.typeValue;
                                entity.modelCode = normalBean.modelCode;
                                // Each row gets a new DecorationsBean holding only the
                                // decoration's srcIp and a single product, rather than sharing the
                                // original decoration.
                                entity.decorationsBean = new IndexResponseNew.NormalBean.DecorationsBean();
                                entity.decorationsBean.skus = new IndexResponseNew.NormalBean.DecorationsBean.SkusBean();
                                entity.decorationsBean.skus.srcIp = decorationsBean.skus.srcIp;
                                entity.decorationsBean.skus.skuBean = skuBean;
                                entity.tag = tagIndex;
                                tagIndex++;
                                data.add(entity);
                            }
                        }
                        break;
                    }

                    case "CDT00011":
                    case "CDT00013":
                        for (IndexResponseNew.NormalBean.DecorationsBean decorationsBean : normalBean.decorations) {
                            for (IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean skuBean : decorationsBean.skus.resultList) {
                                if (skuBean == null) {
                                    continue;
                                }
                                IndexResponseNew.NormalBean entity = new IndexResponseNew.NormalBean();
                                entity.typeValue = normalBean.typeValue;
                                entity.modelCode = normalBean.modelCode;
                                entity.decorationsBean = new IndexResponseNew.NormalBean.DecorationsBean();
                                entity.decorationsBean.skus = new IndexResponseNew.NormalBean.DecorationsBean.SkusBean();
                                entity.decorationsBean.skus.srcIp = decorationsBean.skus.srcIp;
                                entity.decorationsBean.skus.skuBean = skuBean;
                                data.add(entity);
                            }
                        }
                        // The placeholder is appended once per section, after all its product
                        // rows. Its code 999 has no case in the adapter, so it is shown with the
                        // default holder.
                        data.add(getPlaceholderBean());
                        break;

                    case "CDT00003": {
                        // only the first item gets the larger weight
                        int weight = 3;
                        for (IndexResponseNew.NormalBean.DecorationsBean decorationsBean : normalBean.decorations) {
                            IndexResponseNew.NormalBean entity = new IndexResponseNew.NormalBean();
                            entity.typeValue = normalBean.typeValue;
                            entity.modelCode = normalBean.modelCode;
                            entity.decorationsBean = decorationsBean;
                            entity.weight = weight;
                            data.add(entity);
                            weight = 1;
                        }
                        break;
                    }

                    case "CDT00033":
                        data.add(normalBean);
                        break;
                    case "CDT00034":
                        data.add(normalBean);
                        break;
                    case "CDT00035":
                        data.add(normalBean);
                        break;

                    default:
                        break;

                }
            }
        } catch (Exception e) {
            // The error is logged and swallowed, so the caller gets a partial list instead of an
            // exception.
            Log.e("MainIndexParser", "首页数据解析出错");
            e.printStackTrace();
        }

        MainIndexCache.logDebug("首页优化", "结束IndexData解析数据");
        return data;

    }

    /**
     * Creates the shared placeholder once; it then lives as long as the parser and is reused by
     * every later parse.
     */
    private IndexResponseNew.NormalBean getPlaceholderBean() {
        if (placeholderBean == null) {
            placeholderBean = new IndexResponseNew.NormalBean();
            placeholderBean.typeValue = "CDT00999";
        }

        return placeholderBean;
    }
}
