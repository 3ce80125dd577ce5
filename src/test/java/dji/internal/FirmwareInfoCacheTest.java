package dji.internal;

import org.junit.Test;

import java.util.concurrent.Callable;

import dji.common.product.Model;

import static org.junit.Assert.assertEquals;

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
                return "SIMFIRMWARE0713-FLYC".equals(cache.getSerialNumber());
            }
        });
        assertEquals("02.04.0713", cache.getFirmwareVersion());
        assertEquals("02.04.0713", cache.getCameraFirmwareVersion());
        assertEquals("02.04.0713", cache.getBatteryFirmwareVersion());
        assertEquals("02.04.0713", VersionManager.getInstance().getFirmwareVersion());
    }
}
