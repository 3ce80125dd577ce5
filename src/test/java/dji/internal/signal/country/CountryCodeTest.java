/*
 * Checks the country code manager in three ways: polling the phone network's country once a
 * supported aircraft connects, committing the code to the product key in the SDK cache, and
 * disabling lookups. The manager is a process-wide singleton. startMain therefore resets its
 * fields, registers it on the greenrobot event bus again and clears its poll observable by
 * reflection before the app starts as in the parent class. Tests set the network ISO code on
 * Robolectric's shadow TelephonyManager and then wait for the manager or the cache to show it.
 */
package dji.internal.signal.country;

import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;
import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.internal.ServiceTest;
import dji.internal.analytics.DJIAnalyticsEngine;
import dji.internal.analytics.local.DJIAnalyticsDatabaseController;
import dji.internal.network.DJIAnalyticsEvent;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.value.ParamValue;
import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CountryCodeTest extends ServiceTest {
    /** The manager lives as long as the process: each test has it as a newly started app would. */
    @Before
    @Override
    public void startMain() {
        CountryCodeManager manager = CountryCodeManager.getInstance();
        // release comes first, and registering afterwards puts the manager back on the event bus
        // as a fresh start would.
        manager.release();
        EventBus.getDefault().register(manager);
        // Clears the per-source values and the pending flag, so that nothing from an earlier test
        // can satisfy a wait.
        manager.valuesBySource.clear();
        manager.requestPending = false;
        try {
            Field poll = CountryCodeManager.class.getDeclaredField("pollObservable");
            poll.setAccessible(true);
            poll.set(manager, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The parent's startMain runs last, so the app starts against the reset manager.
        super.startMain();
    }

    @Test
    public void theSdksStartPollsTheCodeOnceASupportedAircraftConnects() throws ReflectiveOperationException {
        shadowOf((TelephonyManager) context.getSystemService("phone")).setNetworkCountryIso("ch");
        connect(Model.MavicPro);
        final CountryCodeManager manager = CountryCodeManager.getInstance();
        // The network's code is stored under the MCC source exactly as the phone gives it, in
        // lower case.
        waitFor("country code from the phone's network", () -> "ch".equals(manager.valuesBySource.get(LocationSource.MCC)));
        // committed to the product, which ends the polling
        ParamValue committed = DJISDKCache.getInstance().getAvailableValue(SdkKeys.createProductKey("CountryCode"));
        // The product key holds the code upper-cased, so ch becomes CH. A missing value compares
        // as null rather than throwing.
        assertEquals("CH", committed == null ? null : committed.getData());
        // An unsubscribed poll subscription shows that polling stopped after the commit.
        assertTrue(((Subscription) field(manager, "pollSubscription")).isUnsubscribed());
    }

    @Test
    public void aTurkishPhoneCommitsTheCodeInLatinCapitals() {
        onATurkishPhone(() -> {
            shadowOf((TelephonyManager) context.getSystemService("phone")).setNetworkCountryIso("it");
            connect(Model.MavicPro);
            waitFor("the code committed to the product", () -> DJISDKCache.getInstance().getAvailableValue(SdkKeys.createProductKey("CountryCode")) != null);
            assertEquals("IT", DJISDKCache.getInstance().getAvailableValue(SdkKeys.createProductKey("CountryCode")).getData());
        });
    }

    @Test
    public void disablingTheCheckStopsTheLookupsAndIsTracked() {
        final DJIError[] failure = new DJIError[1];
        CountryCodeManager manager = CountryCodeManager.getInstance();
        try {
            // With the check disabled, a network request fails with execution failed before the
            // call returns and leaves no request pending.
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

            // Flushing the analytics buffer lets the DisableCountryCode event be found in the
            // local store.
            DJIAnalyticsDatabaseController.getInstance().saveBufferToCache();
            boolean tracked = false;
            for (DJIAnalyticsEvent event : DJIAnalyticsEngine.getInstance().getAllLocalEvents().toBlocking().first()) {
                tracked |= "DisableCountryCode".equals(event.getEvent());
            }
            assertTrue(tracked);
        } finally {
            // Lookups are enabled again and the manager is released, so that later tests start
            // from the default.
            manager.setEnabled(true);
            manager.release();
        }
    }
}
