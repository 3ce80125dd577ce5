/*
 * Checks that the connected product model decides which component types the app builds, and that
 * the start screen leads to the mission map or to manual flight. Most tests connect a simulated
 * model through the inherited helpers and then read the static state left on Drone and Main.
 * Between connections a test disconnects the inherited aircraft and steps a simulated second, so
 * each model starts from a fresh connection. The screen test clicks through real views and reads
 * back whichever fragment each container holds.
 */
package com.dalroren.dalroren;

import android.support.v4.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;

import dji.common.product.Model;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.sdk.battery.CachedAircraftBattery;
import dji.sdk.battery.FourCellBattery;
import dji.sdk.camera.CacheBackedCamera;
import dji.sdk.flightcontroller.ImuCalibrationFlightController;
import dji.sdk.gimbal.Inspire1Gimbal;
import dji.sdk.products.DJIAircraft;
import dji.sdk.products.DJIHandHeld;
import dji.sdk.remotecontroller.MasterSlaveRemoteController;
import dji.sdk.remotecontroller.NoButtonRemoteController;
import dji.sdk.remotecontroller.PauseButtonRemoteController;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;
import layout.MapHudFragment;
import layout.ModeAlternativesFragment;
import layout.VideoFeedHudFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The connected product decides what Drone builds; then the start screen leads to the two modes. */
public class ConnectionTest extends AppTest {
    @Test
    public void eachAircraftModelGetsItsOwnComponents() {
        // The cast holds because Inspire 1 is an aircraft model; the status text shows the
        // detection reached the start screen.
        DJIAircraft inspire = (DJIAircraft) connect(Model.Inspire_1);
        assertEquals("Detected Inspire 1", status());
        assertEquals(Model.Inspire_1, Drone.model);
        assertTrue(inspire.getGimbal() instanceof Inspire1Gimbal);
        assertTrue(inspire.getBattery() instanceof CachedAircraftBattery);
        assertTrue(inspire.getRemoteController() instanceof MasterSlaveRemoteController);
        assertTrue(inspire.getCamera() instanceof CacheBackedCamera);
        assertTrue(Drone.drone.isInitialized());

        // Disconnect and step a simulated second before the next model connects, so the Phantom 4
        // is built on a fresh connection.
        aircraft.disconnect();
        step(1000);
        DJIAircraft phantom = (DJIAircraft) connect(Model.Phantom_4);
        assertEquals(Model.Phantom_4, Drone.model);
        assertTrue(phantom.getFlightController() instanceof ImuCalibrationFlightController);
        // Negative check: the Phantom 4 must not get the Inspire 1 gimbal type.
        assertFalse(phantom.getGimbal() instanceof Inspire1Gimbal);
        assertTrue(phantom.getBattery() instanceof FourCellBattery);
        assertTrue(phantom.getRemoteController() instanceof PauseButtonRemoteController);
        assertTrue(Drone.drone.isInitialized());
    }

    /** The Phantom 3s share a link, as the Inspire 1s do: the camera tells the SDK the model, and its abstraction. */
    @Test
    public void theCameraTellsTheModelAndItsAbstraction() {
        // Each row is the model name, the camera type pushed before plugging in (null for none),
        // and the expected camera display name. For example, Inspire_2 with no type gives "X4S"
        // and with DJICameraTypeFC6520 gives "X5S", so the same model name is told apart by its
        // camera alone.
        String[][] expected = {
                {"Phantom_3_Standard", null, "Phantom 3 Standard Camera"}, {"Phantom_3_Advanced", null, "Phantom 3 Advanced Camera"},
                {"Phantom_3_4K", null, "Phantom 3 4K Camera"}, {"Inspire_1_Pro", null, "Zenmuse X5"}, {"Inspire_1_Raw", null, "Zenmuse X5R"},
                {"Inspire_2", null, "X4S"}, {"Inspire_2", "DJICameraTypeFC6520", "X5S"}, {"M600", "DJICameraTypeTau640", "Zenmuse XT"},
                {"M600", "DJICameraTypeCV600", "Zenmuse Z3"}};
        for (String[] each : expected) {
            // Set before plugIn so the product is built with this camera; a null row also clears
            // the type left by the previous row.
            aircraft.camera = each[1] == null ? null : DataCameraGetPushStateInfo.CameraType.valueOf(each[1]);
            DJIAircraft product = (DJIAircraft) plugIn(Model.valueOf(each[0]));
            assertEquals(each[0], product.getModel().name());
            assertEquals(each[2], product.getCamera().getDisplayName());
            // Only the Phantom 3 Standard has its remote controller checked, both by type and by
            // the display name held in the SDK cache.
            if (product.getModel() == Model.Phantom_3_Standard) {
                assertTrue(product.getRemoteController() instanceof NoButtonRemoteController);
                assertEquals("Phantom 3S Remote Controller", DJISDKCache.getInstance()
                        .getAvailableValue(SdkKeys.createRemoteControllerKey("DisplayName")).getData());
            }
            // Each row ends disconnected, so the next row plugs in fresh.
            aircraft.disconnect();
            step(1000);
        }
    }

    @Test
    public void aHandheldGetsNoComponents() {
        connect(Model.Phantom_4);
        // Keep the Phantom 4's camera to show that a handheld leaves it in place.
        Camera camera = Drone.camera;
        aircraft.disconnect();
        step(1000);

        // The handheld is handed straight to Drone rather than connected, and is destroyed before
        // the checks.
        DJIHandHeld handheld = new DJIHandHeld();
        Drone.drone.setProduct(handheld);
        handheld.destroy();
        assertEquals(Model.UnknownHandheld, Drone.model);
        assertNull(Drone.aircraft);
        assertSame(camera, Drone.camera);
        assertFalse(Drone.drone.isInitialized());
        // The refusal shows only in the log fragment's text.
        assertTrue(Main.logFragment.toString().contains("This model is not an aircraft, cannot use it"));
    }

    @Test
    public void skippingCalibrationOffersManualFlightAndTheMap() {
        connect(Model.Phantom_4);
        // Skipping calibration is the path to the mode choice.
        Main.compassCalibrationAlternativesFragment.skipCompassCalibrationButton.performClick();
        step(100);
        assertTrue(shown(R.id.screenContainer) instanceof ModeAlternativesFragment);

        // Flying a mission puts the map in the video container with the map HUD over it.
        shown(R.id.screenContainer).getView().findViewById(R.id.flyMissionImage).performClick();
        step(100);
        assertTrue(shown(R.id.videoContainer) instanceof SupportMapFragment);
        assertTrue(shown(R.id.screenContainer) instanceof MapHudFragment);

        // Cancelling the planner empties the video container; manual flight then fills it with the
        // video feed and reuses the existing HUD fragment.
        shown(R.id.screenContainer).getView().findViewById(R.id.missionPlannerCancel).performClick();
        step(100);
        assertNull(shown(R.id.videoContainer));
        shown(R.id.screenContainer).getView().findViewById(R.id.manualFlightLinear1).performClick();
        step(100);
        assertTrue(shown(R.id.videoContainer) instanceof VideoFeedFragment);
        assertSame(Main.videoFeedHudFragment, shown(R.id.screenContainer));
    }

    /**
     * Null when the container holds no fragment.
     */
    private Fragment shown(int container) {
        return main.getSupportFragmentManager().findFragmentById(container);
    }
}
