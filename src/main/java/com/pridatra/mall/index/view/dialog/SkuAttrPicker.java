/*
 * Builds the variant bottom sheet from a SkuIntroductionResponse, with one tag group per spec and
 * one per value-add category. It tracks the selected sku code, the chosen value-add for each
 * category and the purchase quantity, and it sets the buy button's text and enabled state from
 * stock and seckill status. bindData must run before showPicker, because it sets the response that
 * the group builders read. Tapping another sku's spec value does not change the selection here; it
 * only notifies the listener, and the selection moves when bindData runs again with the new
 * response.
 */
package com.pridatra.mall.index.view.dialog;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.model.bean.response.SkuIntroductionResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.flowlayout.FlowLayout;
import com.pridatra.mall.widget.flowlayout.TagAdapter;
import com.pridatra.mall.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情的“选择规格”弹窗：规格（每个规格值对应一个 sku）、增值服务（每类至多选一项）、购买数量与购买按钮。
 * 选了另一个 sku 的规格值时通知 onSkuChanged，由详情页按新 sku 重新加载。
 */
public class SkuAttrPicker {

    /**
     * onSkuChanged fires only for a spec value whose skuCode differs from the current one.
     * onValueAddChanged fires on every value-add tap, with isAdd false when the tap cleared that
     * category's choice.
     */
    public interface OnSkuChangeListener {
        void onSkuChanged(String skuCode);

        /**
         * @param key 增值服务类别名，同一类别只保留一项
         */
        void onValueAddChanged(String key, SkuIntroductionResponse.ValueAddSkuBean skuBean, boolean isAdd);
    }

    public interface OnBuyClickListener {
        /**
         * @param type 付款方式：信用购（可分期）商品为 0（分期），其余为 2（全款）
         */
        void onBuyClick(int quality, int type);
    }

    private final FragmentActivity activity;
    private final BaseDialog dialog;
    private final ImageView ivIcon;
    private final TextView tvPrice;
    private final TextView tvSelected;
    private final LinearLayout llSpecs;
    private final LinearLayout llValueAdd;
    private final TextView tvLimit;
    private final TextView tvQuantity;
    private final TextView tvBuy;

    /**
     * Set by bindData and read by bindSpecs, bindValueAdds and getSelectedAttrText; only
     * getSelectedAttrText checks it for null.
     */
    private SkuIntroductionResponse response;
    private boolean isCredit;
    /**
     * The sku shown now. Spec tags whose skuCode equals it are pre-checked, and their values make
     * up the 已选 text.
     */
    private String selectedSkuCode;
    /** 增值服务类别名 → 已选的增值服务 skuCode */
    private final Map<String, String> valueAddSelected = new HashMap<>();
    /**
     * Kept at 1 or more by the minus button and reset. bindData does not reset it, so the count
     * carries over a sku change unless reset is called.
     */
    private int quantity = 1;
    /** 秒杀限购数量，0 表示不限 */
    private int maxQuantity;
    /**
     * Both start at 0. The buy button's text and state come from refreshBuyButton only once
     * setStockStatus or setSeckillStatus has run; before that the layout's own values apply.
     */
    private int stockStatus;
    private int seckillStatus;

    private OnSkuChangeListener skuChangeListener;
    private OnBuyClickListener buyClickListener;

