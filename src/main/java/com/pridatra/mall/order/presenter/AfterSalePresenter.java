/*
 * Sends after-sale requests through AuthApi and routes each result to the attached
 * UploadFilesView. uploadFiles sends files with the user's token, and submitAfterSale sends the
 * form with the user id and token from UserManager. Every callback first checks that the view
 * still has an Activity and that the result is not null, and drops the result otherwise. Upload
 * successes are routed by the type argument, so one view can tell two upload flows apart by which
 * overload gets called.
 */
package com.pridatra.mall.order.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.UploadFilesResponse;
import com.pridatra.mall.order.view.UploadFilesView;
import com.pridatra.mall.utils.UserManager;

import java.util.ArrayList;

public class AfterSalePresenter extends BasePresenter<UploadFilesView> {

    /**
     * Tags given to uploadFiles and compared in its success handler. TYPE_FIRST goes to
     * onUploadSuccess(UploadFilesResponse) and TYPE_SECOND to onUploadError(UploadFilesResponse).
     */
    public static int TYPE_FIRST = 1;
    public static int TYPE_SECOND = 2;

    public AfterSalePresenter(@NonNull UploadFilesView view) {
        super(view);
    }

    /**
     * 上传文件
     *
     * @param files 文件路径
     * @param type  回调类型（TYPE_FIRST / TYPE_SECOND）
     */
    public void uploadFiles(final ArrayList<String> files, final int type) {
        BaseRequestAgent.ResponseProgressListerer listerer = new BaseRequestAgent.ResponseProgressListerer() {
            @Override
            public void onError(BaseBean error) {
                // Failures reach onUploadError(BaseBean) whatever the type, because error is typed
                // BaseBean.
                if (getView().getAct() == null || error == null) {
                    return;
                }
                getView().onUploadError(error);
            }

            @Override
            public void onSuccess(BaseBean t) {
                // The cast expects an UploadFilesResponse; any other BaseBean subtype throws
                // ClassCastException here.
                handleSuccess((UploadFilesResponse) t);
            }

            public void handleSuccess(UploadFilesResponse response) {
                if (getView().getAct() == null || response == null) {
                    return;
                }
                // Types other than 1 and 2 are dropped: with type 3, for example, neither view
                // method is called.
                if (type == TYPE_FIRST) {
                    getView().onUploadSuccess(response);
                } else if (type == TYPE_SECOND) {
                    getView().onUploadError(response);
                }
            }

            @Override
            public void onProgress(long l, long l1, boolean b) {

            }
        };
        AuthApi.uploadFiles("files", files, UserManager.getInstance().getToken(),
                listerer);
    }

    /**
     * 提交售后接口
     *
     * @param orderId      订单id
     * @param reason       申请理由
     * @param serviceTypeNo       申请类型
     * @param picUrls      图片链接
     * @param pickingType  包装类型
     * @param productNum   商品数量
     * @param pickTime     申请售后时间
     * @param pickDate     申请售后日期
     * @param expressType  申请售后快递类型
     * @param tmpUrl       物流链接
     * @param confirmDate  退货时间
     * @param expressdesc  说明
     * @param address      退货地址
     * @param phone        电话
     * @param userIdNameNo 退货单号
     * @param invoiceCode  发票号码
     * @param invoiceDate  开票日期
     * @param invoiceAmout 开票金额
     * @param lid          订单行id
     */

    public void submitAfterSale(final String orderId, final String reason, final String serviceTypeNo, final String picUrls, final int pickingType,
                                final int productNum, final int pickTime, final int pickDate, final String expressType, final String tmpUrl,
                                final String confirmDate, final String expressdesc, final String address, final String phone, final String userIdNameNo,
                                final String invoiceCode, final String invoiceDate, final String invoiceAmout, final String lid, final String returnQty) {
        // Both outcomes use the BaseBean overloads because Java picks the overload from the static
        // type. That lets the view tell a submit result from a typed upload result.
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener() {
            @Override
            public void onError(BaseBean error) {
                if (getView().getAct() == null || error == null) {
                    return;
                }
                getView().onUploadError(error);

            }

            @Override
            public void onSuccess(BaseBean o) {
                if (getView().getAct() == null || o == null) {
                    return;
                }
                getView().onUploadSuccess(o);
            }
        };


        // Read once when the request is made; the callbacks read it again when the response
        // arrives.
        Activity act = getView().getAct();
        // Values are passed positionally after the fixed string, user id, order id and token, so
        // reordering the parameters sends values into the wrong request fields.
        AuthApi.submitAfterSale(act, "SC",
                UserManager.getInstance().getUserId(), orderId,
                UserManager.getInstance().getToken(), reason, serviceTypeNo, picUrls,
                pickingType, productNum, pickTime, pickDate, expressType, tmpUrl,
                confirmDate, expressdesc, address, phone, userIdNameNo, invoiceCode,
                invoiceDate, invoiceAmout, lid, returnQty, listener);

    }
}
