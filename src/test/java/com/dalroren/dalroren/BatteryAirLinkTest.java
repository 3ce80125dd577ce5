/*
 * Tests drive the simulated aircraft through AppTest's connect, plugIn and step and check what
 * reaches the manual-flight HUD and the SDK: the battery charge and the link signal as the HUD
 * shows them, the battery's temperature, the return home on a seriously low charge, the Inspire 1
 * link's settings and the battery aggregation. The HUD tests use manualFlight and takeOff to get
 * the app flying. The other tests use plugIn, or connect without opening the HUD, and talk to the
 * SDK objects directly. The Inspire 2 checks mix simulated steps with real sleeps because part of
 * its battery path runs in real time.
 */
package com.dalroren.dalroren;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import dji.common.LBAirLinkEncodeMode;
import dji.common.airlink.FrequencyBandChannelRange;
import dji.common.battery.DJIBatteryAggregationState;
import dji.common.battery.DJIBatteryOverview;
import dji.common.battery.DJIBatteryState;
import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.sdk.battery.BatteryAggregator;
import dji.sdk.products.DJIAircraft;
import dji.midware.data.model.P3.DataSetter;
import dji.sdk.airlink.DJILBAirLink;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The battery and the air link on the HUD of manual flight, and the SDK's battery rules behind them.
 */
public class BatteryAirLinkTest extends AppTest {
    private String hud(int id) {
        // The cast needs the id to name a TextView in Main's current layout; any other view throws
        // ClassCastException, and a missing one throws NullPointerException.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int hudPercent(int id) {
        // Takes text such as "64%" to 64. The assertion carries the text, so an unexpected HUD
        // string fails with that text rather than with a NumberFormatException.
        String text = hud(id);
        assertTrue(text, text.endsWith("%"));
        return Integer.parseInt(text.substring(0, text.length() - 1));
    }

    /** Connects the aircraft and opens manual flight (skipping the compass calibration), as a user would. */
    private void manualFlight(Model model) {
        connect(model);
        Main.compassCalibrationAlternativesFragment.skipCompassCalibrationButton.performClick();
        // Each step idles the main looper, so what the skip click posted has run before the manual
        // flight image is clicked.
        step(500);
        main.findViewById(R.id.manualFlightImage).performClick();
        step(1000);
    }

    private void takeOff() {
        // No callback is given; the result is judged by the simulated aircraft's flying flag after
        // ten 100 ms ticks.
        new ActionTakeOff().perform(null);
        step(1000);
        assertTrue(aircraft.flying);
    }

    @Test
    public void hudShowsTheChargeFallingWhileFlying() {
        manualFlight(Model.Phantom_4);
        // Before take-off the simulated pack must read full.
        assertEquals(100, hudPercent(R.id.batteryRemainingPercentHud));

        takeOff();
        // That is 600 ticks of 100 ms, all simulated, so the test does not wait a minute of real
        // time.
        step(60000);
        int percent = hudPercent(R.id.batteryRemainingPercentHud);
        // The HUD must match the aircraft's charge rounded to a whole percent; for example, a
        // charge of 97.6 must show as 98.
        assertEquals(Math.round(aircraft.batteryPercent), percent);
        assertTrue(percent + "%", percent < 100);
        // The app's battery holder must agree with what the HUD shows.
        assertEquals(percent, Drone.battery.getRemainingChargePercent());
    }

