/*
 * Lays out up to five fixed slots, each an image with a title, filled in order from a module's
 * decorations. The constructor looks up the five slots' views once into parallel arrays indexed 0
 * to 4. bind walks those indexes, passing bindItem the matching decoration or null. A slot with
 * data shows its picture and words and routes taps through UrlRouter; a slot without data is
 * hidden.
 */
package com.pridatra.mall.main.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块021专区
 */
public class MultiItemHolder extends BaseHolder {

    LinearLayout container;
    /**
     * These are parallel arrays: index i in imageViews, titleViews and layouts belongs to the same
     * slot, and bindItem relies on that.
     */
    private ImageView[] imageViews = new ImageView[5];
    private TextView[] titleViews = new TextView[5];
    private LinearLayout[] layouts = new LinearLayout[5];

    public MultiItemHolder(View itemView) {
        super(itemView);
        this.container = (LinearLayout) itemView;
        imageViews[0] = (ImageView) itemView.findViewById(R.id.holder021child01);
        imageViews[1] = (ImageView) itemView.findViewById(R.id.holder021child02);
        imageViews[2] = (ImageView) itemView.findViewById(R.id.holder021child03);
        imageViews[3] = (ImageView) itemView.findViewById(R.id.holder021child04);
        imageViews[4] = (ImageView) itemView.findViewById(R.id.holder021child05);

        titleViews[0] = (TextView) itemView.findViewById(R.id.holder_title_01);
        titleViews[1] = (TextView) itemView.findViewById(R.id.holder_title_02);
        titleViews[2] = (TextView) itemView.findViewById(R.id.holder_title_03);
        titleViews[3] = (TextView) itemView.findViewById(R.id.holder_title_04);
        titleViews[4] = (TextView) itemView.findViewById(R.id.holder_title_05);

        layouts[0] = (LinearLayout) itemView.findViewById(R.id.holder_layout_01);
        layouts[1] = (LinearLayout) itemView.findViewById(R.id.holder_layout_02);
        layouts[2] = (LinearLayout) itemView.findViewById(R.id.holder_layout_03);
        layouts[3] = (LinearLayout) itemView.findViewById(R.id.holder_layout_04);
        layouts[4] = (LinearLayout) itemView.findViewById(R.id.holder_layout_05);
    }

    public static MultiItemHolder create(ViewGroup parent) {
        View itemView = HolderUtils.inflateView(parent, R.layout.main_holder21);
        return new MultiItemHolder(itemView);
    }


    @Override
    public void bind(final IndexResponseNew.NormalBean bean) {
        itemView.getContext();

        final List<IndexResponseNew.NormalBean.DecorationsBean> list = new ArrayList<>();
        // 限制显示 5 个控件
        list.addAll(bean.decorations);

        // Decorations past the fifth are never shown, and missing ones are passed as null so their
        // slot is cleared. For example, three decorations fill slots 0 to 2 and hide slots 3 and
        // 4.
        for (int i = 0; i < 5; i++) {
            if (list.size()>i){
                bindItem(i, list.get(i));
            }else{
                bindItem(i,null);
            }
        }
    }

    private void bindItem(int position, final IndexResponseNew.NormalBean.DecorationsBean decorationsBean) {
        if (decorationsBean == null) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the filled slots keep
            // their positions in the row.
            layouts[position].setVisibility(View.INVISIBLE);
            return;
        }
        layouts[position].setVisibility(View.VISIBLE);
        GlideLoader.load(itemView.getContext(), decorationsBean.picSrc, imageViews[position]);

        titleViews[position].setText(decorationsBean.words);
        // The listener is replaced on every bind, so a recycled holder routes with the decoration
        // it currently shows.
        layouts[position].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                GrowingIO.getInstance().setEvar("",decorationsBean.jumpType);
                UrlRouter.navigate(itemView.getContext(), decorationsBean.jumpType, decorationsBean.jumpParam, decorationsBean.words);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
