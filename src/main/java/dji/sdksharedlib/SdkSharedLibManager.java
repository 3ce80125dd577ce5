/*
 * Keeps DJISDKCache's component abstractions in step with the link's connection kind. Each
 * connection event goes through onEvent: modelOf turns it into a Model, reading the camera type to
 * split the Phantom 3 and Inspire 1 families. If the model or the handheld flag changed, every
 * abstraction in registered is released and the list is rebuilt, either by registerComponents for
 * an aircraft or by the handheld branch. The singleton's three fields are that shared state, and
 * they are guarded by synchronized. init must run first so that the bus delivers events and the
 * current connection is replayed.
 */
package dji.sdksharedlib;

import android.content.Context;

import dji.common.product.Model;
import dji.midware.connection.DeviceConnection;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.HardwareEvents;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.activetrack.ActiveTrackModeSetterV2;
import dji.sdksharedlib.hardware.abstractions.activetrack.AvoidanceController;
import dji.sdksharedlib.hardware.abstractions.airlink.AirLinkAbstraction;
import dji.sdksharedlib.hardware.abstractions.battery.BatteryCache;
import dji.sdksharedlib.hardware.abstractions.battery.FoldingDroneBatteryCache;
import dji.sdksharedlib.hardware.abstractions.battery.Inspire2BatteryCache;
import dji.sdksharedlib.hardware.abstractions.battery.M600BatteryAbstraction;
import dji.sdksharedlib.hardware.abstractions.camera.CameraController;
import dji.sdksharedlib.hardware.abstractions.camera2.RawVideoController;
import dji.sdksharedlib.hardware.abstractions.camera2.ZenmuseX3Camera;
import dji.sdksharedlib.hardware.abstractions.camera2.ZenmuseX3VideoCamera;
import dji.sdksharedlib.hardware.abstractions.camera2.ZenmuseX4SCamera;
import dji.sdksharedlib.hardware.abstractions.camera2.ZenmuseX5Camera;
import dji.sdksharedlib.hardware.abstractions.camera2.ZenmuseX5RCamera;
import dji.sdksharedlib.hardware.abstractions.camera2.ZenmuseXtCamera;
import dji.sdksharedlib.hardware.abstractions.camera2.ZenmuseZ3Camera;
import dji.sdksharedlib.hardware.abstractions.camera2.ZenmuseZ3ProCamera;
import dji.sdksharedlib.hardware.abstractions.cameramodels.Phantom34KCamera;
import dji.sdksharedlib.hardware.abstractions.cameramodels.Phantom3AdvancedCamera;
import dji.sdksharedlib.hardware.abstractions.cameramodels.Phantom3ProfessionalCamera;
import dji.sdksharedlib.hardware.abstractions.cameramodels.Phantom3StandardCamera;
import dji.sdksharedlib.hardware.abstractions.cameramodels.Phantom4Camera;
import dji.sdksharedlib.hardware.abstractions.cameramodels.Phantom4ProfessionalCamera;
import dji.sdksharedlib.hardware.abstractions.flightcontroller.CapabilitiesUpdater;
import dji.sdksharedlib.hardware.abstractions.gimbal.CalibrationStatusListener;
import dji.sdksharedlib.hardware.abstractions.gimbal.GimbalSmoothingConfig;
import dji.sdksharedlib.hardware.abstractions.gimbal.GimbalStatusReporter;
import dji.sdksharedlib.hardware.abstractions.remotecontroller.Phantom3SRemoteController;
import dji.sdksharedlib.hardware.abstractions.remotecontroller.PhantomRemoteController;
import dji.sdksharedlib.hardware.abstractions.remotecontroller.RemoteControllerBase;
import dji.sdksharedlib.hardware.abstractions.wifi.WifiController;
import dji.sdksharedlib.keys.SdkKeys;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the link's connection events. When a product connects, it publishes the product's model
 * and creates and registers the abstraction of each component of that model in DJISDKCache; when
 * it disconnects, it tears them down. Either way (and when a handheld, which has no model here, connects) it then
 * posts a HardwareStateEvent.
 */
public class SdkSharedLibManager {
    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls still
     * produce one instance.
     */
    private static SdkSharedLibManager instance;
    /**
     * Owns every abstraction made for the current connection, in creation order; onEvent releases
     * them all and clears the list on each change.
     */
    private final List<HardwareAbstraction> registered = new ArrayList<HardwareAbstraction>();
    /**
     * Together with handHeldConnected this is the last state acted on, and a repeated event is
     * skipped against it. A handheld leaves this null, so the flag is needed to tell it apart from
     * a disconnect.
     */
    private Model connectedModel;
    private boolean handHeldConnected;

    public static synchronized SdkSharedLibManager getInstance() {
        // Both the check and the creation happen inside the lock.
        if (instance == null) {
            instance = new SdkSharedLibManager();
        }
        return instance;
    }

