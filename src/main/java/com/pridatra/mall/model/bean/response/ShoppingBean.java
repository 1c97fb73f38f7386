package com.pridatra.mall.model.bean.response;

/**
 * A row of the category page: its view type and the category it shows.
 */
public class ShoppingBean {

    private int type;
    private ShopTypesBean typesBean;

    public ShoppingBean(int type, ShopTypesBean typesBean) {
        this.type = type;
        this.typesBean = typesBean;
    }

    public int getType() {
        return type;
    }

    public ShopTypesBean getTypesBean() {
        return typesBean;
    }
}
