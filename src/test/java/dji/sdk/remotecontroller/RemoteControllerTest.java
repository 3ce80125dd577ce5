/*
 * Checks the remote controller of a connected simulated aircraft in three ways. Flight-mode switch
 * positions must reach both the controller's hardware state and the flight controller's mode
 * string. Names and charge modes set on the controller are validated and read back. On an Inspire
 * 1, slave gimbal speeds and the list of masters are set and read. Each settings test issues its
 * calls in a row into one list and waits for the full count, so the asserted list also checks that
 * the answers come back in the order the calls were made.
 */
package dji.sdk.remotecontroller;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.dalroren.dalroren.AppTest;

import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.common.remotecontroller.DJIRCChargeMobileMode;
import dji.common.remotecontroller.DJIRCGimbalControlSpeed;
import dji.common.remotecontroller.DJIRCHardwareState;
import dji.common.remotecontroller.DJIRCHardwareState.DJIRemoteControllerFlightModeSwitchPosition;
import dji.sdk.flightcontroller.DJIFlightController;
import dji.sdk.products.DJIAircraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RemoteControllerTest extends AppTest {
    @Test
    public void flightModeSwitchReachesTheRemoteControllerAndTheFlightController() {
        DJIAircraft product = (DJIAircraft) connect(Model.Phantom_4);
        DJIRemoteController rc = product.getRemoteController();
        // A Phantom 4 gets the pause-button variant of the remote controller.
        assertTrue(rc instanceof PauseButtonRemoteController);
        final AtomicReference<DJIRCHardwareState> state = new AtomicReference<DJIRCHardwareState>();
        rc.setHardwareStateUpdateCallback(new DJIRemoteController.RCHardwareStateUpdateCallback() {
            public void onHardwareStateUpdate(DJIRemoteController rc, DJIRCHardwareState s) {
                state.set(s);
            }
        });
        DJIFlightController fc = product.getFlightController();

        // Switch value 0 shows up as position One with flight mode P_GPS, and value 2 below as
        // position Three with A_GPS.
        aircraft.setFlightModeSwitch(0);
        stepUntil(() -> state.get() != null && state.get().flightModeSwitchPosition == DJIRemoteControllerFlightModeSwitchPosition.One);
        assertEquals(DJIRemoteControllerFlightModeSwitchPosition.One, state.get().flightModeSwitchPosition);
        // The left stick is untouched, so its vertical value stays at 0.
        assertEquals(0, state.get().leftVertical.value);
        stepUntil(() -> "P_GPS".equals(fc.getCurrentState().getFlightModeString()));
        assertEquals("P_GPS", fc.getCurrentState().getFlightModeString());

        aircraft.setFlightModeSwitch(2);
        stepUntil(() -> state.get().flightModeSwitchPosition == DJIRemoteControllerFlightModeSwitchPosition.Three);
        assertEquals(DJIRemoteControllerFlightModeSwitchPosition.Three, state.get().flightModeSwitchPosition);
        stepUntil(() -> "A_GPS".equals(fc.getCurrentState().getFlightModeString()));
        assertEquals("A_GPS", fc.getCurrentState().getFlightModeString());
    }

    @Test
    public void settingsReachTheControllerAndComeBack() {
        DJIAircraft product = (DJIAircraft) connect(Model.Phantom_4);
        DJIRemoteController rc = product.getRemoteController();
        final List<Object> results = new ArrayList<Object>();
        // Five bytes, which the controller accepts.
        rc.setRCName("DalRC", done(results));
        // seven bytes: more than the controller holds
        rc.setRCName("DalRC-7", done(results));
        // Reads back "DalRC", so the rejected seven-byte name did not overwrite it.
        rc.getRCName(with(results));
        rc.setChargeMobileMode(DJIRCChargeMobileMode.Always, done(results));
        rc.getChargeMobileMode(with(results));
        // Unknown is refused with COMMON_PARAM_INVALID rather than stored.
        rc.setChargeMobileMode(DJIRCChargeMobileMode.Unknown, done(results));
        stepUntil(() -> results.size() == 6);
        assertEquals(Arrays.asList(null, DJIError.COMMON_PARAM_ILLEGAL, "DalRC", null, DJIRCChargeMobileMode.Always,
                DJIError.COMMON_PARAM_INVALID), results);
        assertEquals(2, aircraft.rcChargeMode);
    }

    @Test
    public void masterAndSlaveSettingsReachTheInspiresController() {
        // The masters must be placed on the aircraft before connect, for getMasters to report
        // them.
        aircraft.rcMasters = new String[]{"DalMaster"};
        DJIAircraft product = (DJIAircraft) connect(Model.Inspire_1);
        DJIRemoteController rc = product.getRemoteController();
        final List<Object> results = new ArrayList<Object>();
        rc.setSlaveJoystickControlGimbalSpeed(new DJIRCGimbalControlSpeed((short) 10, (short) 20, (short) 30), done(results));
        // A roll speed of 200 is refused, and the getter that follows still returns the first
        // speeds, 10, 20 and 30.
        rc.setSlaveJoystickControlGimbalSpeed(new DJIRCGimbalControlSpeed((short) 10, (short) 200, (short) 30), done(results));
        rc.getSlaveJoystickControlGimbalSpeed(with(results));
        rc.getMasters(with(results));
        stepUntil(() -> results.size() == 4);
        assertEquals(Arrays.asList(null, DJIError.COMMON_PARAM_INVALID), results.subList(0, 2));
        DJIRCGimbalControlSpeed speed = (DJIRCGimbalControlSpeed) results.get(2);
        // The speeds are shorts; casting them to int lets them compare equal to the Integer list.
        assertEquals(Arrays.asList(10, 20, 30), Arrays.asList((int) speed.pitchSpeed, (int) speed.rollSpeed, (int) speed.yawSpeed));
        // getMasters hands back a String[], wrapped in a list here so that it is compared by
        // content.
        assertEquals(Arrays.asList("DalMaster"), Arrays.asList((String[]) results.get(3)));
    }
}
