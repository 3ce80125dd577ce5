/*
 * Connects the public gimbal API to the SDK key cache, to direct gimbal commands and to pushed
 * gimbal data. Most getters and setters build a cache key, run the cache request and pass the
 * result to the caller's callback, usually through CallbackDispatcher. Each per-axis setting goes
 * through buildAxisKey, which picks the pitch key or the yaw key after a capability check. From
 * construction until release the instance is registered on EventBus: each parameter push refreshes
 * calibration state, rebuilds gimbalState for an attached listener, and completes pending
 * operations kept in DJIBaseComponent's completion map. Reset, rotate by angle and auto
 * calibration run as BooleanStateContainerPerformTask instances whose hasFinished checks
 * primaryTester, secondaryTester or the calibration flag that the push handler keeps current.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.error.DJIGimbalError;
import dji.common.gimbal.DJIGimbalAdvancedSettingsProfile;
import dji.common.gimbal.DJIGimbalAngleRef;
import dji.common.gimbal.DJIGimbalAngleRotation;
import dji.common.gimbal.DJIGimbalAttitude;
import dji.common.gimbal.DJIGimbalAxis;
import dji.common.gimbal.DJIGimbalBalanceTestResult;
import dji.common.gimbal.DJIGimbalCapabilityKey;
import dji.common.gimbal.DJIGimbalRotateAngleMode;
import dji.common.gimbal.DJIGimbalSpeedRotation;
import dji.common.gimbal.DJIGimbalState;
import dji.common.gimbal.DJIGimbalWorkMode;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.common.util.DJIParamCapability;
import dji.common.util.DJIParamMinMaxCapability;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.model.P3.DataGimbalAbsAngleControl;
import dji.midware.data.model.P3.DataGimbalControl;
import dji.midware.data.model.P3.DataGimbalControl.MODE;
import dji.midware.data.model.P3.DataGimbalGetPushAutoCalibrationStatus;
import dji.midware.data.model.P3.DataGimbalGetPushParams;
import dji.midware.data.model.P3.DataGimbalGetPushUserParams;
import dji.midware.connection.DeviceConnection;
import dji.midware.connection.DeviceConnection.ConnectionEvent;
import dji.midware.connection.DeviceConnection.ProductSeries;
import dji.midware.interfaces.DJIDataCallBack;
import dji.sdk.base.DJIBaseComponent;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdk.util.BooleanStateContainerPerformTask;
import dji.sdk.util.CompletionTester;
import dji.sdk.util.ConnectivityUtil;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.DJISDKCacheGetVoluntaryCallback;
import dji.sdksharedlib.listener.DJISDKCachePerformActionCallback;
import dji.sdksharedlib.listener.DJISDKCacheSetVoluntaryCallback;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.SdkKeys;
import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class GimbalDriverBase extends DJIGimbal {
    private static final String TAG = "DJIAircraftGimbal";
    /**
     * Gate for the state rebuild in onEventBackgroundThread: while this is null, pushes still
     * update calibration and complete pending operations, but attitude, mode and limits in
     * gimbalState are not refreshed.
     */
    protected DJIGimbal.GimbalStateUpdateCallback stateUpdateCallback;
    protected DJIGimbal.GimbalAdvancedSettingsStateUpdateCallback advancedStateUpdateCallback;
    /**
     * One mutable instance created in the constructor and updated in place by each push. Listeners
     * get this same object, not a copy. release sets it to null.
     */
    protected DJIGimbalState gimbalState;
    /**
     * Tester used by resetGimbal: it receives each reported boolean state and decides when the
     * reset is finished. When it is null, the reset counts as finished at once.
     */
    protected CompletionTester primaryTester;
    /**
     * Tester used by rotateGimbalByAngle: it receives the map of targets and check flags and
     * decides when the movement has finished.
     */
    protected CompletionTester secondaryTester;
    /**
     * Calibration latch. On most products it is set from pushes while calibration runs. On the
     * products excluded in updateCalibrationState, it is copied straight into gimbalState.
     */
    protected boolean calibrating;
    protected boolean calibrationSuccess;
    /**
     * No setter in this class writes this field. updateCalibrationState copies it into gimbalState
     * only for the excluded products.
     */
    protected int calibrationProgress;
    protected boolean pitchRangeExtension = false;
    /**
     * The balance-test fields are written only through their protected setters and are not copied
     * into gimbalState here.
     */
    protected boolean isTestingBalance;
    protected DJIGimbalBalanceTestResult pitchBalanceResult = DJIGimbalBalanceTestResult.Unknown;
    protected DJIGimbalBalanceTestResult rollBalanceResult = DJIGimbalBalanceTestResult.Unknown;
    /**
     * Starts as the pushed user-parameter singleton and is replaced on each user-parameter push.
     */
    protected DataGimbalGetPushUserParams userParams = null;
    protected GimbalDriverBase self = this;
    /**
     * Keys of the Float map that rotateGimbalByAngle passes to secondaryTester. A check flag of
     * 1.0 asks for that axis to be checked, and 0.0 skips it.
     */
    static final String CHECK_PITCH = "check pitch";
    static final String CHECK_ROLL = "check roll";
    static final String CHECK_YAW = "check yaw";
    static final String TARGET_PITCH = "target pitch";
    static final String TARGET_ROLL = "target roll";
    static final String TARGET_YAW = "target yaw";
    static final String ALLOWABLE_DEVIATION = "allowableDeviation";

    public GimbalDriverBase() {
        this.gimbalAttitude = new DJIGimbalAttitude(0.0F, 0.0F, 0.0F);
        // Starting state: zero attitude, fine-tune 0, yaw-follow mode, all flags false and both
        // balance results unknown. It is read before the first push arrives.
        this.gimbalState = new DJIGimbalState(this.gimbalAttitude, 0, DJIGimbalWorkMode.YawFollowMode, false, false, false, false, false, false, DJIGimbalBalanceTestResult.Unknown, DJIGimbalBalanceTestResult.Unknown);
        this.userParams = DataGimbalGetPushUserParams.getInstance();
        // Registration starts both push handlers below. Pair each instance with release, which
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    // Returns null when the axis is neither pitch nor yaw or its capability is unsupported.
    protected DJISDKCacheKey buildAxisKey(DJIGimbalAxis axis, DJIGimbalCapabilityKey pitch, DJIGimbalCapabilityKey yaw, String pitchKey, String yawKey) {
        DJISDKCacheKey key = null;
        if (axis != null) {
            // A null capability key skips the support check. The two ifs are independent, but an
            // axis matches at most one of them, so roll or any other axis leaves the key null.
            if (axis == DJIGimbalAxis.Pitch && (pitch == null || ((DJIParamCapability)this.gimbalCapability().get(pitch)).isSuppported())) {
                key = (new DJISDKCacheKey.StatusBuilder()).component("Gimbal").index(0).paramKey(pitchKey).build();
            }

            if (axis == DJIGimbalAxis.Yaw && (yaw == null || ((DJIParamCapability)this.gimbalCapability().get(yaw)).isSuppported())) {
                key = (new DJISDKCacheKey.StatusBuilder()).component("Gimbal").index(0).paramKey(yawKey).build();
            }
        }

        return (DJISDKCacheKey)key;
    }

    /**
     * Shared reader for per-axis integer settings. The parameter named roll is passed on as
     * buildAxisKey's yaw capability. The callback is called directly from the cache callback, not
     * through CallbackDispatcher.
     */
    private void getAxisIntValue(DJIGimbalAxis axis, DJIGimbalCapabilityKey pitch, DJIGimbalCapabilityKey roll, String pitchKey, String rollKey, final DJICompletionCallbackWith<Integer> callback) {
        // With no callback, nothing is requested from the cache.
        if (callback != null) {
            DJISDKCacheKey key = this.buildAxisKey(axis, pitch, roll, pitchKey, rollKey);
            if (key == null) {
                callback.onFailure(DJIGimbalError.COMMON_UNSUPPORTED);
                return;
            }

            DJISDKCache.getInstance().getValue(key, new DJISDKCacheGetVoluntaryCallback() {
                public void onSuccess(Object obj) {
                    // A successful read that returns no value is reported as a system error, not
                    // as success with null.
                    if (obj == null) {
                        callback.onFailure(DJIGimbalError.COMMON_SYSTEM_ERROR);
                    } else {
                        callback.onSuccess((Integer)obj);
                    }

                }

                public void onFail(DJIError error) {
                    callback.onFailure(error);
                }
            });
        }

    }

    /**
     * Zeroes all three angles and marks each axis invalid, so that a later send of this control
     * moves none of them.
     */
    private void resetAbsAngleControl(DataGimbalAbsAngleControl control) {
        if (control != null) {
            control.setPitch((short)0);
            control.setRoll((short)0);
            control.setYaw((short)0);
            control.setPitchInvalid(true);
            control.setRollInvalid(true);
            control.setYawInvalid(true);
        }
    }

    public DJIGimbalAttitude getCachedAttitude() {
        // Also overwrites the gimbalAttitude field with the cached value, so later reads of the
        // field see it too.
        this.gimbalAttitude = (DJIGimbalAttitude)SdkConfigUtil.getCachedValue("AttitudeInDegrees");
        return this.gimbalAttitude;
    }

    protected void setAxisValue(DJIGimbalAxis axis, DJIGimbalCapabilityKey pitch, DJIGimbalCapabilityKey roll, String pitchKey, String rollKey, Object value, final DJICompletionCallback callback) {
        // Write counterpart of getAxisIntValue. An unsupported or unknown axis fails before any
        // cache write. Unlike the reader, it posts completion through CallbackDispatcher.
        DJISDKCacheKey key = this.buildAxisKey(axis, pitch, roll, pitchKey, rollKey);
        if (key == null) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
            return;
        }

        DJISDKCache.getInstance().setValue(key, value, new DJISDKCacheSetVoluntaryCallback() {
            public void onSuccess(Object obj) {
                CallbackDispatcher.postCompletion(callback, null);
            }

            public void onFail(DJIError error) {
                CallbackDispatcher.postCompletion(callback, error);
            }
        });
    }

    protected void setTestingBalance(boolean testing) {
        this.isTestingBalance = testing;
    }

    protected void setPitchBalanceTestResult(DJIGimbalBalanceTestResult result) {
        this.pitchBalanceResult = result;
    }

    protected void setRollBalanceTestResult(DJIGimbalBalanceTestResult result) {
        this.rollBalanceResult = result;
    }

    protected void onStateListenerAttached() {
    }

    protected void onStateListenerDetached() {
    }

    protected void onStateListenerReady() {
    }

    protected void setPitchRangeExtension(boolean boo) {
        this.pitchRangeExtension = boo;
    }

    /**
     * Tells whether the last pushed pitch is within allowableDeviation of the target after the
     * target is clamped to the AdjustPitch range. Example: with a max of 30, a target of 40
     * becomes 30. A current pitch of 29.5 with a deviation of 1 gives |30 - 29.5| = 0.5, so the
     * result is true.
     */
    boolean isPitchReachable(float pitch, float allowableDeviation) {
        boolean ret = true;
        // If the target and the current pitch have the same sign (product above zero) and pitch is
        // at its stop, the target counts as reached. A target of 0 never takes this shortcut.
        if (pitch * this.gimbalState.getAttitudeInDegrees().pitch > 0.0F && this.gimbalState.isPitchAtStop()) {
            return ret;
        } else {
            float max = ((DJIParamMinMaxCapability)this.gimbalCapability().get(DJIGimbalCapabilityKey.AdjustPitch)).getMax().floatValue();
            float min = ((DJIParamMinMaxCapability)this.gimbalCapability().get(DJIGimbalCapabilityKey.AdjustPitch)).getMin().floatValue();
            if (pitch > max) {
                pitch = max;
            }

            if (pitch < min) {
                pitch = min;
            }

            // When pitch adjustment is unsupported, ret stays true, so any target counts as
            // reachable.
            if (((DJIParamCapability)this.gimbalCapability().get(DJIGimbalCapabilityKey.AdjustPitch)).isSuppported()) {
                ret = !(Math.abs(pitch - this.gimbalState.getAttitudeInDegrees().pitch) > allowableDeviation);
            }

            return ret;
        }
    }

    /**
     * Same rule as isPitchReachable, applied to roll, using the AdjustRoll limits and
     * isRollAtStop.
     */
    boolean isRollReachable(float roll, float allowableDeviation) {
        boolean ret = true;
        if (roll * this.gimbalState.getAttitudeInDegrees().roll > 0.0F && this.gimbalState.isRollAtStop()) {
            return ret;
        } else {
            float max = ((DJIParamMinMaxCapability)this.gimbalCapability().get(DJIGimbalCapabilityKey.AdjustRoll)).getMax().floatValue();
            float min = ((DJIParamMinMaxCapability)this.gimbalCapability().get(DJIGimbalCapabilityKey.AdjustRoll)).getMin().floatValue();
            if (roll > max) {
                roll = max;
            }

            if (roll < min) {
                roll = min;
            }

            if (((DJIParamCapability)this.gimbalCapability().get(DJIGimbalCapabilityKey.AdjustRoll)).isSuppported()) {
                ret = !(Math.abs(roll - this.gimbalState.getAttitudeInDegrees().roll) > allowableDeviation);
            }

            return ret;
        }
    }

    boolean isYawReachable(float yaw, float allowableDeviation) {
        boolean ret = true;
        if (yaw * this.gimbalState.getAttitudeInDegrees().yaw > 0.0F && this.gimbalState.isYawAtStop()) {
            return ret;
        } else {
            // Yaw is clamped to a fixed range of -320 to 320, not to capability limits. For
            // example, a target of 400 is compared as 320.
            if (yaw > 320.0F) {
                yaw = 320.0F;
            }

            if (yaw < -320.0F) {
                yaw = -320.0F;
            }

            if (((DJIParamCapability)this.gimbalCapability().get(DJIGimbalCapabilityKey.AdjustYaw)).isSuppported()) {
                ret = !(Math.abs(yaw - this.gimbalState.getAttitudeInDegrees().yaw) > allowableDeviation);
            }

            return ret;
        }
    }

    /**
     * Short-circuits: roll and yaw are checked only after pitch passes, and yaw only after roll
     * passes.
     */
    boolean isAttitudeReachable(float pitch, float roll, float yaw, float allowableDeviation) {
        return this.isPitchReachable(pitch, allowableDeviation) && this.isRollReachable(roll, allowableDeviation) && this.isYawReachable(yaw, allowableDeviation);
    }

    @Override
    public void getAdvancedSettingsProfile(DJICompletionCallbackWith<DJIGimbalAdvancedSettingsProfile> callback) {
        if (callback != null) {
            // Advanced profiles are not supported by this driver. Failure is posted only when a
            // callback is given.
            CallbackDispatcher.postWithFailure(callback, DJIGimbalError.COMMON_UNSUPPORTED);
        }

    }

    @Override
    public void getControllerSmoothingOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        // Smoothing exists for pitch and yaw only. A roll request fails with COMMON_UNSUPPORTED.
        this.getAxisIntValue(axis, DJIGimbalCapabilityKey.ControllerSmoothingPitch, DJIGimbalCapabilityKey.ControllerSmoothingYaw, "ControllerSmoothingPitch", "ControllerSmoothingYaw", callback);
    }

    @Override
    public void getControllerSpeedOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        this.getAxisIntValue(axis, DJIGimbalCapabilityKey.ControllerSpeedPitch, DJIGimbalCapabilityKey.ControllerSpeedYaw, "ControllerSpeedPitch", "ControllerSpeedYaw", callback);
    }

    @Override
    public void getFirmwareVersion(final DJICompletionCallbackWith<String> callback) {
        // Fetches the version through SdkConfigUtil and casts it to String. Both outcomes go
        // straight to the callback, not through CallbackDispatcher.
        SdkConfigUtil.fetchValue("FirmwareVersion", new DJISDKCacheGetVoluntaryCallback() {
            public void onFail(DJIError error) {
                callback.onFailure(error);
            }

            public void onSuccess(Object obj) {
                callback.onSuccess((String)obj);
            }
        });
    }

    public DJIGimbalState getGimbalState() {
        return this.gimbalState;
    }

    @Override
    public void getPitchRangeExtensionEnabled(final DJICompletionCallbackWith<Boolean> callback) {
        // Reads the flag from the cache, not from the pitchRangeExtension field. The callback is
        // called directly, and a missing value arrives as null.
        DJISDKCache.getInstance().getValue(SdkKeys.createKey("PitchRangeExtensionEnabled"), new DJISDKCacheGetVoluntaryCallback() {
            public void onSuccess(Object obj) {
                callback.onSuccess((Boolean)obj);
            }

            public void onFail(DJIError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getSmoothTrackAccelerationOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        this.getAxisIntValue(axis, DJIGimbalCapabilityKey.SmoothTrackAccelerationPitch, DJIGimbalCapabilityKey.SmoothTrackAccelerationYaw, "SmoothTrackAccelerationPitch", "SmoothTrackAccelerationYaw", callback);
    }

    @Override
    public void getSmoothTrackDeadbandOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        this.getAxisIntValue(axis, DJIGimbalCapabilityKey.SmoothTrackDeadbandPitch, DJIGimbalCapabilityKey.SmoothTrackDeadbandYaw, "SmoothTrackDeadbandPitch", "SmoothTrackDeadbandYaw", callback);
    }

    @Override
    public void getSmoothTrackEnabledOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Boolean> callback) {
        if (callback != null) {
            // Smooth-track enabling is not supported here on any axis.
            CallbackDispatcher.postWithFailure(callback, DJIGimbalError.COMMON_UNSUPPORTED);
        }

    }

    @Override
    public void getSmoothTrackSpeedOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        this.getAxisIntValue(axis, DJIGimbalCapabilityKey.SmoothTrackSpeedPitch, DJIGimbalCapabilityKey.SmoothTrackSpeedYaw, "SmoothTrackSpeedPitch", "SmoothTrackSpeedYaw", callback);
    }

    @Override
    public Map<DJIGimbalCapabilityKey, DJIParamCapability> gimbalCapability() {
        // Read from the cache on every call and not stored. The per-axis helpers and reachability
        // checks all go through this map.
        return (Map)SdkConfigUtil.getCachedValue("Capabilities");
    }

    @Override
    public boolean isConnected() {
        // Reads a shared static connectivity flag. It does not query the device.
        return ConnectivityUtil.isGimbalConnected;
    }

    @Override
    public void loadFactorySettings(final DJICompletionCallback callback) {
        // Completion is posted with null on success or with the cache error on failure.
        DJISDKCache.getInstance().performAction(SdkKeys.createKey("LoadFactorySettings"), new DJISDKCachePerformActionCallback() {
            public void onSuccess(Object obj) {
                CallbackDispatcher.postCompletion(callback, null);
            }

            public void onFail(DJIError error) {
                CallbackDispatcher.postCompletion(callback, error);
            }
        });
    }

    /**
     * Attitude, mode and limits are read from the DataGimbalGetPushParams singleton. Only
     * calibration uses the data argument. Calibration state is refreshed on every push; the rest
     * of the state is rebuilt only while a listener is attached.
     */
    public void onEventBackgroundThread(DataGimbalGetPushParams data) {
        this.updateCalibrationState(data);
        if (this.stateUpdateCallback != null) {
            this.gimbalAttitude = new DJIGimbalAttitude(0.0F, 0.0F, 0.0F);
            // Pushed angles are raw values in tenths of a degree. For example, a raw pitch of -300
            // becomes -30.0 degrees.
            this.gimbalAttitude.pitch = (float)((double)DataGimbalGetPushParams.getInstance().getPitch() * 0.1D);
            this.gimbalAttitude.roll = (float)((double)DataGimbalGetPushParams.getInstance().getRoll() * 0.1D);
            this.gimbalAttitude.yaw = (float)((double)DataGimbalGetPushParams.getInstance().getYaw() * 0.1D);
            this.gimbalState.setAttitude(this.gimbalAttitude);
            this.gimbalState.setRollFineTune((int)DataGimbalGetPushParams.getInstance().getRollAdjust());
            MODE mode = DataGimbalGetPushParams.getInstance().getMode();
            // Maps pushed modes to public work modes. A pushed mode outside these four leaves the
            // previous work mode in place.
            if (mode == MODE.YawNoFollow) {
                this.gimbalState.setWorkMode(DJIGimbalWorkMode.FreeMode);
            } else if (mode == MODE.FPV) {
                this.gimbalState.setWorkMode(DJIGimbalWorkMode.FpvMode);
            } else if (mode == MODE.YawFollow) {
                this.gimbalState.setWorkMode(DJIGimbalWorkMode.YawFollowMode);
            } else if (mode == MODE.OTHER) {
                this.gimbalState.setWorkMode(DJIGimbalWorkMode.Unknown);
            }

            // Always cleared here, because the push carries no attitude-reset flag to read.
            this.gimbalState.setAttitudeReset(false);
            this.gimbalState.setPitchReachMax(DataGimbalGetPushParams.getInstance().isPitchInLimit());
            this.gimbalState.setRollReachMax(DataGimbalGetPushParams.getInstance().isRollInLimit());
            this.gimbalState.setYawReachMax(DataGimbalGetPushParams.getInstance().isYawInLimit());
            // The listener and state are captured when the Runnable is posted, not when it runs.
            final DJIGimbal.GimbalStateUpdateCallback listener = this.stateUpdateCallback;
            // The captured state is the same mutable gimbalState, so a listener that runs late may
            // see values from a newer push.
            final DJIGimbalState state = this.gimbalState;
            CallbackDispatcher.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onGimbalStateUpdate(GimbalDriverBase.this, state);
                    }
                }
            });
        }

        // Each push checks the pending movement tester. On success it posts completion, drops the
        // entry and removes the handler message with what 0 queued for that tester, so that
        // message does not fire after completion.
        if (DJIBaseComponent.getCompletionCallbackHashMap().containsKey("GIMBAL_MOVEMENT")) {
            DJILog.d("Test", "why?");
            CompletionTester item = (CompletionTester)DJIBaseComponent.getCompletionCallbackHashMap().get("GIMBAL_MOVEMENT");
            if (item.Verify()) {
                CallbackDispatcher.postCompletion(item.mCompletionCallback, null);
                DJIBaseComponent.getCompletionCallbackHashMap().remove("GIMBAL_MOVEMENT");
                mHandler.removeMessages(0, item);
            }
        }

        if (DJIBaseComponent.getCompletionCallbackHashMap().containsKey("GIMBAL_AUTO_CALIBRATION")) {
            CompletionTester item = (CompletionTester)DJIBaseComponent.getCompletionCallbackHashMap().get("GIMBAL_AUTO_CALIBRATION");
            // Depends on updateCalibrationState having run at the top of this handler. Completion
            // is posted on the first push that reports no calibration in progress, including one
            // that arrives before calibration has begun.
            if (!this.gimbalState.isCalibrating()) {
                CallbackDispatcher.postCompletion(item.mCompletionCallback, null);
                DJIBaseComponent.getCompletionCallbackHashMap().remove("GIMBAL_AUTO_CALIBRATION");
                mHandler.removeMessages(0, item);
            }
        }

        if (DJIBaseComponent.getCompletionCallbackHashMap().containsKey("RESET_GIMBAL")) {
            CompletionTester item = (CompletionTester)DJIBaseComponent.getCompletionCallbackHashMap().get("RESET_GIMBAL");
            // Completes a pending reset the same way as a movement: tester verified, completion
            // posted, entry removed and its handler message cancelled.
            if (item.Verify()) {
                CallbackDispatcher.postCompletion(item.mCompletionCallback, null);
                DJIBaseComponent.getCompletionCallbackHashMap().remove("RESET_GIMBAL");
                mHandler.removeMessages(0, item);
            }
        }

    }

    public void onEventMainThread(DataGimbalGetPushUserParams object) {
        // EventBus delivers this on the main thread. It replaces the stored instance with the
        // pushed one.
        this.userParams = object;
    }

    public void release() {
        // Unregistering first stops new pushes from reaching handlers that would read the nulled
        // fields. Later calls that read gimbalState, such as the reachability checks, cannot work
        // after release.
        EventBus.getDefault().unregister(this);
        this.gimbalAttitude = null;
        this.gimbalState = null;
        this.stateUpdateCallback = null;
        // The detach hook runs even if no listener was attached.
        this.onStateListenerDetached();
    }

    @Override
    public void resetGimbal(DJICompletionCallback callback) {
        // onAction adds nothing. verify hands each reported boolean to primaryTester, and
        // hasFinished defers to its Verify.
        DJISDKCache.getInstance().performAction(SdkKeys.createKey("ResetGimbal"), new BooleanStateContainerPerformTask(callback) {
            protected void onAction(DJISDKCacheKey key, DJISDKCachePerformActionCallback callback, Object... param) {
            }

            protected void verify(Boolean state) {
                if (GimbalDriverBase.this.primaryTester != null) {
                    GimbalDriverBase.this.primaryTester.addParams(state);
                }

            }

            protected boolean hasFinished() {
                return GimbalDriverBase.this.primaryTester == null ? true : GimbalDriverBase.this.primaryTester.Verify();
            }
        });
    }

    @Override
    public void rotateGimbalByAngle(DJIGimbalRotateAngleMode mode, DJIGimbalAngleRotation pitch, DJIGimbalAngleRotation roll, DJIGimbalAngleRotation yaw, DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(SdkKeys.createKey("RotateByAngle"), new BooleanStateContainerPerformTask(callback) {
            protected void onAction(DJISDKCacheKey key, DJISDKCachePerformActionCallback callback, Object... param) {
                // The movement tester reads the targets, check flags and deviation from this map.
                HashMap<String, Float> params = new HashMap<String, Float>();
                // Every check flag and target starts at 0, so axes that are not set below are not
                // checked.
                for (String name : new String[]{CHECK_PITCH, CHECK_ROLL, CHECK_YAW, TARGET_PITCH, TARGET_ROLL, TARGET_YAW}) params.put(name, 0.0F);
                // Fixed tolerance of 1 degree between the target and the pushed angle.
                params.put(ALLOWABLE_DEVIATION, 1.0F);
                // param follows the trailing performAction arguments: index 0 is mode, and 1 to 3
                // are pitch, roll and yaw.
                DJIGimbalAngleRotation pitchRotation = (DJIGimbalAngleRotation)param[1];
                // Only non-zero rotations relative to the starting point are tracked. For example,
                // a relative pitch of 15 sets target 15 with check 1. An absolute pitch or a pitch
                // of 0 stays unchecked.
                if (pitchRotation != null && pitchRotation.angle != 0.0F && pitchRotation.angleRef == DJIGimbalAngleRef.RelativeToStartingPoint) {
                    params.put(TARGET_PITCH, pitchRotation.angle);
                    params.put(CHECK_PITCH, 1.0F);
                }

                DJIGimbalAngleRotation rollRotation = (DJIGimbalAngleRotation)param[2];
                if (rollRotation != null && rollRotation.angle != 0.0F && rollRotation.angleRef == DJIGimbalAngleRef.RelativeToStartingPoint) {
                    params.put(TARGET_ROLL, rollRotation.angle);
                    params.put(CHECK_ROLL, 1.0F);
                }

                DJIGimbalAngleRotation yawRotation = (DJIGimbalAngleRotation)param[3];
                if (yawRotation != null && yawRotation.angle != 0.0F && yawRotation.angleRef == DJIGimbalAngleRef.RelativeToStartingPoint) {
                    params.put(TARGET_YAW, yawRotation.angle);
                    params.put(CHECK_YAW, 1.0F);
                }

                // Without a secondaryTester the map is discarded and hasFinished reports done at
                // once.
                if (GimbalDriverBase.this.secondaryTester != null) {
                    GimbalDriverBase.this.secondaryTester.addParams(params);
                }

            }

            protected void verify(Boolean state) {
            }

            protected boolean hasFinished() {
                // Finished once the movement tester verifies. No tester, or one given no targets,
                // counts as done.
                return GimbalDriverBase.this.secondaryTester == null || GimbalDriverBase.this.secondaryTester.mParams == null || GimbalDriverBase.this.secondaryTester.Verify();
            }
        }, mode, pitch, roll, yaw);
    }

    @Override
    public void rotateGimbalBySpeed(DJIGimbalSpeedRotation pitch, DJIGimbalSpeedRotation roll, DJIGimbalSpeedRotation yaw, DJICompletionCallback callback) {
        // Without a connected product, the call fails as disconnected before any capability
        // lookup.
        if (DJISDKManager.getInstance().getDJIProduct() == null) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_DISCONNECTED);
        } else if ((pitch == null || pitch.angleVelocity == 0.0F || ((DJIParamCapability)this.gimbalCapability().get(DJIGimbalCapabilityKey.AdjustPitch)).isSuppported()) && (roll == null || roll.angleVelocity == 0.0F || ((DJIParamCapability)this.gimbalCapability().get(DJIGimbalCapabilityKey.AdjustRoll)).isSuppported()) && (yaw == null || yaw.angleVelocity == 0.0F || ((DJIParamCapability)this.gimbalCapability().get(DJIGimbalCapabilityKey.AdjustYaw)).isSuppported())) {
            // The three rotations are passed on as action parameters in pitch, roll, yaw order.
            DJISDKCache.getInstance().performAction(SdkKeys.createKey("RotateBySpeed"), new DJISDKCachePerformActionCallback() {
                public void onSuccess(Object obj) {
                    CallbackDispatcher.postCompletion(callback, null);
                }

                public void onFail(DJIError error) {
                    CallbackDispatcher.postCompletion(callback, error);
                }
            }, new Object[]{pitch, roll, yaw});
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_PARAM_ILLEGAL);
        }

    }

    @Override
    public void setAdvancedSettingsProfile(DJIGimbalAdvancedSettingsProfile profile, DJICompletionCallback callback) {
        if (callback != null) {
            // The profile is ignored. Only the unsupported error is posted.
            CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
        }

    }

    @Override
    public void setControllerSmoothingOnAxis(DJIGimbalAxis axis, int smoothing, DJICompletionCallback callback) {
        this.setAxisValue(axis, DJIGimbalCapabilityKey.ControllerSmoothingPitch, DJIGimbalCapabilityKey.ControllerSmoothingYaw, "ControllerSmoothingPitch", "ControllerSmoothingYaw", smoothing, callback);
    }

    @Override
    public void setControllerSpeedOnAxis(DJIGimbalAxis axis, int speed, DJICompletionCallback callback) {
        this.setAxisValue(axis, DJIGimbalCapabilityKey.ControllerSpeedPitch, DJIGimbalCapabilityKey.ControllerSpeedYaw, "ControllerSpeedPitch", "ControllerSpeedYaw", speed, callback);
    }

    @Override
    public void setGimbalAdvancedSettingsStateUpdateCallback(GimbalAdvancedSettingsStateUpdateCallback callback) {
        this.advancedStateUpdateCallback = callback;
    }

    @Override
    public void setGimbalStateUpdateCallback(GimbalStateUpdateCallback listener) {
        // Assigning first matters: the immediate push replay below rebuilds state only when the
        // callback is non-null.
        this.stateUpdateCallback = listener;
        if (listener != null) {
            // Replays the current push singleton so a new listener gets a state update right away.
            // This also runs the pending-completion checks. The hooks then run in the order
            // attached, then ready.
            this.onEventBackgroundThread(DataGimbalGetPushParams.getInstance());
            this.onStateListenerAttached();
            this.onStateListenerReady();
        } else {
            this.onStateListenerDetached();
        }

    }

    @Override
    public void setGimbalWorkMode(final DJIGimbalWorkMode mode, final DJICompletionCallback callback) {
        // The cache keeps the mode; only the direct command below reports to the callback.
        DJISDKCache.getInstance().setValue(SdkKeys.createKey("WorkModeSetting"), mode, new DJISDKCacheSetVoluntaryCallback() {
            public void onSuccess(Object obj) {
            }

            public void onFail(DJIError error) {
            }
        });
        // Runs alongside the cache write above.
        mHandler.post(new Runnable() {
            public void run() {
                // Only three modes send a command. For any other mode nothing is sent and the
                // callback is never invoked.
                if (mode == DJIGimbalWorkMode.FreeMode) {
                    DataGimbalControl.getInstance().setMode(MODE.YawNoFollow).start(new DJIDataCallBack() {
                        public void onSuccess(Object model) {
                            // After free mode is accepted, the control is reset with zero angles,
                            // zero speeds and time 10 before success is posted. FPV does the same
                            // below.
                            DataGimbalControl.getInstance().setMode(MODE.YawNoFollow).setPitch(0).setRoll(0).setYaw(0).setRollSpeed((short)0).setPitchSpeed((short)0).setYawSpeed((short)0).setTime((byte)10).reset();
                            CallbackDispatcher.postCompletion(callback, null);
                        }

                        public void onFailure(Ccode ccode) {
                            CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(ccode));
                        }
                    });
                } else if (mode == DJIGimbalWorkMode.FpvMode) {
                    DataGimbalControl.getInstance().setMode(MODE.FPV).start(new DJIDataCallBack() {
                        public void onSuccess(Object model) {
                            DataGimbalControl.getInstance().setMode(MODE.FPV).setPitch(0).setRoll(0).setYaw(0).setRollSpeed((short)0).setPitchSpeed((short)0).setYawSpeed((short)0).setTime((byte)10).reset();
                            CallbackDispatcher.postCompletion(callback, null);
                        }

                        public void onFailure(Ccode ccode) {
                            CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(ccode));
                        }
                    });
                } else if (mode == DJIGimbalWorkMode.YawFollowMode) {
                    // Yaw-follow posts success as soon as the mode command succeeds, without the
                    // reset step.
                    DataGimbalControl.getInstance().setMode(MODE.YawFollow).start(new DJIDataCallBack() {
                        public void onSuccess(Object model) {
                            CallbackDispatcher.postCompletion(callback, null);
                        }

                        public void onFailure(Ccode ccode) {
                            CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(ccode));
                        }
                    });
                }

            }
        });
    }

    @Override
    public void setPitchRangeExtensionEnabled(boolean enabled, final DJICompletionCallback callback) {
        // Writes only to the cache. The local pitchRangeExtension field is not touched.
        DJISDKCache.getInstance().setValue(SdkKeys.createKey("PitchRangeExtensionEnabled"), enabled, new DJISDKCacheSetVoluntaryCallback() {
            public void onSuccess(Object obj) {
                CallbackDispatcher.postCompletion(callback, null);
            }

            public void onFail(DJIError error) {
                CallbackDispatcher.postCompletion(callback, error);
            }
        });
    }

    @Override
    public void setSmoothTrackAccelerationOnAxis(DJIGimbalAxis axis, int acceleration, DJICompletionCallback callback) {
        this.setAxisValue(axis, DJIGimbalCapabilityKey.SmoothTrackAccelerationPitch, DJIGimbalCapabilityKey.SmoothTrackAccelerationYaw, "SmoothTrackAccelerationPitch", "SmoothTrackAccelerationYaw", acceleration, callback);
    }

    @Override
    public void setSmoothTrackDeadbandOnAxis(DJIGimbalAxis axis, int deadband, DJICompletionCallback callback) {
        this.setAxisValue(axis, DJIGimbalCapabilityKey.SmoothTrackDeadbandPitch, DJIGimbalCapabilityKey.SmoothTrackDeadbandYaw, "SmoothTrackDeadbandPitch", "SmoothTrackDeadbandYaw", deadband, callback);
    }

    @Override
    public void setSmoothTrackEnabledOnAxis(DJIGimbalAxis axis, boolean enabled, DJICompletionCallback callback) {
        if (callback != null) {
            CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
        }

    }

    @Override
    public void setSmoothTrackSpeedOnAxis(DJIGimbalAxis axis, int speed, DJICompletionCallback callback) {
        this.setAxisValue(axis, DJIGimbalCapabilityKey.SmoothTrackSpeedPitch, DJIGimbalCapabilityKey.SmoothTrackSpeedYaw, "SmoothTrackSpeedPitch", "SmoothTrackSpeedYaw", speed, callback);
    }

    protected void setCalibrating(boolean status) {
        this.calibrating = status;
    }

    protected void setCalibrationSuccess(boolean success) {
        this.calibrationSuccess = success;
    }

    protected void updateCalibrationState(DataGimbalGetPushParams data) {
        // The listed product series and connection events take the else branch, which uses locally
        // stored values. All others derive calibration from the push.
        if (DeviceConnection.getInstance().getProductSeries() != ProductSeries.Ronin && DeviceConnection.getInstance().getConnectionEvent() != ConnectionEvent.OSMO && DeviceConnection.getInstance().getConnectionEvent() != ConnectionEvent.OSMOMobile && DeviceConnection.getInstance().getConnectionEvent() != ConnectionEvent.Inspire2 && DeviceConnection.getInstance().getConnectionEvent() != ConnectionEvent.P4 && DeviceConnection.getInstance().getConnectionEvent() != ConnectionEvent.FoldingDrone) {
            // Copies the pushed flag first, so the checks below and the auto-calibration
            // completion see this push's value.
            this.gimbalState.setCalibrating(data.isAutoCalibration());
            if (this.gimbalState.isCalibrating()) {
                // Latches calibrating to true and never clears it here. Only the end of a run
                // clears it.
                this.calibrating = this.gimbalState.isCalibrating();
            }

            // Example for pushes true, true, false, false: the first two latch it and update
            // progress. The third clears the latch and marks success. The fourth finds no latch
            // and resets success to false, so success is reported for the single push where the
            // run ended.
            if (this.calibrating) {
                // Progress comes from the auto-calibration status singleton, not from the push
                // argument.
                this.gimbalState.setCalibrationProgress(DataGimbalGetPushAutoCalibrationStatus.getInstance().getProgress());
                if (!this.gimbalState.isCalibrating()) {
                    this.calibrating = false;
                    this.gimbalState.setIsCalibrationSuccess(true);
                }
            } else {
                this.gimbalState.setIsCalibrationSuccess(false);
            }
        } else {
            // For the excluded products, the fields are copied as they stand, so they must be set
            // through setCalibrating and setCalibrationSuccess.
            this.gimbalState.setCalibrationProgress(this.calibrationProgress);
            this.gimbalState.setCalibrating(this.calibrating);
            this.gimbalState.setIsCalibrationSuccess(this.calibrationSuccess);
        }

    }

    @Override
    public void startGimbalAutoCalibration(DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(SdkKeys.createKey("StartGimbalAutoCalibration"), new BooleanStateContainerPerformTask(callback) {
            // The gimbal may still report idle right after the start: the run is over (success or
            // failure) once the gimbal has reported calibrating and no longer does.
            private boolean started;

            protected void onAction(DJISDKCacheKey key, DJISDKCachePerformActionCallback callback, Object... param) {
            }

            protected void verify(Boolean state) {
            }

            protected boolean hasFinished() {
                // Example for successive checks reporting false, true, true, false: started
                // becomes true at the second check, and the task finishes at the fourth.
                boolean calibratingNow = GimbalDriverBase.this.gimbalState.isCalibrating();
                this.started |= calibratingNow;
                return this.started && !calibratingNow;
            }
        });
    }

    public short getYawAngle() {
        // Read from the push singleton and narrowed through int to short, so values outside the
        // short range wrap.
        return (short)((int)DataGimbalGetPushParams.getInstance().getYawAngle());
    }

    @Override
    public void fineTuneGimbalRollInDegrees(float value, final DJICompletionCallback callback) {
        // The roll value is sent as the only action parameter. The result is posted through
        // CallbackDispatcher.
        DJISDKCache.getInstance().performAction(SdkKeys.createKey("FineTuneGimbalRollInDegrees"), new DJISDKCachePerformActionCallback() {
            public void onSuccess(Object obj) {
                CallbackDispatcher.postCompletion(callback, null);
            }

            public void onFail(DJIError error) {
                CallbackDispatcher.postCompletion(callback, error);
            }
        }, value);
    }

    // Checks a condition up to three times, one second apart, then reports a timeout.
    private abstract class PollingTask implements Runnable {
        /**
         * Trace: runs with 3, 2 and 1 remaining each check the condition and repost if it is
         * unmet, and the run with 0 posts a timeout about three seconds after the first. A met
         * condition posts success and stops.
         */
        private int attemptsLeft = 3;
        private DJICompletionCallback callback;

        public PollingTask(DJICompletionCallback callback) {
            this.callback = callback;
        }

        public abstract boolean isConditionMet();

        @Override
        public void run() {
            // The timeout is checked before the condition, so the fourth run fails even if the
            // condition has become true.
            if (this.attemptsLeft == 0) {
                CallbackDispatcher.postCompletion(this.callback, DJIGimbalError.COMMON_TIMEOUT);
            } else if (this.isConditionMet()) {
                CallbackDispatcher.postCompletion(this.callback, null);
            } else {
                // Reposting the same instance keeps attemptsLeft across attempts.
                GimbalDriverBase.mHandler.postDelayed(this, 1000L);
            }

            // Decrements after every branch, including success and timeout. This is harmless
            // because neither of those reposts.
            --this.attemptsLeft;
        }
    }
}
