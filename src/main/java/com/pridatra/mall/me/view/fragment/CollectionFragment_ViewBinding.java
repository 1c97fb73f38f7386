/*
 * Fills the seven @BindView fields of a CollectionFragment with views looked up by id under the
 * given root view, and clears them again on unbind. ButterKnife.bind in the fragment reaches this
 * class, and each lookup uses findRequiredViewAsType, which throws when a view is missing or has
 * the wrong type.
 */
package com.pridatra.mall.me.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

public class CollectionFragment_ViewBinding<T extends CollectionFragment> implements Unbinder {

    /**
     * Held until unbind; it is set to null there, which marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public CollectionFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "", PullToRefreshListView.class);
        target.llBottomDelete = Utils.findRequiredViewAsType(source, R.id.ll_bottom_delete, "field 'llBottomDelete'", LinearLayout.class);
        target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
        target.tvDeleteText = Utils.findRequiredViewAsType(source, R.id.tv_delete_text, "field 'tvDeleteText'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_emptyView, "field 'llEmpty'", LinearLayout.class);
        target.tvNoneDataTips = Utils.findRequiredViewAsType(source, R.id.tv_none_data_tips, "field 'tvNoneDataTips'", TextView.class);
        target.ivNoneDataTips = Utils.findRequiredViewAsType(source, R.id.iv_none_data_tips, "field 'ivNoneDataTips'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views from its destroyed layout.
        target.ptrlv = null;
        target.llBottomDelete = null;
        target.cbChoose = null;
        target.tvDeleteText = null;
        target.llEmpty = null;
        target.tvNoneDataTips = null;
        target.ivNoneDataTips = null;
    }
}
