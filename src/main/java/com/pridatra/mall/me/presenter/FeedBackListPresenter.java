/*
 * Loads one page of feedback entries filtered by keywords and status. Results reach the view
 * through the error callback. There the raw response text is parsed again, and when its status
 * field reads "success" it is converted with Gson and passed to showFeedBacks.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.google.gson.Gson;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.FeedBackListView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.FeedBackResponse;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import org.json.JSONObject;

public class FeedBackListPresenter extends BasePresenter<FeedBackListView> {
    public FeedBackListPresenter(FeedBackListView view) {
        super(view);
    }

    /**
     * pageNum and params are passed to the request unchanged, so paging is left to the caller.
     */
    public void loadFeedBacks(String keywords, String status, int pageNum, String params) {
        AuthApi.getFeedBackList(getView().getAct(), keywords, status, pageNum, params,
                new BaseRequestAgent.ResponseListener<FeedBackResponse>() {
                    @Override
                    public void onSuccess(FeedBackResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(FeedBackResponse response) {

                    }

                    @Override
                    public void onError(BaseBean error) {
                        // 因为接口响应不正常， 所以重新解析
                        String result = error.originResultString;
                        try {
                            // Any parse failure lands in the catch below. That covers text that is
                            // null or not JSON, and a missing "status" key, since
                            // JSONObject.getString throws when the key is absent.
                            JSONObject jsonObject = new JSONObject(result);
                            String parsedStatus = jsonObject.getString("status");
                            if ("success".equals(parsedStatus)) {
                                Gson gson = new Gson();
                                // The whole text is mapped to FeedBackResponse, and only its data
                                // field reaches the view.
                                FeedBackResponse response = gson.fromJson(result, FeedBackResponse.class);
                                if (getView() != null) {
                                    getView().showFeedBacks(response.data);
                                }
                            } else {
                                // A readable body with any other status is treated as a real
                                // error.
                                CommonLoadingView.showErrorToast(error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Errors are logged and still shown to the user, so a bad body never
                            // fails silently.
                            CommonLoadingView.showErrorToast(error);
                        }
                    }
                });
    }

}
