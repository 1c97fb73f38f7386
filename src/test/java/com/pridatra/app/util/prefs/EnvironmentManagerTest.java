package com.pridatra.app.util.prefs;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pridatra.app.architecture.GlobalContext;
import com.pridatra.app.dev.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvironmentManagerTest {

    @Test
    public void savedDomainIsKeptAndApiUrlsUseIt() {
        GlobalContext.setApplication(RuntimeEnvironment.getApplication());
        // nothing saved yet: the online domain
        assertEquals(ApiConfig.onlineUrl + "v1/", ApiConfig.getApiV1());

        EnvironmentManager.getInstance().setDomain("http://127.0.0.1:8123/");

        assertEquals("http://127.0.0.1:8123/", new EnvironmentManager().getSavedDomain());
        assertEquals("http://127.0.0.1:8123/v1/", ApiConfig.getApiV1());
        assertEquals("http://127.0.0.1:8123/v2/", ApiConfig.getApiV2());
    }
}
