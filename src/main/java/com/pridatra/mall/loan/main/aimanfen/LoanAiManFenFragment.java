/*
 * Fragment that inflates the loan_aiyouqian_fragment layout, binds it with ButterKnife and turns
 * off the top bar through baseLayout. It loads no data and registers no listeners.
 */
package com.pridatra.mall.loan.main.aimanfen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;

public class LoanAiManFenFragment extends BaseFragment {
    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View contentView = View.inflate(mBaseContext, R.layout.loan_aiyouqian_fragment, null);
        ButterKnife.bind(this, contentView);
        baseLayout.setTopBarVisibility(false, false);
        return contentView;
    }

    @Override
    public void initDataDelay() {

    }

    @Override
    protected void setListener() {

    }
}
