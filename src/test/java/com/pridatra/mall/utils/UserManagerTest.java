package com.pridatra.mall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pridatra.mall.model.bean.response.LoginResponse;
import com.pridatra.mall.utils.preference.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void loginSurvivesRestartAndLoggedOutIsSentToLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserManager users = UserManager.getInstance();
        users.logout();

        // logged out: the gate opens the login screen and refuses
        assertFalse(users.checkLogin(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pridatra.mall.me.view.activity.LoginActivity", next.getComponent().getClassName());

        LoginResponse login = new LoginResponse();
        login.token = "t-1";
        login.userId = "42";
        login.nickName = "熊猫";
        users.saveUserInfo(login);
        AppSettings.setLockPatternPwd("1470");
        assertTrue(users.checkLogin(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(users.hasGestureLock());

        // the next start reads the saved user back
        UserManager restarted = new UserManager();
        assertTrue(restarted.isLogin());
        assertEquals("42", restarted.getUserId());
        assertEquals("熊猫", restarted.getNickName());

        // a refreshed profile without token keeps the login
        LoginResponse refreshed = new LoginResponse();
        refreshed.userId = "42";
        refreshed.nickName = "新昵称";
        users.saveUserInfo(refreshed);
        assertEquals("t-1", new UserManager().getToken());

        // logout forgets the user, also at the next start; the gesture lock was that user's
        users.logout();
        assertFalse(new UserManager().isLogin());
        assertEquals("", users.getUserId());
        assertFalse(users.hasGestureLock());
    }
}
