package com.pridatra.mall.main;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.HandlerMarketWindowBean;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.model.bean.response.MainAuthEntranceResponse;

import java.util.List;

/**
 * Callbacks the main screen offers: index loading state, index content, marketing windows, the
 * auth popup, the end of a refresh, the entrance update (hideLoading3) and the no-data state
 * (showLoading4).
 */
interface MainView extends ArchitectureView {

    void showIndexLoading();

    void showMarketingWindows(List<HandlerMarketWindowBean> bean);

    void hideIndexLoading();

    void showIndex(IndexResponseNew indexRespon);

    void showPopupWindow(MainAuthEntranceResponse.PopupWindow popupData);

    void onRefreshComplete();

    void hideLoading3();

    void showLoading4();
}
