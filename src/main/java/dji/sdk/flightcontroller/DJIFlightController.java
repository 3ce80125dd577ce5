/*
 * Declares the flight controller's operations as abstract methods for subclasses and holds the
 * state they share: sub-component references, the latest current state, the listeners to report
 * to, and the virtual stick modes. Nothing here assigns the sub-component fields, so they stay
 * null until a subclass sets them. The concrete setters only store values and send nothing to the
 * aircraft, so a change matters only where subclass code reads the field.
 */
package dji.sdk.flightcontroller;

import dji.common.flightcontroller.DJIFlightControllerControlMode;
import dji.common.flightcontroller.DJIFlightControllerCurrentState;
import dji.common.flightcontroller.DJIFlightControllerRemoteControllerFlightMode;
import dji.common.flightcontroller.DJIFlightFailsafeOperation;
import dji.common.flightcontroller.DJIFlightOrientationMode;
import dji.common.flightcontroller.DJIIMUState;
import dji.common.flightcontroller.DJILocationCoordinate2D;
import dji.common.flightcontroller.DJIVirtualStickFlightControlData;
import dji.common.flightcontroller.DJIVirtualStickFlightCoordinateSystem;
import dji.common.flightcontroller.DJIVirtualStickRollPitchControlMode;
import dji.common.flightcontroller.DJIVirtualStickVerticalControlMode;
import dji.common.flightcontroller.DJIVirtualStickYawControlMode;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.sdk.base.DJIBaseComponent;
import dji.sdk.flightcontroller.DJIFlightControllerDelegate.FlightControllerIMUStateChangedCallback;
import dji.sdk.flightcontroller.DJIFlightControllerDelegate.FlightControllerReceivedDataFromExternalDeviceCallback;
import dji.sdk.flightcontroller.DJIFlightControllerDelegate.FlightControllerUpdateSystemStateCallback;
import dji.sdk.flightcontroller.rtk.DJIRtk;

/**
 * The aircraft's flight controller: its sub components, its current state and the virtual stick
 * control modes sent with each stick packet. The implementations do the rest.
 */
public abstract class DJIFlightController extends DJIBaseComponent {
    /**
     * Null until a subclass assigns it; getCompass returns it as is.
     */
    protected DJICompass compass;
    protected DJIFlightLimitation flightLimitation;
    protected DJIRtk rtk;
    protected DJIIntelligentFlightAssistant intelligentFlightAssistant;
    protected DJILandingGear landingGear;
    /**
     * Replaced only by setCurrentState. getCurrentState returns this same object, not a copy, and
     * returns null before the first set.
     */
    protected DJIFlightControllerCurrentState currentState;
    /**
     * Stored but never invoked in this class; a subclass decides when to call it. Passing null to
     * the setter clears it.
     */
    protected FlightControllerUpdateSystemStateCallback updateSystemStateCallback;
    /**
     * Its setter is abstract, so each subclass decides how it is stored.
     */
    protected FlightControllerIMUStateChangedCallback mImuStateChangedCallback;
    /**
     * No setter for this listener is declared here.
     */
    protected FlightControllerReceivedDataFromExternalDeviceCallback mReceiveExternalDeviceDataCallback;
    /**
     * Defaults hold until a setter runs: velocity for vertical and roll/pitch, angular velocity
     * for yaw, and the ground frame for roll/pitch.
     */
    protected DJIVirtualStickVerticalControlMode verticalControlMode = DJIVirtualStickVerticalControlMode.Velocity;
    protected DJIVirtualStickRollPitchControlMode rollPitchControlMode = DJIVirtualStickRollPitchControlMode.Velocity;
    protected DJIVirtualStickYawControlMode yawControlMode = DJIVirtualStickYawControlMode.AngularVelocity;
    protected DJIVirtualStickFlightCoordinateSystem rollPitchCoordinateSystem = DJIVirtualStickFlightCoordinateSystem.Ground;
    /**
     * No setter in this class; only subclass code changes it.
     */
    protected boolean virtualStickAdvancedModeEnabled = false;

    public DJICompass getCompass() {
        return compass;
    }

    public DJIFlightControllerCurrentState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(DJIFlightControllerCurrentState currentState) {
        this.currentState = currentState;
    }

    public void setUpdateSystemStateCallback(FlightControllerUpdateSystemStateCallback updateSystemStateCallback) {
        this.updateSystemStateCallback = updateSystemStateCallback;
    }

    public void setVerticalControlMode(DJIVirtualStickVerticalControlMode verticalControlMode) {
        this.verticalControlMode = verticalControlMode;
    }

    public void setRollPitchControlMode(DJIVirtualStickRollPitchControlMode rollPitchControlMode) {
        this.rollPitchControlMode = rollPitchControlMode;
    }

    public void setYawControlMode(DJIVirtualStickYawControlMode yawControlMode) {
        this.yawControlMode = yawControlMode;
    }

    /**
     * Writes rollPitchCoordinateSystem; the method's name says horizontal, the field's says
     * roll/pitch.
     */
    public void setHorizontalCoordinateSystem(DJIVirtualStickFlightCoordinateSystem coordinateSystem) {
        this.rollPitchCoordinateSystem = coordinateSystem;
    }

