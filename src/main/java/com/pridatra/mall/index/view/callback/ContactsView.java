/*
 * Defines the callbacks through which loaded occupations, company names, company addresses, home
 * contacts and other contacts reach a view, plus the two load-failure results. Each result has two
 * default methods that forward to each other with the argument unchanged. A caller may use either
 * name and still reach the method the view overrides. An implementation must override at least one
 * method of every pair; if it overrides neither, the two defaults call each other until the stack
 * overflows.
 */
package com.pridatra.mall.index.view.callback;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.model.bean.response.CompanyAddressResponse;
import com.pridatra.mall.model.bean.response.CompanyResponse;
import com.pridatra.mall.model.bean.response.ContactsResponse;
import com.pridatra.mall.model.bean.response.VocationResponse;

import java.util.List;

/**
 * AddressCheckPresenter 的回调：职业、公司名称、公司地址、联系人关系。PersonInfoFragment 实现 show* 一组，
 * PersonInfo2Fragment 实现 on*Loaded 一组；每组的默认方法转到另一组，实现了哪一组都能收到。
 */
public interface ContactsView extends ArchitectureView {

    /**
     * Forwards to onVocationLoaded; if a view overrides neither method, control comes straight
     * back here.
     */
    default void showVocations(List<VocationResponse> vocations) {
        onVocationLoaded(vocations);
    }

    default void onVocationLoaded(List<VocationResponse> vocationList) {
        showVocations(vocationList);
    }

    default void showCompanies(List<CompanyResponse> companies) {
        onCompanyLoaded(companies);
    }

    default void onCompanyLoaded(List<CompanyResponse> companyList) {
        showCompanies(companyList);
    }

    /**
     * Failure pairs pass the failing BaseBean through unchanged, so the view decides what to show.
     */
    default void showCompanyError(BaseBean response) {
        onCompanyLoadFailed(response);
    }

    default void onCompanyLoadFailed(BaseBean response) {
        showCompanyError(response);
    }

    default void showCompanyAddresses(List<CompanyAddressResponse> addresses) {
        onCompanyAddressLoaded(addresses);
    }

    default void onCompanyAddressLoaded(List<CompanyAddressResponse> companyList) {
        showCompanyAddresses(companyList);
    }

    default void showCompanyAddressError(BaseBean response) {
        onCompanyAddressLoadFailed(response);
    }

    default void onCompanyAddressLoadFailed(BaseBean response) {
        showCompanyAddressError(response);
    }

    /**
     * Home and other relations are separate pairs, so a view can fill two relation lists
     * independently.
     */
    default void showHomeRelations(List<ContactsResponse> relations) {
        onHomeContactsLoaded(relations);
    }

    default void onHomeContactsLoaded(List<ContactsResponse> contactsList) {
        showHomeRelations(contactsList);
    }

    default void showOtherRelations(List<ContactsResponse> relations) {
        onOtherContactsLoaded(relations);
    }

    default void onOtherContactsLoaded(List<ContactsResponse> contactsList) {
        showOtherRelations(contactsList);
    }
}
