/*
 * Declares the contract between the credit-increase information screen and its presenter. The
 * presenter loads prefilled data and passes it to the view through showInfo. It requests an SMS
 * code and hands the receipt to the view through showSmsCode. It also submits the completed form.
 */
package com.pridatra.mall.increase.info;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.auth.data.AuthBankInitResponse;
import com.pridatra.mall.auth.data.AuthBankSmsCodeResponse;

import java.util.List;

interface IncreaseInfoContract {
    interface InfoView extends ArchitectureView {
        /**
         * 显示初始化信息
         */
        void showInfo(String name, String areaCode, String prefix, String mobile, String email, String bankNo, String bankName,
                      List<AuthBankInitResponse.ServiceItem> serviceList);

        /**
         * 显示短信回执
         */
        void showSmsCode(AuthBankSmsCodeResponse response);
    }

    /**
     * submitInfo takes the phone number as three separate parts, and the presenter joins them with
     * hyphens before sending.
     */
    interface InfoPresenter {
        /**
         * 加载信息
         */
        void loadInfo();

        /**
         * 申请增额
         */
        void submitInfo(String areaCode, String prefix, String mobile, String name, String email,
                              String bank, String bankName, String bankNo, String idCardNo,
                              List<AuthBankInitResponse.ServiceItem> serviceItems);

        /**
         * 验证码
         */
        void requestSmsCode(String bankNo, String mobile);
    }
}
