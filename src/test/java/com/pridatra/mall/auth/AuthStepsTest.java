package com.pridatra.mall.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.auth.bank.AddNewBankActivity;
import com.pridatra.mall.auth.name.AuthNameActivityTest;
import com.pridatra.mall.auth.result.AuthResultActivity;
import com.pridatra.mall.me.view.activity.BankActivity;
import com.webank.mbank.ocr.WbCloudOcrSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The credit application's steps after the real-name check: the face scan, both sides of the ID
 * card (the person holds theirs to the camera), the personal information form with the device's
 * position and the company the server suggests, the bank card, and the audit result it leads to.
 * Leaving through the back dialog and applying again resumes at the step the server's status
 * names, except that leaving the face or ID-card step starts the application over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppDriver.Place.class)
public class AuthStepsTest {

    private static final String PHONE = "13900004444";

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    private void leaveAndApplyAgain() {
        app.back();
        app.tap("确定");
        app.tap("额度");
        app.tap("tv_apply_amount");
        assertEquals(AuthActivity.class, app.current().getClass());
    }

    private void scanFace() throws InterruptedException {
        app.tap("开始人脸识别");
        // the face image is saved and uploaded on a worker thread
        for (int i = 0; i < 50 && !app.texts().contains("身份证正面"); i++) {
            Thread.sleep(100);
            app.idle(100);
        }
    }

    @Test
    public void applicationStepsLeadToTheAuditResult() throws Exception {
        app = AuthNameActivityTest.applicantPastRealName(PHONE);
        app.location(39.99, 116.48, "北京市 北京市 朝阳区 望京街 100102");

        scanFace();
        assertTrue(app.texts().toString(), app.texts().contains("身份认证"));
        leaveAndApplyAgain();
        assertTrue(app.texts().toString(), app.texts().contains("人像认证"));

        scanFace();
        WbCloudOcrSDK.holdIdCard("李雷", "110101199003071233", "北京市东城区东华门街道1号");
        app.tap("身份证正面");
        app.tap("身份证反面");
        app.tap("确认提交");
        assertEquals("110101199003071233", ((TextView) app.find("et_idcard_number")).getText().toString());
        app.type("et_idcard_mobile", PHONE);
        app.tap("确定");

        app.tap("ll_vocation");
        app.tap("确定");
        app.tap("ll_choose_home_relationship");
        app.tap("确定");
        app.tap("ll_choose_relationship");
        app.tap("确定");
        app.tap("ll_choose_address");
        app.tap("北京市");
        app.tap("北京市 #2");
        app.tap("朝阳区");
        app.type("et_receiving_name", "熊猫科技");
        app.tap("熊猫科技有限公司");
        app.type("et_detail_address", "望京街10");
        app.tap("望京街10号熊猫大厦");
        app.type("et_company_phone", "010");
        app.type("et_company_phone_middle", "60001234");
        app.type("et_email", "lilei@example.com");
        app.type("et_home_contacts_name", "李梅");
        app.type("et_home_contacts_phone", "13700001111");
        app.type("et_contacts_name", "王强");
        app.type("et_contacts_phone", "13700002222");
        app.tap("下一步");
        assertTrue(app.texts().toString(), app.texts().contains("银行卡信息"));

        leaveAndApplyAgain();
        assertTrue(app.texts().toString(), app.texts().contains("银行卡信息"));
        assertTrue(app.texts().toString(), app.texts().contains(AuthNameActivityTest.CARD));

        // another card's form: the bank is picked from the supported banks
        app.tap("添加新银行卡");
        assertEquals(AddNewBankActivity.class, app.current().getClass());
        app.tap("iv_icon_bankinfo");
        assertEquals(BankActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("招商银行", "工商银行", "建设银行", "农业银行", "中国银行")));
        app.tap("建设银行");
        assertEquals(AddNewBankActivity.class, app.current().getClass());
        assertEquals("建设银行", ((TextView) app.find("et_bank_name")).getText().toString());
        app.back();

        app.type("et_bank_phone", PHONE);
        app.tap("tv_send_code");
        app.type("et_send_code", app.server.lastSmsCode(PHONE));
        app.idle(1500);
        app.tap("tv_commit");
        assertEquals(AuthResultActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("审核中"));

        app.tap("刷新结果");
        assertTrue(app.texts().toString(), app.texts().contains("10000.00"));
        // the result alone: nothing of the under-review state stays
        assertFalse(app.texts().toString(), app.texts().contains("刷新结果"));
    }
}
