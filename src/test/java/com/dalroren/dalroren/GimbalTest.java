package com.dalroren.dalroren;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dji.common.error.DJIError;
import dji.common.gimbal.DJIGimbalCapabilityKey;
import dji.common.gimbal.DJIGimbalRotateDirection;
import dji.common.gimbal.DJIGimbalSpeedRotation;
import dji.common.gimbal.DJIGimbalState;
import dji.common.gimbal.DJIGimbalWorkMode;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;
import dji.common.util.DJIParamCapability;
import dji.sdk.gimbal.GimbalDriverBase;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.listener.DJISDKCachePerformActionCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The gimbal jobs from the app's actions to the simulated gimbal and back to the HUD, behind the
 * licence (AppTest.connect).
 */
public class GimbalTest extends AppTest {
    private final List<Boolean> results = new ArrayList<Boolean>();

    private DalrorenCallback<Boolean> collect() {
        return new DalrorenCallback<Boolean>() {
            void onResult(Boolean result) {
                results.add(result);
            }
        };
    }

    /** Connects the aircraft and goes on to manual flight, where the HUD shows the gimbal. */
    private void flyManually(Model model) {
        connect(model);
        Main.compassCalibrationAlternativesFragment.skipCompassCalibrationButton.performClick();
        step(500);
        main.findViewById(R.id.manualFlightImage).performClick();
        step(500);
    }

    private BooleanSupplier hudShows(final int id, final String text) {
        return new BooleanSupplier() {
            public boolean getAsBoolean() {
                return hud(id).equals(text);
            }
        };
    }

    private BooleanSupplier resultCount(final int n) {
        return new BooleanSupplier() {
            public boolean getAsBoolean() {
                return results.size() >= n;
            }
        };
    }

    private BooleanSupplier logHas(final String text) {
        return new BooleanSupplier() {
            public boolean getAsBoolean() {
                return log().contains(text);
            }
        };
    }

