package com.pridatra.mall.auth.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * One choice of a personal-info picker (code and name); data is the list.
 */
public class AuthPersonInfoOptionResponse extends BaseBean<List<AuthPersonInfoOptionResponse>> {

    public String personType;
    public String typeName;
}
