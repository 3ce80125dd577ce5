/*
 * Maps the remote controller API onto the shared DJISDKCache and onto pushed remote controller
 * packets. Most getters, setters and actions build a "RemoteController" key with a named parameter
 * and hand the caller's callback to an adapter object that reports the cache result. Many
 * master-slave calls first read the cached IsMasterSlaveModeSupported flag. When it is not true
 * they post COMMON_UNSUPPORTED through CallbackDispatcher and never touch the cache, and four
 * calls always post a firmware-unsupported error. Separately, the instance registers with the
 * EventBus when constructed, and its onEventBackgroundThread handlers turn battery, GPS, stick,
 * button, focus and gimbal-request packets into SDK objects for whichever update callback is set.
 * Each update-callback setter replays the current packet singleton through its handler, and
 * destroy removes the EventBus registration.
 */
package dji.sdk.remotecontroller;

import android.text.TextUtils;

import dji.common.error.DJIError;
import dji.common.error.DJIRemoteControllerError;
import dji.common.product.Model;
import dji.common.remotecontroller.DJIRCBatteryInfo;
import dji.common.remotecontroller.DJIRCChargeMobileMode;
import dji.common.remotecontroller.DJIRCControlMode;
import dji.common.remotecontroller.DJIRCControlPermission;
import dji.common.remotecontroller.DJIRCGPSData;
import dji.common.remotecontroller.DJIRCGimbalControlDirection;
import dji.common.remotecontroller.DJIRCGimbalControlSpeed;
import dji.common.remotecontroller.DJIRCHardwareState;
import dji.common.remotecontroller.DJIRCHardwareState.DJIRCHardwareTransformationSwitchState;
import dji.common.remotecontroller.DJIRCHardwareState.DJIRemoteControllerFlightModeSwitchPosition;
import dji.common.remotecontroller.DJIRCInfo;
import dji.common.remotecontroller.DJIRCJoinMasterResult;
import dji.common.remotecontroller.DJIRCRemoteFocusState;
import dji.common.remotecontroller.DJIRCRemoteFocusState.DJIRCRemoteFocusControlDirection;
import dji.common.remotecontroller.DJIRCRemoteFocusState.DJIRCRemoteFocusControlType;
import dji.common.remotecontroller.DJIRCRequestGimbalControlResult;
import dji.common.remotecontroller.DJIRCToAircraftPairingState;
import dji.common.remotecontroller.DJIRemoteControllerMode;
import dji.common.remotecontroller.JoinMasterData;
import dji.common.remotecontroller.JoinMasterParams;
import dji.common.remotecontroller.RCCustomButtonTagParam;
import dji.common.remotecontroller.RemoteControllerModeParam;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWithThreeParam;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWithTwoParam;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.midware.data.manager.P3.ProductTypeManager;
import dji.midware.data.model.P3.DataRcAckGimbalCtrPermission;
import dji.midware.data.model.P3.DataRcGetGimbalControlMode;
import dji.midware.data.model.P3.DataRcGetPushBatteryInfo;
import dji.midware.data.model.P3.DataRcGetPushFollowFocus;
import dji.midware.data.model.P3.DataRcGetPushFollowFocus2;
import dji.midware.data.model.P3.DataRcGetPushGpsInfo;
import dji.midware.data.model.P3.DataRcGetPushParams;
import dji.midware.util.BytesUtil;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdk.util.ConnectivityUtil;
import dji.sdk.util.Util;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.value.ParamValue;
import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Keeps the latest forwarded hardware state, so button presence flags carry over from one push to
 * the next, and keeps the timer state used for focus-wheel monitoring.
 */
public class BaseRemoteController extends DJIRemoteController {
    private static final String TAG = "DJIBaseRemoteController";
    /**
     * Created only on the first accepted DataRcGetPushFollowFocus2 push, and from then on runs
     * pollTask every 2000 ms.
     */
    Timer pollTimer;

    private static final int PASSWORD_LENGTH = 4;
    /**
     * Replaced with a fresh object on every focus push that passes the handler's first check, even
     * when no focus callback is set and nothing is forwarded.
     */
    DJIRCRemoteFocusState focusState;
    /**
     * Rebuilt on each GPS push that carries data, whether or not a GPS callback is registered.
     */
    private DJIRCGPSData gpsData;
    /**
     * Rebuilt on each battery push that carries data, but its fields are filled only when a
     * battery callback is set.
     */
    private DJIRCBatteryInfo batteryInfo;
    /**
     * Never null, since it starts as a new instance. It supplies the isPresent flags copied into
     * each new pushed state and the presence checks of the custom-button tag methods. It is
     * replaced only by the parameter-push handler, and that handler runs only while a hardware
     * callback is registered.
     */
    protected DJIRCHardwareState hardwareState = new DJIRCHardwareState();
    private TimerTask pollTask;

    /**
     * A value of -1 means no DataRcGetPushFollowFocus2 push has yet been accepted, and it is what
     * gates creation of the polling timer. After that it holds the System.currentTimeMillis()
     * value of the latest accepted push.
     */
    long lastFocusTime = -1;
    BaseRemoteController self = this;

