/*
 * Shows the final review outcome. newInstance stores the result state and limit in the fragment's
 * arguments, and initDataDelay reads them back to choose the texts and which hint line is visible.
 * A tap on the refresh area opens the main screen and closes the hosting activity. Because the
 * inputs live in arguments, they come back when the framework recreates the fragment.
 */
package com.pridatra.mall.increase.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.utils.StringUtils;

public class IncreaseResultFinishFragment extends BaseFragment{
	@BindView(R.id.iv_result) ImageView mIvResult;
	@BindView(R.id.tv_result) TextView mTvResult;
	@BindView(R.id.tv_warming_gray) TextView mTvWarmingGray;
	@BindView(R.id.tv_warming_yellow) TextView mTvWarmingYellow;
	@BindView(R.id.tv_warming_black) TextView mTvWarmingBlack;
	@BindView(R.id.tv_refresh) TextView mTvRefresh;
	@BindView(R.id.container_refresh) RelativeLayout mContainerRefresh;
	
	public static final IncreaseResultFinishFragment newInstance(String resultState, double posLimit) {
		Bundle args = new Bundle();
		  // resultState = Audit_Success or Audit_Fail
		args.putString("EXTRA_AUTH_STATE", resultState);
		// Stored as a double and formatted only when the text is shown.
		args.putDouble("EXTRA_LOAN_MONEY", posLimit);
		IncreaseResultFinishFragment fragment = new IncreaseResultFinishFragment();
        fragment.setArguments(args);
        return fragment;
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=LayoutInflater.from(container.getContext())
				.inflate(R.layout.increase_result_fragment_finish,container,false);
		ButterKnife.bind(this,view);
		  baseLayout.setTopBarVisibility(false, false);
		return view;
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void initDataDelay() {
		Bundle args = getArguments();
		// Without arguments nothing is set, and the layout's default texts stay.
		if (args == null) {
			return;
		}
		  
		String resultState = args.getString("EXTRA_AUTH_STATE");
		// getDouble returns 0.0 when the key is absent.
		double posLimit = args.getDouble("EXTRA_LOAN_MONEY");


		// Any state other than the two labels reaches default and changes nothing. Switching on a
		// null String throws NullPointerException, so the state must be present.
		switch (resultState) {
		case "Audit_Success":
			// On success the new limit and the yellow hint are shown and the gray hint is hidden.
			// Failure does the reverse, so exactly one hint line is visible after either branch.
			mTvWarmingBlack.setText(String.format("你的额度已更新为%s元",StringUtils.formatMoney(posLimit)));
			mTvWarmingYellow.setText("关键是还可以零首付哦");
			mTvWarmingGray.setVisibility(View.GONE);
			mTvWarmingYellow.setVisibility(View.VISIBLE);
			break;
		case "Audit_Fail":
			mTvWarmingBlack.setText(String.format("你的额度继续保持%s元",StringUtils.formatMoney(posLimit)));
			mTvWarmingGray.setText("商城消费并保持良好的还款记录能提升额度哦");
			mTvWarmingGray.setVisibility(View.VISIBLE);
			mTvWarmingYellow.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.container_refresh)
	public void onViewClicked(View view) {
		// Opens the main screen with the host activity as context, then finishes that host so the
		// result screen is removed.
		if(view.getId()==R.id.container_refresh){
			MainActivity.launch(mBaseContext);
			mBaseContext.finish();
		}
	}
}