    /**
     * Waits until the HUD shows the aircraft's charge: on the Inspire 2, M600Battery hands on what the cache
     * holds under Battery/0 once a second of real time, so this wait is real (at most 3 s).
     */
    private int hudPercentOnceReported() throws InterruptedException {
        // The text the HUD must reach; for example, a charge of 87.4 gives "87%".
        String charge = Math.round(aircraft.batteryPercent) + "%";
        // At most 30 rounds of 100 ms real sleep, so 3 s in all. Each round idles the main looper
        // so that whatever the SDK thread posted reaches the view.
        for (int i = 0; i < 30 && !hud(R.id.batteryRemainingPercentHud).equals(charge); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(charge, hud(R.id.batteryRemainingPercentHud));
        return hudPercent(R.id.batteryRemainingPercentHud);
    }

    @Test
    public void hudShowsTheInspire2sChargeFallingWhileFlying() throws InterruptedException {
        manualFlight(Model.Inspire_2);
        takeOff();
        // Thirty simulated seconds of flight, enough for the charge to drop below 100 before the
        // real-time wait reads it.
        step(30000);
        int percent = hudPercentOnceReported();
        assertTrue(percent + "%", percent < 100);

        // A further minute must lower the shown charge strictly below the first reading, and the
        // app's holder must follow it.
        step(60000);
        int later = hudPercentOnceReported();
        assertTrue(later + "% after " + percent + "%", later < percent);
        assertEquals(later, Drone.battery.getRemainingChargePercent());
    }

    /**
     * The battery's state holds its temperature in degrees Celsius, on a Phantom 4 (from the flight
     * controller's push) and on an Inspire 2 (which hands on its state once a second of real time).
     */
    @Test
    public void theBatteryReportsItsTemperatureInDegrees() throws InterruptedException {
        // Set once for both models; the Celsius value of 31.5 must come back as 31 from either
        // path.
        aircraft.batteryTemperature = 31.5f;
        // The same aircraft object serves both rounds: each round plugs the next model in and
        // disconnects it at the end.
        for (Model model : new Model[]{Model.Phantom_4, Model.Inspire_2}) {
            final AtomicReference<DJIBatteryState> state = new AtomicReference<DJIBatteryState>();
            ((DJIAircraft) plugIn(model)).getBattery().setBatteryStateUpdateCallback(state::set);
            // A null state or a temperature of 0 counts as not yet reported. Each round steps
            // simulated time and also sleeps, since the Inspire 2 hands on its state in real time;
            // the loop ends after at most 30 rounds.
            for (int i = 0; i < 30 && (state.get() == null || state.get().getBatteryTemperature() == 0); i++) {
                step(100);
                Thread.sleep(100);
            }
            assertEquals(model.name(), 31, state.get().getBatteryTemperature());
            // Unplugging and stepping a second lets the SDK drop this product before the next
            // model is plugged in.
            aircraft.disconnect();
            step(1000);
        }
    }

    @Test
    public void hudShowsTheLinksSignal() {
        manualFlight(Model.Phantom_4);
        assertEquals(100, hudPercent(R.id.averageSignalPercentHud));

        // Only the first entry of the aircraft's signal array is changed, and after one second the
        // HUD must show exactly that value.
        aircraft.signalQuality[0] = 64;
        step(1000);
        assertEquals(64, hudPercent(R.id.averageSignalPercentHud));
    }

    @Test
    public void seriouslyLowBatterySendsTheAircraftHome() {
        connect(Model.Phantom_4);
        takeOff();
        // After one second of these stick inputs the aircraft must be north of home, so a later
        // return home can be seen in its latitude.
        aircraft.setSticks(5f, 0f, Float.NaN, 0f, 0f, false);
        step(1000);
        assertTrue(aircraft.latitude > aircraft.homeLatitude);

        // At 9% the aircraft must, within two simulated seconds, be back at home latitude to
        // within 1e-9 degrees and no longer flying.
        aircraft.batteryPercent = 9f;
        step(2000);
        assertFalse(aircraft.flying);
        assertEquals(aircraft.homeLatitude, aircraft.latitude, 1e-9);
    }

    @Test
    public void theInspire1sLinkKeepsItsChannelEncodeModeAndShares() {
        // The aircraft is plugged in only, so the app never receives this product and the test
        // talks to the SDK's link itself.
        DJILBAirLink link = ((DJIAircraft) plugIn(Model.Inspire_1)).getAirLink().getLBAirLink();
        // answer gives the value, or a DJIError on failure, in which case the cast throws.
        FrequencyBandChannelRange range = (FrequencyBandChannelRange) answer(r -> link.getFrequencyBandChannelRange(with(r)));
        assertEquals(0, range.getStartIndex());
        assertEquals(7, range.getEndIndex());
        assertEquals(null, answer(r -> link.setChannel(5, done(r))));
        // Checks the value the setter wrote into the simulated aircraft, not only the SDK's later
        // answer.
        assertEquals(17, DataSetter.SetType.CHANNEL.of(aircraft));
        assertEquals(5, answer(r -> link.getChannel(with(r))));
        // The band has channels 0 to 7 only.
        assertEquals(DJIError.COMMON_PARAM_INVALID, answer(r -> link.setChannel(8, done(r))));
        // The refused channel 8 leaves the earlier channel 5 in place.
        assertEquals(5, answer(r -> link.getChannel(with(r))));
        assertEquals(null, answer(r -> link.setEncodeMode(LBAirLinkEncodeMode.DualEncode, done(r))));
        assertEquals(LBAirLinkEncodeMode.DualEncode, answer(r -> link.getEncodeMode(with(r))));
        assertEquals(null, answer(r -> link.setDualEncodeModePercentage(30.5f, done(r))));
        assertEquals(30.5f, answer(r -> link.getDualEncodeModePercentage(with(r))));
        assertEquals(null, answer(r -> link.setFPVVideoBandwidthPercent(47, done(r))));
        // The read-back is held to 40 although 47 was set; the set itself must still answer with
        // no error.
        assertEquals(40, answer(r -> link.getFPVVideoBandwidthPercent(with(r))));
        // 120 is refused outright.
        assertEquals(DJIError.COMMON_PARAM_INVALID, answer(r -> link.setFPVVideoBandwidthPercent(120, done(r))));
    }

    /**
     * Asks the cache for a bare key and waits for the answer (the battery requests are batched in real
     * time). Nothing in the program asks for the aggregation keys: BatteryAggregator only listens.
     */
    private static void ask(final String key) throws InterruptedException {
        // The cache answers on its own thread with the battery requests batched in real time, so a
        // latch with a real 5 s wait is used instead of step.
        final CountDownLatch answered = new CountDownLatch(1);
        // A one-slot array lets the anonymous callback record the failure for the assertion after
        // the wait.
        final DJIError[] failure = new DJIError[1];
        DJISDKCache.getInstance().getValue(SdkKeys.createKey(key), new ResultCallback() {
            public void onSuccess(ParamValue value) {
                answered.countDown();
            }

            public void onFails(DJIError error) {
                failure[0] = error;
                answered.countDown();
            }
        });
        assertTrue(key, answered.await(5, TimeUnit.SECONDS));
        assertEquals(key, null, failure[0]);
    }

    @Test
    public void aggregationCountsOnlyTheSlotsThatHoldABattery() throws Exception {
        // Two slots, and only the first holds a battery.
        aircraft.batterySlots = new boolean[]{true, false};
        connect(Model.Inspire_2);
        // Set after connecting, so the asks below must pick up 80 from the aircraft.
        aircraft.batteryPercent = 80f;
        ask("NumberOfConnectedBatteries");
        ask("Overviews");

        // The aggregation state has no getters for these values; AppTest.field reads the fields,
        // looking up through the superclasses.
        DJIBatteryAggregationState state = BatteryAggregator.getInstance().getState();
        assertEquals(1, field(state, "numberOfConnectedBatteries"));
        DJIBatteryOverview[] overviews = (DJIBatteryOverview[]) field(state, "batteryOverviews");
        // An overview exists for each slot, the empty one included, and it keeps its index 1 while
        // reporting as not connected.
        assertEquals(2, overviews.length);
        assertEquals(true, field(overviews[0], "isConnected"));
        assertEquals(80, field(overviews[0], "energyRemainingPercent"));
        assertEquals(1, field(overviews[1], "index"));
        assertEquals(false, field(overviews[1], "isConnected"));
    }
}
