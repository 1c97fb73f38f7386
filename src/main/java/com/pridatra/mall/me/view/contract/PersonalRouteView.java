/*
 * View contract for a personal route, with one callback for success and one for error that both
 * carry a PersonalRouteResponse.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.PersonalRouteResponse;

public interface PersonalRouteView extends ArchitectureView {

    void showRoute(PersonalRouteResponse route);

    void showRouteError(PersonalRouteResponse route);
}
