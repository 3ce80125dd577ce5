/*
 * Drives the app's flight actions against the simulated aircraft and checks the HUD text, the
 * flying state, the virtual sticks, the yaw loops, compass calibration and the simulator keys.
 * Simulated time only moves through step, so every action or click is followed by steps before its
 * asserts. perform wraps an action in a callback that stores its Boolean in result, and the
 * helpers poll result or read fields of the inherited aircraft. Tests connect first, open manual
 * flight before reading the HUD, and take off and enable virtual sticks before flying or turning.
 */
package com.dalroren.dalroren;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;


import dji.common.error.DJIError;
import dji.common.flightcontroller.DJICompassCalibrationStatus;
import dji.common.flightcontroller.DJISimulatorInitializationData;
import dji.common.flightcontroller.DJIVirtualStickFlightControlData;
import dji.common.product.Model;
import dji.midware.sim.SimAircraft;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.listener.ActionCallback;
import layout.CompassCalibrationAlternativesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Flight jobs from the app to the simulated aircraft: telemetry on the HUD, take off and land,
 * virtual sticks and the yaw loops, compass calibration, home.
 */
public class FlightTest extends AppTest {

    /** The last result an action reported, null while none came. */
    private Boolean result;

    /**
     * Clearing result before each action keeps a previous action's answer from being read as this
     * one's; perform and the yaw test both poll for null.
     */
    private DalrorenCallback<Boolean> resultCallback() {
        result = null;
        return new DalrorenCallback<Boolean>() {
            @Override
            void onResult(Boolean r) {
                result = r;
            }
        };
    }

    /** Performs the action, steps until it reports (at most a minute), then a second for the state to follow. */
    private Boolean perform(Action action) {
        action.perform(resultCallback());
        // 600 steps of 100 ms make the minute. If no report comes, the null result fails the
        // caller's assertTrue or assertFalse when it is unboxed.
        for (int i = 0; i < 600 && result == null; i++) {
            step(100);
        }
        // The extra second lets the reported state catch up after the callback.
        step(1000);
        return result;
    }

