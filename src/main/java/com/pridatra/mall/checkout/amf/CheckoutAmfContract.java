/*
 * Defines the two-way contract for the AMF information form: the presenter loads and submits data,
 * and the view receives the results through its show callbacks.
 */
package com.pridatra.mall.checkout.amf;

import android.content.Intent;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.checkout.data.CheckoutAmfCreditInfoBean;
import com.pridatra.mall.model.bean.response.ContactsResponse;
import com.pridatra.mall.model.bean.response.VocationResponse;

import java.util.List;

/**
 * Contract between the AMF info form and its presenter.
 */
interface CheckoutAmfContract {

    interface CheckoutAmfView extends ArchitectureView {

        void showCreditInfo(CheckoutAmfCreditInfoBean bean);

        void showContent();

        void showVocations(List<VocationResponse> vocations);

        void showContacts(List<ContactsResponse> contacts);
    }

    interface Presenter {

        void loadRouteParams(Intent intent);

        /**
         * Every form field is passed as a String, with the birth date split into year, month and
         * day and the vocation given by its code.
         */
        void submitCheckout(String name, String idNumber, String mobile, String address,
                            String city, String birthY, String birthM, String birthD,
                            String vocationCode, String income, String education,
                            String contactsType, String contactsMobile);

        void onConfirm();

        void loadContacts();
    }
}
