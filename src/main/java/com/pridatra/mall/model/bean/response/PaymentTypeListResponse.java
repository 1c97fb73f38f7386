/*
 * Holds a list of payment options and does not extend BaseBean; each ListBean takes a name, an int
 * icon value and a checked flag.
 */
package com.pridatra.mall.model.bean.response;

import java.util.List;

public class PaymentTypeListResponse {

    public List<ListBean> list;

    public static class ListBean {

        public String typeName;
        /**
         * The field is named Icon with a capital letter while the constructor parameter is icon.
         */
        public int Icon;
        public boolean isChecked = false;

        public ListBean(String typeName, int icon, boolean isChecked) {
            this.typeName = typeName;
            this.Icon = icon;
            this.isChecked = isChecked;
        }
    }
}
