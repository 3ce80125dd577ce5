/*
 * Declares the remote controller's contract: six listener interfaces through which pushed state
 * arrives, a setter for each, and the abstract pairing, master/slave, gimbal-control and settings
 * operations that concrete subclasses answer asynchronously through completion callbacks. Each
 * listener slot holds at most one callback. Calling its setter replaces the previous one, and
 * null, the initial value, leaves the slot empty.
 */
package dji.sdk.remotecontroller;

import dji.common.remotecontroller.DJIRCBatteryInfo;
import dji.common.remotecontroller.DJIRCChargeMobileMode;
import dji.common.remotecontroller.DJIRCControlMode;
import dji.common.remotecontroller.DJIRCGPSData;
import dji.common.remotecontroller.DJIRCGimbalControlDirection;
import dji.common.remotecontroller.DJIRCGimbalControlSpeed;
import dji.common.remotecontroller.DJIRCHardwareState;
import dji.common.remotecontroller.DJIRCInfo;
import dji.common.remotecontroller.DJIRCJoinMasterResult;
import dji.common.remotecontroller.DJIRCRemoteFocusState;
import dji.common.remotecontroller.DJIRCRequestGimbalControlResult;
import dji.common.remotecontroller.DJIRCToAircraftPairingState;
import dji.common.remotecontroller.DJIRemoteControllerMode;
import dji.common.remotecontroller.JoinMasterData;
import dji.common.remotecontroller.MasterSlaverState;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWithThreeParam;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWithTwoParam;
import dji.sdk.base.DJIBaseComponent;

/**
 * The aircraft's remote controller: the callbacks it reports its state through, and the settings
 * and master/slave operations its implementations answer.
 */
public abstract class DJIRemoteController extends DJIBaseComponent {

    /**
     * Every listener interface passes the reporting controller as its first argument, so a single
     * listener object can be registered on several controllers and still tell which one produced
     * an update.
     */
    public interface RCBatteryStateUpdateCallback {
        void onBatteryStateUpdate(DJIRemoteController rc, DJIRCBatteryInfo batteryInfo);
    }

    public interface RCGpsDataUpdateCallback {
        void onGpsDataUpdate(DJIRemoteController rc, DJIRCGPSData gpsData);
    }

    public interface RCHardwareStateUpdateCallback {
        void onHardwareStateUpdate(DJIRemoteController rc, DJIRCHardwareState state);
    }

    public interface RCMasterSlaveStateUpdateCallback {
        void onMasterSlaveStateUpdate(DJIRemoteController rc, MasterSlaverState state);
    }

    public interface RCReceiveGimbalControlRequestFromSlaveCallback {
        void onGimbalControlRequestFromSlaveReceived(DJIRemoteController rc, DJIRCInfo info);
    }

    public interface RCRemoteFocusStateUpdateCallback {
        void onRemoteFocusStateUpdate(DJIRemoteController rc, DJIRCRemoteFocusState state);
    }

    /**
     * These five slots are private and nothing in this class invokes them; subclasses reach them
     * only through the getters below.
     */
    private RCBatteryStateUpdateCallback batteryStateUpdateCallback;
    private RCGpsDataUpdateCallback gpsDataUpdateCallback;
    private RCHardwareStateUpdateCallback hardwareStateUpdateCallback;
    private RCReceiveGimbalControlRequestFromSlaveCallback gimbalControlRequestFromSlaveReceivedCallback;
    private RCRemoteFocusStateUpdateCallback remoteFocusStateUpdateCallback;
    /**
     * Unlike the other slots, this one is protected and has no getter, so subclasses read it
     * directly and outside code can only replace it through setOnMasterSlaveStateUpdateCallback.
     */
    protected RCMasterSlaveStateUpdateCallback masterSlaveStateUpdateCallback;

    public RCBatteryStateUpdateCallback getBatteryStateUpdateCallback() {
        return batteryStateUpdateCallback;
    }

    public void setBatteryStateUpdateCallback(RCBatteryStateUpdateCallback callback) {
        this.batteryStateUpdateCallback = callback;
    }

    public RCGpsDataUpdateCallback getGpsDataUpdateCallback() {
        return gpsDataUpdateCallback;
    }

    public void setGpsDataUpdateCallback(RCGpsDataUpdateCallback callback) {
        this.gpsDataUpdateCallback = callback;
    }

    public RCHardwareStateUpdateCallback getHardwareStateUpdateCallback() {
        return hardwareStateUpdateCallback;
    }

    public void setHardwareStateUpdateCallback(RCHardwareStateUpdateCallback callback) {
        this.hardwareStateUpdateCallback = callback;
    }

    public RCReceiveGimbalControlRequestFromSlaveCallback getGimbalControlRequestFromSlaveReceivedCallback() {
        return gimbalControlRequestFromSlaveReceivedCallback;
    }

    public void setGimbalControlRequestFromSlaveReceivedCallback(RCReceiveGimbalControlRequestFromSlaveCallback callback) {
        this.gimbalControlRequestFromSlaveReceivedCallback = callback;
    }

    public RCRemoteFocusStateUpdateCallback getRCRemoteFocusStateUpdateCallback() {
        return remoteFocusStateUpdateCallback;
    }

    public void setRCRemoteFocusStateUpdateCallback(RCRemoteFocusStateUpdateCallback callback) {
        this.remoteFocusStateUpdateCallback = callback;
    }

    public void setOnMasterSlaveStateUpdateCallback(RCMasterSlaveStateUpdateCallback callback) {
        this.masterSlaveStateUpdateCallback = callback;
    }

    /**
     * Pairing mode is entered and left by two separate calls whose completions carry only an
     * error; the pairing state itself is read through getRCToAircraftPairingState.
     */
    public abstract void enterRCPairingMode(DJICompletionCallback callback);

