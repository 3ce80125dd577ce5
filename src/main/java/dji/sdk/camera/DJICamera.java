/*
 * Defines the abstract camera component that concrete cameras extend, with a default for every
 * control on it. Capability checks answer false except photo quick view, and the display name,
 * media manager and playback getters return null. Most get, set and action methods post
 * DJICameraError.COMMON_UNSUPPORTED through CallbackDispatcher, using the post variant that fits
 * the callback's number of result values, while the serial-number getters and the state-update
 * setters have empty bodies. The one working path is raw video: two setters store a client
 * callback, register a private listener on the DJIVideoDataRecver singleton and set its shared
 * raw-data flag, and the listener forwards each non-empty frame to that callback. destroy clears
 * any video callback that is still set by going through those same setters.
 */
package dji.sdk.camera;

import android.graphics.Bitmap;
import android.graphics.RectF;

import dji.common.camera.CameraLensState;
import dji.common.camera.CameraPurchasedLicense;
import dji.common.camera.CameraSDCardState;
import dji.common.camera.CameraSSDState;
import dji.common.camera.CameraSystemState;
import dji.common.camera.CameraTapZoomTargetPoint;
import dji.common.camera.DJICameraExposureParameters;
import dji.common.camera.DJICameraSettingsDef.CameraAntiFlicker;
import dji.common.camera.DJICameraSettingsDef.CameraAperture;
import dji.common.camera.DJICameraSettingsDef.CameraContrast;
import dji.common.camera.DJICameraSettingsDef.CameraCustomSettings;
import dji.common.camera.DJICameraSettingsDef.CameraDigitalFilter;
import dji.common.camera.DJICameraSettingsDef.CameraExposureCompensation;
import dji.common.camera.DJICameraSettingsDef.CameraExposureMode;
import dji.common.camera.DJICameraSettingsDef.CameraFileIndexMode;
import dji.common.camera.DJICameraSettingsDef.CameraISO;
import dji.common.camera.DJICameraSettingsDef.CameraLensFocusMode;
import dji.common.camera.DJICameraSettingsDef.CameraMeteringMode;
import dji.common.camera.DJICameraSettingsDef.CameraMode;
import dji.common.camera.DJICameraSettingsDef.CameraOpticalZoomSpec;
import dji.common.camera.DJICameraSettingsDef.CameraOrientation;
import dji.common.camera.DJICameraSettingsDef.CameraPhotoAEBParam;
import dji.common.camera.DJICameraSettingsDef.CameraPhotoAspectRatio;
import dji.common.camera.DJICameraSettingsDef.CameraPhotoBurstCount;
import dji.common.camera.DJICameraSettingsDef.CameraPhotoFileFormat;
import dji.common.camera.DJICameraSettingsDef.CameraPhotoIntervalParam;
import dji.common.camera.DJICameraSettingsDef.CameraPhotoQuality;
import dji.common.camera.DJICameraSettingsDef.CameraPhotoTimeLapseFileFormat;
import dji.common.camera.DJICameraSettingsDef.CameraSSDVideoDigitalFilter;
import dji.common.camera.DJICameraSettingsDef.CameraSharpness;
import dji.common.camera.DJICameraSettingsDef.CameraShootPhotoMode;
import dji.common.camera.DJICameraSettingsDef.CameraShutterSpeed;
import dji.common.camera.DJICameraSettingsDef.CameraThermalDigitalZoomScale;
import dji.common.camera.DJICameraSettingsDef.CameraThermalExternalParamProfile;
import dji.common.camera.DJICameraSettingsDef.CameraThermalFFCMode;
import dji.common.camera.DJICameraSettingsDef.CameraThermalGainMode;
import dji.common.camera.DJICameraSettingsDef.CameraThermalIsothermUnit;
import dji.common.camera.DJICameraSettingsDef.CameraThermalPalette;
import dji.common.camera.DJICameraSettingsDef.CameraThermalProfile;
import dji.common.camera.DJICameraSettingsDef.CameraThermalROI;
import dji.common.camera.DJICameraSettingsDef.CameraThermalScene;
import dji.common.camera.DJICameraSettingsDef.CameraVideoFileFormat;
import dji.common.camera.DJICameraSettingsDef.CameraVideoFrameRate;
import dji.common.camera.DJICameraSettingsDef.CameraVideoResolution;
import dji.common.camera.DJICameraSettingsDef.CameraVideoStandard;
import dji.common.camera.DJICameraSettingsDef.CameraWhiteBalance;
import dji.common.camera.DJICameraSettingsDef.OpticalZoomDirection;
import dji.common.camera.DJICameraSettingsDef.OpticalZoomSpeed;
import dji.common.camera.DJICameraSettingsDef.VideoFileCompressionStandard;
import dji.common.camera.DJICameraThermalMeasurementMode;
import dji.common.camera.ThermalAreaTemperatureAggregations;
import dji.common.camera.ThermalExternalSceneSettings;
import dji.common.camera.ThermalSpotMeteringTargetPoint;
import dji.common.error.DJICameraError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWithThreeParam;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWithTwoParam;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.connection.DeviceConnection;
import dji.midware.media.DJIVideoDataRecver;
import dji.sdk.base.DJIBaseComponent;