    private String hud(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The yaw the aircraft reports (its push, in tenths of a degree), as the app reads it. */
    private double reportedYaw() {
        // Read through the SDK flight controller rather than from aircraft.yaw, so the test checks
        // the value the app itself sees.
        return Drone.aircraft.getFlightController().getCurrentState().getAttitude().yaw;
    }

    private void showManualFlight() {
        // Skip calibration, then choose manual flight; the steps give each screen time to appear.
        main.findViewById(R.id.skipCompassCalibration).performClick();
        step(500);
        main.findViewById(R.id.manualFlightImage).performClick();
        step(1000);
    }

    /**
     * Take off comes first; the stick tests rely on both actions succeeding.
     */
    private void takeOffWithVirtualSticks() {
        assertTrue(perform(new ActionTakeOff()));
        assertTrue(perform(new ActionVirtualStickEnable()));
    }

    /** Holds the virtual sticks for ms, sending them every half second as a pilot's app does. */
    private void fly(float pitch, float roll, float yaw, float throttle, long ms) {
        // For ms = 4000, t takes 0, 500, up to 3500: eight sends over four simulated seconds. A
        // length that is not a multiple of 500 rounds up to the next send.
        for (long t = 0; t < ms; t += 500) {
            // The null callback means send results are ignored.
            Drone.aircraft.getFlightController().sendVirtualStickFlightControlData(new DJIVirtualStickFlightControlData(pitch, roll, yaw, throttle), null);
            step(500);
        }
    }

    @Test
    public void hudShowsTheAircraftAsItFlies() {
        connect(Model.Phantom_4);
        showManualFlight();
        assertEquals("+46.51970", hud(R.id.latitudeHud));
        assertEquals("+6.632300", hud(R.id.longitudeHud));
        assertEquals("12", hud(R.id.satelliteCountHud));

        takeOffWithVirtualSticks();
        // The altitude the HUD shows after take off.
        assertEquals("1.200 m", hud(R.id.altitudeHud));

        // north at 5 m/s, climbing at 1 m/s, turning to 90 degrees (the action left the yaw in Angle mode)
        fly(0, 5, 90, 1, 4000);
        // Only the first eight characters are compared: 5 m/s for 4 s is about 20 m, roughly
        // 0.00018 degrees, so latitude goes from 46.51970 to about 46.51988 and reads "+46.5198".
        assertEquals("+46.5198", hud(R.id.latitudeHud).substring(0, 8));
        assertEquals("+6.632300", hud(R.id.longitudeHud));
        assertEquals("+90.0000", hud(R.id.yawHud));
        assertEquals("5.0 m/s", hud(R.id.txtHs));
        // A climb of 1 m/s reads as -1.0 m/s on the HUD.
        assertEquals("-1.0 m/s", hud(R.id.txtVs));
        // 1.2 m after take off plus about 4 s at 1 m/s, checked with a margin as a lower bound.
        assertTrue(Float.parseFloat(hud(R.id.altitudeHud).replace(" m", "")) > 4f);
    }

    @Test
    public void reconnectingAfterADisconnectionLeftTheHudDoesNotCrash() {
        connect(Model.Phantom_4);
        showManualFlight();
        aircraft.disconnect();
        step(1000);
        // The status falls back to the connect prompt once the aircraft is gone.
        assertEquals("Connect your DJI aircraft", status());

        // the HUD, off the screen, still gets the telemetry and asks for the home point
        connect(Model.Phantom_4);
        assertEquals("Detected Phantom 4", status());
        showManualFlight();
        assertEquals("12", hud(R.id.satelliteCountHud));
        // The trailing space belongs to the distance format, "%.2f m ".
        assertEquals("0.00 m ", hud(R.id.txtD));
    }

    @Test
    public void homeIsSetAtConnectionAndTheHudMeasuresFromIt() {
        // the aircraft stands 0.0001 degrees (about 11 m) north of the home it remembers
        aircraft.latitude = 46.5198;
        // The latitude is set before connecting, so home is recorded at this position.
        connect(Model.Phantom_4);
        assertTrue(aircraft.homeRecorded);
        assertEquals(46.5198, aircraft.homeLatitude, 1e-9);

        showManualFlight();
        assertEquals("0.00 m ", hud(R.id.txtD));
        takeOffWithVirtualSticks();
        // Two seconds north at 5 m/s, about 10 m, so the distance check only asks for more than 5
        // m.
        fly(0, 5, 0, 0, 2000);
        // hovering once the sticks stop
        step(2000);
        float[] distance = new float[1];
        // distanceBetween writes metres into distance[0]; formatting it the same way checks that
        // the HUD measures from the recorded home.
        Location.distanceBetween(aircraft.homeLatitude, aircraft.homeLongitude, aircraft.latitude, aircraft.longitude, distance);
        assertTrue(distance[0] > 5);
        assertEquals(String.format("%.2f m ", distance[0]), hud(R.id.txtD));
    }

    @Test
    public void takeOffThenLandChangeTheFlyingState() {
        connect(Model.Phantom_4);
        // On the ground before any action.
        assertFalse(Drone.flightController.getIsCurrentlyFlying());

        assertTrue(perform(new ActionTakeOff()));
        assertTrue(Drone.flightController.getIsCurrentlyFlying());
        assertEquals(SimAircraft.TAKE_OFF_HEIGHT, Drone.flightController.getCurrentAltitude(), 0.01f);

        assertTrue(perform(new ActionLand()));
        assertFalse(Drone.flightController.getIsCurrentlyFlying());
        assertEquals(0f, Drone.flightController.getCurrentAltitude(), 0.01f);
    }

    @Test
    public void takeOffInTheAirAndLandingOnTheGroundAreRefused() {
        connect(Model.Phantom_4);
        // Landing on the ground is refused, and so is a second take off; the refusal leaves the
        // aircraft flying.
        assertFalse(perform(new ActionLand()));
        assertTrue(perform(new ActionTakeOff()));
        assertFalse(perform(new ActionTakeOff()));
        assertTrue(Drone.flightController.getIsCurrentlyFlying());
    }

    @Test
    public void virtualSticksAreTakenOnlyWhileEnabled() {
        connect(Model.Phantom_4);
        assertTrue(perform(new ActionTakeOff()));
        assertTrue(perform(new ActionVirtualStickEnable()));
        assertTrue(aircraft.virtualSticks);

        assertTrue(perform(new ActionVirtualStickDisable()));
        assertFalse(aircraft.virtualSticks);
        // With sticks disabled, the 90 degree yaw is ignored: the yaw stays exactly 0.0, with zero
        // tolerance.
        Drone.flightController.sendYawData(90, null);
        step(1000);
        assertEquals(0.0, reportedYaw(), 0.0);
    }

    @Test
    public void absoluteYawEndsWithinItsToleranceTheShortWayRound() {
        connect(Model.Phantom_4);
        takeOffWithVirtualSticks();
        // 170 degrees with a tolerance of 1.
        assertTrue(perform(new ActionDroneYawAbsolute(170, 1)));
        assertEquals(170, reportedYaw(), 1);

        // Performed without perform, so the loop can sample the yaw at every step.
        new ActionDroneYawAbsolute(-170, 1).perform(resultCallback());
        // Starts at 180, the largest magnitude, and keeps the minimum |yaw| seen. The short way
        // from 170 to -170 passes 180, so |yaw| stays near 170; the long way would pass 0. The
        // bound of 168 leaves room for the 1 degree tolerance.
        double closestToZero = 180;
        for (int i = 0; i < 100 && result == null; i++) {
            step(100);
            closestToZero = Math.min(closestToZero, Math.abs(reportedYaw()));
        }
        // Fails by unboxing if no result came within 10 s.
        assertTrue(result);
        assertEquals(-170, reportedYaw(), 1);
        // across ±180 (20 degrees), not back through 0 (340)
        assertTrue(closestToZero >= 168);
    }

    /** The first rate the yaw loop sends, with the aircraft at from and the target at to. */
    private float firstYawRate(float from, float to) {
        // Both fields are set under the aircraft's lock, so code that holds the same lock sees
        // them change together.
        synchronized (aircraft) {
            aircraft.yaw = from;
            aircraft.stickYaw = 0;
        }
        // A second so the new yaw is reported before the loop reads it.
        step(1000);
        Drone.flightController.setYawAngular(to, 0.1, null);
        step(100);
        // After 100 ms, the rate the loop sent first.
        float rate = aircraft.stickYaw;
        // Stopping and waiting 600 ms lets the next call start from rest; this also leaves the
        // zero rate checked at the end of the test.
        Drone.flightController.setRotationStopped(true);
        step(600);
        return rate;
    }

    @Test
    public void yawLoopSlowsDownInStepsNearTheTarget() {
        connect(Model.Phantom_4);
        takeOffWithVirtualSticks();
        // From 0, a target of 31 gives 20 and a target of exactly 30 gives 15, so each boundary
        // belongs to the slower step; 20 gives 10, 15 gives 5, and -10 gives -2 with the sign of
        // the turn.
        assertEquals(20f, firstYawRate(0, 31), 0f);
        assertEquals(15f, firstYawRate(0, 30), 0f);
        assertEquals(10f, firstYawRate(0, 20), 0f);
        assertEquals(5f, firstYawRate(0, 15), 0f);
        assertEquals(-2f, firstYawRate(0, -10), 0f);
        // the stop sends a zero rate, so the aircraft stops turning
        assertEquals(0f, aircraft.stickYaw, 0f);
    }

    /** Steps until the reported yaw is within half a degree of yaw (at most a minute). */
    private void waitForYaw(double yaw) {
        // The difference goes through SimAircraft.wrap before comparing, so a target such as -120
        // is reached across the ±180 seam.
        for (int i = 0; i < 600 && Math.abs(SimAircraft.wrap((float) (reportedYaw() - yaw))) > 0.5; i++) {
            step(100);
        }
        // Asserting after the loop makes a timeout fail instead of passing silently.
        assertEquals(0, SimAircraft.wrap((float) (reportedYaw() - yaw)), 0.5);
    }

    @Test
    public void droneRotationRunnablesTurnBy60DegreeStepsUntilStopped() {
        connect(Model.Phantom_4);
        takeOffWithVirtualSticks();
        Drone drone = Drone.drone;

        drone.angle = 0;
        drone.rotate = true;
        // Run once directly; reaching 60 and then 120 shows it keeps turning in 60 degree steps
        // while rotate stays true.
        drone.rotateAngular.run();
        waitForYaw(60);
        waitForYaw(120);
        // Clearing rotate stops it after the current step: five seconds later the angle is still
        // 120.
        drone.rotate = false;
        step(5000);
        assertEquals(120, drone.angle, 0);
        assertEquals(120, reportedYaw(), 0.5);

        drone.rotate = true;
        // The positional runnable continues from 120: 180, then 240, reported as -120.
        drone.rotatePositional.run();
        waitForYaw(180);
        waitForYaw(-120);
        drone.rotate = false;
        step(5000);
        assertEquals(-120, drone.angle, 0);
        assertEquals(-120, reportedYaw(), 0.5);
    }

    @Test
    public void compassCalibrationScreenWalksThroughItsStepsAndBack() {
        connect(Model.Phantom_4);
        CompassCalibrationAlternativesFragment screen = Main.compassCalibrationAlternativesFragment;
        screen.doCompassCalibrationButton.performClick();
        // The start button hides at once, before any step.
        assertEquals(View.GONE, screen.doCompassCalibrationButton.getVisibility());

        List<String> shown = new ArrayList<String>();
        // Records each new status text once, dropping repeats, until success or 10 s.
        for (int i = 0; i < 100 && !shown.contains("Compass calibration succeeded"); i++) {
            step(100);
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(status())) {
                shown.add(status());
            }
        }
        // Only the last three entries are compared, since earlier ones may hold other text.
        assertEquals("[Rotate aircraft 360 horizontally, Rotate aircraft 360 vertically, Compass calibration succeeded]",
                shown.subList(shown.size() - 3, shown.size()).toString());
        // On success the cancel button is relabelled "OK" and shown.
        assertEquals("OK", screen.cancelCompassCalibration.getText().toString());
        assertEquals(View.VISIBLE, screen.cancelCompassCalibration.getVisibility());

        // Clicking it restores the detected status and the original buttons.
        screen.cancelCompassCalibration.performClick();
        assertEquals("Detected Phantom 4", status());
        assertEquals(View.VISIBLE, screen.doCompassCalibrationButton.getVisibility());
        assertEquals(View.GONE, screen.cancelCompassCalibration.getVisibility());

        // the state goes back to the app's flight controller: the HUD shows the aircraft
        showManualFlight();
        assertEquals("+46.51970", hud(R.id.latitudeHud));
        assertTrue(perform(new ActionTakeOff()));
        assertTrue(Drone.flightController.getIsCurrentlyFlying());
        assertEquals("1.200 m", hud(R.id.altitudeHud));
    }

