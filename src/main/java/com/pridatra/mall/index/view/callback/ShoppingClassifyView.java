/*
 * Callbacks through which the category screen receives its top-level categories and search type,
 * the child categories for a given position, and requests to clear the child items for a position.
 */
package com.pridatra.mall.index.view.callback;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.ShopTypesBean;
import com.pridatra.mall.model.bean.response.ShopTypesResponse;

import java.util.List;

/**
 * 购物分类页：左侧一级类目与右侧子类目的加载结果
 */
public interface ShoppingClassifyView extends ArchitectureView {

    void onShopTypesLoaded(List<ShopTypesResponse> list, String searchType);

    void onChildTypesLoaded(List<ShopTypesBean> list, long position);

    void clearChildItems(long i);
}
