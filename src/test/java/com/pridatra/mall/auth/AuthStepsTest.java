package com.pridatra.mall.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.auth.name.AuthNameActivityTest;
import com.tencent.map.geolocation.TencentLocationManager;
import com.webank.mbank.ocr.WbCloudOcrSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

/**
 * The credit application's steps after the real-name check: the face scan, both sides of the ID
 * card (the person holds theirs to the camera) and, with the device's position set, the personal
 * information form.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthStepsTest {

    private static final String PHONE = "13900004444";

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void faceAndIdCardLeadToPersonalInfoWithThePosition() throws Exception {
        app = AuthNameActivityTest.applicantPastRealName(PHONE);

        app.tap("开始人脸识别");
        // the face image is saved and uploaded on a worker thread
        for (int i = 0; i < 50 && !app.texts().contains("身份证正面"); i++) {
            Thread.sleep(100);
            app.idle(100);
        }
        assertTrue(app.texts().toString(), app.texts().contains("身份证正面"));

        WbCloudOcrSDK.holdIdCard("李雷", "110101199003071233", "北京市东城区东华门街道1号");
        app.tap("身份证正面");
        app.tap("身份证反面");
        app.tap("确认提交");
        assertTrue(app.texts().toString(), app.texts().contains("110101199003071233"));

        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.40);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("北京市");
        address.setSubLocality("东城区");
        address.setThoroughfare("东华门街道");
        address.setPostalCode("100010");
        shadowOf(TencentLocationManager.getInstance(RuntimeEnvironment.getApplication()).getGeocoder())
                .setFromLocation(Collections.singletonList(address));

        app.type("et_idcard_mobile", PHONE);
        app.tap("确定");
        assertEquals(AuthActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("下一步"));
        assertNotEquals("请检查是否已开启网络和定位权限", ShadowToast.getTextOfLatestToast());
    }
}
