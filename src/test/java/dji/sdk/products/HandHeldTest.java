package dji.sdk.products;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.dalroren.dalroren.AppTest;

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
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMOMobile;
        aircraft.connect();
        stepUntil(() -> sdkProduct() instanceof DJIHandHeld);
        DJIHandHeld handHeld = (DJIHandHeld) sdkProduct();
        DJIHandheldController controller = handHeld.getHandHeldController();
        assertTrue(controller instanceof DJIOSMOMobileHandheldController);
        assertTrue(controller.isConnected());

        aircraft.disconnect();
        step(1000);
        assertFalse(controller.isConnected());
    }

    @Test
    public void anOsmoShootsWithItsCamera() {
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMO;
        aircraft.connect();
        stepUntil(() -> sdkProduct() instanceof DJIHandHeld);
        DJIHandHeld handHeld = (DJIHandHeld) sdkProduct();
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
        assertEquals("[null]", results.toString());
        assertEquals(1, aircraft.sdCard.size());
    }

    @Test
    public void aHandheldLinksOverWiFi() {
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMO;
        aircraft.connect();
        stepUntil(() -> sdkProduct() instanceof DJIHandHeld);
        final List<Object> results = new ArrayList<Object>();
        sdkProduct().setDJIBaseProductListener(new DJIBaseProduct.DJIBaseProductListener() {
            public void onComponentChange(DJIBaseProduct.DJIComponentKey key, DJIBaseComponent oldComponent, DJIBaseComponent newComponent) {
                if (key == DJIBaseProduct.DJIComponentKey.AirLink) {
                    ((DJIWiFiLink) newComponent).getWiFiSSID(new DJICommonCallbacks.DJICompletionCallbackWith<String>() {
                        public void onSuccess(String ssid) {
                            results.add(ssid);
                        }

                        public void onFailure(DJIError error) {
                            results.add(error);
                        }
                    });
                }
            }

            public void onProductConnectivityChanged(boolean isConnected) {
            }
        });
        stepUntil(() -> !results.isEmpty());
        assertEquals("[SIM_WIFI]", results.toString());
    }

    @Test
    public void aHandheldsWiFiTakesAValidNameAndRefusesAnEmptyOne() {
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMO;
        aircraft.connect();
        stepUntil(() -> sdkProduct() instanceof DJIHandHeld);
        final List<DJIWiFiLink> links = new ArrayList<DJIWiFiLink>();
        sdkProduct().setDJIBaseProductListener(new DJIBaseProduct.DJIBaseProductListener() {
            public void onComponentChange(DJIBaseProduct.DJIComponentKey key, DJIBaseComponent oldComponent, DJIBaseComponent newComponent) {
                if (key == DJIBaseProduct.DJIComponentKey.AirLink) links.add((DJIWiFiLink) newComponent);
            }

            public void onProductConnectivityChanged(boolean isConnected) {
            }
        });
        stepUntil(() -> !links.isEmpty());
        final List<Object> results = new ArrayList<Object>();
        links.get(0).setWiFiSSID("", error -> results.add(error));
        stepUntil(() -> results.size() == 1);
        links.get(0).setWiFiSSID("Dalroren-01", error -> results.add(error));
        stepUntil(() -> results.size() == 2);
        links.get(0).getWiFiSSID(new DJICommonCallbacks.DJICompletionCallbackWith<String>() {
            public void onSuccess(String ssid) {
                results.add(ssid);
            }

            public void onFailure(DJIError error) {
                results.add(error);
            }
        });
        stepUntil(() -> results.size() == 3);
        assertEquals(Arrays.asList(DJIError.COMMON_PARAM_ILLEGAL, null, "Dalroren-01"), results);
    }

    @Test
    public void theHandheldGimbalReportsThePhoneTakenOut() {
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMOMobile;
        aircraft.connect();
        DJIGimbal gimbal = gimbal();
        assertTrue(gimbal instanceof HandheldGimbal);
        final AtomicReference<DJIGimbalState> state = new AtomicReference<DJIGimbalState>();
        gimbal.setGimbalStateUpdateCallback(new DJIGimbal.GimbalStateUpdateCallback() {
            public void onGimbalStateUpdate(DJIGimbal gimbal, DJIGimbalState s) {
                state.set(s);
            }
        });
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
        DJIGimbal gimbal = gimbal();

        assertEquals(null, answer(r -> gimbal.setGimbalControllerMode(DJIGimbalControllerMode.DualOperator, done(r))));
        assertEquals(1, aircraft.handleDualChannel);
        assertEquals(DJIGimbalControllerMode.DualOperator, answer(r -> gimbal.getGimbalControllerMode(with(r))));
        assertEquals(null, answer(r -> gimbal.setInverseControlEnabled(true, DJIGimbalAxis.Yaw, done(r))));
        assertEquals(Boolean.TRUE, answer(r -> gimbal.getInverseControlEnabled(DJIGimbalAxis.Yaw, with(r))));
        assertEquals(Boolean.FALSE, answer(r -> gimbal.getInverseControlEnabled(DJIGimbalAxis.Pitch, with(r))));
        assertEquals(null, answer(r -> gimbal.setControllerSmoothingOnAxis(DJIGimbalAxis.Pitch, 40, done(r))));
        assertEquals(40, answer(r -> gimbal.getControllerSmoothingOnAxis(DJIGimbalAxis.Pitch, with(r))));
        // The gimbal takes smoothing from 0 to 100, and a roll fine tune of at most 10 degrees.
        assertEquals(DJIError.COMMON_PARAM_INVALID, answer(r -> gimbal.setControllerSmoothingOnAxis(DJIGimbalAxis.Pitch, 120, done(r))));
        assertEquals(40, answer(r -> gimbal.getControllerSmoothingOnAxis(DJIGimbalAxis.Pitch, with(r))));
        assertEquals(null, answer(r -> gimbal.fineTuneGimbalRollInDegrees(1.5f, done(r))));
        assertEquals(DJIError.COMMON_PARAM_INVALID, answer(r -> gimbal.fineTuneGimbalRollInDegrees(9f, done(r))));
        assertEquals(15, aircraft.gimbalRollAdjust);
    }

    /** The gimbal the handheld builds once it is on the link. */
    private DJIGimbal gimbal() {
        stepUntil(() -> sdkProduct() instanceof DJIHandHeld);
        final List<DJIGimbal> gimbals = new ArrayList<DJIGimbal>();
        sdkProduct().setDJIBaseProductListener(new DJIBaseProduct.DJIBaseProductListener() {
            public void onComponentChange(DJIBaseProduct.DJIComponentKey key, DJIBaseComponent oldComponent, DJIBaseComponent newComponent) {
                if (key == DJIBaseProduct.DJIComponentKey.Gimbal) gimbals.add((DJIGimbal) newComponent);
            }

            public void onProductConnectivityChanged(boolean isConnected) {
            }
        });
        stepUntil(() -> !gimbals.isEmpty());
        return gimbals.get(0);
    }

    /** The state's mounted flag (DJIGimbalState has no getter for it). */
    private static boolean mounted(DJIGimbalState state) {
        try {
            Field field = DJIGimbalState.class.getDeclaredField("mobileDeviceMounted");
            field.setAccessible(true);
            return field.getBoolean(state);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