    private String hud(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String log() {
        return Main.logFragment.toString();
    }

    @Test
    public void pitchToMinus45EndsWithTheHudShowingIt() {
        flyManually(Model.Phantom_4);
        new ActionGimbalPitchAbsolute(-45).perform(collect());
        stepUntil(5000, resultCount(1));
        assertEquals("[true]", results.toString());
        assertEquals(-45f, aircraft.gimbalPitch, 0.01f);
        assertEquals("-45.0000", hud(R.id.gimbalPitchHud));
    }

    @Test
    public void aWorkModeIsReportedOnce() {
        flyManually(Model.Phantom_4);
        final List<DJIError> answers = new ArrayList<DJIError>();
        Drone.aircraft.getGimbal().setGimbalWorkMode(DJIGimbalWorkMode.FreeMode, new DJICommonCallbacks.DJICompletionCallback() {
            public void onResult(DJIError error) {
                answers.add(error);
            }
        });
        step(2000);
        assertEquals("[null]", answers.toString());
        assertEquals(0, aircraft.gimbalMode);
    }

    @Test
    public void setPitchEndsWithinTheToleranceOrWhenStopped() {
        flyManually(Model.Inspire_1);
        // The gimbal stops at +30: 35 is exactly the tolerance of 5 away, which is within it.
        new ActionGimbalPitchAbsolute(35, 5).perform(collect());
        stepUntil(5000, resultCount(1));
        assertEquals("[true]", results.toString());
        assertEquals("+30.0000", hud(R.id.gimbalPitchHud));

        // 45 stays 15 away: the loop goes on asking until it is stopped, which also reports true.
        results.clear();
        ActionGimbalPitchAbsolute unreachable = new ActionGimbalPitchAbsolute(45);
        unreachable.perform(collect());
        step(5000);
        assertTrue(results.isEmpty());
        unreachable.stop();
        stepUntil(3000, resultCount(1));
        assertEquals("[true]", results.toString());
        assertTrue(log().contains("Gimbal -> setPitch: Gimbal stopped on request"));
    }

    @Test
    public void yawFromTheAppEndsAtTheLicenceBehindItTheGimbalTurnsTo90() {
        flyManually(Model.Inspire_1);
        ActionGimbalYawAbsolute yaw = new ActionGimbalYawAbsolute(90);
        yaw.perform(collect());
        String refused = "Gimbal -> yawHandler: ERR: " + DJIError.COMMON_DISCONNECTED.getDescription();
        stepUntil(3000, logHas(refused));
        assertTrue(log().contains(refused));
        assertTrue(results.isEmpty());
        assertEquals(0f, aircraft.gimbalYaw, 0.01f);
        yaw.stop();
        stepUntil(3000, resultCount(1));
        assertEquals("[true]", results.toString());

        // Behind the check: the Inspire 1's gimbal turns in yaw, and the cache's action takes the
        // speed setYaw's loop asks first for a 90 degree gap (the whole gap per second).
        GimbalDriverBase gimbal = (GimbalDriverBase) Drone.aircraft.getGimbal();
        assertTrue(((DJIParamCapability) gimbal.gimbalCapability().get(DJIGimbalCapabilityKey.AdjustYaw)).isSuppported());
        final List<DJIError> errors = new ArrayList<DJIError>();
        DJISDKCache.getInstance().performAction(SdkKeys.createKey("RotateBySpeed"), new DJISDKCachePerformActionCallback() {
            public void onSuccess(Object value) {
                errors.add(null);
            }

            public void onFail(DJIError error) {
                errors.add(error);
            }
        }, null, null, new DJIGimbalSpeedRotation(90f, DJIGimbalRotateDirection.Clockwise));
        stepUntil(4000, hudShows(R.id.gimbalYawHud, "+90.0000"));
        assertEquals("[null]", errors.toString());
        assertEquals(90f, aircraft.gimbalYaw, 0.01f);
        assertEquals("+90.0000", hud(R.id.gimbalYawHud));
    }

    @Test
    public void setYawWithTimeoutTurnsTheGimbalTo90() {
        flyManually(Model.Inspire_1);
        // The aircraft heads 30: the gimbal's yaw is a heading too, while it turns from the body's.
        aircraft.yaw = 30;
        stepUntil(3000, hudShows(R.id.gimbalYawHud, "+30.0000"));
        assertEquals("+30.0000", hud(R.id.gimbalYawHud));
        Drone.gimbal.setYawWithTimeout(90, collect());
        stepUntil(2500, hudShows(R.id.gimbalYawHud, "+90.0000"));
        assertEquals("+90.0000", hud(R.id.gimbalYawHud));
        assertEquals(60f, aircraft.gimbalYaw, 0.01f);
        // It reports true once its 3 seconds are over.
        stepUntil(4000, resultCount(1));
        assertEquals("[true]", results.toString());
    }

    @Test
    public void resetBringsTheAnglesBackTo0() {
        flyManually(Model.Inspire_1);
        aircraft.setGimbal(-30, 0, 60);
        stepUntil(3000, hudShows(R.id.gimbalYawHud, "+60.0000"));
        assertEquals("-30.0000", hud(R.id.gimbalPitchHud));
        assertEquals("+60.0000", hud(R.id.gimbalYawHud));

        new ActionGimbalReset().perform(collect());
        stepUntil(4000, resultCount(1));
        stepUntil(3000, hudShows(R.id.gimbalYawHud, "0.000000"));
        assertEquals("[true]", results.toString());
        assertEquals("0.000000", hud(R.id.gimbalPitchHud));
        assertEquals("0.000000", hud(R.id.gimbalYawHud));
    }

    @Test
    public void alignNorthTurnsHalfRoundThenMeetsTheLicenceAndReportsAtNorth() {
        flyManually(Model.Inspire_1);
        aircraft.setGimbal(0, 0, -60);
        stepUntil(3000, hudShows(R.id.gimbalYawHud, "-60.0000"));
        ActionGimbalAlignNorth align = new ActionGimbalAlignNorth();
        align.perform(collect());
        // West of north: first half a turn counterclockwise, from -60 to +120.
        stepUntil(2000, hudShows(R.id.gimbalYawHud, "+120.000"));
        assertEquals("+120.000", hud(R.id.gimbalYawHud));
        // Then setYaw turns by speed, which ends at the licence.
        String refused = "Gimbal -> yawHandler: ERR: " + DJIError.COMMON_DISCONNECTED.getDescription();
        stepUntil(5000, logHas(refused));
        assertTrue(log().contains(refused));
        assertTrue(results.isEmpty());
        align.stop();
        stepUntil(3000, resultCount(1));
        assertEquals("[true]", results.toString());

        // At north it reports at once.
        new ActionGimbalReset().perform(collect());
        stepUntil(4000, resultCount(2));
        stepUntil(3000, hudShows(R.id.gimbalYawHud, "0.000000"));
        new ActionGimbalAlignNorth().perform(collect());
        stepUntil(1000, resultCount(3));
        assertEquals("[true, true, true]", results.toString());
        assertTrue(log().contains("Gimbal -> setYaw: Gimbal is already at 0.0 degrees"));

        // A half turn the aircraft does not answer is tried again, and north is asked for once.
        aircraft.setGimbal(0, 0, -60);
        stepUntil(3000, hudShows(R.id.gimbalYawHud, "-60.0000"));
        String north = "Gimbal -> setYaw: Setting target yaw to 0.0 degrees";
        int before = log().split(north, -1).length;
        aircraft.connected = false;
        new Handler(Looper.getMainLooper()).postDelayed(() -> aircraft.connected = true, 1500);
        ActionGimbalAlignNorth retried = new ActionGimbalAlignNorth();
        retried.perform(collect());
        stepUntil(3000, hudShows(R.id.gimbalYawHud, "+120.000"));
        step(3000);
        assertEquals(before + 1, log().split(north, -1).length);
        retried.stop();
        stepUntil(3000, resultCount(4));
        assertEquals("[true, true, true, true]", results.toString());
    }

    @Test
    public void autoCalibrationRunsAndEnds() throws InterruptedException {
        calibrates(Model.Inspire_1);
    }

    /** The Phantom 4's gimbal takes the calibration from the gimbal's push, as the Phantom 3's. */
    @Test
    public void thePhantom4sAutoCalibrationRunsAndEnds() throws InterruptedException {
        calibrates(Model.Phantom_4);
    }

    private void calibrates(Model model) throws InterruptedException {
        flyManually(model);
        final DJIGimbalState state = ((GimbalDriverBase) Drone.aircraft.getGimbal()).getGimbalState();
        new ActionGimbalAutoCalibration().perform(collect());
        stepUntil(3000, new BooleanSupplier() {
            public boolean getAsBoolean() {
                return state.isCalibrating();
            }
        });
        assertTrue(state.isCalibrating());
        // the start's task looks at the gimbal ten times a second, in real time: the run is not over
        Thread.sleep(500);
        step(100);
        assertTrue(results.isEmpty());
        stepUntil(8000, new BooleanSupplier() {
            public boolean getAsBoolean() {
                return state.isCalibrationSuccess();
            }
        });
        for (int i = 0; i < 50 && results.isEmpty(); i++) {
            Thread.sleep(100);
            step(100);
        }
        assertEquals("[true]", results.toString());
        assertFalse(state.isCalibrating());
        assertTrue(state.isCalibrationSuccess());
        assertEquals(100, aircraft.gimbalCalibrationProgress);
        assertTrue(log().contains("Gimbal -> startGimbalAutoCalibration: Gimbal autocalibration started"));
    }
}
