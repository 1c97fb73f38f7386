/*
 * Extends LoginView with a callback asking for a new login.
 */
package com.pridatra.mall.me.view.contract;

public interface LoginStatusView extends LoginView {

    void onLoginAgain();

}
