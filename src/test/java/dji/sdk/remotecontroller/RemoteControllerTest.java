package dji.sdk.remotecontroller;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.dalroren.dalroren.AppTest;

import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.common.remotecontroller.DJIRCHardwareState;
import dji.common.remotecontroller.DJIRCHardwareState.DJIRemoteControllerFlightModeSwitchPosition;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.flightcontroller.DJIFlightController;
import dji.sdk.products.DJIAircraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RemoteControllerTest extends AppTest {
    @Test
    public void flightModeSwitchReachesTheRemoteControllerAndTheFlightController() {
        DJIAircraft product = (DJIAircraft) connect(Model.Phantom_4);
        DJIRemoteController rc = product.getRemoteController();
        assertTrue(rc instanceof PauseButtonRemoteController);
        final AtomicReference<DJIRCHardwareState> state = new AtomicReference<DJIRCHardwareState>();
        rc.setHardwareStateUpdateCallback(new DJIRemoteController.RCHardwareStateUpdateCallback() {
            public void onHardwareStateUpdate(DJIRemoteController rc, DJIRCHardwareState s) {
                state.set(s);
            }
        });
        DJIFlightController fc = product.getFlightController();

        aircraft.setFlightModeSwitch(0);
        stepUntil(() -> state.get() != null && state.get().flightModeSwitchPosition == DJIRemoteControllerFlightModeSwitchPosition.One);
        assertEquals(DJIRemoteControllerFlightModeSwitchPosition.One, state.get().flightModeSwitchPosition);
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
    public void settingsAreAnsweredByTheRemoteControllerAbstraction() {
        DJIAircraft product = (DJIAircraft) connect(Model.Phantom_4);
        final List<Object> results = new ArrayList<Object>();
        product.getRemoteController().getRCName(new DJICommonCallbacks.DJICompletionCallbackWith<String>() {
            public void onSuccess(String name) {
                results.add(name);
            }

            public void onFailure(DJIError error) {
                results.add(error);
            }
        });
        stepUntil(() -> !results.isEmpty());
        assertEquals("[SIM_RC]", results.toString());
    }
}
