/*
 * Lays out a classification list in which each ShoppingBean's type selects its row kind: 0 for a
 * title row and 1 for a content row. createHolder inflates the matching layout, and bindHolder
 * fills it. Every row gets the type name. Content rows also load the icon and get a click handler.
 * That handler opens ShoppingListActivity with the type id and name, then records the click with
 * GrowingIO and InspectManager.
 */
package com.pridatra.mall.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.index.view.activity.ShoppingListActivity;
import com.pridatra.mall.model.bean.response.ShoppingBean;
import com.pridatra.mall.utils.ImageUtils;

import java.util.List;

/**
 * 分类列表的Adapter
 */
public class ShoppingBeanAdapter extends RecyclerView.Adapter {
    private List<ShoppingBean> items;//数据实体
    private Context context;


    public ShoppingBeanAdapter(Context context, List<ShoppingBean> typesBeans) {
        this.context = context;
        this.items = typesBeans;
    }

    /* 用于返回不同视图的标识，用以关联到createViewHolder方法中viewType参数，
       一般都会采用返回数据类型int值的方式*/
    @Override
    public int getItemViewType(int position) {
        // The value is passed unchanged as viewType to createHolder, which only builds holders for
        // 0 and 1.
        return items.get(position).getType();
    }


    /* 用于创建ViewHolder实例 */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    /* 用于对RecyclerView中的元素进行数据绑定*/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds for both row kinds, because ContentHolder extends ClassifyHolder.
        bindHolder((ClassifyHolder) holder, position);
    }

    // 创建标题及内容ViewHolder
    public ClassifyHolder createHolder(ViewGroup parent, int viewType) {

        // Type 0 gets a plain ClassifyHolder with only a title. Type 1 gets a ContentHolder, which
        // adds the clickable layout and the image.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_classify_title_item, parent, false);
            return new ClassifyHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_classify_content_item, parent, false);
            return new ContentHolder(view);
        }

        return null;
    }

    // 分别绑定头和监听事件
    public void bindHolder(ClassifyHolder holder, int position) {

        final int type = getItemViewType(position);

        // Both layouts expose item_content_text, so the name is set the same way for either row
        // kind.
        holder.titleText.setText(items.get(position).getTypesBean().name);

        // 监听点击得到值
        if (type == 1) {

            // With a null URL, no load is started and the image view keeps whatever it showed
            // before.
            String url = items.get(position).getTypesBean().iconSrc;

            if (url != null) {
                ImageUtils.displayImageWithPlaceholder(url, R.drawable.default_img_240_240, ((ContentHolder) holder).contentImage);
            }

            ((ContentHolder) holder).contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // 传递分类id及名称
                    ShoppingListActivity.startWithShopTypeAndKeyword(
                            (Activity) context,
                            items.get(position).getTypesBean().id,
                            items.get(position).getTypesBean().name);

                    GrowingIO growingIO = GrowingIO.getInstance();
                    // The same id is stored both as a conversion variable and as a user variable,
                    // under one key.
                    growingIO.setEvar("分类右侧三级类目点击列表", items.get(position).getTypesBean().id);
                    growingIO.setPeopleVariable("分类右侧三级类目点击列表", items.get(position).getTypesBean().id);

                    InspectDataItem inspectItem = new InspectDataItem("Classifi__C_ThirdLevel");
                    inspectItem.content = items.get(position).getTypesBean().name;
                    // Appending the empty string converts the id to its string form for the
                    // inspect record.
                    inspectItem.shopTypeId = items.get(position).getTypesBean().id + "";
                    InspectManager.catchData(null,inspectItem);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    // 头部ViewHolder
    class ClassifyHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        ClassifyHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.item_content_text);
        }
    }

    // 内容ViewHolder
    private class ContentHolder extends ClassifyHolder {
        View contentLayout;
        ImageView contentImage;

        ContentHolder(View view) {
            super(view);

            contentLayout = view.findViewById(R.id.item_content_ll);
            contentImage = view.findViewById(R.id.item_content_image);
        }
    }
}
