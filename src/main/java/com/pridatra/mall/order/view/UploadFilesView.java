/*
 * View contract for upload and submit results. Each callback has a BaseBean and an
 * UploadFilesResponse overload, and the caller's static argument type picks which one runs.
 */
package com.pridatra.mall.order.view;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.model.bean.response.UploadFilesResponse;

public interface UploadFilesView extends ArchitectureView {

    void onUploadSuccess(BaseBean t);

    void onUploadSuccess(UploadFilesResponse t);

    void onUploadError(BaseBean t);

    void onUploadError(UploadFilesResponse t);

}
