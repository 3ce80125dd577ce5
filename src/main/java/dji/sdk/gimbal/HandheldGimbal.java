/*
 * Drives the handheld gimbal through the shared DJISDKCache: getters and setters build cache keys
 * and pass the cache a small adapter object that forwards the result to the caller's callback.
 * Status tracking follows a fixed order: onStateListenerAttached registers cacheListener,
 * onStateListenerReady seeds gimbalState from values already cached and posts an initial report,
 * and onStateListenerDetached or destroy removes the listener. Calibration and user-parameter
 * pushes arrive through the two onEvent methods, which update the calibration fields and
 * gimbalState or build an advanced-settings snapshot, then post notifier tasks through
 * CallbackDispatcher.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.error.DJIGimbalError;
import dji.common.gimbal.DJIGimbalAdvancedSettingsProfile;
import dji.common.gimbal.DJIGimbalAdvancedSettingsState;
import dji.common.gimbal.DJIGimbalAxis;
import dji.common.gimbal.DJIGimbalControllerMode;
import dji.common.gimbal.DJIGimbalLoadingBalanceStatus;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.data.model.P3.DataGimbalGetPushAutoCalibrationStatus;
import dji.midware.data.model.P3.DataGimbalGetPushUserParams;
import dji.sdk.util.Util;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.keys.SdkKeys;

import java.util.concurrent.CountDownLatch;

/**
 * Gimbal for handheld devices. It mirrors three cache status keys (mobile device mounted, loading
 * balance, motor status) into gimbalState and reports changes through stateUpdateCallback.
 */
public class HandheldGimbal extends GimbalDriverBase {
  public static final String TAG = "DJIHandheldGimbal";
  public static final int STATUS_IDLE = 0;
  /**
   * Status of the previous calibration push; starting at -1 means no push has been seen, so the
   * first push can never be read as the end of a run.
   */
  private int lastCalibrationStatus = -1;
  /**
   * One listener instance is registered for all three status keys, which lets
   * onStateListenerDetached remove it with a single stopListening call.
   */
  protected dji.sdksharedlib.listener.ValueChangeListener cacheListener = new GimbalValueChangeListener(this);
  private CountDownLatch calibrationLatch;
  DJIError lastError;
  private DJIError pendingError;

  @Override
  protected void destroy() {
    super.destroy();
    // Stops the cache subscriptions after the base teardown so cacheListener no longer writes into
    // gimbalState after destroy.
    onStateListenerDetached();
  }

  @Override
  protected void onStateListenerAttached() {
    // The param names here must match the strings GimbalValueChangeListener compares against; a
    // key it does not match is dropped there without effect.
    DJISDKCacheKey mobileDeviceMountedKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").paramKey("isMobileDeviceMounted").build();
    DJISDKCache.getInstance().startListeningForUpdates(mobileDeviceMountedKey, this.cacheListener, false);
    DJISDKCacheKey gimbalLoadingBalanceStatusKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").paramKey("GimbalLoadingBalanceStatus").build();
    DJISDKCache.getInstance().startListeningForUpdates(gimbalLoadingBalanceStatusKey, this.cacheListener, false);
    DJISDKCacheKey gimbalMotorStatusKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").paramKey("GimbalMotorStatus").build();
    DJISDKCache.getInstance().startListeningForUpdates(gimbalMotorStatusKey, this.cacheListener, false);
  }

  @Override
  protected void onStateListenerDetached() {
    DJISDKCache.getInstance().stopListening(this.cacheListener);
  }

  @Override
  protected void onStateListenerReady() {
    super.onStateListenerReady();
    // Seeds gimbalState from values the cache already holds so state is available before any
    // change arrives; a key with no cached value leaves its field as it was.
    DJISDKCacheKey mobileDeviceMountedKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").paramKey("isMobileDeviceMounted").build();
    DJISDKCacheKey gimbalLoadingBalanceStatusKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").paramKey("GimbalLoadingBalanceStatus").build();
    DJISDKCacheKey gimbalMotorStatusKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").paramKey("GimbalMotorStatus").build();
    dji.sdksharedlib.value.ParamValue mobileDeviceMountedValue = DJISDKCache.getInstance().getAvailableValue(mobileDeviceMountedKey);
    if (mobileDeviceMountedValue != null) {
      this.gimbalState.setMobileDeviceMounted(((Boolean) mobileDeviceMountedValue.getData()).booleanValue());
    }
    dji.sdksharedlib.value.ParamValue gimbalLoadingBalanceStatus = DJISDKCache.getInstance().getAvailableValue(gimbalLoadingBalanceStatusKey);
    if (gimbalLoadingBalanceStatus != null) {
      this.gimbalState.setBalanceState((DJIGimbalLoadingBalanceStatus) gimbalLoadingBalanceStatus.getData());
    }
    dji.sdksharedlib.value.ParamValue gimbalMotorStatusValue = DJISDKCache.getInstance().getAvailableValue(gimbalMotorStatusKey);
    if (gimbalMotorStatusValue != null) {
      this.gimbalState.setMotorOverloaded(((Boolean) gimbalMotorStatusValue.getData()).booleanValue());
    }
    // The initial report is posted rather than called directly, and it goes out even when none of
    // the three values was cached.
    CallbackDispatcher.post(new InitialStateNotifier(this));
  }