public abstract class DJICamera extends DJIBaseComponent {
    private static final String TAG = "DJICamera";
    /**
     * Public display-name constants for comparison by callers. getDisplayName in this class
     * returns null, never one of these strings, so a match against them can only come from a
     * subclass that overrides it.
     */
    public static final String DJICameraDisplayNameX5 = "Zenmuse X5";
    public static final String DJICameraDisplayNameX5Raw = "Zenmuse X5R";
    public static final String DJICameraDisplayNameXT = "Zenmuse XT";
    public static final String DJICameraDisplayNameZ30 = "Zenmuse Z30";
    public static final String DJICameraDisplayNameX3 = "Zenmuse X3";
    public static final String DJICameraDisplayNameX5S = "X5S";
    public static final String DJICameraDisplayNameZ3 = "Zenmuse Z3";
    public static final String DJICameraDisplayNameX4S = "X4S";
    public static final String DJICameraDisplayNamePhantom3StandardCamera = "Phantom 3 Standard Camera";
    public static final String DJICameraDisplayNamePhantom3AdvancedCamera = "Phantom 3 Advanced Camera";
    public static final String DJICameraDisplayNamePhantom3ProfessionalCamera = "Phantom 3 Professional Camera";
    public static final String DJICameraDisplayNamePhantom34KCamera = "Phantom 3 4K Camera";
    public static final String DJICameraDisplayNamePhantom4Camera = "Phantom 4 Camera";
    public static final String DJICameraDisplaynamePhantom4PCamera = "Phantom 4 Professional Camera";
    public static final String DJICameraDisplayNameMavicPro = "Mavic Pro Camera";
    protected DJIMediaManager mediaManager;
    protected DJIPlaybackManager playback;
    /**
     * Client callback for main-stream frames, or null when none is set. mVideoDataListener reads
     * it on every frame, and the FPV setter reads it to decide whether the shared raw-data flag
     * must stay on.
     */
    CameraReceivedVideoDataCallback mCameraReceivedVideoDataCallback = null;
    /**
     * Client callback for FPV-stream frames, or null. mFpvVideoDataListener reads it per frame,
     * and the main setter and destroy check it before touching the shared flag or the FPV listener
     * slot.
     */
    CameraReceivedVideoDataCallback mFpvCameraReceivedVideoDataCallback = null;
    /**
     * Bridge from the receiver singleton to the client. It reads the callback field through
     * DJICamera.this on each frame rather than capturing it, so a later setter call changes the
     * target without creating a new listener object.
     */
    private DJIVideoDataRecver.VideoDataListener mVideoDataListener =  new DJIVideoDataRecver.VideoDataListener() {
        @Override
        public void onVideoRecv(byte[] data, int dataSize) {
            // The empty catch keeps any exception thrown by the client callback from reaching the
            // receiver's calling code. The frame that caused it is simply lost.
            try {
                // Frames are dropped when data is null or dataSize is zero or negative. For
                // example, a call with a valid array but dataSize 0 never reaches the callback,
                // even while one is set.
                if (DJICamera.this.mCameraReceivedVideoDataCallback != null && data != null && dataSize > 0) {
                    // The callback gets the receiver's array and count as they are, and nothing
                    // here trims the array to dataSize.
                    DJICamera.this.mCameraReceivedVideoDataCallback.onResult(data, dataSize);
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Mirrors mVideoDataListener, with the same null, size and exception handling. It reads the
     * FPV callback field and is registered through setFPVVideoDataListener, so the main and FPV
     * streams reach separate client callbacks.
     */
    private DJIVideoDataRecver.VideoDataListener mFpvVideoDataListener =  new DJIVideoDataRecver.VideoDataListener() {
        @Override
        public void onVideoRecv(byte[] data, int dataSize) {
            try {
                if (DJICamera.this.mFpvCameraReceivedVideoDataCallback != null && data != null && dataSize > 0) {
                    DJICamera.this.mFpvCameraReceivedVideoDataCallback.onResult(data, dataSize);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Receives a DJIMedia for each new file. setDJICameraGeneratedNewMediaFileCallback in this
     * class has an empty body, so only an overriding setter can deliver results of this type.
     */
    public interface CameraGeneratedNewMediaFileCallback {
        void onResult(DJIMedia dJIMedia);
    }

    /**
     * Receives preview bitmaps. Its setter here discards the argument, so nothing in this class
     * ever calls it.
     */
    public interface CameraGeneratedTimeLapsePreviewCallback {
        void onResult(Bitmap bitmap);
    }

    /**
     * The only callback type this class wires up itself. It gets the raw byte array and its valid
     * byte count, via mVideoDataListener or mFpvVideoDataListener.
     */
    public interface CameraReceivedVideoDataCallback {
        void onResult(byte[] bArr, int i);
    }

    /**
     * This and the four state interfaces below each have a single onResult method. Their matching
     * setters in this class have empty bodies, so registering one has no effect unless a subclass
     * overrides the setter.
     */
    public interface CameraUpdatedCurrentExposureValuesCallback {
        void onResult(DJICameraExposureParameters dJICameraExposureParameters);
    }

    public interface CameraUpdatedLensStateCallback {
        void onResult(CameraLensState cameraLensState);
    }

    public interface CameraUpdatedSDCardStateCallback {
        void onResult(CameraSDCardState cameraSDCardState);
    }

    public interface CameraUpdatedSSDStateCallback {
        void onResult(CameraSSDState cameraSSDState);
    }

    public interface CameraUpdatedSystemStateCallback {
        void onResult(CameraSystemState cameraSystemState);
    }

    /**
     * Receives area temperature aggregates.
     * setThermalCameraAreaTemperatureAggregationsUpdatedCallback here stores nothing, and
     * getThermalSpotMeteringAreaTemperatureAggregations posts COMMON_UNSUPPORTED, so neither path
     * yields data in this class.
     */
    public interface ThermalCameraAreaTemperatureAggregationsUpdatedCallback {
        void onResult(ThermalAreaTemperatureAggregations thermalAreaTemperatureAggregations);
    }

    /**
     * Receives external scene settings. Both its setter and getThermalExternalSceneSettings are
     * no-result defaults here.
     */
    public interface ThermalCameraExternalSceneSettingsUpdatedCallback {
        void onResult(ThermalExternalSceneSettings thermalExternalSceneSettings);
    }

    /**
     * Single float per update. setDJIThermalCameraTemperatureDataCallback in this class ignores
     * it, and the one-shot getThermalTemperatureData posts COMMON_UNSUPPORTED.
     */
    public interface ThermalCameraUpdateTemperatureDataCallback {
        void onResult(float f);
    }

    /**
     * The capability checks from here to isPlaybackSupported all return false, except
     * isPhotoQuickViewSupported. A caller that checks a flag before the matching call avoids the
     * COMMON_UNSUPPORTED path in this class.
     */
    public boolean isChangeableLensSupported() {
        return false;
    }

    public boolean isTapZoomSupported() {
        return false;
    }

    /**
     * The only capability that defaults to true. Even so, getPhotoQuickViewDuration and
     * setPhotoQuickViewDuration in this class post COMMON_UNSUPPORTED, so true here does not by
     * itself mean those calls succeed.
     */
    public boolean isPhotoQuickViewSupported() {
        return true;
    }

    public boolean isSlowMotionSupported() {
        return false;
    }

    public boolean isTimeLapseSupported() {
        return false;
    }

    public boolean isSSDSupported() {
        return false;
    }

    public boolean isThermalImagingCamera() {
        return false;
    }

    public boolean isDigitalZoomScaleSupported() {
        return false;
    }

    public boolean isAdjustableApertureSupported() {
        return false;
    }

    public boolean isAdjustableFocalPointSupported() {
        return false;
    }

    public boolean isOpticalZoomSupported() {
        return false;
    }

    public boolean isAudioRecordSupported() {
        return false;
    }

    /**
     * False here, and getMediaManager likewise returns null, so both report no media manager for a
     * camera that does not override them.
     */
    public boolean isMediaDownloadModeSupported() {
        return false;
    }

    /**
     * False here, and getPlayback likewise returns null in this class.
     */
    public boolean isPlaybackSupported() {
        return false;
    }

    /**
     * Unregisters any video listener this camera still has registered with the shared receiver.
     */
    @Override
    protected void destroy() {
        // Each clear goes through the setter rather than a bare field write, so the listener is
        // also removed from the receiver and the shared flag is recomputed. With both callbacks
        // set, the main clear leaves the flag true because FPV is still non-null; the FPV clear
        // then sets it false because main is now null.
        if (this.mCameraReceivedVideoDataCallback != null) {
            setDJICameraReceivedVideoDataCallback(null);
        }
        // Skipped when FPV was never set or is already cleared. In that case
        // setFPVVideoDataListener is not called at all from destroy.
        if (this.mFpvCameraReceivedVideoDataCallback != null) {
            setDJIFpvCameraReceivedVideoDataCallback(null);
        }
    }

    @Override
    public boolean isConnected() {
        // Reads the process-wide DeviceConnection singleton, so the answer has nothing to do with
        // this camera object. Any event other than None counts as connected, and two camera
        // instances asked at the same moment give the same answer.
        return DeviceConnection.getInstance().getConnectionEvent() != DeviceConnection.ConnectionEvent.None;
    }

    /**
     * Package-private and abstract, so every concrete subclass must live in this package to
     * implement it. Nothing in this class calls it.
     */
    abstract boolean isPhotoIntervalParamValid(int photoCount);

    @Override
    public void getSerialNumber(DJICompletionCallbackWith<String> callback) {
    }

    @Override
    public void getLegacySerialNumber(DJICompletionCallbackWith<String> callback) {
    }

    /**
     * Returns null rather than any of the display-name constants, so callers that compare or print
     * the name need a null check.
     */
    public String getDisplayName() {
        return null;
    }

    /**
     * mode is not read or validated. Like every plain-completion operation below, the callback and
     * COMMON_UNSUPPORTED go straight to CallbackDispatcher.postCompletion.
     */
    public void startShootPhoto(CameraShootPhotoMode mode, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Posts COMMON_UNSUPPORTED whether or not a shoot was started, since no shooting state is
     * tracked here.
     */
    public void stopShootPhoto(DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Empty body: the callback is neither stored nor invoked. Unlike the video-data setters, it
     * leaves nothing for destroy to clear.
     */
    public void setCameraUpdatedCurrentExposureValuesCallback(CameraUpdatedCurrentExposureValuesCallback callback) {
    }

    /**
     * Discards the callback, so no system state is ever delivered by this version.
     */
    public void setDJICameraUpdatedSystemStateCallback(CameraUpdatedSystemStateCallback callback) {
    }

    /**
     * Discards the callback; no SD card state is reported here.
     */
    public void setDJIUpdateCameraSDCardStateCallBack(CameraUpdatedSDCardStateCallback callback) {
    }

    /**
     * Discards the callback, consistent with isSSDSupported returning false.
     */
    public void setDJIUpdateCameraSSDStateCallBack(CameraUpdatedSSDStateCallback callback) {
    }

    /**
     * Discards the callback; no lens state is pushed by this version.
     */
    public void setDJIUpdateCameraLensStateCallBack(CameraUpdatedLensStateCallback callback) {
    }

    /**
     * Discards the callback, consistent with isThermalImagingCamera returning false.
     */
    public void setDJIThermalCameraTemperatureDataCallback(ThermalCameraUpdateTemperatureDataCallback callback) {
    }

    /**
     * Passing a callback turns on raw video data and registers mVideoDataListener with the shared
     * receiver. Passing null turns raw data off unless the FPV callback is set, and unregisters the
     * listener.
     */
    public void setDJICameraReceivedVideoDataCallback(CameraReceivedVideoDataCallback callback) {
        // Stored before the branch, so the FPV setter, which reads this field to recompute the
        // shared flag, sees the new value straight away.
        this.mCameraReceivedVideoDataCallback = callback;
        if (this.mCameraReceivedVideoDataCallback != null) {
            // The raw-data flag lives on the DJIVideoDataRecver singleton and is shared with the
            // FPV setter, which clears it only when this callback is unset too.
            DJIVideoDataRecver.getInstance().setNeedRawVideoData(true);
            // The same mVideoDataListener object is passed on every non-null call. Setting a
            // second callback therefore only changes what that listener forwards to.
            DJIVideoDataRecver.getInstance().setVideoDataListener(true, this.mVideoDataListener);
            return;
        }
        // Reached only for a null callback. It clears the raw-data flag on the shared receiver
        // unless the FPV callback is still set, and removes the main listener.
        DJIVideoDataRecver.getInstance().setNeedRawVideoData(this.mFpvCameraReceivedVideoDataCallback != null);
        DJIVideoDataRecver.getInstance().setVideoDataListener(true, null);
    }

    /**
     * FPV counterpart of setDJICameraReceivedVideoDataCallback. Worked case: main null, FPV set
     * gives flag true; then main set keeps it true; clearing FPV computes main != null as true;
     * clearing main then computes FPV != null as false.
     */
    public void setDJIFpvCameraReceivedVideoDataCallback(CameraReceivedVideoDataCallback callback) {
        // Written first for the same reason as in the main setter: the other setter and destroy
        // read this field.
        this.mFpvCameraReceivedVideoDataCallback = callback;
        if (this.mFpvCameraReceivedVideoDataCallback != null) {
            // Forces the shared flag true even when the main callback is null, because the
            // receiver needs raw data for either stream.
            DJIVideoDataRecver.getInstance().setNeedRawVideoData(true);
            // Uses the receiver's FPV slot, which is separate from the one setVideoDataListener
            // fills, so the two streams keep independent listeners.
            DJIVideoDataRecver.getInstance().setFPVVideoDataListener(true, this.mFpvVideoDataListener);
            return;
        }
        // Reached only for a null callback. It clears the shared raw-data flag unless the main
        // callback is still set, and removes the FPV listener.
        DJIVideoDataRecver.getInstance().setNeedRawVideoData(this.mCameraReceivedVideoDataCallback != null);
        DJIVideoDataRecver.getInstance().setFPVVideoDataListener(true, null);
    }

    /**
     * Discards the callback, so no new-file notifications come from this version.
     */
    public void setDJICameraGeneratedNewMediaFileCallback(CameraGeneratedNewMediaFileCallback callback) {
    }

    /**
     * Discards the callback; no preview bitmaps are produced here.
     */
    public void setDJICameraGeneratedTimeLapsePreviewCallback(CameraGeneratedTimeLapsePreviewCallback callback) {
    }

    /**
     * No recording state is kept, so start and stop each post COMMON_UNSUPPORTED on their own, in
     * any order.
     */
    public void startRecordVideo(DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void stopRecordVideo(DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * direction and focusSpeed are not checked. The continuous-zoom start and stop both need
     * overriding before either can do anything.
     */
    public void startContinuousOpticalZoom(OpticalZoomDirection direction, OpticalZoomSpeed focusSpeed, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void stopContinuousOpticalZoom(DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Returns null rather than the protected mediaManager field, in line with
     * isMediaDownloadModeSupported being false. Callers must null-check the result.
     */
    public DJIMediaManager getMediaManager() {
        return null;
    }

    /**
     * Returns null rather than the protected playback field, matching isPlaybackSupported being
     * false.
     */
    public DJIPlaybackManager getPlayback() {
        return null;
    }

    /**
     * customSettings is not read, so a null slot is not rejected by this version. The same holds
     * for loadSettingsFrom.
     */
    public void saveSettingsTo(CameraCustomSettings customSettings, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void loadSettingsFrom(CameraCustomSettings customSettings, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Takes no arguments beyond the callback and posts COMMON_UNSUPPORTED at once.
     */
    public void loadFactorySettings(DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * value is not range-checked here, so any int, including a negative one, only reaches the
     * dispatcher.
     */
    public void setOpticalZoomFocalLength(int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Single-value getters like this one use postWithFailure, the variant matching
     * DJICompletionCallbackWith, instead of postCompletion.
     */
    public void getOpticalZoomFocalLength(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getOpticalZoomScale(DJICompletionCallbackWith<Float> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Same postWithFailure path; no CameraOpticalZoomSpec object is built by this version.
     */
    public void getOpticalZoomSpec(DJICompletionCallbackWith<CameraOpticalZoomSpec> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * cameraMode is ignored; the getter below reports COMMON_UNSUPPORTED too, so no mode is ever
     * recorded here.
     */
    public void setCameraMode(CameraMode cameraMode, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getCameraMode(DJICompletionCallbackWith<CameraMode> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getHighDefinitionLiveViewEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setHighDefinitionLiveViewEnabled(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Two result values, row and column, so this uses postTwoParamFailure, the variant matching
     * DJICompletionCallbackWithTwoParam.
     */
    public void getSpotMeteringAreaRowIndexAndColIndex(DJICompletionCallbackWithTwoParam<Integer, Integer> callback) {
        CallbackDispatcher.postTwoParamFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * row and col are not bounds-checked in this version.
     */
    public void setSpotMeteringAreaRowIndexAndColIndex(int row, int col, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getMeteringMode(DJICompletionCallbackWith<CameraMeteringMode> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setMeteringMode(CameraMeteringMode cameraMeteringMode, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Returns two values at once, so it uses postTwoParamFailure. The setter below likewise takes
     * the balance and the temperature together in one call.
     */
    public void getWhiteBalanceAndColorTemperature(DJICompletionCallbackWithTwoParam<CameraWhiteBalance, Integer> callback) {
        CallbackDispatcher.postTwoParamFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * colorTemperature is not range-checked, and wb is not compared with it here.
     */
    public void setWhiteBalanceAndColorTemperature(CameraWhiteBalance wb, int colorTemperature, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getAperture(DJICompletionCallbackWith<CameraAperture> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setAperture(CameraAperture aperture, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getShutterSpeed(DJICompletionCallbackWith<CameraShutterSpeed> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setShutterSpeed(CameraShutterSpeed shutterSpeed, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Standard and RAW burst counts have separate getter and setter pairs below, all four posting
     * COMMON_UNSUPPORTED.
     */
    public void getPhotoBurstCount(DJICompletionCallbackWith<CameraPhotoBurstCount> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setPhotoBurstCount(CameraPhotoBurstCount photoBurstCount, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getPhotoRAWBurstCount(DJICompletionCallbackWith<CameraPhotoBurstCount> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setPhotoRAWBurstCount(CameraPhotoBurstCount photoBurstCount, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getPhotoRatio(DJICompletionCallbackWith<CameraPhotoAspectRatio> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setPhotoRatio(CameraPhotoAspectRatio ratio, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Even with intervalParam supplied, the setter below never calls isPhotoIntervalParamValid, so
     * no validation happens in this class.
     */
    public void getPhotoIntervalParam(DJICompletionCallbackWith<CameraPhotoIntervalParam> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setPhotoIntervalParam(CameraPhotoIntervalParam intervalParam, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getPhotoAEBParam(DJICompletionCallbackWith<CameraPhotoAEBParam> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setPhotoAEBParam(CameraPhotoAEBParam aebParam, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * The profile getter and setter mirror each other and both report COMMON_UNSUPPORTED.
     */
    public void getThermalCustomExternalSceneSettingsProfile(DJICompletionCallbackWith<CameraThermalExternalParamProfile> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalCustomExternalSceneSettingsProfile(CameraThermalExternalParamProfile profile, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Three result values, so this is the one place that uses postThreeParamFailure, matching
     * DJICompletionCallbackWithThreeParam.
     */
    public void getPhotoTimeLapseIntervalDurationAndFileFormat(DJICompletionCallbackWithThreeParam<Integer, Integer, CameraPhotoTimeLapseFileFormat> callback) {
        CallbackDispatcher.postThreeParamFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Both int intervals and fileFormat are ignored, so zero or negative values are not rejected
     * here.
     */
    public void setPhotoTimeLapseIntervalDurationAndFileFormat(int photoNumberInterval, int timeIntervalInSeconds, CameraPhotoTimeLapseFileFormat fileFormat, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getPhotoQuickViewDuration(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * value is not checked, despite isPhotoQuickViewSupported returning true in this class.
     */
    public void setPhotoQuickViewDuration(int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getPhotoFileFormat(DJICompletionCallbackWith<CameraPhotoFileFormat> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setPhotoFileFormat(CameraPhotoFileFormat photoFileFormat, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getPhotoQuality(DJICompletionCallbackWith<CameraPhotoQuality> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setPhotoQuality(CameraPhotoQuality photoQuality, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * The file format, compression standard and video standard pairs that follow all follow the
     * same single-value get / plain-completion set pattern.
     */
    public void getVideoFileFormat(DJICompletionCallbackWith<CameraVideoFileFormat> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setVideoFileFormat(CameraVideoFileFormat videoFileFormat, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getVideoFileCompressionStandard(DJICompletionCallbackWith<VideoFileCompressionStandard> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setVideoFileCompressionStandard(VideoFileCompressionStandard videoFileCompressionStandard, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getVideoStandard(DJICompletionCallbackWith<CameraVideoStandard> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setVideoStandard(CameraVideoStandard videoStandard, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * No card state is consulted, and COMMON_UNSUPPORTED is posted without any confirmation step.
     */
    public void formatSDCard(DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Posts COMMON_UNSUPPORTED, consistent with isSSDSupported being false.
     */
    public void formatSSD(DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getDigitalZoomScale(DJICompletionCallbackWith<Float> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * zoomScale is not clamped; NaN or negative values only reach the dispatcher.
     */
    public void setDigitalZoomScale(float zoomScale, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getTapZoomMultiplier(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * tapZoomMultiplier is not range-checked here.
     */
    public void setTapZoomMultiplier(int tapZoomMultiplier, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getTapZoomEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setTapZoomEnabled(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * targetPoint is not read, so null is accepted by this version.
     */
    public void tapZoomAtTarget(CameraTapZoomTargetPoint targetPoint, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Resolution and frame rate come back as a pair through postTwoParamFailure. The setter takes
     * both together, so one cannot be changed without the other.
     */
    public void getVideoResolutionAndFrameRate(DJICompletionCallbackWithTwoParam<CameraVideoResolution, CameraVideoFrameRate> callback) {
        CallbackDispatcher.postTwoParamFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setVideoResolutionAndFrameRate(CameraVideoResolution resolution, CameraVideoFrameRate frameRate, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getVideoCaptionEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setVideoCaptionEnabled(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * This getter and setter do nothing beyond the dispatcher call, consistent with
     * isSlowMotionSupported being false.
     */
    public void getVideoSlowMotionEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setVideoSlowMotionEnabled(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Audio record and audio gain further down are both unsupported here, matching
     * isAudioRecordSupported.
     */
    public void getAudioRecordEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setAudioRecordEnabled(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getAntiFlicker(DJICompletionCallbackWith<CameraAntiFlicker> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setAntiFlicker(CameraAntiFlicker cameraAntiFlicker, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getDigitalFilter(DJICompletionCallbackWith<CameraDigitalFilter> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setDigitalFilter(CameraDigitalFilter digitalFilter, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * CameraExposureCompensation arrives as an enum constant, so the only checking is the type
     * itself; this version does not read it.
     */
    public void getExposureCompensation(DJICompletionCallbackWith<CameraExposureCompensation> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setExposureCompensation(CameraExposureCompensation exposureCompensation, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getDefogEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setDefogEnabled(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Saturation and hue further down take a raw int that is not range-checked here.
     */
    public void getSaturation(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setSaturation(int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getSharpness(DJICompletionCallbackWith<CameraSharpness> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setSharpness(CameraSharpness sharpness, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getContrast(DJICompletionCallbackWith<CameraContrast> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setContrast(CameraContrast contrast, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getHue(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setHue(int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * aeLock is ignored; getAELock reports COMMON_UNSUPPORTED, so no lock state is stored.
     */
    public void getAELock(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setAELock(boolean aeLock, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * The focus ring value, its upper bound and the setter below are all unsupported here. No
     * check ties the setter's argument to the upper bound.
     */
    public void getLensFocusRingValue(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setLensFocusRingValue(int lensFocusRingValue, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getLensFocusRingValueUpperBound(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * x and y are not range-checked, so values outside any expected frame coordinate range are not
     * rejected here.
     */
    public void setLensFocusTarget(float x, float y, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Two Float results (x and y) go through postTwoParamFailure.
     */
    public void getLensFocusTarget(DJICompletionCallbackWithTwoParam<Float, Float> callback) {
        CallbackDispatcher.postTwoParamFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getLensFocusMode(DJICompletionCallbackWith<CameraLensFocusMode> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setLensFocusMode(CameraLensFocusMode cameraMediaLensFocusMode, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Two Boolean results (assistant enabled and curve charts enabled) go through
     * postTwoParamFailure, and the setter below takes both flags together.
     */
    public void getLensFocusAssistantEnabled(DJICompletionCallbackWithTwoParam<Boolean, Boolean> callback) {
        CallbackDispatcher.postTwoParamFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setLensFocusAssistantEnabled(boolean enabled, boolean curveChartsEnabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalTemperatureDataEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * enabled is a boxed Boolean, so null is allowed by the signature. It is never unboxed here,
     * so null does not throw in this version.
     */
    public void setThermalTemperatureDataEnabled(Boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalTemperatureData(DJICompletionCallbackWith<Float> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalContrast(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalContrast(int contrast, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalBrightness(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalBrightness(int brightness, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalScene(DJICompletionCallbackWith<CameraThermalScene> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalScene(CameraThermalScene value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * The short parameters here and in the window setters further down are only bounded by the
     * short type itself (-32768 to 32767). This version does not check them further.
     */
    public void setThermalAtmosphericTemperature(short temp, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalAtmosphericTransmissionCoefficient(short value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalBackgroundTemperature(short temp, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalGainMode(DJICompletionCallbackWith<CameraThermalGainMode> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalGainMode(CameraThermalGainMode cameraThermalGainMode, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * FFC mode get and set are defaults here, and triggerFFC further down reports
     * COMMON_UNSUPPORTED as well.
     */
    public void getThermalFFCMode(DJICompletionCallbackWith<CameraThermalFFCMode> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalFFCMode(CameraThermalFFCMode cameraThermalFFCMode, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getTurnOffFanWhenPossible(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setTurnOffFanWhenPossible(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalIsothermEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalIsothermEnabled(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalIsothermUnit(DJICompletionCallbackWith<CameraThermalIsothermUnit> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalIsothermUnit(CameraThermalIsothermUnit cameraThermalIsothermUnit, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * The lower, middle and upper isotherm values are set by three independent calls. No ordering
     * between them is checked in this class.
     */
    public void getThermalIsothermLowerValue(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalIsothermLowerValue(int tempLower, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalIsothermMiddleValue(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalIsothermMiddleValue(int tempMiddle, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalIsothermUpperValue(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalIsothermUpperValue(int tempUpper, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalDigitalZoomScale(DJICompletionCallbackWith<CameraThermalDigitalZoomScale> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalDigitalZoomScale(CameraThermalDigitalZoomScale cameraThermalDigitalZoomScale, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalMeasurementMode(DJICompletionCallbackWith<DJICameraThermalMeasurementMode> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalMeasurementMode(DJICameraThermalMeasurementMode thermalMeasurementMode, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * cameraThermalROI in the setter below is ignored.
     */
    public void getThermalROI(DJICompletionCallbackWith<CameraThermalROI> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalROI(CameraThermalROI cameraThermalROI, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalSpotMeteringArea(DJICompletionCallbackWith<RectF> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * rectF is not read, so a null or inverted rectangle is not rejected by this version.
     */
    public void setThermalSpotMeteringArea(RectF rectF, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalPalette(DJICompletionCallbackWith<CameraThermalPalette> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalPalette(CameraThermalPalette cameraThermalPalette, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * The thermal profile has only a getter, and it posts COMMON_UNSUPPORTED.
     */
    public void getThermalProfile(DJICompletionCallbackWith<CameraThermalProfile> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalSpotMeteringTargetPoint(DJICompletionCallbackWith<ThermalSpotMeteringTargetPoint> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * point is not read; a null target is accepted by this version.
     */
    public void setThermalSpotMeteringTargetPoint(ThermalSpotMeteringTargetPoint point, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalSpotMeteringAreaTemperatureAggregations(DJICompletionCallbackWith<ThermalAreaTemperatureAggregations> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Empty body: the callback is dropped, and destroy has nothing to release for it.
     */
    public void setThermalCameraAreaTemperatureAggregationsUpdatedCallback(ThermalCameraAreaTemperatureAggregationsUpdatedCallback callback) {
    }

    public void getThermalExternalSceneSettings(DJICompletionCallbackWith<ThermalExternalSceneSettings> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Discards the callback, so no external scene updates are pushed from this class.
     */
    public void setThermalCameraExternalSceneSettingsUpdatedCallback(ThermalCameraExternalSceneSettingsUpdatedCallback callback) {
    }

    /**
     * The ACE, SSO and DDE pairs each take a plain int that is not range-checked and report
     * COMMON_UNSUPPORTED.
     */
    public void getThermalACE(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalACE(int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalSSO(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalSSO(int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getThermalDDE(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalDDE(int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Five short-valued window and scene setters follow, each a plain-completion default that
     * ignores its value.
     */
    public void setThermalSceneEmissivity(short value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalWindowTemperature(short value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalWindowReflectedTemperature(short value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalWindowTransmissionCoefficient(short value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setThermalWindowReflection(short value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * Posts COMMON_UNSUPPORTED immediately, regardless of the FFC mode, since no mode is kept
     * here.
     */
    public void triggerFFC(DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getAudioGain(DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setAudioGain(int value, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * orientation is ignored, and getOrientation below also reports COMMON_UNSUPPORTED.
     */
    public void setOrientation(CameraOrientation orientation, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getOrientation(DJICompletionCallbackWith<CameraOrientation> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * license is not read. Both license getters below, the single one and the one with an array
     * result, use postWithFailure.
     */
    public void activateSSDVideoLicense(CameraPurchasedLicense license, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getSSDVideoLicense(DJICompletionCallbackWith<CameraPurchasedLicense> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * The result type is an array, but postWithFailure is used just as for single values, since
     * the callback is still a DJICompletionCallbackWith.
     */
    public void getSSDVideoLicenses(DJICompletionCallbackWith<CameraPurchasedLicense[]> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getSSDVideoDigitalFilter(DJICompletionCallbackWith<CameraSSDVideoDigitalFilter> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setSSDVideoDigitalFilter(CameraSSDVideoDigitalFilter digitalFilter, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * SSD resolution and frame rate mirror getVideoResolutionAndFrameRate, with a two-value
     * failure and a paired setter.
     */
    public void getSSDVideoResolutionAndFrameRate(DJICompletionCallbackWithTwoParam<CameraVideoResolution, CameraVideoFrameRate> callback) {
        CallbackDispatcher.postTwoParamFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setSSDVideoResolutionAndFrameRate(CameraVideoResolution videoResolution, CameraVideoFrameRate videoFrameRate, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * The SSD recording flag get and set are defaults, consistent with isSSDSupported being false.
     */
    public void getSSDVideoRecordingEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setSSDVideoRecordingEnabled(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * indexMode in the setter below is not read by this version.
     */
    public void getFileIndexMode(DJICompletionCallbackWith<CameraFileIndexMode> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setFileIndexMode(CameraFileIndexMode indexMode, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * ISO and exposure mode below follow the single-value get / plain-completion set pattern and
     * store nothing.
     */
    public void getISO(DJICompletionCallbackWith<CameraISO> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setISO(CameraISO iso, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getExposureMode(DJICompletionCallbackWith<CameraExposureMode> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setExposureMode(CameraExposureMode exposureMode, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * The LED and AE-unlock flag pairs are boolean defaults that post COMMON_UNSUPPORTED.
     */
    public void getAutoTurnOffLEDEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setAutoTurnOffLEDEnabled(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void getAutoAEUnlockEnabled(DJICompletionCallbackWith<Boolean> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    public void setAutoAEUnlockEnabled(boolean enabled, DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJICameraError.COMMON_UNSUPPORTED);
    }

    /**
     * The last default in the class; it posts COMMON_UNSUPPORTED through postWithFailure, so no
     * lens information string is produced here.
     */
    public void getLensInformation(DJICompletionCallbackWith<String> callback) {
        CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_UNSUPPORTED);
    }
}