    /**
     * The isRegistered check means the same instance is never registered twice. Registration is
     * what routes the pushed packets below to the onEventBackgroundThread handlers.
     */
    public BaseRemoteController(){super();
    if(!EventBus.getDefault().isRegistered(this)){EventBus.getDefault().register(this);}
    }

    /**
     * Copies only the isPresent flag of ten controls from src to des, leaving pressed states and
     * values alone, and does nothing if either side is null. The parameter-push handler calls it
     * after filling a new state and before testing dimensionButton.isPresent. Presence therefore
     * always comes from the stored state, never from the packet.
     */
    private void copyPresence(DJIRCHardwareState src, DJIRCHardwareState des) {
        if(src == null || des == null)return ;
        des.customButton1.isPresent = src.customButton1.isPresent;
        des.customButton2.isPresent = src.customButton2.isPresent;
        des.goHomeButton.isPresent = src.goHomeButton.isPresent;
        des.playbackButton.isPresent = src.playbackButton.isPresent;
        des.pauseButton.isPresent = src.pauseButton.isPresent;
        des.recordButton.isPresent = src.recordButton.isPresent;
        des.rightWheel.isPresent = src.rightWheel.isPresent;
        des.shutterButton.isPresent = src.shutterButton.isPresent;
        des.transformSwitch.isPresent = src.transformSwitch.isPresent;
        des.dimensionButton.isPresent = src.dimensionButton.isPresent;
    }


    /**
     * matches() tests the whole string, so every character must be an ASCII digit 0 to 9. Because
     * of the star, an empty string also matches. setRCPassword pairs it with an exact length-4
     * test. The pattern is compiled again on every call.
     */
    private static boolean isNumeric(String password) {
        Pattern p = Pattern.compile("[0-9]*");
        return p.matcher(password).matches();

    }

    /**
     * Returns true only if a product is present, its model is non-null, and that model equals
     * Phantom_4. Each of the three checks fetches the product from DJISDKManager again.
     */
    protected boolean isPhantom4(){
        return DJISDKManager.getInstance().getDJIProduct() != null
                && DJISDKManager.getInstance().getDJIProduct().getModel() != null
                && DJISDKManager.getInstance().getDJIProduct().getModel().equals(Model.Phantom_4);
    }
    @Override
    protected void destroy() {
        // Unregisters before the parent teardown, so no further pushed packets are delivered to
        // this instance's handlers.
        EventBus.getDefault().unregister(this);
        super.destroy();
    }
    @Override
    public void enterRCPairingMode(final DJICompletionCallback callback) {
        // Not gated on master-slave support. The result reaches the caller through
        // EnterPairingModeNotifier once the cache action completes.
        DJISDKCache.getInstance().performAction(new StatusBuilder().component("RemoteController").paramKey("EnterRCToAircraftPairingMode").build(), new EnterPairingModeNotifier(this, callback));
    }

    @Override
    public void exitRCPairingMode(final DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(new StatusBuilder().component("RemoteController").paramKey("ExitRCToAircraftPairingMode").build(), new ExitPairingModeNotifier(this, callback));
    }

    @Override
    public void getAuthCodeFromMaster(String masterName, final DJICompletionCallback callback) {
        // Always reports COMMAND_NOT_SUPPORTED_BY_FIRMWARE, ignores masterName and sends nothing
        // to the cache.
        CallbackDispatcher.postCompletion(callback, DJIError.COMMAND_NOT_SUPPORTED_BY_FIRMWARE);
    }

    @Override
    public void getAvailableMasters(final DJICompletionCallbackWith<DJIRCInfo[]> callback) {
        // This gate recurs across the master-slave calls. Because the flag is read from whatever
        // the cache currently holds, these calls fail with COMMON_UNSUPPORTED until the cache has
        // a true value for it.
        if (!isMasterSlaveModeSupported()) {
            CallbackDispatcher.postWithFailure(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else {
            DJISDKCache.getInstance()
                    .getValue(new StatusBuilder().component("RemoteController")
                                    .paramKey("AvailableMasters").build(),
                            new RcInfoArrayCallback(this, callback));
        }
    }

    @Override
    public void getChargeMobileMode(final DJICompletionCallbackWith<DJIRCChargeMobileMode> callback) {
        DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey("MobileChargingMode").build(), new ChargeMobileModeCallback(this, callback));
    }

    @Override
    public void getFirmwareVersion(final DJICompletionCallbackWith<String> callback) {
        // Delegates to getVersion, so both calls read the same FirmwareVersion key.
        getVersion(callback);
    }

    @Override
    public void getJoinedMasterNameAndPassword(final DJICompletionCallbackWithThreeParam<Integer, String, String> callback) {
        if (!isMasterSlaveModeSupported()) {
            // Uses the three-parameter failure variant to match the Integer, String, String
            // callback shape.
            CallbackDispatcher.postThreeParamFailure(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else {
            DJISDKCache.getInstance()
                    .getValue(new StatusBuilder().component("RemoteController")
                                    .paramKey("JoinedMasterNameAndPassword")
                                    .build(),
                            new JoinedMasterInfoCallback(this, callback));

        }
    }

    @Override
    public void getMasterRCSearchState(final DJICompletionCallbackWith<Boolean> callback) {
        // Unlike startSearchMaster, this is not gated on master-slave support.
        DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey(
                "MasterRCSearchState").build(), new SearchModeCallback(this, callback));
    }

    @Override
    public void getMasterSlaveId(final DJICompletionCallbackWith<String> callback) {
        if (!isMasterSlaveModeSupported()) {
            CallbackDispatcher.postWithFailure(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else {
            DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey(
                    "MasterSlaveID").build(), new MasterSlaveIdCallback(this, callback));
        }
    }

    @Override
    public void getMasters(final DJICompletionCallbackWith<String[]> callback) {
        // Always reports COMMAND_NOT_SUPPORTED_BY_FIRMWARE without querying the cache.
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMAND_NOT_SUPPORTED_BY_FIRMWARE);
    }

    @Override
    public void getRCControlGimbalDirection(final DJICompletionCallbackWith<DJIRCGimbalControlDirection> callback) {
        DataRcGetGimbalControlMode.getInstance();

        DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey(
                "RCControlGimbalDirection").build(), new GimbalDirectionCallback(this, callback));
    }

    @Override
    public void getRCControlMode(final DJICompletionCallbackWith<DJIRCControlMode> callback) {
        DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey(
                "RCControlMode").build(), new ControlModeCallback(this, callback));
    }