  @Override
  public void getAdvancedSettingsProfile(DJICommonCallbacks.DJICompletionCallbackWith<DJIGimbalAdvancedSettingsProfile> callback) {
    // With a null callback no request is made at all.
    if (callback != null) {
      DJISDKCache.getInstance().getValue(SdkKeys.createKey("AdvancedSettingsProfile"), new GimbalAdvancedSettingsCallback(this, callback));
    }
  }

  @Override
  public void getGimbalControllerMode(DJICommonCallbacks.DJICompletionCallbackWith<DJIGimbalControllerMode> callback) {
    if (callback != null) {
      DJISDKCache.getInstance().getValue(SdkKeys.createGimbalKey("ControllerMode"), new GimbalControllerModeCallback(this, callback));
    }
  }

  @Override
  public void getInverseControlEnabled(DJIGimbalAxis axis, DJICommonCallbacks.DJICompletionCallbackWith<Boolean> callback) {
    if (callback != null) {
      // Only Yaw selects the yaw key; every other axis value, including null, reads the pitch key,
      // and both keys use gimbal index 0.
      if (axis == DJIGimbalAxis.Yaw) {
        DJISDKCache.getInstance().getValue(new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).paramKey("InvertControlEnabledYaw").build(), new InverseControlYawGetCallback(this, callback));
      } else {
        DJISDKCache.getInstance().getValue(new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).paramKey("InvertControlEnabledPitch").build(), new InverseControlPitchGetCallback(this, callback));
      }
    }
  }

  @Override
  public void getSmoothTrackEnabledOnAxis(DJIGimbalAxis axis, DJICommonCallbacks.DJICompletionCallbackWith<Boolean> callback) {
    if (callback != null) {
      // buildAxisKey gets null for its first two names and the pitch and yaw key names for the
      // rest; when it returns null the failure is reported synchronously on the caller's thread
      // instead of through CallbackDispatcher.
      DJISDKCacheKey key = buildAxisKey(axis, null, null, "SmoothTrackEnabledPitch", "SmoothTrackEnabledYaw");
      if (key == null) {
        callback.onFailure(DJIGimbalError.COMMON_UNSUPPORTED);
        return;
      }
      DJISDKCache.getInstance().getValue(key, new GimbalBooleanCallback(this, callback));
    }
  }

  public void onEventBackgroundThread(DataGimbalGetPushAutoCalibrationStatus calibrationStatus) {
    int status = calibrationStatus.getStatus();
    // Status 1 means calibration is running; leaving it ends the run, with 0 meaning success.
    if (status == 1) {
      this.calibrating = true;
      this.calibrationSuccess = false;
    }
    // True only when the previous status was 1 and the new one is not, so a run ends exactly once:
    // previous 1 then 0 sets success true, previous 1 then 2 sets success false, and 0 after 0
    // changes nothing here; the latch is counted down only at that transition.
    if (!(status == 1 || this.lastCalibrationStatus != 1)) {
      this.calibrationSuccess = status == 0;
      this.calibrating = false;
      Util.cdlCountDown(this.calibrationLatch);
    }
    // Progress and the three flags are copied into gimbalState on every push, and a notifier is
    // posted each time.
    this.calibrationProgress = calibrationStatus.getProgress();
    this.gimbalState.setCalibrationProgress(this.calibrationProgress);
    this.gimbalState.setCalibrating(this.calibrating);
    this.gimbalState.setIsCalibrationSuccess(this.calibrationSuccess);
    this.lastCalibrationStatus = status;
    CallbackDispatcher.post(new CalibrationStateNotifier(this));
  }

  @Override
  public void onEventMainThread(DataGimbalGetPushUserParams pushUserParams) {
    // The latest push is kept even when no callback is registered.
    this.userParams = pushUserParams;
    if (this.advancedStateUpdateCallback != null) {
      // Smooth-track flags are true only when the pushed value is exactly 1; the profile is looked
      // up from the preset ID, and the speeds, deadbands, accelerations and stick values pass
      // through unchanged, yaw before pitch.
      DJIGimbalAdvancedSettingsState state = new DJIGimbalAdvancedSettingsState(DJIGimbalAdvancedSettingsProfile.find(pushUserParams.getPresetID()), pushUserParams.getYawSmoothTrack() == 1, pushUserParams.getPitchSmoothTrack() == 1, pushUserParams.getYawSpeed(), pushUserParams.getPitchSpeed(), pushUserParams.getYawDeadband(), pushUserParams.getPitchDeadband(), pushUserParams.getYawAccel(), pushUserParams.getPitchAccel(), pushUserParams.getStickYawSmooth(), pushUserParams.getStickPitchSmooth(), pushUserParams.getStickYawSpeed(), pushUserParams.getStickPitchSpeed());
      CallbackDispatcher.post(new AdvancedSettingsUpdateTask(this, state));
    }
  }

  @Override
  public void setAdvancedSettingsProfile(DJIGimbalAdvancedSettingsProfile advancedSettingsProfile, DJICommonCallbacks.DJICompletionCallback callback) {
    // Unknown is refused with COMMON_PARAM_ILLEGAL before the cache is touched.
    if (DJIGimbalAdvancedSettingsProfile.Unknown == advancedSettingsProfile) {
      CallbackDispatcher.postCompletion(callback, DJIError.COMMON_PARAM_ILLEGAL);
    } else {
      DJISDKCache.getInstance().setValue(SdkKeys.createKey("AdvancedSettingsProfile"), advancedSettingsProfile, new GimbalCompletionCallback(this, callback));
    }
  }

  @Override
  public void setGimbalAdvancedSettingsStateUpdateCallback(DJIGimbal.GimbalAdvancedSettingsStateUpdateCallback callback) {
    super.setGimbalAdvancedSettingsStateUpdateCallback(callback);
    // Replays the most recent pushed parameters so a newly set callback gets a snapshot without
    // waiting for the next push; with a null callback this only refreshes userParams.
    onEventMainThread(DataGimbalGetPushUserParams.getInstance());
  }

  @Override
  public void setGimbalControllerMode(DJIGimbalControllerMode gimbalControllerMode, DJICommonCallbacks.DJICompletionCallback callback) {
    DJISDKCache.getInstance().setValue(SdkKeys.createGimbalKey("ControllerMode"), gimbalControllerMode, new GimbalSimpleCompletionCallback(this, callback));
  }

  @Override
  public void setInverseControlEnabled(boolean enableInvertControl, DJIGimbalAxis axis, DJICommonCallbacks.DJICompletionCallback callback) {
    // Same axis rule as the getter: only Yaw writes the yaw key, anything else writes pitch.
    if (axis == DJIGimbalAxis.Yaw) {
      DJISDKCache.getInstance().setValue(new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).paramKey("InvertControlEnabledYaw").build(), enableInvertControl, new InverseControlYawSetCallback(this, callback));
    } else {
      DJISDKCache.getInstance().setValue(new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).paramKey("InvertControlEnabledPitch").build(), enableInvertControl, new InverseControlPitchSetCallback(this, callback));
    }
  }

  @Override
  public void setSmoothTrackEnabledOnAxis(DJIGimbalAxis axis, boolean enabled, DJICommonCallbacks.DJICompletionCallback callback) {
    // Passes the same pitch and yaw key names that getSmoothTrackEnabledOnAxis reads.
    setAxisValue(axis, null, null, "SmoothTrackEnabledPitch", "SmoothTrackEnabledYaw", Boolean.valueOf(enabled), callback);
  }

  @Override
  public void startGimbalAutoCalibration(DJICommonCallbacks.DJICompletionCallback callback) {
    // The action only requests the start; the running state, progress and outcome tracked here
    // come from onEventBackgroundThread.
    DJISDKCache.getInstance().performAction(SdkKeys.createKey("StartGimbalAutoCalibration"), new GimbalAutoCalibrationCallback(this, callback));
  }

  @Override
  public void toggleGimbalSelfie(DJICommonCallbacks.DJICompletionCallback callback) {
    DJISDKCache.getInstance().performAction(SdkKeys.createKey("ToggleSelfie"), new GimbalVoidCallback(this, callback));
  }
}
