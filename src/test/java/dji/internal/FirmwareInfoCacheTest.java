/*
 * Connects a simulated aircraft with chosen firmware and serial values and checks what the
 * firmware info cache, the version manager and the SDK cache report. Each test sets the aircraft's
 * fields before connecting and then polls with waitFor, because the values arrive later. The
 * second test reconnects the same simulator as a handheld and checks that versions of components
 * it lacks are dropped.
 */
package dji.internal;

import org.junit.Test;

import java.util.concurrent.Callable;

import dji.common.product.Model;
import dji.midware.connection.DeviceConnection;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FirmwareInfoCacheTest extends ServiceTest {
    @Test
    public void theAircraftsVersionsAndSerialNumberReachTheCache() {
        // values of this aircraft alone, so none can be left from an earlier test
        aircraft.firmwareVersion = "02.04.0713";
        aircraft.serialNumber = "SIMFIRMWARE0713";
        connect(Model.Phantom_4);
        final FirmwareInfoCache cache = FirmwareInfoCache.getInstance();
        waitFor("the serial number", new Callable<Boolean>() {
            public Boolean call() {
                // The cache reports the flight controller's serial, which is the aircraft's serial
                // number with -FLYC appended.
                return "SIMFIRMWARE0713-FLYC".equals(cache.getSerialNumber());
            }
        });
        // The single firmware version string set on the aircraft is expected back from every
        // component.
        assertEquals("02.04.0713", cache.getFirmwareVersion());
        assertEquals("02.04.0713", cache.getCameraFirmwareVersion());
        assertEquals("02.04.0713", cache.getBatteryFirmwareVersion());
        assertEquals("02.04.0713", cache.getGimbalFirmwareVersion());
        assertEquals("02.04.0713", cache.getRemoteFirmwareVersion());
        assertEquals("02.04.0713", VersionManager.getInstance().getFirmwareVersion());
    }

    @Test
    public void aProductConnectedAfterAnotherShowsItsOwnVersions() {
        aircraft.firmwareVersion = "02.04.0714";
        connect(Model.Phantom_4);
        final FirmwareInfoCache cache = FirmwareInfoCache.getInstance();
        waitFor("the remote controller's version", () -> "02.04.0714".equals(cache.getRemoteFirmwareVersion()));
        // Disconnecting and then stepping one second of app time separates the two sessions before
        // the same simulator connects again as a handheld.
        aircraft.disconnect();
        step(1000);

        aircraft.firmwareVersion = "03.01.0100";
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMO;
        aircraft.connect();
        waitFor("the handheld's gimbal version", () -> "03.01.0100".equals(cache.getGimbalFirmwareVersion()));
        // a handheld has no remote controller or flight controller: their versions are gone
        assertNull(DJISDKCache.getInstance().getAvailableValue(SdkKeys.createRemoteControllerKey("FirmwareVersion")));
        // A version that is gone reads as the string N/A, not null.
        assertEquals("N/A", cache.getRemoteFirmwareVersion());
        assertEquals("N/A", cache.getFirmwareVersion());
    }
}