    public abstract void exitRCPairingMode(DJICompletionCallback callback);

    public abstract void getAuthCodeFromMaster(String masterName, DJICompletionCallback callback);

    public abstract void getAvailableMasters(DJICompletionCallbackWith<DJIRCInfo[]> callback);

    public abstract void getChargeMobileMode(DJICompletionCallbackWith<DJIRCChargeMobileMode> callback);

    /**
     * Delivers three values in one callback: an Integer followed by two Strings, the same types,
     * in the same order, as the first three parameters of joinMaster.
     */
    public abstract void getJoinedMasterNameAndPassword(DJICompletionCallbackWithThreeParam<Integer, String, String> callback);

    public abstract void getMasterRCSearchState(DJICompletionCallbackWith<Boolean> callback);

    public abstract void getMasterSlaveId(DJICompletionCallbackWith<String> callback);

    public abstract void getMasters(DJICompletionCallbackWith<String[]> callback);

    public abstract void getRCControlGimbalDirection(DJICompletionCallbackWith<DJIRCGimbalControlDirection> callback);

    public abstract void getRCControlMode(DJICompletionCallbackWith<DJIRCControlMode> callback);

    /**
     * Both tags come back together in one callback as boxed Shorts, while setRCCustomButtonTag
     * takes the two values as primitive shorts.
     */
    public abstract void getRCCustomButtonTag(DJICompletionCallbackWithTwoParam<Short, Short> callback);

    public abstract void getRCName(DJICompletionCallbackWith<String> callback);

    public abstract void getRCPassword(DJICompletionCallbackWith<String> callback);

    public abstract void getRCToAircraftPairingState(DJICompletionCallbackWith<DJIRCToAircraftPairingState> callback);

    public abstract void getRCWheelControlGimbalSpeed(DJICompletionCallbackWith<Short> callback);

    /**
     * Reports a Boolean alongside the mode, which setRemoteControllerMode does not take, so only
     * the mode can be written back.
     */
    public abstract void getRemoteControllerMode(DJICompletionCallbackWithTwoParam<DJIRemoteControllerMode, Boolean> callback);

    public abstract void getSlaveControlMode(DJICompletionCallbackWith<DJIRCControlMode> callback);

    public abstract void getSlaveJoystickControlGimbalSpeed(DJICompletionCallbackWith<DJIRCGimbalControlSpeed> callback);

    public abstract void getSlaveList(DJICompletionCallbackWith<DJIRCInfo[]> callback);

    public abstract void getVersion(DJICompletionCallbackWith<String> callback);

    /**
     * These two capability checks return a boolean at once rather than through a callback, so they
     * can be consulted before issuing the asynchronous master/slave or remote-focus calls.
     */
    public abstract boolean isMasterSlaveModeSupported();

    public abstract boolean isRCRemoteFocusCheckingSupported();

    /**
     * Unlike joinMasterWithID, which takes its arguments bundled in JoinMasterData and reports
     * only an error, this variant takes them separately and delivers a DJIRCJoinMasterResult.
     */
    public abstract void joinMaster(int hostId, String masterName, String masterPassword, DJICompletionCallbackWith<DJIRCJoinMasterResult> callback);

    public abstract void joinMasterWithID(JoinMasterData data, DJICompletionCallback callback);

    /**
     * Masters and slaves are removed by an int id, whereas getMasterSlaveId and setMasterSlaveId
     * carry the id as a String.
     */
    public abstract void removeMaster(int id, DJICompletionCallback callback);

    public abstract void removeSlave(int id, DJICompletionCallback callback);

    public abstract void requestGimbalControlRight(DJICompletionCallbackWith<DJIRCRequestGimbalControlResult> callback);

    /**
     * Takes no callback and returns nothing, so the caller gets no confirmation that the answer
     * reached the requester.
     */
    public abstract void responseRequesterForGimbalControlRight(int requestId, boolean isAgree);

    public abstract void setChargeMobileMode(DJIRCChargeMobileMode mode, DJICompletionCallback callback);

    public abstract void setMasterAuthorizationCode(String masterPassword, DJICompletionCallback callback);

    public abstract void setMasterSlaveId(String id, DJICompletionCallback callback);

    public abstract void setRCControlGimbalDirection(DJIRCGimbalControlDirection direction, DJICompletionCallback callback);

    public abstract void setRCControlMode(DJIRCControlMode mode, DJICompletionCallback callback);

    public abstract void setRCCustomButtonTag(short tag1, short tag2, DJICompletionCallback callback);

    public abstract void setRCName(String name, DJICompletionCallback callback);

    public abstract void setRCPassword(String password, DJICompletionCallback callback);

    /**
     * The wheel speed is set as a primitive short here but read back boxed as a Short through
     * getRCWheelControlGimbalSpeed.
     */
    public abstract void setRCWheelControlGimbalSpeed(short speed, DJICompletionCallback callback);

    public abstract void setRemoteControllerMode(DJIRemoteControllerMode workMode, DJICompletionCallback callback);

    public abstract void setSlaveControlMode(DJIRCControlMode mode, DJICompletionCallback callback);

    public abstract void setSlaveJoystickControlGimbalSpeed(DJIRCGimbalControlSpeed speed, DJICompletionCallback callback);

    /**
     * Searching is started and stopped by separate calls; getMasterRCSearchState reads the search
     * state as a Boolean, and getAvailableMasters and getMasters list masters as DJIRCInfo objects
     * or as Strings.
     */
    public abstract void startSearchMaster(DJICompletionCallback callback);

    public abstract void stopSearchMaster(DJICompletionCallback callback);
}
