package dji.sdk.products;

import dji.common.product.Model;
import dji.midware.connection.DeviceConnection;
import dji.sdk.airlink.DJIAirLink;
import dji.sdk.airlink.Lightbridge1AirLink;
import dji.sdk.airlink.Lightbridge2AirLink;
import dji.sdk.base.DJIBaseComponent;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.battery.BatteryAggregator;
import dji.sdk.battery.CachedAircraftBattery;
import dji.sdk.battery.DJIBattery;
import dji.sdk.battery.FourCellBattery;
import dji.sdk.battery.M600Battery;
import dji.sdk.battery.ThreeCellBattery;
import dji.sdk.camera.CacheBackedCamera;
import dji.sdk.flightcontroller.DJIFlightController;
import dji.sdk.flightcontroller.FlagsFlightController;
import dji.sdk.flightcontroller.FlightControllerBase;
import dji.sdk.flightcontroller.FlightControllerImpl;
import dji.sdk.flightcontroller.FlightControllerTerrainFollow;
import dji.sdk.flightcontroller.ImuCalibrationFlightController;
import dji.sdk.flightcontroller.QuickSpinFlightController;
import dji.sdk.gimbal.CalibrationPushHandler;
import dji.sdk.gimbal.DJIGimbal;
import dji.sdk.gimbal.GimbalDriverBase;
import dji.sdk.gimbal.Phantom3CalibrationHandler;
import dji.sdk.missionmanager.DJIMissionManager;
import dji.sdk.remotecontroller.CustomButtonsRemoteController;
import dji.sdk.remotecontroller.DJIRemoteController;
import dji.sdk.remotecontroller.DimensionButtonRemoteController;
import dji.sdk.remotecontroller.MasterSlaveRemoteController;
import dji.sdk.remotecontroller.NoButtonRemoteController;
import dji.sdk.remotecontroller.PauseButtonRemoteController;
import dji.sdk.util.ConnectivityUtil;

/**
 * An aircraft. When it connects it builds its components for the connected model: the flight
 * controller, camera, gimbal, battery, air link and remote controller, and sets the connectivity
 * flags the components read.
 */
public class DJIAircraft extends DJIBaseProduct {
    /**
     * The model the components were built for; null while none are built.
     */
    private Model builtModel = null;

    public DJIAircraft() {
        super();
        updateConnectivity(DeviceConnection.getInstance().getConnectionEvent() != DeviceConnection.ConnectionEvent.None);
    }

    /**
     * An aircraft whose model is not (yet) published is an unknown aircraft.
     */
    @Override
    public Model getModel() {
        Model model = super.getModel();
        return model == null ? Model.UnknownAircraft : model;
    }

    @Override
    protected void onConnectivityChanged(boolean isConnected) {
        ConnectivityUtil.isFlightControllerConnected = isConnected;
        ConnectivityUtil.isCameraConnected = isConnected;
        ConnectivityUtil.isGimbalConnected = isConnected;
        ConnectivityUtil.isBatteryConnected = isConnected;
        ConnectivityUtil.isAirlinkConnected = isConnected;
        ConnectivityUtil.isRemoteControllerConnected = isConnected;
        Model model = getModel();
        if (isConnected && model != builtModel) {
            builtModel = model;
            buildComponents(model);
        }
    }

    private void buildComponents(Model model) {
        setComponent(DJIComponentKey.FlightController, createFlightController(model));
        setComponent(DJIComponentKey.Camera, new CacheBackedCamera());
        setComponent(DJIComponentKey.Gimbal, createGimbal(model));
        setComponent(DJIComponentKey.Battery, createBattery(model));
        setComponent(DJIComponentKey.AirLink, createAirLink(model));
        setComponent(DJIComponentKey.RemoteController, createRemoteController(model));
    }

    private static boolean isInspire1(Model model) {
        return model == Model.Inspire_1 || model == Model.Inspire_1_Pro || model == Model.Inspire_1_Raw;
    }

    private static boolean isPhantom3(Model model) {
        return model == Model.Phantom_3_Standard || model == Model.Phantom_3_Advanced || model == Model.Phantom_3_Professional || model == Model.Phantom_3_4K;
    }

