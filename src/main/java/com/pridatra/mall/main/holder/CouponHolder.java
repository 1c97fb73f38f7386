/*
 * Shows a tappable coupon tile in the home list. Binding goes through bindCoupon rather than the
 * inherited bind, which has an empty body; bindCoupon takes the adapter so a claim result can
 * refresh the whole list. It picks a status overlay, sizes the row and its dividers, loads the
 * picture and attaches a click that claims the coupon through the auth API. A successful claim
 * writes the returned status back into the shared decorations object, and the next bind reads it
 * to choose the overlay.
 */
package com.pridatra.mall.main.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.main.IndexAdapter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.CouponReceiveBean;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;

public class CouponHolder extends BaseHolder {

    View layout;
    ImageView image;
    ImageView cover;
    View leftDivider;
    View rightDivider;

    @Override
    public void bind(IndexResponseNew.NormalBean data) {

    }

    public static CouponHolder create(ViewGroup parent) {
        View view = HolderUtils.inflateView(parent, R.layout.main_holder_base_coupon);
        return new CouponHolder(view);
    }

    public CouponHolder(View itemView) {
        super(itemView);

        layout = itemView.findViewById(R.id.holder_layout);
        image = itemView.findViewById(R.id.holder_image);
        cover = itemView.findViewById(R.id.holder_cover);
        leftDivider = itemView.findViewById(R.id.holder_left_divider);
        rightDivider = itemView.findViewById(R.id.holder_right_divider);
    }

    public void bindCoupon(IndexResponseNew.NormalBean data, IndexAdapter adapter, int index) {
        final Context context = itemView.getContext();
        final IndexResponseNew.NormalBean.DecorationsBean decorations = data.decorationsBean;

        // Logged-out users see no overlay. When logged in, status 0 or 1 shows the claimed cover,
        // 2, 3 and 4 each get their own cover, and any other value, including null, hides the
        // overlay again.
        if (! UserManager.getInstance().isLogin()) {
            cover.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);

            if ("1".equals(decorations.status) || "0".equals(decorations.status)) {
                cover.setImageResource(R.drawable.coupon_cover_gained);

            } else if ("2".equals(decorations.status)) {
                cover.setImageResource(R.drawable.coupon_cover_nomore);

            } else if ("3".equals(decorations.status)) {
                cover.setImageResource(R.drawable.coupon_cover_unstart);

            } else if ("4".equals(decorations.status)) {
                cover.setImageResource(R.drawable.coupon_cover_deprecated);

            } else {
                cover.setVisibility(View.GONE);
            }
        }

        // Height follows a fixed 162:701 ratio of the screen width; a 1080-pixel screen gives
        // (int)(1080 * 162 / 701) = (int)249.6 = 249 pixels.
        int itemWidth = (int) (ScreenUtils.getScreenWidth() * 162f / 701f);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = itemWidth;

        // Tag 0 shows only the left divider, tag 1 only the right, and tag 2 or any other value
        // both; every case sets both widths to 1 dp, hidden or not.
        switch (data.tag) {
            case 0:
                leftDivider.setVisibility(View.VISIBLE);
                rightDivider.setVisibility(View.GONE);

                leftDivider.getLayoutParams().width = ScreenUtils.dp2px(1);
                rightDivider.getLayoutParams().width = ScreenUtils.dp2px(1);
                break;

            case 1:
                leftDivider.setVisibility(View.GONE);
                rightDivider.setVisibility(View.VISIBLE);

                leftDivider.getLayoutParams().width = ScreenUtils.dp2px(1);
                rightDivider.getLayoutParams().width = ScreenUtils.dp2px(1);
                break;

            case 2:
                leftDivider.setVisibility(View.VISIBLE);
                rightDivider.setVisibility(View.VISIBLE);

                leftDivider.getLayoutParams().width = ScreenUtils.dp2px(1);
                rightDivider.getLayoutParams().width = ScreenUtils.dp2px(1);
                break;

            default:
                leftDivider.setVisibility(View.VISIBLE);
                rightDivider.setVisibility(View.VISIBLE);

                leftDivider.getLayoutParams().width = ScreenUtils.dp2px(1);
                rightDivider.getLayoutParams().width = ScreenUtils.dp2px(1);
                break;
        }

        GlideLoader.load(context, decorations.picSrc, image);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The context is cast to Activity, so this holder must be inflated inside an
                // Activity; with no coupon code nothing is requested.
                if (UserManager.getInstance().checkLogin((Activity) context)) {
                    if (StringUtils.isNotEmpty(decorations.couponCode)) {
                        AuthApi.receiveCoupon(
                                (Activity) context,
                                UserManager.getInstance().getUserId(),
                                UserManager.getInstance().getToken(),
                                decorations.couponCode,
                                new BaseRequestAgent.ResponseListener() {
                            @Override
                            public void onSuccess(BaseBean data) {
                                // The success payload is cast to CouponReceiveBean, so the auth
                                // API must deliver that type for this request.
                                handleReceive((CouponReceiveBean) data);
                            }

                            @Override
                            public void onError(BaseBean data) {
                                // Errors only show the server message as a long toast; the tile's
                                // status is left as it was.
                                ToastUtils.showLongToast(data.message);
                            }

                            public void handleReceive(CouponReceiveBean data) {
                                // The status is stored before the refresh so that the rebind
                                // triggered by notifyDataSetChanged picks the overlay from the new
                                // value; the response is then passed on to the shared receive
                                // handler.
                                decorations.status = data.data.couponStatus;
                                adapter.notifyDataSetChanged();

                                CouponReceiveBean.handleCouponReceiveResponse(context, data);
                            }
                        });
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

}