    /**
     * Registers ahead of the product objects (higher priority, posting thread), so the model and
     * the abstractions are in the cache before they read them.
     */
    public void init(Context context) {
        // The guard keeps a second init call from registering this object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this, 100);
        }
        // Replays the link's present state so a product connected before init still gets its
        // abstractions. If the event is null (or no aircraft or handheld), the model is null and
        // the flag false, which equals the initial fields, so nothing is torn down or posted.
        onEvent(DeviceConnection.getInstance().getConnectionEvent());
    }

    /**
     * Synchronized so bus deliveries and the replay in init never rebuild registered at the same
     * time.
     */
    public synchronized void onEvent(DeviceConnection.ConnectionEvent event) {
        Model model = modelOf(event);
        // modelOf maps both handheld kinds to null, so this flag is the only sign that they are
        // connected.
        boolean handHeld = event == DeviceConnection.ConnectionEvent.OSMO || event == DeviceConnection.ConnectionEvent.OSMOMobile;
        // Models are compared by identity as enum constants. A second P4 event in a row returns
        // here and keeps the existing abstractions, while P4 followed by Inspire2 falls through
        // and rebuilds everything.
        if (model == connectedModel && handHeld == handHeldConnected) {
            return;
        }
        connectedModel = model;
        handHeldConnected = handHeld;
        // The old abstractions are released before new ones bind the same component and index, so
        // the cache is left holding none of the stale ones.
        for (HardwareAbstraction abstraction : registered) {
            abstraction.release();
        }
        // Clearing the list keeps the next change from releasing these a second time.
        registered.clear();
        if (model != null) {
            // ModelName is written before registerComponents, so the cache already holds the new
            // model while the abstractions initialize.
            DJISDKCache.getInstance().updateValue(SdkKeys.createProductKey("ModelName"), model);
            registerComponents(model);
        } else if (handHeld) {
            // A handheld links over Wi-Fi and holds its own gimbal.
            WifiController wifi = new WifiController();
            // The five-argument initialize binds the abstraction as sub-component WifiLink 0 under
            // (AirLink, 0). It bypasses register, so it is added to the list here to be released
            // later.
            wifi.initialize("AirLink", 0, "WifiLink", Integer.valueOf(0), new ConnectionParams());
            registered.add(wifi);
            // The OSMO's gimbal takes smoothing settings; the OSMO Mobile's reports the phone it holds.
            register(event == DeviceConnection.ConnectionEvent.OSMO ? new GimbalSmoothingConfig() : new GimbalStatusReporter(), "Gimbal", 0);
            // An OSMO carries an X3 or a Z3 (the OSMO Mobile holds the phone instead).
            if (event == DeviceConnection.ConnectionEvent.OSMO) {
                // The camera type is read when the event arrives: CV600 selects the Z3 Pro class,
                // and any other type, including one not yet reported, selects the X3 video camera.
                boolean z3 = DataCameraGetPushStateInfo.getInstance().getCameraType() == DataCameraGetPushStateInfo.CameraType.DJICameraTypeCV600;
                register(z3 ? new ZenmuseZ3ProCamera() : new ZenmuseX3VideoCamera(), "Camera", 0);
            }
        }
        // True when either an aircraft model or a handheld is present.
        DJISDKCache.getInstance().updateValue(SdkKeys.createProductKey("Connection"), Boolean.valueOf(model != null || handHeld));
        if (model == null) {
            // ModelName is cleared on a disconnect and also on a handheld connection, since a
            // handheld has no model.
            DJISDKCache.getInstance().updateValue(SdkKeys.createProductKey("ModelName"), null);
        }
        // The event is posted only after the cache writes and registrations, so subscribers see
        // the new state.
        EventBus.getDefault().post(model != null || handHeld ? HardwareEvents.HardwareStateEvent.Connected : HardwareEvents.HardwareStateEvent.Disconnected);
    }

    /** The model behind the link's connection kind; null when nothing (or no aircraft) is connected. */
    private static Model modelOf(DeviceConnection.ConnectionEvent event) {
        // Guards the switch below, which cannot take a null enum.
        if (event == null) {
            return null;
        }
        switch (event) {
            case P4:
                return Model.Phantom_4;
            case P4P:
                return Model.Phantom4_Pro;
            case P3x:
                // The Phantom 3 variant depends on the camera type known at this moment.
                return phantom3Of(DataCameraGetPushStateInfo.getInstance().getCameraType());
            case Inspire:
                return inspire1Of(DataCameraGetPushStateInfo.getInstance().getCameraType());
            case Inspire2:
                return Model.Inspire_2;
            case FoldingDrone:
                return Model.MavicPro;
            case M600:
                return Model.M600;
            // This includes OSMO and OSMOMobile, which onEvent handles through its own flag.
            default:
                return null;
        }
    }

    /** The Phantom 3s share one link; their cameras tell them apart. */
    private static Model phantom3Of(DataCameraGetPushStateInfo.CameraType camera) {
        switch (camera) {
            case DJICameraTypeFC260:
                return Model.Phantom_3_Standard;
            case DJICameraTypeFC300S:
                return Model.Phantom_3_Advanced;
            case DJICameraTypeFC300XW:
                return Model.Phantom_3_4K;
            default:
                // Any other camera type falls back to the Professional.
                return Model.Phantom_3_Professional;
        }
    }

    /** The Inspire 1 Pro flies the X5, the Inspire 1 Raw the X5R. */
    private static Model inspire1Of(DataCameraGetPushStateInfo.CameraType camera) {
        switch (camera) {
            case DJICameraTypeFC550:
                return Model.Inspire_1_Pro;
            case DJICameraTypeFC550Raw:
                return Model.Inspire_1_Raw;
            default:
                // Any other camera type, for example an X3 (FC350), gives the plain Inspire 1.
                return Model.Inspire_1;
        }
    }

    /** The Zenmuse camera on an Inspire's or an M600's gimbal, by its type; null for another camera. */
    private static HardwareAbstraction zenmuseOf(DataCameraGetPushStateInfo.CameraType camera) {
        // Returns a fresh instance on each call. Both Tau types map to the XT class, and null
        // makes registerComponents fall back to CameraController.
        switch (camera) {
            case DJICameraTypeFC350:
                return new ZenmuseX3Camera();
            case DJICameraTypeFC550:
                return new ZenmuseX5Camera();
            case DJICameraTypeFC550Raw:
                return new ZenmuseX5RCamera();
            case DJICameraTypeFC6510:
                return new ZenmuseX4SCamera();
            case DJICameraTypeFC6520:
                return new RawVideoController();
            case DJICameraTypeCV600:
                return new ZenmuseZ3Camera();
            case DJICameraTypeTau640:
            case DJICameraTypeTau336:
                return new ZenmuseXtCamera();
            default:
                return null;
        }
    }

    private void register(HardwareAbstraction abstraction, String component, int index) {
        // Binds at (component, index) with no sub-component and no listener, which also adds the
        // abstraction to DJISDKCache, then keeps it for release.
        abstraction.initialize(component, index, new ConnectionParams(), null);
        registered.add(abstraction);
    }

    /** One abstraction per component and index, chosen by the model. */
    private void registerComponents(Model model) {
        // Every model gets a CapabilitiesUpdater, registered first.
        register(new CapabilitiesUpdater(), "FlightController", 0);
        if (model == Model.Inspire_2) {
            // The Inspire 2 gets two battery slots, indices 0 and 1, and the M600 gets six,
            // indices 0 through 5.
            register(new Inspire2BatteryCache(), "Battery", 0);
            register(new Inspire2BatteryCache(), "Battery", 1);
        } else if (model == Model.M600) {
            for (int i = 0; i < 6; i++) {
                register(new M600BatteryAbstraction(), "Battery", i);
            }
        } else if (model == Model.MavicPro) {
            register(new FoldingDroneBatteryCache(), "Battery", 0);
        } else {
            // Every other model, the Phantoms and Inspire 1s, gets one BatteryCache at index 0.
            register(new BatteryCache(), "Battery", 0);
        }
        if (model == Model.Phantom_4) {
            register(new Phantom4Camera(), "Camera", 0);
        } else if (model == Model.Phantom4_Pro) {
            register(new Phantom4ProfessionalCamera(), "Camera", 0);
        } else if (model == Model.Phantom_3_Professional) {
            register(new Phantom3ProfessionalCamera(), "Camera", 0);
        } else if (model == Model.Phantom_3_Advanced) {
            register(new Phantom3AdvancedCamera(), "Camera", 0);
        } else if (model == Model.Phantom_3_Standard) {
            register(new Phantom3StandardCamera(), "Camera", 0);
        } else if (model == Model.Phantom_3_4K) {
            register(new Phantom34KCamera(), "Camera", 0);
        } else {
            // A camera without a class of its own (the Mavic Pro's FC220) is the plain camera.
            HardwareAbstraction zenmuse = zenmuseOf(DataCameraGetPushStateInfo.getInstance().getCameraType());
            register(zenmuse != null ? zenmuse : new CameraController(), "Camera", 0);
        }
        // Every model gets one gimbal calibration listener at index 0.
        register(new CalibrationStatusListener(), "Gimbal", 0);
        // Active track (the models DJIActiveTrackMission supports): the Phantom 4 tracks in TRACE only.
        if (model == Model.Phantom_4) {
            register(new AvoidanceController(), "FlightAssistant", 0);
        } else if (model == Model.Phantom4_Pro || model == Model.MavicPro || model == Model.Inspire_2) {
            register(new ActiveTrackModeSetterV2(), "FlightAssistant", 0);
        }
        if (model == Model.Phantom_3_Standard) {
            register(new Phantom3SRemoteController(), "RemoteController", 0);
        } else if (model == Model.Phantom_4 || model == Model.Phantom4_Pro || model.name().startsWith("Phantom_3")) {
            register(new PhantomRemoteController(), "RemoteController", 0);
        } else {
            register(new RemoteControllerBase(), "RemoteController", 0);
        }
        AirLinkAbstraction airLink = new AirLinkAbstraction();
        // This binds as sub-component LBAirLink 0 under (AirLink, 0), bypassing register, so the
        // next line adds it to the list for release.
        airLink.initialize("AirLink", 0, "LBAirLink", Integer.valueOf(0), new ConnectionParams());
        registered.add(airLink);
    }
}
