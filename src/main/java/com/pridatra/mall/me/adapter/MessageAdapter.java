/*
 * Displays a message list with two row layouts chosen per item by its type. Items of type 1 use
 * lv_message_item and show time, title, picture and content; all other types use
 * lv_message_second_item, which adds an over marker and a tabloid line. The two delegate tests are
 * exact complements, so every item matches one delegate. The list passed in is kept by reference
 * and handed back through getMessages.
 */
package com.pridatra.mall.me.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.pridatra.mall.R;
import com.pridatra.mall.base.adapter.BaseListAdapter2;
import com.pridatra.mall.base.adapter.ItemDelegate;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.MessageListResponse;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.StringUtils;

import java.util.List;

public class MessageAdapter extends BaseListAdapter2<MessageListResponse.ResultListBean> {

    /**
     * Holds the same list object passed to the constructor, not a copy.
     */
    private List<MessageListResponse.ResultListBean> messages;

    public MessageAdapter(final Activity activity, final List<MessageListResponse.ResultListBean> mDatas) {
        super(activity, mDatas);
        messages = mDatas;
        // Messages of type 1
        addItemViewDelegate(new ItemDelegate<MessageListResponse.ResultListBean>() {

            @Override
            public boolean isForViewType(MessageListResponse.ResultListBean model, int position) {
                return model.type == 1;
            }

            @Override
            public void convert(ViewHolder helper, MessageListResponse.ResultListBean item, int position) {
                // Each field is written only when non-empty; an empty value leaves whatever the
                // view already shows.
                if (StringUtils.isNotEmpty(item.receiveTime)) {
                    helper.setText(R.id.tv_time, item.receiveTime);
                }
                if (StringUtils.isNotEmpty(item.title)) {
                    helper.setText(R.id.tv_title, item.title);
                    // Read messages get a grey title and unread ones a darker one; the colour is
                    // only touched when a title is present.
                    if (item.isRead) {
                        helper.setTextColor(R.id.tv_title, activity.getResources().getColor(R.color.color_9b9b9b));
                    } else {
                        helper.setTextColor(R.id.tv_title, activity.getResources().getColor(R.color.color_4a4a4a));
                    }
                }
                // With no imgUrl the picture view is not reset.
                if (StringUtils.isNotEmpty(item.imgUrl)) {
                    GlideLoader.load(activity, item.imgUrl, (ImageView) helper.getView(R.id.iv_picture));
                }
                if (StringUtils.isNotEmpty(item.content)) {
                    helper.setText(R.id.tv_content, item.content);
                }
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.lv_message_item;
            }
        });

        // All other message types
        addItemViewDelegate(new ItemDelegate<MessageListResponse.ResultListBean>() {

            @Override
            public boolean isForViewType(MessageListResponse.ResultListBean model, int position) {
                // Negation of the first test, covering every type other than 1.
                return model.type != 1;
            }

            @Override
            public void convert(ViewHolder helper, MessageListResponse.ResultListBean item, int position) {
                if (StringUtils.isNotEmpty(item.receiveTime)) {
                    helper.setText(R.id.tv_time, item.receiveTime);
                }
                if (StringUtils.isNotEmpty(item.title)) {
                    if (item.isRead) {
                        helper.setTextColor(R.id.tv_title, activity.getResources().getColor(R.color.color_9b9b9b));
                    } else {
                        helper.setTextColor(R.id.tv_title, activity.getResources().getColor(R.color.color_4a4a4a));
                    }
                    helper.setText(R.id.tv_title, item.title);
                }
                // The over marker is set on both branches so its visibility always follows isOver.
                if (item.isOver) {
                    helper.setVisible(R.id.iv_picture_over, true);
                } else {
                    helper.setVisible(R.id.iv_picture_over, false);
                }
                if (StringUtils.isNotEmpty(item.imgUrl)) {
                    GlideLoader.load(activity, item.imgUrl, (ImageView) helper.getView(R.id.iv_picture));
                }
                // Unlike the other fields, tabloid is set without an emptiness check.
                helper.setText(R.id.tv_tabloid, item.tabloid);
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.lv_message_second_item;
            }
        });
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    public List<MessageListResponse.ResultListBean> getMessages() {
        return messages;
    }

}
