/*
 * Specialises IntroduceDialog into a fixed explanation whose HTML body is fetched on demand.
 * initView keeps the base setup, then hides the close icon and blank area and sets a fixed title
 * and confirm text. showDialog shows at once when content is already present, otherwise requests
 * the content by key and shows the dialog from the success callback.
 */
package com.pridatra.mall.widget.dialog;

import android.app.Activity;
import android.support.annotation.StyleRes;
import android.view.View;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class TreasureBoxDialog extends IntroduceDialog {

    public TreasureBoxDialog(Activity attachActivity) {
        super(attachActivity);
    }

    public TreasureBoxDialog(Activity attachActivit, @StyleRes int themeResId) {
        super(attachActivit, themeResId);
    }

    public TreasureBoxDialog(Activity attachActivit, @StyleRes int themeResId, int width, int height,
                             boolean isCancelable) {
        super(attachActivit, themeResId, width, height, isCancelable);
    }

    public TreasureBoxDialog(Activity attachActivit, View view, @StyleRes int themeResId, int gravity,
                             boolean isCancelable) {
        super(attachActivit, view, themeResId, gravity, isCancelable);
    }

    @Override
    protected void initView(View view) {
        // The base setup runs first, and the calls below then override its title, button text and
        // visibility settings.
        super.initView(view);
        setCloseIconVisible(false);
        setIntroduceTitle("百宝箱服务");
        setConfirmStr("我知道了");
        setBlankVisible(false);
    }

    public void showDialog() {
        // When content is already set, the dialog opens without a network request.
        if (hasContent()) {
            show();
        } else {
            getIntroduce("serviceKey");
        }
    }

    // 根据type请求说明内容，成功后显示
    private void getIntroduce(final String type) {
        AuthApi.getIntroduceContent(mAttachActivity, type, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean responseData) {
                // The body is stored as HTML even if the dialog is then not shown.
                setHtmlContent(responseData.data.toString());
                // The response can arrive after the activity has begun finishing, in which case
                // showing is skipped; an already visible dialog is not shown twice.
                if (mAttachActivity != null && !mAttachActivity.isFinishing() && TreasureBoxDialog.this != null && !TreasureBoxDialog.this.isShowing()) {
                    TreasureBoxDialog.this.show();
                }
            }

            @Override
            public void onError(BaseBean baseBean) {
                // A failed request only produces a toast, and the dialog stays hidden.
                CommonLoadingView.showErrorToast(baseBean);
            }
        });
    }
}