    @Test
    public void cancellingTheCalibrationScreenStopsTheAircraftsCalibration() {
        connect(Model.Phantom_4);
        CompassCalibrationAlternativesFragment screen = Main.compassCalibrationAlternativesFragment;
        screen.doCompassCalibrationButton.performClick();
        step(1000);
        assertEquals(SimAircraft.CompassCalibration.Horizontal, aircraft.compass);
        screen.cancelCompassCalibration.performClick();
        // Two calibration step lengths, so a calibration still running would have moved on.
        step(SimAircraft.CALIBRATION_STEP_MS * 2);
        assertEquals(SimAircraft.CompassCalibration.None, aircraft.compass);
        assertEquals("Detected Phantom 4", status());
    }

    @Test
    public void compassCalibrationActionsStartAndStopIt() {
        connect(Model.Phantom_4);
        assertTrue(perform(new ActionStartCompassCalibration()));
        // Read through the SDK compass, as the app sees it.
        assertEquals(DJICompassCalibrationStatus.Horizontal, Drone.aircraft.getFlightController().getCompass().getCalibrationStatus());

        assertTrue(perform(new ActionStopCompassCalibration()));
        assertEquals(SimAircraft.CompassCalibration.None, aircraft.compass);
        assertEquals(DJICompassCalibrationStatus.Normal, Drone.aircraft.getFlightController().getCompass().getCalibrationStatus());
        // Waiting two step lengths shows the status stays Normal rather than resuming.
        step(SimAircraft.CALIBRATION_STEP_MS * 2);
        assertEquals(DJICompassCalibrationStatus.Normal, Drone.aircraft.getFlightController().getCompass().getCalibrationStatus());

        // not in the air
        assertTrue(perform(new ActionTakeOff()));
        // Refused once flying, and the simulated compass stays idle.
        assertFalse(perform(new ActionStartCompassCalibration()));
        assertEquals(SimAircraft.CompassCalibration.None, aircraft.compass);
    }

