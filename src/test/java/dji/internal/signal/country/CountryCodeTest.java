package dji.internal.signal.country;

import org.junit.Test;

import dji.common.error.DJIError;
import dji.internal.ServiceTest;
import dji.internal.analytics.DJIAnalyticsEngine;
import dji.internal.analytics.local.DJIAnalyticsDatabaseController;
import dji.internal.network.DJIAnalyticsEvent;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CountryCodeTest extends ServiceTest {
    @Test
    public void disablingTheCheckStopsTheLookupsAndIsTracked() {
        final DJIError[] failure = new DJIError[1];
        CountryCodeManager manager = CountryCodeManager.getInstance();
        try {
            DJISDKManager.getInstance().setDisableCountryCodeCheck();
            manager.requestCountryFromNetwork(new HardwareAbstraction.Callback2() {
                public void onSuccess(Object value) {
                }

                public void onFails(DJIError error) {
                    failure[0] = error;
                }
            });
            assertSame(DJIError.COMMON_EXECUTION_FAILED, failure[0]);
            assertFalse(manager.requestPending);

            DJIAnalyticsDatabaseController.getInstance().saveBufferToCache();
            boolean tracked = false;
            for (DJIAnalyticsEvent event : DJIAnalyticsEngine.getInstance().getAllLocalEvents().toBlocking().first()) {
                tracked |= "DisableCountryCode".equals(event.getEvent());
            }
            assertTrue(tracked);
        } finally {
            manager.setEnabled(true);
            manager.release();
        }
    }
}
