/*
 * Remote controller variant for master/slave operation: it marks eight hardware controls present
 * and sends master-related requests through the shared DJISDKCache under the "RemoteController"
 * component. Reads, sets and actions each build a status key from a parameter name and wrap the
 * caller's callback in an adapter that posts the outcome back. Status pushes rebuild a single
 * MasterSlaverState that is kept across pushes and handed to the registered state listener;
 * registering a listener triggers one immediate rebuild from the shared status instance.
 */
package dji.sdk.remotecontroller;

import dji.common.remotecontroller.DJIRemoteControllerMode;
import dji.common.remotecontroller.JoinMasterData;
import dji.common.remotecontroller.MasterSlaverState;
import dji.common.util.DJICommonCallbacks;
import dji.midware.data.model.P3.DataWifiGetPushMSErrorInfo;
import dji.midware.data.model.P3.DataWifiGetPushMasterSlaveStatus;
import dji.sdk.util.Util;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder;
import dji.sdksharedlib.value.ParamValue;

public class MasterSlaveRemoteController extends BaseRemoteController {
    /**
     * Created lazily on the first status push and then reused: every push overwrites its fields
     * and the same object is passed to the listener each time.
     */
    private MasterSlaverState masterSlaveState;

    public MasterSlaveRemoteController() {
        this.hardwareState.customButton1.isPresent = true;
        this.hardwareState.customButton2.isPresent = true;
        this.hardwareState.goHomeButton.isPresent = true;
        this.hardwareState.playbackButton.isPresent = true;
        this.hardwareState.recordButton.isPresent = true;
        this.hardwareState.rightWheel.isPresent = true;
        this.hardwareState.shutterButton.isPresent = true;
        this.hardwareState.transformSwitch.isPresent = true;
    }

    @Override
    public void getAuthCodeFromMaster(String masterId, DJICommonCallbacks.DJICompletionCallback callback) {
        // Runs the GetMasterAuthCode action with masterId as its argument; the default action
        // callback wraps the caller's completion.
        DJISDKCache.getInstance().performAction(new StatusBuilder().component("RemoteController").paramKey("GetMasterAuthCode").build(), Util.getDefaultActionCallback(callback), masterId);
    }

    @Override
    public void getMasters(DJICommonCallbacks.DJICompletionCallbackWith<String[]> callback) {
        // Reads the MasterList value; MasterListCallback checks the type and posts the array or an
        // error.
        DJISDKCache.getInstance().getValue(new StatusBuilder().component("RemoteController").paramKey("MasterList").build(), new MasterListCallback(this, callback));
    }

    @Override
    public boolean isMasterSlaveModeSupported() {
        ParamValue availableValue = DJISDKCache.getInstance().getAvailableValue(new StatusBuilder().component("RemoteController").paramKey("IsMasterSlaveModeV2Supported").build());
        // When the cache returns no value for the key the answer is false; otherwise the stored
        // Boolean is unboxed.
        return availableValue != null ? ((Boolean) availableValue.getData()).booleanValue() : false;
    }

    @Override
    public void joinMasterWithID(JoinMasterData joinMasterData, DJICommonCallbacks.DJICompletionCallback callback) {
        // The JoinMasterWithId action takes the whole JoinMasterData object as its argument.
        DJISDKCache.getInstance().performAction(new StatusBuilder().component("RemoteController").paramKey("JoinMasterWithId").build(), Util.getDefaultActionCallback(callback), joinMasterData);
    }

    @SuppressWarnings("unused")
    public void onEventBackgroundThread(DataWifiGetPushMSErrorInfo error) {
    }

    /**
     * synchronized so concurrent pushes and the direct call from
     * setOnMasterSlaveStateUpdateCallback cannot interleave the lazy creation or the field
     * updates.
     */
    @SuppressWarnings("unused")
    public synchronized void onEventBackgroundThread(DataWifiGetPushMasterSlaveStatus update) {
        if (this.masterSlaveState == null) {
            this.masterSlaveState = new MasterSlaverState();
        }
        this.masterSlaveState.setMasterId(update.getMasterId());
        this.masterSlaveState.setSlaveId(update.getSlaveId());
        this.masterSlaveState.setAuthenticateCode(update.getAuthCode());
        // Connection is true only for the exact string "on"; calling equals on the literal keeps a
        // null connect state from throwing and maps it to false.
        this.masterSlaveState.setIsConnected("on".equals(update.getConnectState()));
        this.masterSlaveState.setFreqPoint(update.getFreqPoint());
        // The push's status mode is converted through its numeric value into the public
        // DJIRemoteControllerMode enum.
        this.masterSlaveState.setMode(DJIRemoteControllerMode.find(update.getStatusMode().value()));
        this.masterSlaveState.setSendFreq(update.getSendFreq());
        this.masterSlaveState.setReceiveFreq(update.getRecvFreq());
        this.masterSlaveState.setRssi(update.getRssi());
        // Without a registered listener the state is still updated, just not reported.
        if (this.masterSlaveStateUpdateCallback != null) {
            this.masterSlaveStateUpdateCallback.onMasterSlaveStateUpdate(this, this.masterSlaveState);
        }
    }

    @Override
    public void setMasterAuthorizationCode(String authCode, DJICommonCallbacks.DJICompletionCallback callback) {
        // The auth code is sent as a cache set on SetMasterAuthCode, not as an action, so it goes
        // through the default set callback.
        DJISDKCache.getInstance().setValue(new StatusBuilder().component("RemoteController").paramKey("SetMasterAuthCode").build(), authCode, Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setOnMasterSlaveStateUpdateCallback(DJIRemoteController.RCMasterSlaveStateUpdateCallback callback) {
        super.setOnMasterSlaveStateUpdateCallback(callback);
        // Runs the push handler once on the shared status instance right after registering, so the
        // listener gets a state without waiting for the next status push.
        onEventBackgroundThread(DataWifiGetPushMasterSlaveStatus.getInstance());
    }
}