    @Test
    public void theFlightControllersSimulatorStartsAndStops() {
        connect(Model.Phantom_4);
        // Collects each callback answer in order, "ok" for a success and the error object for a
        // failure.
        final List<Object> answers = new ArrayList<Object>();
        ActionCallback answer = new ActionCallback() {
            public void onSuccess() {
                answers.add("ok");
            }

            public void onFails(DJIError error) {
                answers.add(error);
            }
        };
        DJISimulatorInitializationData start = new DJISimulatorInitializationData();
        start.latitude = aircraft.latitude;
        start.longitude = aircraft.longitude;
        start.simulationStateUpdateFrequency = 20;
        start.numOfSatellites = 10;
        DJISDKCache.getInstance().performAction(SdkKeys.createFlightControllerKey("StartSimulator"), answer, start);
        // Polls until the cache reports the simulator started.
        stepUntil(() -> Boolean.TRUE.equals(DJISDKCache.getInstance().getAvailableValue(SdkKeys.createFlightControllerKey("IsSimulatorStarted")).getData()));
        step(1000);
        // Stop reuses the same callback and takes no parameters.
        DJISDKCache.getInstance().performAction(SdkKeys.createFlightControllerKey("StopSimulator"), answer);
        stepUntil(() -> !aircraft.simulating);
        step(1000);
        // Exactly one answer arrived across both actions, and it was a success.
        assertEquals("[ok]", answers.toString());
        // After the stop, the cache reports the simulator as not started.
        assertEquals(Boolean.FALSE, DJISDKCache.getInstance().getAvailableValue(SdkKeys.createFlightControllerKey("IsSimulatorStarted")).getData());
    }
}