    /**
     * Every view is looked up once here, which is why the view fields can be final. The dialog is
     * anchored at the bottom of the screen.
     */
    public SkuAttrPicker(FragmentActivity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sku_attr_picker, null);
        dialog = new BaseDialog(activity, view, R.style.login_error_dialog_Style, Gravity.BOTTOM, true);
        ivIcon = view.findViewById(R.id.iv_sku_icon);
        tvPrice = view.findViewById(R.id.tv_sku_price);
        tvSelected = view.findViewById(R.id.tv_sku_selected);
        llSpecs = view.findViewById(R.id.ll_sku_specs);
        llValueAdd = view.findViewById(R.id.ll_sku_value_add);
        tvLimit = view.findViewById(R.id.tv_sku_limit);
        tvQuantity = view.findViewById(R.id.tv_sku_quantity);
        tvBuy = view.findViewById(R.id.tv_sku_buy);
        view.findViewById(R.id.iv_sku_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.tv_sku_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The count never drops below 1; at 1 the tap does nothing.
                if (quantity > 1) {
                    quantity--;
                    tvQuantity.setText(String.valueOf(quantity));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.tv_sku_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With a cap of 3, the press that would make 4 shows the limit toast instead;
                // maxQuantity 0 means no cap.
                if (maxQuantity > 0 && quantity >= maxQuantity) {
                    ToastUtils.showLongToast("该商品限购" + maxQuantity + "件");
                } else {
                    quantity++;
                    tvQuantity.setText(String.valueOf(quantity));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Dismisses first, then reports the quantity and pay type. For example, 2 of a
                // credit item gives onBuyClick(2, 0), and 2 of any other item gives onBuyClick(2,
                // 2).
                dialog.dismiss();
                if (buyClickListener != null) {
                    buyClickListener.onBuyClick(quantity, isCredit ? 0 : 2);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setOnSkuChangeListener(OnSkuChangeListener listener) {
        this.skuChangeListener = listener;
    }

    public void setOnBuyClickListener(OnBuyClickListener listener) {
        this.buyClickListener = listener;
    }

    /**
     * Each call rebuilds both tag areas from scratch. The response's own skuCode wins, and the
     * skuCode argument is used only when the response has none.
     */
    public void bindData(boolean isCredit, String skuCode, SkuIntroductionResponse response) {
        this.response = response;
        this.isCredit = isCredit;
        selectedSkuCode = TextUtils.isEmpty(response.skuInfo.skuCode) ? skuCode : response.skuInfo.skuCode;
        tvPrice.setText("¥" + response.skuInfo.salePrice);
        if (!TextUtils.isEmpty(response.skuInfo.src)) {
            // The image URL is srcIp and src joined by a slash. Without src, the image from an
            // earlier bind stays in place.
            Glide.with(activity).load(response.skuInfo.srcIp + "/" + response.skuInfo.src).into(ivIcon);
        }
        bindSpecs();
        bindValueAdds();
        // The label shows 已选： followed by, for example, 红色 64G when those two spec values carry
        // the selected skuCode.
        tvSelected.setText("已选：" + getSelectedAttrText());
    }

    private void bindSpecs() {
        // Cleared first because bindData runs again after each sku change; without this, the spec
        // groups would pile up.
        llSpecs.removeAllViews();
        if (response.skuSpecs == null) {
            return;
        }
        for (SkuIntroductionResponse.SkuSpecsBean spec : response.skuSpecs) {
            // A spec with no values still gets its title and an empty tag group.
            final List<SkuIntroductionResponse.SpecValueBean> values = spec.specValues == null
                    ? new ArrayList<SkuIntroductionResponse.SpecValueBean>() : spec.specValues;
            TagAdapter<SkuIntroductionResponse.SpecValueBean> adapter = new TagAdapter<SkuIntroductionResponse.SpecValueBean>(values) {
                @Override
                public View getView(FlowLayout parent, int position, SkuIntroductionResponse.SpecValueBean value) {
                    return createTag(parent, value.specValue);
                }
            };
            // Every value whose skuCode equals selectedSkuCode is marked selected; if none match,
            // nothing is checked.
            for (int i = 0; i < values.size(); i++) {
                if (TextUtils.equals(values.get(i).skuCode, selectedSkuCode)) {
                    adapter.setSelectedList(i);
                }
            }
            TagFlowLayout flowLayout = addGroup(llSpecs, spec.specAlias);
            flowLayout.setAdapter(adapter);
            flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, boolean isChecked, FlowLayout parent) {
                    // The tap only reports a different sku. This method neither sets
                    // selectedSkuCode nor moves the adapter selection; both follow when bindData
                    // rebuilds the group. Tapping the current value reports nothing.
                    String skuCode = values.get(position).skuCode;
                    if (!TextUtils.equals(skuCode, selectedSkuCode) && skuChangeListener != null) {
                        skuChangeListener.onSkuChanged(skuCode);
                    }
                    return true;
                }
            });
        }
    }

    private void bindValueAdds() {
        llValueAdd.removeAllViews();
        if (response.valueAddTypeList == null) {
            return;
        }
        // type is final because the tap listener below reads its category name.
        for (final SkuIntroductionResponse.ValueAddTypeBean type : response.valueAddTypeList) {
            final List<SkuIntroductionResponse.ValueAddSkuBean> items = type.valueAddSkuList == null
                    ? new ArrayList<SkuIntroductionResponse.ValueAddSkuBean>() : type.valueAddSkuList;
            final TagAdapter<SkuIntroductionResponse.ValueAddSkuBean> adapter = new TagAdapter<SkuIntroductionResponse.ValueAddSkuBean>(items) {
                @Override
                public View getView(FlowLayout parent, int position, SkuIntroductionResponse.ValueAddSkuBean item) {
                    return createTag(parent, item.valueAddName + " ¥" + item.valueAddPrice);
                }
            };
            // valueAddSelected survives bindData. After a sku reload, a category keeps its earlier
            // choice when the new list has an item with the same code under the same category
            // name.
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(items.get(i).valueAddSkuCode, valueAddSelected.get(type.valueAddTypeName))) {
                    adapter.setSelectedList(i);
                }
            }
            final TagFlowLayout flowLayout = addGroup(llValueAdd, type.valueAddTypeName);
            flowLayout.setAdapter(adapter);
            flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, boolean isChecked, FlowLayout parent) {
                    SkuIntroductionResponse.ValueAddSkuBean item = items.get(position);
                    // 再点已选的一项即取消
                    boolean isAdd = !TextUtils.equals(item.valueAddSkuCode, valueAddSelected.get(type.valueAddTypeName));
                    // Selecting replaces any earlier item in the category, which keeps at most one
                    // per category. The listener receives only the new item with isAdd true, with
                    // no separate removal for the replaced item.
                    if (isAdd) {
                        valueAddSelected.put(type.valueAddTypeName, item.valueAddSkuCode);
                        adapter.setSelectedList(position);
                    } else {
                        valueAddSelected.remove(type.valueAddTypeName);
                        // Called with no positions, so no tag in this group stays selected.
                        adapter.setSelectedList();
                    }
                    // Redraws the group so the new checked state shows at once.
                    flowLayout.notifyDataSetChange();
                    if (skuChangeListener != null) {
                        skuChangeListener.onValueAddChanged(type.valueAddTypeName, item, isAdd);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Appends a title and an empty TagFlowLayout to the container, then returns the layout for the
     * caller to fill. The padding is in pixels: 20 above the title and 10 below it.
     */
    private TagFlowLayout addGroup(LinearLayout container, String title) {
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setPadding(0, 20, 0, 10);
        container.addView(tvTitle);
        TagFlowLayout flowLayout = new TagFlowLayout(activity);
        container.addView(flowLayout);
        return flowLayout;
    }

    /**
     * Inflates with the parent for layout params but without attaching, so the flow layout can add
     * the view itself.
     */
    private View createTag(FlowLayout parent, String text) {
        TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.flowlayout_server_item, parent, false);
        tv.setText(text);
        return tv;
    }

    public String getSelectedSkuCode() {
        return selectedSkuCode;
    }

    /**
     * 已选规格值，以空格分隔，如“红色 64G”
     */
    public String getSelectedAttrText() {
        // Walks every spec and collects each value whose skuCode equals selectedSkuCode, joined by
        // single spaces. Returns an empty string before bindData or when nothing matches.
        StringBuilder sb = new StringBuilder();
        if (response != null && response.skuSpecs != null) {
            for (SkuIntroductionResponse.SkuSpecsBean spec : response.skuSpecs) {
                if (spec.specValues == null) {
                    continue;
                }
                for (SkuIntroductionResponse.SpecValueBean value : spec.specValues) {
                    if (TextUtils.equals(value.skuCode, selectedSkuCode)) {
                        if (sb.length() > 0) {
                            sb.append(" ");
                        }
                        sb.append(value.specValue);
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * 换 sku 前后把数量恢复为 1
     */
    public void reset() {
        // Only the count is reset; the cap, the selections and the buy button stay as they are.
        quantity = 1;
        tvQuantity.setText("1");
    }

    /**
     * @param isSeckill 1 为秒杀商品，此时 limit（大于 0 时）为剩余可购数量
     */
    public void setSeckillLimit(int isSeckill, int limit) {
        // For example, (1, 5) caps the count at 5 and shows 限购5件, while (1, 0) or (0, 5) remove
        // the cap and clear the label.
        maxQuantity = isSeckill == 1 && limit > 0 ? limit : 0;
        tvLimit.setText(maxQuantity > 0 ? "限购" + maxQuantity + "件" : "");
        // Lowers a count already above the new cap; for example, 7 becomes 5.
        if (maxQuantity > 0 && quantity > maxQuantity) {
            quantity = maxQuantity;
            tvQuantity.setText(String.valueOf(quantity));
        }
    }

    /**
     * @param seckillStatus 0 无活动或已结束，1 未开始，2 进行中
     */
    public void setSeckillStatus(int seckillStatus) {
        this.seckillStatus = seckillStatus;
        refreshBuyButton();
    }

    /**
     * @param stockStatus 0 有货，1 无货，2 售罄，3 不单独销售
     */
    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
        refreshBuyButton();
    }

    /**
     * Stock status outranks seckill status. Stock codes 1 to 3 disable the button whatever the
     * seckill state, and a seckill that has not started disables it as well. Every other
     * combination, including unknown codes, enables the button. A disabled button is drawn at half
     * opacity.
     */
    private void refreshBuyButton() {
        String text;
        boolean enabled = false;
        if (stockStatus == 1) {
            text = "无货";
        } else if (stockStatus == 2) {
            text = "商品售罄";
        } else if (stockStatus == 3) {
            text = "该商品不单独销售";
        } else if (seckillStatus == 1) {
            text = "即将开抢";
        } else if (seckillStatus == 2) {
            text = "立即抢购";
            enabled = true;
        } else {
            text = "立即购买";
            enabled = true;
        }
        tvBuy.setText(text);
        tvBuy.setEnabled(enabled);
        tvBuy.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Only shows the dialog; bindData must already have run.
     */
    public void showPicker() {
        dialog.show();
    }
}
