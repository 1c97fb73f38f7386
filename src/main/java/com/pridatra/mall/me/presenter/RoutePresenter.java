/*
 * Fetches a person's route data by passport number and chooses one of two view methods for it.
 * When data.isAuthen is true the data goes to showRoute; otherwise the same object goes to
 * showRouteError. A missing view, reply or data does nothing. Failures show the common error toast
 * and then the server message.
 */
package com.pridatra.mall.me.presenter;

import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.PersonalRouteView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.PersonalRouteResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class RoutePresenter extends BasePresenter<PersonalRouteView> {

    public RoutePresenter(PersonalRouteView view) {
        super(view);
    }

    public void loadRoutes(String passportNumber) {

        AuthApi.getPersonalRoute(getView().getAct(), passportNumber,
                new BaseRequestAgent.ResponseListener<PersonalRouteResponse>() {
                    @Override
                    public void onSuccess(PersonalRouteResponse personalRouteResponse) {
                        handleResponse(personalRouteResponse);
                    }

                    @Override
                    public void onError(BaseBean personalRouteResponse) {
                        // After the common error toast, a non-empty message is also shown as a
                        // long toast; an empty message ends here.
                        CommonLoadingView.showErrorToast(personalRouteResponse);
                        if (TextUtils.isEmpty(personalRouteResponse.message)) {
                            return;
                        }

                        ToastUtils.showLongToast(personalRouteResponse.message);
                    }

                    private void handleResponse(PersonalRouteResponse personalRouteResponse) {
                        if (getView() != null && personalRouteResponse != null && personalRouteResponse.data != null) {
                            // Both branches receive the full data object, so the view has the same
                            // details in either case.
                            if (personalRouteResponse.data.isAuthen) {
                                getView().showRoute(personalRouteResponse.data);
                            } else {
                                getView().showRouteError(personalRouteResponse.data);
                            }
                        }
                    }
                });
    }
}
