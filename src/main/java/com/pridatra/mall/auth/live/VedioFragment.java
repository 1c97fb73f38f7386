package com.pridatra.mall.auth.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthActivity;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.presenter.FaceRecognitionPresenter;
import com.pridatra.mall.me.view.contract.RefreshView;
import com.pridatra.mall.scanner.FaceVerifyHelper;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;

/**
 * 人像认证: liveness through the WeBank face SDK, then the face image is checked by the server. A
 * pass moves the verification on to the ID-card step.
 */
@NBSInstrumented
public class VedioFragment extends BaseFragment implements RefreshView {

    private FaceRecognitionPresenter presenter;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.auth_live_fragment, null);
        baseLayout.setTopBarVisibility(false, false);
        rootView.findViewById(R.id.btn_live_start).setOnClickListener(this);
        return rootView;
    }

    @Override
    protected BasePresenter[] initPresenters() {
        presenter = new FaceRecognitionPresenter(this);
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void initDataDelay() {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.btn_live_start) {
            FaceVerifyHelper.startFaceVerify(getAct(), new FaceVerifyHelper.FaceVerifyCallback() {
                @Override
                public void onSuccess2(String userImageString, String orderNo, String liveRate) {
                    presenter.verifyFace(UserManager.getInstance().getToken(), userImageString);
                }

                @Override
                public void onError2(String code, String desc) {
                    ToastUtils.showLongToast(desc);
                }

                @Override
                public void onLowLiveRate(String orderNo, String liveRate) {
                    ToastUtils.showLongToast("活体检测失败，请重新尝试！");
                }
            });
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The face passed: on to the ID-card step, in AuthActivity or (from AuthLiveActivity) a new one.
     */
    @Override
    public void onRefresh() {
        if (getActivity() instanceof AuthActivity) {
            ((AuthActivity) getActivity()).showStep(1);
        } else {
            AuthActivity.startAuthWithType(getAct(), 1, getArguments().getString("EXTRA_AUTH_TYPE"));
            getAct().finish();
        }
    }
}
