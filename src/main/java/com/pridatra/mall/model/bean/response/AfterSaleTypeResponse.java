/*
 * Holds two lists of code-and-name pairs, after-sale types and backToJD types, both set together
 * through the constructor.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.ArrayList;

public class AfterSaleTypeResponse extends BaseBean<AfterSaleTypeResponse> {
    public ArrayList<afterTypes> after_sale_types;
    public ArrayList<backTypes> backToJD_types;

    /**
     * Stores the given list references as passed, so either may be null.
     */
    public AfterSaleTypeResponse(ArrayList<afterTypes> after_sale_types,ArrayList<backTypes> backToJD_types) {
        this.after_sale_types = after_sale_types;
        this.backToJD_types = backToJD_types;
    }

    public static class afterTypes {
        public int code;
        public String name;

    }

    public static class backTypes {
        public int code;
        public String name;

    }


}