    private static boolean isMatrice600(Model model) {
        return model == Model.M600 || model == Model.A3;
    }

    /**
     * Landing confirmation (which DJIGoHomeStep uses on these models) comes with quick spin on the
     * Inspire 2 and with terrain follow on the Mavic Pro and Phantom 4 Pro; the M600 has the control
     * mode; a bare A3 sends no smart battery or limit pushes; the Phantom 4 has the IMU calibration
     * parameters.
     */
    private static DJIBaseComponent createFlightController(Model model) {
        if (model == Model.Inspire_2) {
            return new QuickSpinFlightController();
        }
        if (model == Model.MavicPro || model == Model.Phantom4_Pro) {
            return new FlightControllerTerrainFollow();
        }
        if (model == Model.M600) {
            return new FlightControllerImpl();
        }
        if (model == Model.A3) {
            return new FlagsFlightController();
        }
        if (model == Model.Phantom_4) {
            return new ImuCalibrationFlightController();
        }
        return new FlightControllerBase();
    }

    /** The Phantom 4's and the Mavic Pro's gimbals report calibration in their push, as the Phantom 3's. */
    private static DJIBaseComponent createGimbal(Model model) {
        if (isInspire1(model) || model == Model.Inspire_2) {
            return new CalibrationPushHandler();
        }
        if (isPhantom3(model) || model == Model.Phantom_4 || model == Model.MavicPro) {
            return new Phantom3CalibrationHandler();
        }
        return new GimbalDriverBase();
    }

    /**
     * Several batteries fly on the M600 and the Inspire 2: they are aggregated. The Phantom 3 and 4
     * fly a four-cell battery, the Mavic Pro a three-cell one; other aircraft read their cell
     * count from the cache.
     */
    private static DJIBaseComponent createBattery(Model model) {
        if (isMatrice600(model) || model == Model.Inspire_2) {
            BatteryAggregator.getInstance().listenForUpdates();
            return new M600Battery();
        }
        if (isPhantom3(model) || model == Model.Phantom_4 || model == Model.Phantom4_Pro) {
            return new FourCellBattery();
        }
        if (model == Model.MavicPro) {
            return new ThreeCellBattery();
        }
        return new CachedAircraftBattery();
    }

    private static DJIBaseComponent createAirLink(Model model) {
        if (isMatrice600(model) || model == Model.Inspire_2) {
            return new DJIAirLink(new Lightbridge2AirLink());
        }
        return new DJIAirLink(new Lightbridge1AirLink());
    }

    private static DJIBaseComponent createRemoteController(Model model) {
        if (model == Model.Phantom_3_Standard) {
            return new NoButtonRemoteController();
        }
        if (isInspire1(model) || isMatrice600(model) || model == Model.Matrice_100) {
            return new MasterSlaveRemoteController();
        }
        if (model == Model.Inspire_2) {
            return new CustomButtonsRemoteController();
        }
        if (model == Model.Phantom4_Pro) {
            return new DimensionButtonRemoteController();
        }
        return new PauseButtonRemoteController();
    }

    public DJIFlightController getFlightController() {
        return (DJIFlightController) mComponentMap.get(DJIComponentKey.FlightController);
    }

    public DJIGimbal getGimbal() {
        return (DJIGimbal) mComponentMap.get(DJIComponentKey.Gimbal);
    }

    public DJIBattery getBattery() {
        return (DJIBattery) mComponentMap.get(DJIComponentKey.Battery);
    }

    public DJIAirLink getAirLink() {
        return (DJIAirLink) mComponentMap.get(DJIComponentKey.AirLink);
    }

    public DJIRemoteController getRemoteController() {
        return (DJIRemoteController) mComponentMap.get(DJIComponentKey.RemoteController);
    }

    public DJIMissionManager getMissionManager() {
        return DJIMissionManager.getInstance();
    }

    @Override
    public synchronized void destroy() {
        onConnectivityChanged(false);
        super.destroy();
    }
}