    @Override
    public void getRCCustomButtonTag(final DJICompletionCallbackWithTwoParam<Short, Short> callback) {
        // Rejects the call only when both custom buttons are absent; one present button is enough.
        // Presence is read from the stored hardwareState, so the answer depends on what that
        // object held when the call was made.
        if(!hardwareState.customButton1.isPresent && !hardwareState.customButton2.isPresent){
            CallbackDispatcher.postTwoParamFailure(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        }
        else {
            DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey("RCCustomButtonTag").build(), new CustomButtonTagsCallback(this, callback));
        }
    }

    @Override
    public void getRCName(final DJICompletionCallbackWith<String> callback) {
        DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey(
                "RCName").build(), new StringResultCallback(this, callback));
    }

    @Override
    public void getRCPassword(final DJICompletionCallbackWith<String> callback) {
        DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey(
                "RCPassword").build(), new StringValueCallback(this, callback));
    }

    @Override
    public void getRCToAircraftPairingState(final DJICompletionCallbackWith<DJIRCToAircraftPairingState> callback) {
        DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey(
                "RCToAircraftPairingState").build(), new PairingStateCallback(this, callback));
    }

    @Override
    public void getRCWheelControlGimbalSpeed(final DJICompletionCallbackWith<Short> callback) {
        DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey(
                "RCWheelGimbalSpeed").build(), new ShortResultCallback(this, callback));
    }

    @Override
    public void getRemoteControllerMode(final DJICompletionCallbackWithTwoParam<DJIRemoteControllerMode, Boolean> callback) {
        // The cache result is delivered as two values: the controller mode and a Boolean.
        DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey(
                "RemoteControllerMode").build(), new RemoteModeCallback(this, callback));
    }

    @Override
    public void getSlaveControlMode(final DJICompletionCallbackWith<DJIRCControlMode> callback) {
        if (!isMasterSlaveModeSupported()) {
            CallbackDispatcher.postWithFailure(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else {
            DJISDKCache.getInstance()
                    .getValue(new StatusBuilder().component("RemoteController")
                                    .paramKey("SlaveControlMode").build(),
                            new SlaveControlModeCallback(this, callback));
        }
    }

    @Override
    public void getSlaveJoystickControlGimbalSpeed(final DJICompletionCallbackWith<DJIRCGimbalControlSpeed> callback) {
        if (!isMasterSlaveModeSupported()) {
            CallbackDispatcher.postWithFailure(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else {
            DJISDKCache.getInstance()
                    .getValue(new StatusBuilder().component("RemoteController")
                                    .paramKey("SlaveJoystickControlGimbalSpeed").build(),
                            new GimbalControlSpeedCallback(this, callback));
        }
    }

    @Override
    public void getSlaveList(final DJICompletionCallbackWith<DJIRCInfo[]> callback) {
        if (!isMasterSlaveModeSupported()) {
            CallbackDispatcher.postWithFailure(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else {
            DJISDKCache.getInstance()
                    .getValue(new StatusBuilder().component("RemoteController")
                                    .paramKey("SlaveList").build(),
                            new RcInfoListCallback(this, callback));
        }
    }

    @Override
    public void getVersion(final DJICompletionCallbackWith<String> callback) {
        // The cache read behind both getVersion and getFirmwareVersion.
        DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey(
                "FirmwareVersion").build(), new FirmwareVersionCallback(this, callback));
    }

    @Override
    public boolean isConnected() {
        // Reads a static connectivity flag directly and makes no cache request.
        return ConnectivityUtil.isRemoteControllerConnected;
    }

    @Override
    public boolean isMasterSlaveModeSupported() {
        // getAvailableValue is given the key and nothing is fetched here. A null ParamValue yields
        // false; otherwise the stored data is cast to Boolean and unboxed.
        ParamValue value = DJISDKCache.getInstance().getAvailableValue(new StatusBuilder().component("RemoteController").paramKey(
                "IsMasterSlaveModeSupported").build());
        return value != null ? (Boolean) value.getData() : false;
    }

    @Override
    public boolean isRCRemoteFocusCheckingSupported() {
        // Read on every focus push by both focus handlers, which forward nothing while this
        // returns false.
        ParamValue value = DJISDKCache.getInstance().getAvailableValue(new StatusBuilder().component("RemoteController").paramKey(
                "IsRCRemoteFocusCheckingSupported").build());
        return value != null ? (Boolean) value.getData() : false;
    }

    @Override
    public void joinMaster(int hostId, String masterName, String masterPassWord, final DJICompletionCallbackWith<DJIRCJoinMasterResult> callback) {
        // The null test runs before the support test, so a null name or password reports
        // COMMON_PARAM_ILLEGAL even on a controller without master-slave support.
        if (masterName == null || masterPassWord == null) {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else if (!isMasterSlaveModeSupported()) {
            CallbackDispatcher.postWithFailure(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else {
            // The id, name and password are bundled into one JoinMasterParams and passed as the
            // extra argument of the JoinMaster cache action.
            JoinMasterParams params = new JoinMasterParams();
            params.hostId = hostId;
            params.masterName = masterName;
            params.masterPassword = masterPassWord;
            DJISDKCache.getInstance()
                    .performAction(new StatusBuilder().component("RemoteController")
                                    .paramKey("JoinMaster").build(),
                            new PasswordToIntCallback(this, callback), params);
        }
    }

    @Override
    public void joinMasterWithID(JoinMasterData data, final DJICompletionCallback callback) {
        // Always reports COMMAND_NOT_SUPPORTED_BY_FIRMWARE; data is not read.
        CallbackDispatcher.postCompletion(callback, DJIError.COMMAND_NOT_SUPPORTED_BY_FIRMWARE);
    }

    /**
     * Handles a gimbal-control request packet, and is also reached through the replay in
     * setGimbalControlRequestFromSlaveReceivedCallback. It does nothing when the packet has no
     * data or no request callback is set.
     */
    public void onEventBackgroundThread(DataRcAckGimbalCtrPermission event) {
        if (event != null && event.getRecData() != null) {
            if (getGimbalControlRequestFromSlaveReceivedCallback() != null) {
                // Only the first received byte comes from the packet and becomes the DJIRCInfo id.
                // The other fields are fixed: an empty name, "0000", zero, and a permission with
                // all six flags true.
                DJIRCInfo info = new DJIRCInfo(event.getRecData()[0], "",
                        "0000",
                        (short)0,
                        new DJIRCControlPermission(true, true, true, true, true, true));
                getGimbalControlRequestFromSlaveReceivedCallback().onGimbalControlRequestFromSlaveReceived(this,info);

            }
        }
    }

    /**
     * The rebuilt batteryInfo is forwarded only when a battery callback is set. getBatteryVolume
     * feeds the mAh field and getBattery feeds the percent field.
     */
    public void onEventBackgroundThread(DataRcGetPushBatteryInfo event) {
        if (event != null && event.getRecData() != null) {
            batteryInfo = new DJIRCBatteryInfo();
            if (getBatteryStateUpdateCallback() != null) {
                batteryInfo.remainingEnergyInMAh = event.getBatteryVolume();
                batteryInfo.remainingEnergyInPercent = event.getBattery();
                getBatteryStateUpdateCallback().onBatteryStateUpdate(this, batteryInfo);
            }
        }
    }

    public void onEventBackgroundThread(DataRcGetPushFollowFocus2 event) {
        // Unlike the other handlers, this one has no null test on the event. A packet whose
        // isGetted() is false is dropped before focusState is touched.
        if(!event.isGetted())return;
        focusState = new DJIRCRemoteFocusState();
        if (getRCRemoteFocusStateUpdateCallback() != null && isRCRemoteFocusCheckingSupported()) {
            // The first push starts a periodic check every two seconds.
            if(lastFocusTime == -1){
                // The delay of 0 runs the task at once, then every 2000 ms. lastFocusTime is set
                // right after this block, so only the first qualifying push creates a Timer. A
                // push that arrives while no callback is set, or while focus checking is
                // unsupported, neither starts the timer nor updates the timestamp.
                pollTask = new FocusStateTimeoutTask(this);
                pollTimer = new Timer();
                pollTimer.schedule(pollTask, 0, 2000);
            }

            // Refreshed on every forwarded push, so it always records the most recent accepted
            // focus packet.
            lastFocusTime = System.currentTimeMillis();

            // Status values other than 0 and 1 leave isFocusControlWorks at the value a new
            // DJIRCRemoteFocusState starts with.
            switch (event.getCurCtrlStatus())
            {
                case 0:
                    focusState.isFocusControlWorks = false;
                    break;
                case 1:
                    focusState.isFocusControlWorks = true;
                    break;
            }

            // This packet type has three control kinds: APERTURE, FOCUS_LENGTH and FOCUS_POSITION.
            // FOCUS_POSITION maps to FocusDistance, and any other constant leaves controlType at
            // its initial value.
            switch (event.getCtrlType())
            {
                case APERTURE:
                    focusState.controlType = DJIRCRemoteFocusControlType.Aperture;
                    break;
                case FOCUS_LENGTH:
                    focusState.controlType = DJIRCRemoteFocusControlType.FocalLength;
                    break;
                case FOCUS_POSITION:
                    focusState.controlType = DJIRCRemoteFocusControlType.FocusDistance;
                    break;
            }

            switch (event.getCtrlDirection())
            {
                case CW:
                    focusState.direction = DJIRCRemoteFocusControlDirection.Clockwise;
                    break;
                case CCW:
                    focusState.direction = DJIRCRemoteFocusControlDirection.CounterClockwise;
                    break;
                case OTHER:
                    focusState.direction = DJIRCRemoteFocusControlDirection.Unknown;
                    break;
            }
            // Forwarded on every accepted push, whether or not any field changed since the last
            // one.
            getRCRemoteFocusStateUpdateCallback().onRemoteFocusStateUpdate(this, focusState);
        }


    }


    /**
     * Handles the other focus packet type, which setRCRemoteFocusStateUpdateCallback also replays.
     * Its control types are FOCAL_LENGTH, APERTURE and OTHER, with OTHER mapped to Unknown. It
     * neither starts the polling timer nor updates lastFocusTime.
     */
    public void onEventBackgroundThread(DataRcGetPushFollowFocus event) {
        if (event != null && event.getRecData() != null) {
            focusState = new DJIRCRemoteFocusState();
            if (getRCRemoteFocusStateUpdateCallback() != null && isRCRemoteFocusCheckingSupported()) {
                switch (event.getCurCtrlStatus()) {
                    case 0:
                        focusState.isFocusControlWorks = false;
                        break;
                    case 1:
                        focusState.isFocusControlWorks = true;
                        break;
                }
                switch (event.getCtrlType()) {
                    case FOCAL_LENGTH:
                        focusState.controlType = DJIRCRemoteFocusControlType.FocalLength;
                        break;
                    case APERTURE:
                        focusState.controlType = DJIRCRemoteFocusControlType.Aperture;
                        break;
                    case OTHER:
                        focusState.controlType = DJIRCRemoteFocusControlType.Unknown;
                        break;
                }
                switch (event.getCtrlDirection()) {
                    case CW:
                        focusState.direction = DJIRCRemoteFocusControlDirection.Clockwise;
                        break;
                    case CCW:
                        focusState.direction = DJIRCRemoteFocusControlDirection.CounterClockwise;
                        break;
                    case OTHER:
                        focusState.direction = DJIRCRemoteFocusControlDirection.Unknown;
                        break;
                }
                getRCRemoteFocusStateUpdateCallback().onRemoteFocusStateUpdate(this, focusState);
            }
        }
    }

    /**
     * gpsData and its time object are rebuilt on each push that carries data, but they are filled
     * and forwarded only while a GPS callback is set.
     */
    public void onEventBackgroundThread(DataRcGetPushGpsInfo event) {
        if (event != null && event.getRecData() != null) {
            gpsData = new DJIRCGPSData();
            gpsData.time = new DJIRCGPSData.DJIRCGpsTime();
            if (getGpsDataUpdateCallback() != null) {

                // Hour, minute, second, month and day are narrowed to byte, which keeps any value
                // up to 127 unchanged. Year is assigned without a cast.
                gpsData.time.hour = (byte) event.getHour();
                gpsData.time.minute = (byte) event.getMinute();
                gpsData.time.second = (byte) event.getSecond();
                gpsData.time.year = event.getYear();
                gpsData.time.month = (byte) event.getMonth();
                gpsData.time.day = (byte) event.getDay();

                gpsData.latitude = event.getLatitude();
                gpsData.longitude = event.getLongitude();

                // getXSpeed is taken as the east speed and getYSpeed as the north speed.
                // getGpsStatus becomes the validity flag as returned.
                gpsData.speedEast = event.getXSpeed();
                gpsData.speedNorth = event.getYSpeed();
                gpsData.satelliteCount = event.getGpsNum();
                gpsData.accuracy = event.getAccuracy();
                gpsData.isValid = event.getGpsStatus();

                getGpsDataUpdateCallback().onGpsDataUpdate(this, gpsData);
            }
        }
    }

    /**
     * The whole handler is skipped when no hardware callback is registered. In that case the
     * stored hardwareState, and with it the custom-button presence checks, is not refreshed.
     */
    public void onEventBackgroundThread(DataRcGetPushParams event) {
        if ((event != null) && (event.getRecData() != null) && (getHardwareStateUpdateCallback() != null)) {
            // A new local object shadows the field, so the previous state already handed to the
            // listener is never mutated. The field is swapped only at the end.
            DJIRCHardwareState hardwareState = new DJIRCHardwareState();
            // Raw stick values are centred on 1024.
            hardwareState.rightHorizontal.value = event.getAileron() - 1024;
            // For example, an elevator reading of 1684 becomes 660, 364 becomes -660 and 1024
            // becomes 0. The rudder, throttle and gyro (left wheel) readings use the same offset.
            hardwareState.rightVertical.value = event.getElevator() - 1024;
            hardwareState.leftHorizontal.value = event.getRudder() - 1024;
            hardwareState.leftVertical.value = event.getThrottle() - 1024;
            hardwareState.leftWheel.value = event.getGyroValue() - 1024;
            hardwareState.rightWheel.wheelButtonDown = event.isWheelBtnDown();
            // The right wheel offset is passed through as reported, with no 1024 centring.
            hardwareState.rightWheel.value = event.getWheelOffset();
            hardwareState.rightWheel.wheelChanged = event.isWheelChanged();
            hardwareState.rightWheel.wheelDirection = event.isWheelPositive();
            // The boolean foot-stool flag is turned into 1 for true or 0 for false before the
            // switch-state lookup.
            hardwareState.transformSwitch.transformationSwitchState = DJIRCHardwareTransformationSwitchState.find(event.getFootStool() == true ? 1 : 0);
            // The same raw mode value can map to different switch positions, because the lookup
            // also takes the current product type.
            hardwareState.flightModeSwitchPosition =
                    DJIRemoteControllerFlightModeSwitchPosition.find(ProductTypeManager.getInstance().getProductType(), event.getMode());
            hardwareState.goHomeButton.buttonDown = event.isGoHomeButtonPressed();
            hardwareState.recordButton.buttonDown = event.getRecordStatus();
            hardwareState.shutterButton.buttonDown = event.getShutterStatus();
            // The playback and both custom buttons count as pressed only when the raw value is
            // exactly 1; any other value means not pressed.
            hardwareState.playbackButton.buttonDown = (event.getPlayback() == 1);

            // Must run before the dimensionButton test below, since the new object only learns
            // which controls exist from this copy.
            copyPresence(this.hardwareState,hardwareState);

            hardwareState.customButton1.buttonDown = (event.getCustom1() == 1);
            hardwareState.customButton2.buttonDown =(event.getCustom2() == 1);


            // Each of the five direction and press flags is read from the SDK cache rather than
            // from the packet. A flag is applied only when the cache holds a non-null value;
            // otherwise it keeps the new object's initial value.
            if(hardwareState.dimensionButton.isPresent){
                DJISDKCache instance = DJISDKCache.getInstance();
                ParamValue value = instance.getAvailableValue(SdkKeys.createKey("FiveDimensButtonPushUp"));
                if (value != null && value.getData() != null) hardwareState.dimensionButton.setButtonUp((Boolean) value.getData());
                ParamValue value2 = instance.getAvailableValue(SdkKeys.createKey("FiveDimensButtonPushDown"));
                if (value2 != null && value2.getData() != null) hardwareState.dimensionButton.setButtonDown((Boolean) value2.getData());

                ParamValue value4 = instance.getAvailableValue(SdkKeys.createKey("FiveDimensButtonPushLeft"));
                if (value4 != null && value4.getData() != null) hardwareState.dimensionButton.setButtonLeft((Boolean) value4.getData());
                ParamValue value5 = instance.getAvailableValue(SdkKeys.createKey("FiveDimensButtonPushRight"));
                if (value5 != null && value5.getData() != null) hardwareState.dimensionButton.setButtonRight((Boolean) value5.getData());
                ParamValue value6 = instance.getAvailableValue(SdkKeys.createKey("FiveDimensButtonPushPressed"));
                if (value6 != null && value6.getData() != null) hardwareState.dimensionButton.buttonPressed = (Boolean) value6.getData();
            }
            // Stored before the callback runs, so a custom-button tag call made from inside the
            // callback already sees this state.
            this.hardwareState = hardwareState;
            getHardwareStateUpdateCallback().onHardwareStateUpdate(this, hardwareState);
        }
    }
    @Override
    public void removeMaster(int id, DJICompletionCallback callback) {
        if (!isMasterSlaveModeSupported()) {
            CallbackDispatcher.postCompletion(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else {
            DJISDKCache.getInstance().performAction(new StatusBuilder().component("RemoteController").paramKey("RemoveMaster").build(), new RemoveMasterNotifier(this, callback), id);
        }
    }

    @Override
    public void removeSlave(int id, DJICompletionCallback callback) {
        if (!isMasterSlaveModeSupported()) {
            CallbackDispatcher.postCompletion(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else {
            DJISDKCache.getInstance().performAction(
                    new StatusBuilder().component("RemoteController").paramKey("RemoveSlave").build(),
                    new RemoveSlaveNotifier(this, callback),
                    id);
        }
    }

    @Override
    public void requestGimbalControlRight(final DJICompletionCallbackWith<DJIRCRequestGimbalControlResult> callback) {
        if (!isMasterSlaveModeSupported()) {
            CallbackDispatcher.postWithFailure(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else {
            DJISDKCache.getInstance()
                    .getValue(new StatusBuilder().component("RemoteController")
                                    .paramKey("SlaveGimbalControlRight").build(),
                            new GimbalControlResultCallback(this, callback));
        }
    }

    @Override
    public void responseRequesterForGimbalControlRight(int requestId, boolean isAgree) {
        // Sends the answer through the shared packet singleton: the agree flag and a one-byte id
        // are set on it before start(). The int id is narrowed to a byte, so 300 is sent as 44.
        DataRcAckGimbalCtrPermission permission = DataRcAckGimbalCtrPermission.getInstance();
        permission.setIsAgree(isAgree);
        byte[] b = new byte[1];
        b[0] = (byte)requestId;
        permission.setRecData(b);
        permission.start();
    }

    @Override
    public void setBatteryStateUpdateCallback(RCBatteryStateUpdateCallback callback) {
        // Replaying the current battery packet lets a newly set listener receive data straight
        // away, provided the singleton already holds received data.
        super.setBatteryStateUpdateCallback(callback);
        this.onEventBackgroundThread(DataRcGetPushBatteryInfo.getInstance());
    }

    @Override
    public void setChargeMobileMode(DJIRCChargeMobileMode mode, DJICompletionCallback callback) {
        // The mode is not checked for null here. The outcome goes through Util's default set
        // callback.
        DJISDKCache.getInstance().setValue(new StatusBuilder().component("RemoteController").paramKey(
                "MobileChargingMode").build(), mode, Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setGimbalControlRequestFromSlaveReceivedCallback(RCReceiveGimbalControlRequestFromSlaveCallback callback) {
        super.setGimbalControlRequestFromSlaveReceivedCallback(callback);
        // Replays the current gimbal-control packet, so a request that was pending when the
        // callback was set is delivered to the new listener.
        this.onEventBackgroundThread(DataRcAckGimbalCtrPermission.getInstance());
    }

    @Override
    public void setGpsDataUpdateCallback(RCGpsDataUpdateCallback callback) {
        super.setGpsDataUpdateCallback(callback);
        // Replays the current GPS packet through the handler, so the new listener gets the last
        // fix straight away.
        this.onEventBackgroundThread(DataRcGetPushGpsInfo.getInstance());
    }

    @Override
    public void setHardwareStateUpdateCallback(RCHardwareStateUpdateCallback callback) {
        super.setHardwareStateUpdateCallback(callback);
        // Replays the current parameter packet, which also refreshes the stored hardwareState at
        // once if the packet has data.
        this.onEventBackgroundThread(DataRcGetPushParams.getInstance());
    }

    @Override
    public void setMasterAuthorizationCode(String masterPassword, DJICompletionCallback callback) {
        // Always reports COMMAND_NOT_SUPPORTED_BY_FIRMWARE; the password is not used.
        CallbackDispatcher.postCompletion(callback, DJIError.COMMAND_NOT_SUPPORTED_BY_FIRMWARE);
    }

    @Override
    public void setMasterSlaveId(String id, DJICompletionCallback callback) {
        if (!isMasterSlaveModeSupported()) {
            CallbackDispatcher.postCompletion(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else if (TextUtils.getTrimmedLength(id) != 6) {
            CallbackDispatcher.postCompletion(callback, DJIRemoteControllerError.COMMON_PARAM_ILLEGAL);
        } else {
            DJISDKCache.getInstance().setValue(new StatusBuilder().component("RemoteController").paramKey(
                    "MasterSlaveID").build(), id, Util.getDefaultSetCallback(callback));
        }
    }

    @Override
    public void setRCControlGimbalDirection(DJIRCGimbalControlDirection direction, final DJICompletionCallback callback) {
        // A null direction is reported as COMMON_UNDEFINED, whereas setRCControlMode reports a
        // null mode as COMMON_PARAM_ILLEGAL.
        if (direction == null) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNDEFINED);
        } else {
            DJISDKCache.getInstance()
                    .setValue(new StatusBuilder().component("RemoteController")
                                    .paramKey("RCControlGimbalDirection").build(),
                            direction,
                            new CompletionAdapter(this, callback));
        }
    }

    @Override
    public void setRCControlMode(DJIRCControlMode mode, DJICompletionCallback callback) {
        if (mode == null) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else {
            DJISDKCache.getInstance().setValue(new StatusBuilder().component("RemoteController").paramKey(
                    "RCControlMode").build(), mode, new ControlModeSetNotifier(this, callback));
        }
    }

    @Override
    public void setRCCustomButtonTag(short tag1, short tag2, DJICompletionCallback callback) {
        // The same presence gate as getRCCustomButtonTag: unsupported only when neither custom
        // button is marked present.
        if(!hardwareState.customButton1.isPresent && !hardwareState.customButton2.isPresent){
            CallbackDispatcher.postCompletion(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        }
        else {
            RCCustomButtonTagParam param = new RCCustomButtonTagParam();
            param.tag1 = tag1;
            param.tag2 = tag2;
            DJISDKCache.getInstance().setValue(new StatusBuilder().component("RemoteController").paramKey("RCCustomButtonTag").build(), param, new CameraErrorCompletionAdapter(this, callback));
        }
    }

    @Override
    public void setRCName(String name, DJICompletionCallback callback) {
        // The limit applies to the bytes BytesUtil.getBytes produces, not to the character count.
        // A name that gives more than 6 bytes is rejected before the cache is touched.
        if (name == null || BytesUtil.getBytes(name).length > 6) {
            CallbackDispatcher.postCompletion(callback, DJIRemoteControllerError.COMMON_PARAM_ILLEGAL);
        } else {
            DJISDKCache.getInstance().setValue(new StatusBuilder().component("RemoteController").paramKey(
                    "RCName").build(), name, new NullGuardedCompletionAdapter(this, callback));
        }
    }

    @Override
    public void setRCPassword(String password, DJICompletionCallback callback) {
        // Exactly four digits are required. "0427" is accepted; "12a4" fails isNumeric and "12345"
        // fails the length test.
        if ((password == null) || (password.length() != 4) || !isNumeric(password)) {
            // When the password is invalid and no callback was given, the call returns silently.
            if (callback != null) {
                CallbackDispatcher.postCompletion(callback, DJIRemoteControllerError.COMMON_PARAM_ILLEGAL);
            }
        } else {
            DJISDKCache.getInstance().setValue(new StatusBuilder().component("RemoteController").paramKey(
                    "RCPassword").build(), password, new NullGuardedVoidCompletionAdapter(this, callback));
        }
    }

    @Override
    public void setRCRemoteFocusStateUpdateCallback(RCRemoteFocusStateUpdateCallback callback) {
        super.setRCRemoteFocusStateUpdateCallback(callback);
        // Replays the older DataRcGetPushFollowFocus packet, not the FollowFocus2 one, so the
        // polling timer is not started by this call.
        this.onEventBackgroundThread(DataRcGetPushFollowFocus.getInstance());
    }

    @Override
    public void setRCWheelControlGimbalSpeed(short speed, DJICompletionCallback callback) {
        // The speed is passed to the cache unchecked; any range limit is left to the cache side.
        DJISDKCache.getInstance().setValue(new StatusBuilder().component("RemoteController").paramKey(
                "RCWheelGimbalSpeed").build(), speed, new NullSafeCompletionAdapter(this, callback));
    }

    @Override
    public void setRemoteControllerMode(DJIRemoteControllerMode workMode, DJICompletionCallback callback){
    DJILog.d(TAG, "sdk set workmode start", true, true);
    DJISDKCache instance = DJISDKCache.getInstance();
    DJILog.d(TAG, "sdk set workmode 0", true, true);
    RemoteControllerModeParam param = new RemoteControllerModeParam();
        param.workMode = workMode;
        // The work mode is sent with isConnected always false, wrapped in a
        // RemoteControllerModeParam as the cache key expects.
        param.isConnected = false;
        instance.setValue(new StatusBuilder().component("RemoteController").paramKey(
                "RemoteControllerMode").build(), param, new SetWorkModeCallback(this, callback));}

    @Override
    public void setSlaveControlMode(DJIRCControlMode mode, DJICompletionCallback callback) {
        // The null test runs before the support test, so a null mode reports COMMON_PARAM_ILLEGAL
        // even without master-slave support.
        if (mode == null) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_PARAM_ILLEGAL);
        } else if (!isMasterSlaveModeSupported()) {
            CallbackDispatcher.postCompletion(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else {
            DJISDKCache.getInstance()
                    .setValue(new StatusBuilder().component("RemoteController")
                                    .paramKey("SlaveControlMode").build(), mode, new SlaveControlModeSetNotifier(this, callback));
        }
    }

    @Override
    public void setSlaveJoystickControlGimbalSpeed(DJIRCGimbalControlSpeed slaveControlGimbalSpeed, final DJICompletionCallback callback) {
        // Unlike getSlaveJoystickControlGimbalSpeed, this has no support gate and no null check;
        // the value goes to the cache as given.
        DJISDKCache.getInstance()
                .setValue(new StatusBuilder().component("RemoteController")
                                .paramKey("SlaveJoystickControlGimbalSpeed").build(),
                        slaveControlGimbalSpeed, new SlaveGimbalSpeedSetNotifier(this, callback));
    }

    @Override
    public void startSearchMaster(final DJICompletionCallback callback) {
        // Starting a search requires master-slave support. stopSearchMaster below has no such
        // gate.
        if (!isMasterSlaveModeSupported()) {
            CallbackDispatcher.postCompletion(callback, DJIRemoteControllerError.COMMON_UNSUPPORTED);
        } else {
            DJISDKCache.getInstance().performAction(new StatusBuilder().component("RemoteController").paramKey(
                    "StartMasterRCSearch").build(), new VoidCompletionAdapter(this, callback));
        }
    }

    @Override
    public void stopSearchMaster(final DJICompletionCallback callback) {
        // Always forwarded to the cache, so a stop can be requested even where master-slave mode
        // reads as unsupported.
        DJISDKCache.getInstance().performAction(new StatusBuilder().component("RemoteController").paramKey(
                "StopMasterRCSearch").build(), new VoidCompletionCallbackAdapter(this, callback));
    }
}
