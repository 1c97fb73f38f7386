/*
 * One contact-type entry with its code and display name; responses hold a List of them.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class ContactsResponse extends BaseBean<List<ContactsResponse>> {


    public String personType;
    public String typeName;

}
