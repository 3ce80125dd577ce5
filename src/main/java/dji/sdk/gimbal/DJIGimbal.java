/*
 * Abstract base for gimbal components: it declares the operations that each concrete gimbal must
 * implement and gives default bodies for the optional ones. Most optional defaults post
 * COMMON_UNSUPPORTED to the caller's callback through CallbackDispatcher, so a subclass adds a
 * feature by overriding that method. The control-angle completion time is not held in a field; it
 * is written to and read from the shared SDK config under one key and clamped on write. The
 * attitude is pushed in through setGimbalAttitude and returned by getAttitudeInDegrees, while
 * connection state comes from the DeviceConnection singleton.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIGimbalError;
import dji.common.gimbal.DJIGimbalAdvancedSettingsProfile;
import dji.common.gimbal.DJIGimbalAdvancedSettingsState;
import dji.common.gimbal.DJIGimbalAngleRotation;
import dji.common.gimbal.DJIGimbalAttitude;
import dji.common.gimbal.DJIGimbalAxis;
import dji.common.gimbal.DJIGimbalCapabilityKey;
import dji.common.gimbal.DJIGimbalControllerMode;
import dji.common.gimbal.DJIGimbalEndpointDirection;
import dji.common.gimbal.DJIGimbalMotorControlPreset;
import dji.common.gimbal.DJIGimbalRotateAngleMode;
import dji.common.gimbal.DJIGimbalSpeedRotation;
import dji.common.gimbal.DJIGimbalState;
import dji.common.gimbal.DJIGimbalWorkMode;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.common.util.DJIParamCapability;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.connection.DeviceConnection;
import dji.sdk.base.DJIBaseComponent;
import dji.sdksharedlib.keys.SdkConfigUtil;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public abstract class DJIGimbal extends DJIBaseComponent {
    protected static final String COMPONENT = "Gimbal";
    protected static final int COMPONENT_INDEX = 0;
    private static final String TAG = "DJIGimbal";
    private CountDownLatch countDownLatch;
    /**
     * Null until setGimbalAttitude stores a value. It is protected, so subclasses may also write
     * it directly.
     */
    protected DJIGimbalAttitude gimbalAttitude;

    public interface GimbalAdvancedSettingsStateUpdateCallback {
        void onGimbalAdvancedSettingsStateUpdate(DJIGimbal gimbal, DJIGimbalAdvancedSettingsState state);
    }

    /**
     * Receives a plain int. The base setter for this callback ignores it, so this base class never
     * invokes it.
     */
    public interface GimbalBatteryRemainingEnergyUpdateCallback {
        void onResult(int remainingEnergy);
    }

    public interface GimbalStateUpdateCallback {
        void onGimbalStateUpdate(DJIGimbal gimbal, DJIGimbalState state);
    }

    /**
     * Every abstract operation below is void and reports its result or error only through the
     * callback passed in.
     */
    public abstract void fineTuneGimbalRollInDegrees(float degrees, DJICompletionCallback callback);

    public abstract void getAdvancedSettingsProfile(DJICompletionCallbackWith<DJIGimbalAdvancedSettingsProfile> callback);

    public abstract void getControllerSmoothingOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback);

    public abstract void getControllerSpeedOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback);

    @Override
    public abstract void getFirmwareVersion(DJICompletionCallbackWith<String> callback);

    public abstract void getPitchRangeExtensionEnabled(DJICompletionCallbackWith<Boolean> callback);

    public abstract void getSmoothTrackAccelerationOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback);

    public abstract void getSmoothTrackDeadbandOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback);

    public abstract void getSmoothTrackEnabledOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Boolean> callback);

    public abstract void getSmoothTrackSpeedOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback);

    public abstract void resetGimbal(DJICompletionCallback callback);

    public abstract void rotateGimbalByAngle(DJIGimbalRotateAngleMode mode, DJIGimbalAngleRotation firstRotation, DJIGimbalAngleRotation secondRotation, DJIGimbalAngleRotation thirdRotation, DJICompletionCallback callback);

    public abstract void rotateGimbalBySpeed(DJIGimbalSpeedRotation firstRotation, DJIGimbalSpeedRotation secondRotation, DJIGimbalSpeedRotation thirdRotation, DJICompletionCallback callback);

    public abstract void setAdvancedSettingsProfile(DJIGimbalAdvancedSettingsProfile profile, DJICompletionCallback callback);

    public abstract void setControllerSmoothingOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback);

    public abstract void setControllerSpeedOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback);

    public abstract void setGimbalAdvancedSettingsStateUpdateCallback(GimbalAdvancedSettingsStateUpdateCallback callback);

    public abstract void setGimbalStateUpdateCallback(GimbalStateUpdateCallback callback);

    public abstract void setGimbalWorkMode(DJIGimbalWorkMode workMode, DJICompletionCallback callback);

    public abstract void setPitchRangeExtensionEnabled(boolean enabled, DJICompletionCallback callback);

    public abstract void setSmoothTrackAccelerationOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback);

    public abstract void setSmoothTrackDeadbandOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback);

    public abstract void setSmoothTrackEnabledOnAxis(DJIGimbalAxis axis, boolean enabled, DJICompletionCallback callback);

    public abstract void setSmoothTrackSpeedOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback);

    public abstract void startGimbalAutoCalibration(DJICompletionCallback callback);

    /**
     * Clamps the value to the range 0.1 to 25.5 before storing it. For example, 30 becomes 25.5,
     * 0.05 becomes 0.1 and 3.0 is kept. NaN fails both comparisons and is stored unchanged.
     */
    public void setCompletionTimeForControlAngleAction(double completionTime) {
        if (completionTime > 25.5d) {
            completionTime = 25.5d;
        }
        if (completionTime < 0.1d) {
            completionTime = 0.1d;
        }
        // The getter reads this same key string, so the two must be changed together.
        SdkConfigUtil.setValue("CompletionTimeForControlAngleAction", Double.valueOf(completionTime), null);
    }

    public double getCompletionTimeForControlAngleAction() {
        return SdkConfigUtil.toDouble(SdkConfigUtil.getValue("CompletionTimeForControlAngleAction"));
    }

    /**
     * Default for an optional feature: the callback receives COMMON_UNSUPPORTED and never a
     * success. The other optional setters below follow this pattern with postCompletion, and the
     * getters use postWithFailure, because their callbacks expect either a value or an error.
     */
    public void setMotorEnabled(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void getMotorEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void setMotorControlPreControlOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void getMotorControlPreControlOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void setMotorControlStrengthOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void getMotorControlStrengthOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void setMotorControlGyroFilteringOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void getMotorControlGyroFilteringOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void setMotorControlStiffnessOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void getMotorControlStiffnessOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    /**
     * The base version returns null rather than an empty map, so callers must handle null unless a
     * subclass overrides this method.
     */
    public Map<DJIGimbalCapabilityKey, DJIParamCapability> gimbalCapability() {
        return null;
    }

    public void startGimbalBalanceTest(DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    /**
     * Returns the stored attitude object itself, or null if none has been set.
     */
    public DJIGimbalAttitude getAttitudeInDegrees() {
        return this.gimbalAttitude;
    }

    public void loadFactorySettings(DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void configureMotorControl(DJIGimbalMotorControlPreset preset, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    /**
     * Ignores the callback: nothing is stored, and no energy update is delivered by this base
     * version.
     */
    public void setGimbalBatteryRemainingEnergyUpdateCallback(GimbalBatteryRemainingEnergyUpdateCallback callback) {
    }

    public void setEndpointInDirection(DJIGimbalEndpointDirection direction, int degrees, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void getEndpointInDirection(DJIGimbalEndpointDirection direction, DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void toggleGimbalSelfie(DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void setGimbalControllerMode(DJIGimbalControllerMode gimbalControllerMode, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void getGimbalControllerMode(DJICompletionCallbackWith<DJIGimbalControllerMode> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void setControllerDeadbandOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void getControllerDeadbandOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void setCameraUprightEnabled(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void getCameraUprightEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void setInverseControlEnabled(boolean enabled, DJIGimbalAxis axis, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    public void getInverseControlEnabled(DJIGimbalAxis axis, DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIGimbalError.COMMON_UNSUPPORTED);
    }

    @Override
    public boolean isConnected() {
        // Any connection event other than None counts as connected. The value comes from a global
        // singleton, so it does not depend on this gimbal instance.
        return DeviceConnection.getInstance().getConnectionEvent() != DeviceConnection.ConnectionEvent.None;
    }

    /**
     * Package-private, so only code in dji.sdk.gimbal can push attitude updates. The reference is
     * stored as is.
     */
    void setGimbalAttitude(DJIGimbalAttitude attitude) {
        this.gimbalAttitude = attitude;
    }

    @Override
    protected void destroy() {
        super.destroy();
    }
}
