/*
 * Fetches lookup data for the personal information form and passes each result to the
 * ContactsView: vocations, contact relations by type, and suggestions for company names and
 * addresses. Each method sends one AuthApi request with getView().getAct() as context, so a view
 * must be attached when the method is called. The success callbacks check getView() again because
 * the reply can arrive after the view is gone. Vocation and relation failures go to the inherited
 * showError, while company lookups report through the view's own error methods.
 */
package com.pridatra.mall.index.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.index.view.callback.ContactsView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.CompanyAddressResponse;
import com.pridatra.mall.model.bean.response.CompanyResponse;
import com.pridatra.mall.model.bean.response.ContactsResponse;
import com.pridatra.mall.model.bean.response.VocationResponse;
import com.pridatra.mall.utils.UserManager;

/**
 * 个人信息页的职业、联系人关系、公司名称与公司地址查询
 */
public class AddressCheckPresenter extends BasePresenter<ContactsView> {

    /** loadRelations 的类型：1 家庭联系人，2 其他联系人 */
    public static final int RELATION_HOME = 1;

    public AddressCheckPresenter(ContactsView view) {
        super(view);
    }

    /**
     * Queries by the current user id; a null data list shows nothing and raises no error.
     */
    public void loadVocations() {
        AuthApi.queryVocations(getView().getAct(), UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener<VocationResponse>() {
            @Override
            public void onSuccess(VocationResponse response) {
                if (getView() != null && response.data != null) {
                    getView().showVocations(response.data);
                }
            }

            @Override
            public void onError(BaseBean error) {
                // The error path calls showError without the getView check that the success path
                // uses.
                showError(error);
            }
        });
    }

    /**
     * Type 1 routes to showHomeRelations; every other value, 2 included, routes to
     * showOtherRelations.
     */
    public void loadRelations(final int type) {
        AuthApi.queryContacts(getView().getAct(), type, new BaseRequestAgent.ResponseListener<ContactsResponse>() {
            @Override
            public void onSuccess(ContactsResponse response) {
                // A detached view or a null list ends the callback silently.
                if (getView() == null || response.data == null) {
                    return;
                }
                if (type == RELATION_HOME) {
                    getView().showHomeRelations(response.data);
                } else {
                    getView().showOtherRelations(response.data);
                }
            }

            @Override
            public void onError(BaseBean error) {
                showError(error);
            }
        });
    }

    /**
     * 按输入的公司名称联想（→ CompanyResponse）
     */
    public void checkCompanyName(String companyName) {
        // Unlike the vocation and relation queries, response.data reaches the view without a null
        // check.
        AuthApi.queryCompanyNames(getView().getAct(), companyName, new BaseRequestAgent.ResponseListener<CompanyResponse>() {
            @Override
            public void onSuccess(CompanyResponse response) {
                if (getView() != null) {
                    getView().showCompanies(response.data);
                }
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    getView().showCompanyError(error);
                }
            }
        });
    }

    /**
     * Plain alias that forwards both arguments unchanged to searchCompanyAddress.
     */
    public void checkAddress(String area, String keyword) {
        searchCompanyAddress(area, keyword);
    }

    /**
     * 按所在地区与输入的地址联想公司地址（→ CompanyAddressResponse）
     */
    public void searchCompanyAddress(String area, String keyword) {
        // Handled the same way as checkCompanyName: data is passed through unchecked, and errors
        // go to the view's own error method.
        AuthApi.queryCompanyAddresses(getView().getAct(), area, keyword, new BaseRequestAgent.ResponseListener<CompanyAddressResponse>() {
            @Override
            public void onSuccess(CompanyAddressResponse response) {
                if (getView() != null) {
                    getView().showCompanyAddresses(response.data);
                }
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    getView().showCompanyAddressError(error);
                }
            }
        });
    }
}
