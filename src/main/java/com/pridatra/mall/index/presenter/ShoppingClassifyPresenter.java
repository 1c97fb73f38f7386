package com.pridatra.mall.index.presenter;

import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.index.view.callback.ShoppingClassifyView;

/**
 * 购物分类：加载一级类目与某一级类目下的子类目，结果回调 ShoppingClassifyView。
 * AuthApi 尚无分类接口（一级类目 → ShopTypesResponse，子类目 → ShopTypesBean），两个加载暂不发请求。
 */
public class ShoppingClassifyPresenter extends BasePresenter<ShoppingClassifyView> {

    public ShoppingClassifyPresenter(ShoppingClassifyView view) {
        super(view);
    }

    public void loadShopTypes(String searchType) {
    }

    public void loadChildTypes(long shopTypeId) {
    }
}
