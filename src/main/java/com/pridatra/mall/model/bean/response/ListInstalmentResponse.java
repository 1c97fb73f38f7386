/*
 * Lists instalments, each with amount and due date as strings, an int sequence number and a string
 * payment status.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class ListInstalmentResponse extends BaseBean<ListInstalmentResponse> {
    public List<Instalment> instalmentList;

    public static class Instalment {
        public String amount;
        public String dueDate;
        public int num;
        public String payStatus;
    }
}
