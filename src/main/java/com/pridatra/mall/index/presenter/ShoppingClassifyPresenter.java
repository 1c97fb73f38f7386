/*
 * Fetches shopping categories through AuthApi and hands the results to the attached
 * ShoppingClassifyView. loadShopTypes gets the top-level list for a search type, and
 * loadChildTypes gets the children of one top-level id. Each passes its own request argument back
 * with the result, so the view can tell which request answered. Every callback checks getView()
 * again because the view may have gone while the request was in flight.
 */
package com.pridatra.mall.index.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.index.view.callback.ShoppingClassifyView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ShopTypesBean;
import com.pridatra.mall.model.bean.response.ShopTypesResponse;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 购物分类：加载一级类目与某一级类目下的子类目，结果回调 ShoppingClassifyView。
 */
public class ShoppingClassifyPresenter extends BasePresenter<ShoppingClassifyView> {

    public ShoppingClassifyPresenter(ShoppingClassifyView view) {
        super(view);
    }

    /**
     * Must be called while a view is attached, since getView().getAct() is read before the request
     * starts; searchType goes back to onShopTypesLoaded unchanged and response.data is passed as
     * is.
     */
    public void loadShopTypes(final String searchType) {
        AuthApi.queryShopTypes(getView().getAct(), searchType, new BaseRequestAgent.ResponseListener<ShopTypesResponse>() {
            @Override
            public void onSuccess(ShopTypesResponse response) {
                if (getView() != null) {
                    getView().onShopTypesLoaded(response.data, searchType);
                }
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    CommonLoadingView.showErrorToast(error);
                }
            }
        });
    }

    /**
     * Same precondition as loadShopTypes; the id given here is the one echoed to
     * onChildTypesLoaded or clearChildItems.
     */
    public void loadChildTypes(final long shopTypeId) {
        AuthApi.queryChildTypes(getView().getAct(), shopTypeId, new BaseRequestAgent.ResponseListener<ShopTypesBean>() {
            @Override
            public void onSuccess(ShopTypesBean response) {
                if (getView() != null) {
                    getView().onChildTypesLoaded(response.data, shopTypeId);
                }
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    // On failure the view is told to clear the children of this id before the
                    // error toast, while success hands over the data with the same id.
                    getView().clearChildItems(shopTypeId);
                    CommonLoadingView.showErrorToast(error);
                }
            }
        });
    }
}
