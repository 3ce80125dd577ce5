/*
 * Connects a simulated handheld, an OSMO or an OSMO Mobile as chosen through aircraft.handheld
 * before connect, and checks the product the SDK builds on that link: its controller, camera,
 * Wi-Fi link and gimbal. part() waits for the DJIHandHeld, then listens for component changes
 * under one key and hands back the first new component. answer with with or done lets each
 * callback-style getter or setter be asserted as the value or error it hands back. The gimbal
 * state's mount flag is read by reflection in mounted().
 */
package dji.sdk.products;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.dalroren.dalroren.AppTest;

import dji.common.airlink.WiFiFrequencyBand;
import dji.common.camera.DJICameraSettingsDef;
import dji.common.error.DJIError;
import dji.common.gimbal.DJIGimbalAxis;
import dji.common.gimbal.DJIGimbalControllerMode;
import dji.common.gimbal.DJIGimbalState;
import dji.common.util.DJICommonCallbacks;
import dji.midware.connection.DeviceConnection;
import dji.sdk.airlink.DJIWiFiLink;
import dji.sdk.base.DJIBaseComponent;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.camera.DJICamera;
import dji.sdk.gimbal.DJIGimbal;
import dji.sdk.gimbal.HandheldGimbal;
import dji.sdk.handheldcontroller.DJIHandheldController;
import dji.sdk.handheldcontroller.DJIOSMOMobileHandheldController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HandHeldTest extends AppTest {
    @Test
    public void aHandheldOnTheLinkIsBuiltWithItsController() {
        // The device kind must be set before connect, since connect is what announces it on the
        // link.
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMOMobile;
        aircraft.connect();
        stepUntil(() -> sdkProduct() instanceof DJIHandHeld);
        DJIHandHeld handHeld = (DJIHandHeld) sdkProduct();
        DJIHandheldController controller = handHeld.getHandHeldController();
        assertTrue(controller instanceof DJIOSMOMobileHandheldController);
        assertTrue(controller.isConnected());

        aircraft.disconnect();
        step(1000);
        // After the link drops, the controller that was handed out reports itself disconnected.
        assertFalse(controller.isConnected());
    }

    @Test
    public void anOsmoShootsWithItsCamera() {
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMO;
        aircraft.connect();
        stepUntil(() -> sdkProduct() instanceof DJIHandHeld);
        DJIHandHeld handHeld = (DJIHandHeld) sdkProduct();
        // The camera shows up on the product later than the product itself, so it is awaited
        // separately.
        stepUntil(() -> handHeld.getCamera() != null);
        DJICamera camera = handHeld.getCamera();
        assertEquals("Zenmuse X3", camera.getDisplayName());
        final List<Object> results = new ArrayList<Object>();
        camera.startShootPhoto(DJICameraSettingsDef.CameraShootPhotoMode.Single, new DJICommonCallbacks.DJICompletionCallback() {
            public void onResult(DJIError error) {
                results.add(error);
            }
        });
        stepUntil(() -> !results.isEmpty());
        // A list holding one null error prints as "[null]", meaning the shot succeeded.
        assertEquals("[null]", results.toString());
        assertEquals(1, aircraft.sdCard.size());
    }

    @Test
    public void aHandheldsWiFiKeepsItsNameAndBand() {
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMO;
        aircraft.connect();
        // part() itself waits for the handheld product, so it can be called straight after
        // connect.
        DJIWiFiLink link = part(DJIBaseProduct.DJIComponentKey.AirLink);
        assertEquals("SIM_WIFI", answer(r -> link.getWiFiSSID(with(r))));
        // a name takes 1 to 32 bytes
        assertEquals(DJIError.COMMON_PARAM_ILLEGAL, answer(r -> link.setWiFiSSID("", done(r))));
        // An 11-byte name, within the 1 to 32 bytes allowed.
        assertEquals(null, answer(r -> link.setWiFiSSID("Dalroren-01", done(r))));
        assertEquals("Dalroren-01", answer(r -> link.getWiFiSSID(with(r))));
        assertEquals(null, answer(r -> link.setWiFiFrequencyBand(WiFiFrequencyBand.FrequencyBand5G, done(r))));
        assertEquals(WiFiFrequencyBand.FrequencyBand5G, answer(r -> link.getWiFiFrequencyBand(with(r))));
    }

    @Test
    public void theHandheldGimbalReportsThePhoneTakenOut() {
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMOMobile;
        aircraft.connect();
        DJIGimbal gimbal = part(DJIBaseProduct.DJIComponentKey.Gimbal);
        assertTrue(gimbal instanceof HandheldGimbal);
        final AtomicReference<DJIGimbalState> state = new AtomicReference<DJIGimbalState>();
        gimbal.setGimbalStateUpdateCallback(new DJIGimbal.GimbalStateUpdateCallback() {
            public void onGimbalStateUpdate(DJIGimbal gimbal, DJIGimbalState s) {
                state.set(s);
            }
        });
        // A state with the phone mounted must be heard first, so that the later false value is a
        // real change and not the initial state.
        stepUntil(() -> state.get() != null && mounted(state.get()));
        assertTrue(mounted(state.get()));

        aircraft.phoneMounted = false;
        stepUntil(() -> !mounted(state.get()));
        assertFalse(mounted(state.get()));
    }

    @Test
    public void anOsmosGimbalKeepsItsControllerModeInvertedYawAndSmoothing() {
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMO;
        aircraft.connect();
        DJIGimbal gimbal = part(DJIBaseProduct.DJIComponentKey.Gimbal);

        assertEquals(null, answer(r -> gimbal.setGimbalControllerMode(DJIGimbalControllerMode.DualOperator, done(r))));
        // Choosing DualOperator is checked on the aircraft as well as through the getter below.
        assertEquals(1, aircraft.handleDualChannel);
        assertEquals(DJIGimbalControllerMode.DualOperator, answer(r -> gimbal.getGimbalControllerMode(with(r))));
        assertEquals(null, answer(r -> gimbal.setInverseControlEnabled(true, DJIGimbalAxis.Yaw, done(r))));
        assertEquals(Boolean.TRUE, answer(r -> gimbal.getInverseControlEnabled(DJIGimbalAxis.Yaw, with(r))));
        // Inversion is kept per axis: enabling it on yaw leaves pitch off.
        assertEquals(Boolean.FALSE, answer(r -> gimbal.getInverseControlEnabled(DJIGimbalAxis.Pitch, with(r))));
        assertEquals(null, answer(r -> gimbal.setControllerSmoothingOnAxis(DJIGimbalAxis.Pitch, 40, done(r))));
        assertEquals(40, answer(r -> gimbal.getControllerSmoothingOnAxis(DJIGimbalAxis.Pitch, with(r))));
        // The gimbal takes smoothing from 0 to 100, and a roll fine tune of at most 10 degrees.
        assertEquals(DJIError.COMMON_PARAM_INVALID, answer(r -> gimbal.setControllerSmoothingOnAxis(DJIGimbalAxis.Pitch, 120, done(r))));
        // The rejected value of 120 leaves the earlier 40 in place.
        assertEquals(40, answer(r -> gimbal.getControllerSmoothingOnAxis(DJIGimbalAxis.Pitch, with(r))));
        assertEquals(null, answer(r -> gimbal.fineTuneGimbalRollInDegrees(1.5f, done(r))));
        assertEquals(DJIError.COMMON_PARAM_INVALID, answer(r -> gimbal.fineTuneGimbalRollInDegrees(9f, done(r))));
        // 15 matches the accepted 1.5 degrees times ten; the rejected 9-degree call left it
        // unchanged.
        assertEquals(15, aircraft.gimbalRollAdjust);
    }

    @Test
    public void anOsmosGimbalTakesItsSmoothingOnATurkishPhone() {
        // Under a Turkish default locale, "PITCH".toLowerCase() gives a dotless ı, so a parameter
        // name built that way would miss "controller_pitch_smooth", which is the name checked
        // below.
        onATurkishPhone(() -> {
            aircraft.handheld = DeviceConnection.ConnectionEvent.OSMO;
            aircraft.connect();
            DJIGimbal gimbal = part(DJIBaseProduct.DJIComponentKey.Gimbal);
            assertEquals(null, answer(r -> gimbal.setControllerSmoothingOnAxis(DJIGimbalAxis.Pitch, 40, done(r))));
            assertEquals(Integer.valueOf(40), aircraft.gimbalParams.get("controller_pitch_smooth"));
        });
    }

    /** The part the handheld builds under key once it is on the link. */
    @SuppressWarnings("unchecked")
    private <T> T part(final DJIBaseProduct.DJIComponentKey key) {
        stepUntil(() -> sdkProduct() instanceof DJIHandHeld);
        final List<DJIBaseComponent> parts = new ArrayList<DJIBaseComponent>();
        sdkProduct().setDJIBaseProductListener(new DJIBaseProduct.DJIBaseProductListener() {
            public void onComponentChange(DJIBaseProduct.DJIComponentKey changed, DJIBaseComponent oldComponent, DJIBaseComponent newComponent) {
                // Only changes under the requested key are kept. The first one is returned through
                // an unchecked cast, so a key whose component does not match the caller's variable
                // type fails as a ClassCastException at the caller's assignment.
                if (changed == key) parts.add(newComponent);
            }

            public void onProductConnectivityChanged(boolean isConnected) {
            }
        });
        stepUntil(() -> !parts.isEmpty());
        return (T) parts.get(0);
    }

    /** The state's mounted flag (DJIGimbalState has no getter for it). */
    private static boolean mounted(DJIGimbalState state) {
        try {
            // getDeclaredField looks only at fields declared on DJIGimbalState itself; if the
            // field is missing or renamed, the reflective exception becomes an AssertionError that
            // fails the test.
            Field field = DJIGimbalState.class.getDeclaredField("mobileDeviceMounted");
            field.setAccessible(true);
            return field.getBoolean(state);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
