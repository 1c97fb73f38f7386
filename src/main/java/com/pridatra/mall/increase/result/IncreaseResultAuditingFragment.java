/*
 * Shows the "under review" message with a refresh area. A tap on container_refresh calls the
 * RetryListener given to newInstance, and the hosting activity uses it to reload the result.
 */
package com.pridatra.mall.increase.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;

public class IncreaseResultAuditingFragment extends BaseFragment{
	@BindView(R.id.tv_warming_01) TextView warmingTv;

	private RetryListener retryListener;

	public static final IncreaseResultAuditingFragment newInstance(RetryListener retryListener) {
		IncreaseResultAuditingFragment fragment=new  IncreaseResultAuditingFragment();
		// The listener lives only in this field, not in the fragment's arguments, so an instance
		// built by the framework without newInstance has none, and taps then do nothing.
		fragment.retryListener=retryListener;
		return fragment;
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=LayoutInflater.from(container.getContext())
				.inflate(R.layout.increase_result_fragment_auditing,container,false);
		ButterKnife.bind(this,view);
		baseLayout.setTopBarVisibility(false, false);
		
		warmingTv.setText("您提交的信息正在加速审核，请耐心等待");
		
		return view;
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void initDataDelay() {

	}

	@OnClick(R.id.container_refresh)
	public void onViewClicked() {
		// The null check covers an instance created without newInstance or given a null listener.
		if(retryListener!=null){
			retryListener.onRetry();
		}
	}

	interface RetryListener{
		void onRetry();
	}
}
