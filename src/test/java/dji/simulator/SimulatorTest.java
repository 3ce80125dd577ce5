/*
 * Starts listening on four cache keys, brings up the flight controller, video-link and gimbal
 * simulators through initialize, and waits in real time until the yaw key has two values. It then
 * checks that every key was published at least twice, that the signal key's last value matches
 * what the cache holds, and that publishing stops once all three simulators are released.
 */
package dji.simulator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The simulator's abstractions stand in for the flight controller, the air link's video link and the gimbal:
 * registered in the cache where those are (nothing in the program registers them), they publish their own
 * values on their timers (real time), until they are released.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulatorTest {
    /**
     * The simulators publish from their own timers, so the listener may append while the test
     * thread reads; concurrent collections keep those reads from failing mid-iteration. Lists are
     * keyed by parameter name so the listener can find its list from key.getParamKey().
     */
    private final Map<String, List<Object>> heard = new ConcurrentHashMap<String, List<Object>>();

    private void listen(String name) {
        heard.put(name, new CopyOnWriteArrayList<Object>());
        DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createKey(name), new ValueChangeListener() {
            public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
                // A null new value is recorded as "none", so a cleared value still counts as
                // heard.
                heard.get(key.getParamKey()).add(newValue == null ? "none" : newValue.getData());
            }
        }, false);
    }

    private void waitFor(int ms) throws InterruptedException {
        Thread.sleep(ms);
    }

    @Test
    public void publishesIntoTheCacheUntilReleased() throws InterruptedException {
        String[] names = {"SatelliteCount", "AircraftLocationLatitude", "VideoSignalStrength", "YawAngelWithAircraftInDegree"};
        for (String name : names) listen(name);
        HardwareAbstraction fc = new FlightControllerSimulator();
        fc.initialize("FlightController", 0, new ConnectionParams(), null);
        HardwareAbstraction videoLink = new SignalStrengthSimulator();
        videoLink.initialize("AirLink", 0, "LBAirLink", Integer.valueOf(0), new ConnectionParams());
        HardwareAbstraction gimbal = new YawSimulator();
        gimbal.initialize("Gimbal", 0, new ConnectionParams(), null);
        // Waits at most 50 × 100 ms = 5 s, and stops as soon as the yaw key has two values.
        for (int i = 0; i < 50 && heard.get("YawAngelWithAircraftInDegree").size() < 2; i++) waitFor(100);

        for (String name : names) assertTrue(name, heard.get(name).size() >= 2);
        assertEquals(Integer.valueOf(1), heard.get("YawAngelWithAircraftInDegree").get(1));
        assertEquals(Integer.valueOf(1), heard.get("SatelliteCount").get(1));
        // The cache's available value must equal the last value the listener heard.
        assertEquals(heard.get("VideoSignalStrength").get(heard.get("VideoSignalStrength").size() - 1),
                DJISDKCache.getInstance().getAvailableValue(SdkKeys.createKey("VideoSignalStrength")).getData());

        fc.release();
        videoLink.release();
        gimbal.release();
        // The first 200 ms let any publication already under way land; the count taken after it
        // must then stay the same for another 500 ms.
        waitFor(200);
        int count = heard.get("VideoSignalStrength").size();
        waitFor(500);
        assertEquals(count, heard.get("VideoSignalStrength").size());
    }
}
