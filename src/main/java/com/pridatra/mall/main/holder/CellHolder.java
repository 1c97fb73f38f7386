/*
 * Row of up to three images side by side. bind resets all three to invisible, then shows one view
 * per decoration in order and stops at the first one past the third or with an empty picSrc; each
 * shown image opens its jump target on click.
 */
package com.pridatra.mall.main.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;

/**
 * 三个格子 holder
 */
public class CellHolder extends BaseHolder {

    private ImageView image1;
    private ImageView image2;
    private ImageView image3;

    public static CellHolder create(ViewGroup parent) {
        View v = HolderUtils.inflateView(parent, R.layout.main_holder004cell3);
        return new CellHolder(v);
    }

    public CellHolder(View itemView) {
        super(itemView);
        image1 = (ImageView) itemView.findViewById(R.id.holder_image01);
        image2 = (ImageView) itemView.findViewById(R.id.holder_image2);
        image3 = (ImageView) itemView.findViewById(R.id.holder_image3);
        // 15 dp on the left and right, and a bottom gap scaled from 8 units on a 750-wide screen
        // (12 px at width 1080).
        itemView.setPadding(ScreenUtils.dp2px(15), 0, ScreenUtils.dp2px(15), HolderUtils.scaleToScreen(8));
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        // INVISIBLE keeps each slot's space, so the shown images keep their positions; resetting
        // is needed because holders are reused between rows.
        image1.setVisibility(View.INVISIBLE);
        image2.setVisibility(View.INVISIBLE);
        image3.setVisibility(View.INVISIBLE);
        // bean.decorations must be non-null here; there is no check. Example: [a, "", c] shows
        // only image1, because the loop breaks at the empty picSrc.
        for (int i = 0; i < bean.decorations.size(); ++i) {
            IndexResponseNew.NormalBean.DecorationsBean decoration = bean.decorations.get(i);
            if (i >= 3 || StringUtils.isEmpty(decoration.picSrc)) {
                break;
            }
            if (i == 0) {
                bindImage(image1, decoration);
            } else if (i == 1) {
                bindImage(image2, decoration);
            } else {
                bindImage(image3, decoration);
            }
        }
    }

    private void bindImage(ImageView view, final IndexResponseNew.NormalBean.DecorationsBean decoration) {
        view.setVisibility(View.VISIBLE);
        GlideLoader.load(itemView.getContext(), decoration.picSrc, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the decoration's jumpType as a GrowingIO variable before navigating.
                GrowingIO.getInstance().setEvar("首页栏目三条类目", decoration.jumpType);
                UrlRouter.navigate(itemView.getContext(), decoration.jumpType, decoration.jumpParam, decoration.words);
            }
        });
    }
}
