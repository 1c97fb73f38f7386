/*
 * View contract that receives a list of FeedBackResponse entries for display.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.FeedBackResponse;

import java.util.List;

public interface FeedBackListView extends ArchitectureView {

    void showFeedBacks(List<FeedBackResponse> feedBacks);

}
