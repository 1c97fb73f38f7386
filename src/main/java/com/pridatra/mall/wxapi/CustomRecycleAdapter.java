/*
 * Shows a list of decorations as tappable image-and-title cells in a RecyclerView. Each cell is
 * inflated from one layout, and its views are bound by ButterKnife in the holder constructor.
 * bindDecoration then applies fixed sizes, loads the picture or a default, sets the title and
 * installs a click listener. A click records the jump type as a GrowingIO variable and passes the
 * jump type, parameter and words to UrlRouter for navigation.
 */
package com.pridatra.mall.wxapi;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;

import java.util.List;

public class CustomRecycleAdapter extends RecyclerView.Adapter {
    private List<IndexResponseNew.NormalBean.DecorationsBean> decorations;

    /**
     * WRAP_CONTENT lets each row size itself to its content.
     */
    private int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Converted once from 40dp to pixels and used as both width and height of every image.
     */
    private int imageSize = ScreenUtils.dp2px(40);
    /**
     * setTextSize reads a bare number as sp.
     */
    private int titleTextSize = 16;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attachment to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.holder_layout_category5, parent, false);
        return new LocalViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only creates LocalViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LocalViewHolder)holder).bindDecoration(decorations.get(position));
    }

    @Override
    public int getItemCount() {
        return decorations.size();
    }

    public class LocalViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.holder_layout)
        LinearLayout mHolderLayout;
        @BindView(R.id.holder_image)
        ImageView mHolderImage;
        @BindView(R.id.holder_title)
        TextView mHolderTitle;

        public LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindDecoration(final IndexResponseNew.NormalBean.DecorationsBean decoration) {
            //--------设置layout高度-------
            ViewGroup.LayoutParams layoutParams = mHolderLayout.getLayoutParams();
            // Params are overwritten on every bind, so a recycled row gets the same height and
            // image size whatever it showed before.
            if (layoutParams != null) {
                layoutParams.height = layoutHeight;
                mHolderLayout.setLayoutParams(layoutParams);
            }
            //-------设置图片宽高--------
            ViewGroup.LayoutParams imageParams = mHolderImage.getLayoutParams();
            if (imageParams != null) {
                imageParams.width = imageSize;
                imageParams.height = imageSize;
                mHolderImage.setLayoutParams(imageParams);
            }
            //-------设置title文字------
            mHolderTitle.setTextSize(titleTextSize);
            if(StringUtils.isNotEmpty(decoration.picSrc)){
                GlideLoader.load(mHolderImage.getContext(), decoration.picSrc, mHolderImage);
            }else {
                // The explicit placeholder stops a recycled row from keeping an earlier
                // decoration's picture.
                mHolderImage.setImageResource(R.drawable.ic_defalut_pic_corner);
            }
            if(StringUtils.isNotEmpty(decoration.words)){
                mHolderTitle.setText(decoration.words);
            }else {
                // Clearing the text likewise keeps an earlier title off a recycled row.
                mHolderTitle.setText("");
            }
            // A new listener per bind captures the current decoration, so a tap acts on what the
            // row shows now.
            mHolderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    GrowingIO.getInstance().setEvar("首页栏目", decoration.jumpType);
                    UrlRouter.navigate(mHolderLayout.getContext(), decoration.jumpType,
                            decoration.jumpParam, decoration.words);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