    /**
     * From here every operation is left to the subclass. Methods taking a DJICompletionCallback
     * hand it the callback to report through, and getters taking a DJICompletionCallbackWith hand
     * it the callback that receives the value.
     */
    public abstract void autoLanding(DJICompletionCallback callback);

    public abstract void cancelAutoLanding(DJICompletionCallback callback);

    public abstract void cancelGoHome(DJICompletionCallback callback);

    public abstract void cancelTakeOff(DJICompletionCallback callback);

    public abstract void confirmLanding(DJICompletionCallback callback);

    public abstract void disableVirtualStickControlMode(DJICompletionCallback callback);

    public abstract void enableVirtualStickControlMode(DJICompletionCallback callback);

    public abstract void getControlMode(DJICompletionCallbackWith<DJIFlightControllerControlMode> callback);

    public abstract void getFlightFailsafeOperation(DJICompletionCallbackWith<DJIFlightFailsafeOperation> callback);

    public abstract void getGoHomeAltitude(DJICompletionCallbackWith<Float> callback);

    public abstract void getGoHomeBatteryThreshold(DJICompletionCallbackWith<Integer> callback);

    public abstract void getHomeLocation(DJICompletionCallbackWith<DJILocationCoordinate2D> callback);

    public abstract void getLEDsEnabled(DJICompletionCallbackWith<Boolean> callback);

    public abstract void getLandImmediatelyBatteryThreshold(DJICompletionCallbackWith<Integer> callback);

    public abstract void getMultiSideIMUCalibrationStatus(DJICompletionCallbackWith<DJIIMUState> callback);

    /**
     * Unlike its neighbours, this returns its answer directly with no callback.
     */
    public abstract int getNumberOfIMUs();

    public abstract void getQuickSpinEnabled(DJICompletionCallbackWith<Boolean> callback);

    /**
     * The mapping arrives as an array, one entry per flight mode the subclass reports.
     */
    public abstract void getRemoteControllerFlightModeMappingWithCompletion(DJICompletionCallbackWith<DJIFlightControllerRemoteControllerFlightMode[]> callback);

    public abstract void getTerrainFollowModeEnable(DJICompletionCallbackWith<Boolean> callback);

    public abstract void getTripodModeEnabled(DJICompletionCallbackWith<Boolean> callback);

    public abstract void goHome(DJICompletionCallback callback);

    /**
     * These boolean queries answer synchronously from whatever the subclass knows at the time of
     * the call.
     */
    public abstract boolean isIntelligentFlightAssistantSupported();

    public abstract void isLandingConfirmationNeeded(DJICompletionCallbackWith<Boolean> callback);

    public abstract boolean isLandingGearMovable();

    public abstract boolean isOnboardSDKDeviceAvailable();

    public abstract boolean isRtkSupported();

    public abstract boolean isVirtualStickControlModeAvailable();

    public abstract void lockCourseUsingCurrentDirection(DJICompletionCallback callback);

    /**
     * The bytes are passed down as given; no length or content rule is set at this level.
     */
    public abstract void sendDataToOnboardSDKDevice(byte[] data, DJICompletionCallback callback);

    public abstract void sendVirtualStickFlightControlData(DJIVirtualStickFlightControlData controlData, DJICompletionCallback callback);

    /**
     * Takes a boxed Boolean, as do setTerrainFollowModeEnabled and setTripodModeEnabled, so a null
     * can reach the subclass.
     */
    public abstract void setAutoQuickSpinEnabled(Boolean enabled, DJICompletionCallback callback);

    public abstract void setControlMode(DJIFlightControllerControlMode controlMode, DJICompletionCallback callback);

    public abstract void setFlightFailsafeOperation(DJIFlightFailsafeOperation operation, DJICompletionCallback callback);

    public abstract void setFlightOrientationMode(DJIFlightOrientationMode orientationMode, DJICompletionCallback callback);

    public abstract void setGoHomeAltitude(float altitude, DJICompletionCallback callback);

    public abstract void setGoHomeBatteryThreshold(int percent, DJICompletionCallback callback);

    public abstract void setHomeLocation(DJILocationCoordinate2D homeLocation, DJICompletionCallback callback);

    public abstract void setHomeLocationUsingAircraftCurrentLocation(DJICompletionCallback callback);

    public abstract void setLEDsEnabled(boolean enabledForAllLEDs, DJICompletionCallback callback);

    public abstract void setLandImmediatelyBatteryThreshold(int percent, DJICompletionCallback callback);

    public abstract void setOnIMUStateChangedCallback(FlightControllerIMUStateChangedCallback callback);

    public abstract void setTerrainFollowModeEnabled(Boolean enabled, DJICompletionCallback callback);

    public abstract void setTripodModeEnabled(Boolean enabled, DJICompletionCallback callback);

    /**
     * Two overloads: one names an IMU by id, the other does not; which IMUs the second one
     * calibrates is left to the subclass.
     */
    public abstract void startIMUCalibration(int imuId, DJICompletionCallback callback);

    public abstract void startIMUCalibration(DJICompletionCallback callback);

    public abstract void takeOff(DJICompletionCallback callback);

    public abstract void turnOffMotors(DJICompletionCallback callback);

    public abstract void turnOnMotors(DJICompletionCallback callback);
}
