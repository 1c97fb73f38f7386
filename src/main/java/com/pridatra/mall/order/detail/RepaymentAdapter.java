package com.pridatra.mall.order.detail;

/**
 * Repayment plan of an order: the checkout plan rows, limited to the first three until "更多" is
 * tapped.
 */
public class RepaymentAdapter extends com.pridatra.mall.checkout.mall.entrance.RepaymentAdapter {

    private boolean limitItems;

    public void setLimitItems(boolean limitItems) {
        this.limitItems = limitItems;
    }

    @Override
    public int getItemCount() {
        return limitItems ? Math.min(3, items.size()) : items.size();
    }
}
