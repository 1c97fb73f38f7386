package com.pridatra.mall.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.me.view.fragment.CertificateListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshEvent2Test {

    /** UploadCertificateActivity posts new RefreshEvent2(); the certificate list must be its subscriber. */
    @Test
    public void certificateListSubscribesToThePostedEvent() {
        EventBus bus = EventBus.builder().build();
        CertificateListFragment list = new CertificateListFragment();
        assertFalse(bus.hasSubscriberForEvent(RefreshEvent2.class));
        bus.register(list);
        assertTrue(bus.hasSubscriberForEvent(RefreshEvent2.class));
    }
}
