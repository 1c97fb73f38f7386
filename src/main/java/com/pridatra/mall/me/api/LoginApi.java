/*
 * Declares the login call as a method returning an RxJava Observable of LoginResponse, built from
 * five string arguments (device id, user name, password, push id and risk info), each tagged with
 * its request name.
 */
package com.pridatra.mall.me.api;

import com.pridatra.mall.model.bean.response.LoginResponse;

import io.reactivex.Observable;

import retrofit2.a.o;
import retrofit2.a.q;
import retrofit2.a.v;

public interface LoginApi {

    /**
     * 登录
     */
    @o(a = "v1/personCenter/account/login")
    @v(a = "platforms:Android")
    Observable<LoginResponse> login(@q(a = "deviceId") String deviceId,
                           @q(a = "userName") String userName,
                           @q(a = "password") String password,
                           @q(a = "pushId") String pushId,
                           @q(a = "riskInfo") String riskInfo);
}
