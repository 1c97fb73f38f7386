/*
 * Shows one image tile on the home page: bind sizes the row from the screen width, loads the
 * decoration picture or a default drawable, and on tap sets an analytics variable and hands the
 * decoration's jump type, parameter and words to the URL router.
 */
package com.pridatra.mall.main.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;

public class BaseCellHolder extends BaseHolder {

    ImageView image;
    View layout;

    public static BaseCellHolder create(ViewGroup parent) {
        View view = HolderUtils.inflateView(parent, R.layout.main_holder_base_cell);
        return new BaseCellHolder(view);
    }

    public BaseCellHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.holder_image);
        layout = itemView.findViewById(R.id.holder_layout);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean data) {
        final Context context = itemView.getContext();
        final IndexResponseNew.NormalBean.DecorationsBean decorations = data.decorationsBean;

        // item height is a fixed fraction of the screen width
        int itemWidth = (int) (ScreenUtils.getScreenWidth() * 0.29333332f);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The existing layout params object is changed in place; on a 1080-pixel-wide screen the
        // row height becomes (int)(1080 * 0.29333332) = 316 pixels.
        layoutParams.height = itemWidth;

        // An empty or missing picture address shows the bundled default image instead of calling
        // the loader.
        if (StringUtils.isNotEmpty(decorations.picSrc)) {
            GlideLoader.load(context, decorations.picSrc, image);
        } else {
            image.setImageResource(R.drawable.ic_defalut_pic_corner);
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click body sits between the enter and exit instrumentation hooks, and the
                // analytics variable is set before navigation starts.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                GrowingIO.getInstance().setEvar("首页栏目三条类目", decorations.jumpType);
                UrlRouter.navigate(context, decorations.jumpType, decorations.jumpParam, decorations.words);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

}
