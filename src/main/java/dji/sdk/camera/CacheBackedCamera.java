/*
 * Exposes the camera's settings, actions and live state on top of the shared DJISDKCache key-value
 * store and on push messages that EventBus delivers. Every cache key is built from component
 * "Camera", index 0 and a parameter name. Getters read in one of two ways: they take the value the
 * cache already holds and post success or failure at once, or they ask the cache through getValue
 * and an adapter that answers later. Setters go through setValue with completion adapters, and
 * actions go through performAction. The onEventBackgroundThread handlers rebuild long-lived state
 * holders from each push, and the callback setters replay the latest pushed instance. The
 * constructor registers with EventBus, and destroy unregisters and nulls the cache reference, so
 * nothing that touches sdkCache may run after destroy.
 */
package dji.sdk.camera;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import dji.common.camera.CameraLensFocusAssistant;
import dji.common.camera.CameraLensFocusTargetPoint;
import dji.common.camera.CameraLensState;
import dji.common.camera.CameraPhotoTimeLapseParam;
import dji.common.camera.CameraPurchasedLicense;
import dji.common.camera.CameraSDCardState;
import dji.common.camera.CameraSSDCapacity;
import dji.common.camera.CameraSSDOperationState;
import dji.common.camera.CameraSSDRawVideoResolutionAndFrameRate;
import dji.common.camera.CameraSSDState;
import dji.common.camera.CameraSpotMeteringArea;
import dji.common.camera.CameraSystemState;
import dji.common.camera.CameraTapZoomTargetPoint;
import dji.common.camera.CameraUtils;
import dji.common.camera.CameraVideoResolutionAndFrameRate;
import dji.common.camera.CameraWhiteBalanceAndColorTemperature;
import dji.common.camera.DJICameraExposureParameters;
import dji.common.camera.DJICameraSettingsDef.*;
import dji.common.camera.DJICameraThermalMeasurementMode;
import dji.common.camera.ThermalAreaTemperatureAggregations;
import dji.common.camera.ThermalExternalSceneSettings;
import dji.common.camera.ThermalSpotMeteringTargetPoint;
import dji.common.error.DJICameraError;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.common.util.DJICommonCallbacks.*;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.midware.data.model.P3.DataCameraGetMode.MODE;
import dji.midware.data.model.P3.DataCameraGetPushRawParams;
import dji.midware.data.model.P3.DataCameraGetPushRecordingName;
import dji.midware.data.model.P3.DataCameraGetPushShotInfo;
import dji.midware.data.model.P3.DataCameraGetPushShotInfo.ShotFocusMode;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo.CameraType;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo.RecordType;
import dji.midware.data.model.P3.DataCameraGetPushTauParam;
import dji.midware.data.model.P3.DataCameraGetStateInfo;
import dji.midware.data.model.P3.DataCameraGetStateInfo.PhotoState;
import dji.midware.data.model.P3.CameraExposure.ExposureMode;
import dji.midware.data.model.P3.PhotoTypeDef.PhotoType;
import dji.midware.data.model.P3.ThermometricTypeDef.ThermometricType;
import dji.sdk.util.ConnectivityUtil;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder;
import dji.sdksharedlib.value.ParamValue;
import dji.sdksharedlib.keys.SdkConfigUtil;
import de.greenrobot.event.EventBus;

/**
 * Camera whose parameters live in DJISDKCache under COMPONENT_NAME and CAMERA_INDEX. The push
 * handlers overwrite the SD card, system, exposure, lens and SSD holders in place instead of
 * allocating new ones per push. New-media records, thermal aggregations and scene settings are
 * built fresh for each post.
 */
public class CacheBackedCamera extends DJICamera {
    /**
     * Log tag used by the recording-name handler's debug output.
     */
    private static final String TAG = CacheBackedCamera.class.getName();
    /**
     * Component name shared by every cache key this class builds; a key built with another name
     * would address a different component's values.
     */
    protected static final String COMPONENT_NAME = "Camera";
    /**
     * Every key in this class uses index 0, so each read, write and action here targets the same
     * single camera slot in the cache.
     */
    protected static final int CAMERA_INDEX = 0;

    /**
     * Thermal listeners. All three are fed only from the DataCameraGetPushTauParam handler, and
     * only while the cache marks the camera as thermal.
     */
    DJICamera.ThermalCameraAreaTemperatureAggregationsUpdatedCallback thermalAggregationsCallback;
    DJICamera.ThermalCameraExternalSceneSettingsUpdatedCallback thermalSceneSettingsCallback;
    DJICamera.ThermalCameraUpdateTemperatureDataCallback thermalTemperatureCallback;
    /**
     * Assigned in the constructor and set to null by destroy. Every getter, setter, support check
     * and action dereferences it without a null check.
     */
    DJISDKCache sdkCache;
    /**
     * SSD listener. Its setter stores it only when SSD support is cached and the argument is
     * non-null.
     */
    protected DJICamera.CameraUpdatedSSDStateCallback ssdStateCallback;
    /**
     * Reused SSD state holder, overwritten field by field by the raw-params handler.
     */
    protected CameraSSDState ssdState;
    /**
     * Last camera type seen in a state push. It starts as OTHER and is what isFC550Camera, and
     * through it isManualExposure, compare against.
     */
    protected DataCameraGetPushStateInfo.CameraType cameraType;
    /**
     * Overwritten in place on each qualifying recording-name push. The listener never receives
     * this object; it receives a separate DJIMedia built from the same fields.
     */
    private DJIMedia recordingMedia;
    /**
     * Reused for every time-lapse preview fetch. Its id, time, sub-index, type and size are
     * overwritten on each qualifying push before the fetch starts.
     */
    DJIMedia timeLapseMedia;
    /**
     * Reused holder for ISO, exposure compensation, aperture and shutter speed decoded from
     * shot-parameter pushes.
     */
    DJICameraExposureParameters exposureParameters;
    DJICamera.CameraUpdatedCurrentExposureValuesCallback exposureValuesCallback;
    DJICamera.CameraGeneratedNewMediaFileCallback newMediaFileCallback;
    DJICamera.CameraGeneratedTimeLapsePreviewCallback timeLapsePreviewCallback;
    /**
     * File index whose time-lapse preview was last fetched. Because it starts at 0, a first
     * preview push with index 0 matches it and triggers no fetch.
     */
    private int lastTimeLapseIndex;
    protected DJICamera.CameraUpdatedLensStateCallback lensStateCallback;
    /**
     * Reused lens state holder filled from shot-info pushes.
     */
    protected CameraLensState lensState;
    DJICamera.CameraUpdatedSDCardStateCallback sdCardStateCallback;
    /**
     * Reused SD card state holder, filled only while an SD card listener is set.
     */
    CameraSDCardState sdCardState;
    DJICamera.CameraUpdatedSystemStateCallback systemStateCallback;
    /**
     * Reused system state holder. It is written by both the state-info handler and the shot-params
     * handler (RAW flag).
     */
    CameraSystemState systemState;
    /**
     * Latest spot temperature from a Tau push. The value is stored here before
     * TemperatureDataRunnable is posted, and the runnable is built from this instance only.
     */
    float spotTemperature;
    /**
     * Handler bound to the Android main looper.
     */
    private Handler mainHandler;

    /**
     * Creates empty state holders, clears every listener, sets the camera type to OTHER and the
     * time-lapse index to 0. It looks up the cache and registers with EventBus last, so the push
     * handlers find every field they read already assigned.
     */
    public CacheBackedCamera() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.sdkCache = null;
        this.sdCardState = new CameraSDCardState();
        this.systemState = new CameraSystemState();
        this.exposureParameters = new DJICameraExposureParameters();
        this.sdCardStateCallback = null;
        this.systemStateCallback = null;
        this.newMediaFileCallback = null;
        this.recordingMedia = new DJIMedia();
        this.exposureValuesCallback = null;
        this.timeLapsePreviewCallback = null;
        this.lensState = new CameraLensState();
        this.lensStateCallback = null;
        this.ssdState = new CameraSSDState();
        this.ssdStateCallback = null;
        this.thermalTemperatureCallback = null;
        this.thermalAggregationsCallback = null;
        this.thermalSceneSettingsCallback = null;
        this.cameraType = CameraType.OTHER;
        this.lastTimeLapseIndex = 0;
        this.timeLapseMedia = new DJIMedia();
        this.sdkCache = DJISDKCache.getInstance();
        // Registration comes after all assignments because the onEventBackgroundThread handlers
        // dereference sdkCache and the state holders as soon as a push is delivered.
        EventBus.getDefault().register(this);
    }

    /**
     * Synchronous cached read that reports CAMERA_PARAMETERS_GET_FAILED when the key holds no
     * data. It also returns the value, which lets internal callers use it directly.
     */
    private <T> Object getCameraValue(String key, DJICompletionCallbackWith<T> callback) {
        return getCameraValueOrError(key, callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
    }

    /**
     * Reads only the value the cache already holds for the key. A missing ParamValue or null data
     * posts cameraError and returns null. Otherwise it posts the data, cast to T without a runtime
     * check, and returns the same object. A stored value of another type is therefore not caught
     * here; it fails with ClassCastException where the callback uses it as T.
     */
    private <T> Object getCameraValueOrError(String key, DJICompletionCallbackWith<T> callback, DJICameraError cameraError) {
        // Keys are rebuilt on every call from the component name, index 0 and the parameter name.
        DJISDKCacheKey cacheKey = new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey(key).build();
        Object res = null;
        ParamValue paramValue = this.sdkCache.getAvailableValue(cacheKey);
        if (paramValue == null || paramValue.getData() == null) {
            // Failure is posted and null is returned, so a caller that uses the return value sees
            // the miss as null.
            CallbackDispatcher.postWithFailure(callback, cameraError);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (T) paramValue.getData());
            res = paramValue.getData();
        }
        return res;
    }

    /**
     * Writes val under the camera key and wraps the caller's callback in VoidCompletionAdapter.
     * Success or error arrives through the adapter once the cache finishes, not when this method
     * returns.
     */
    private void setCameraValue(Object val, String key, DJICommonCallbacks.DJICompletionCallback callback) {
        DJISDKCacheKey cacheKey = new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey(key).build();
        this.sdkCache.setValue(cacheKey, val, new VoidCompletionAdapter(this, callback));
    }

    /**
     * Asynchronous counterpart of getCameraValue. The cache answers later through
     * CameraValueGetCallback, which forwards to completionCallback, instead of this method posting
     * immediately from the cached value.
     */
    private <T> void getCameraValueAsync(String key, DJICompletionCallbackWith<T> completionCallback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey(key).build(), new CameraValueGetCallback(this, completionCallback));
    }

    /**
     * Handles every state push on an EventBus background thread. The system-state and SD-card
     * callback setters also call it directly with the latest DataCameraGetPushStateInfo instance.
     * The camera type is always recorded; sdCardState and systemState are refreshed only while
     * their listeners are set and the holders are non-null.
     */
    public void onEventBackgroundThread(DataCameraGetPushStateInfo stateInfo) {
        // The type is kept even with no listeners registered, because isFC550Camera and
        // isManualExposure depend on it.
        if (this.cameraType != stateInfo.getCameraType()) {
            this.cameraType = stateInfo.getCameraType();
        }
        // Skipped when no SD card listener is set or after destroy has nulled the holder.
        if (!(this.sdCardStateCallback == null || this.sdCardState == null)) {
            boolean isInitializing = stateInfo.getSDCardState() == DataCameraGetStateInfo.SDCardState.Initialzing;
            // An Illegal card sets both hasError and invalidFormat. An Invalid card sets hasError
            // and clears isValid. An Unknow card sets only hasError.
            boolean hasError = stateInfo.getSDCardState() == DataCameraGetStateInfo.SDCardState.Invalid || stateInfo.getSDCardState() == DataCameraGetStateInfo.SDCardState.Illegal || stateInfo.getSDCardState() == DataCameraGetStateInfo.SDCardState.Unknow;
            boolean isReadOnly = stateInfo.getSDCardState() == DataCameraGetStateInfo.SDCardState.WriteProtection;
            boolean isIllegal = stateInfo.getSDCardState() == DataCameraGetStateInfo.SDCardState.Illegal;
            // The formatted flag is true for every state except Unformat, so Invalid and Formating
            // cards also report it as true.
            boolean isFormatted = stateInfo.getSDCardState() != DataCameraGetStateInfo.SDCardState.Unformat;
            boolean isFormating = stateInfo.getSDCardState() == DataCameraGetStateInfo.SDCardState.Formating;
            boolean isFull = stateInfo.getSDCardState() == DataCameraGetStateInfo.SDCardState.Full;
            boolean isValid = stateInfo.getSDCardState() != DataCameraGetStateInfo.SDCardState.Invalid;
            boolean isInserted = stateInfo.getSDCardInsertState();
            // Sizes and remaining counts are copied unconverted from the push.
            int totalSpace = stateInfo.getSDCardTotalSize();
            int remainingSpace = stateInfo.getSDCardFreeSize();
            long availableCaptureCount = stateInfo.getRemainedShots();
            int availableRecordingTimeInSeconds = stateInfo.getRemainedTime();
            this.sdCardState.setIsInitializing(isInitializing);
            this.sdCardState.setHasError(hasError);
            this.sdCardState.setReadOnly(isReadOnly);
            this.sdCardState.setInvalidFormat(isIllegal);
            this.sdCardState.setFormated(isFormatted);
            this.sdCardState.setFormating(isFormating);
            this.sdCardState.setFull(isFull);
            this.sdCardState.setValid(isValid);
            this.sdCardState.setInserted(isInserted);
            this.sdCardState.totalSpaceInMegaBytes(totalSpace);
            this.sdCardState.remainingSpaceInMegaBytes(remainingSpace);
            this.sdCardState.setAvailableCaptureCount(availableCaptureCount);
            this.sdCardState.setAvailableRecordingTime(availableRecordingTimeInSeconds);
            // Posted only after every field above has been written.
            CallbackDispatcher.post(new SdCardStateUpdateRunnable(this));
        }
        // Skipped when no system-state listener is set or after destroy.
        if (!(this.systemStateCallback == null || this.systemState == null)) {
            boolean isShootingIntervalPhoto = stateInfo.getIsTimePhotoing();
            boolean isShootingBurstPhotos = stateInfo.getPhotoState() == PhotoState.Multiple;
            boolean isShootingSinglePhoto = stateInfo.getPhotoState() == PhotoState.Single;
            // Both STARTING and START count as recording, so a recording that is still starting
            // already reports true.
            boolean isRecording = stateInfo.getRecordState() == RecordType.STARTING || stateInfo.getRecordState() == RecordType.START;
            boolean isCameraOverHeated = stateInfo.getHotState();
            // The sensor state flag is stored directly as the camera error flag.
            boolean isCameraError = stateInfo.getSensorState();
            int currentVideoRecordingTimeInSeconds = stateInfo.getVideoRecordTime();
            boolean isPhotoStoring = stateInfo.getIsStoring();
            boolean isShootingRAWBurstPhoto = stateInfo.getPhotoState() == PhotoState.RawBurst;
            this.systemState.setShootingRAWBurstPhoto(isShootingRAWBurstPhoto);
            this.systemState.setShootingIntervalPhoto(isShootingIntervalPhoto);
            this.systemState.setShootingBurstPhotos(isShootingBurstPhotos);
            this.systemState.setShootingSinglePhoto(isShootingSinglePhoto);
            this.systemState.setRecording(isRecording);
            this.systemState.setCameraOverHeated(isCameraOverHeated);
            this.systemState.setCameraError(isCameraError);
            this.systemState.setCurrentVideoRecordingTimeInSeconds(currentVideoRecordingTimeInSeconds);
            // Map the pushed firmware mode value onto a CameraMode value.
            switch (stateInfo.getMode().value()) {
                // Pushed value 2 depends on the cached isMediaDownModeMapValue2 flag. With the
                // flag true it becomes CameraMode.find(4); otherwise it stays CameraMode.find(2).
                case 2:
                    if (isMediaDownModeEnabled()) {
                        this.systemState.setCameraMode(CameraMode.find(4));
                        break;
                    } else {
                        this.systemState.setCameraMode(CameraMode.find(stateInfo.getMode().value()));
                        break;
                    }
                // Values 6, 7 and 8 are remapped to 2, 4 and 5. For example a push with value 7
                // yields CameraMode.find(4), the same mode as value 2 with the flag set.
                case 6:
                    this.systemState.setCameraMode(CameraMode.find(2));
                    break;
                case 7:
                    this.systemState.setCameraMode(CameraMode.find(4));
                    break;
                case 8:
                    this.systemState.setCameraMode(CameraMode.find(5));
                    break;
                // Every other value passes through unchanged to CameraMode.find.
                default:
                    this.systemState.setCameraMode(CameraMode.find(stateInfo.getMode().value()));
                    break;
            }
            this.systemState.setPhotoStoring(isPhotoStoring);
            // Posted once, after the mode and storing flag are set.
            CallbackDispatcher.post(new SystemStateUpdateRunnable(this));
        }
    }

    /**
     * Reads the cached isMediaDownModeMapValue2 flag and defaults to false when the key has no
     * data. A non-Boolean value would throw at the cast.
     */
    private boolean isMediaDownModeEnabled() {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("isMediaDownModeMapValue2").build());
        boolean isMediaDownModeEnabled = false;
        if (paramValue != null && paramValue.getData() != null) {
            isMediaDownModeEnabled = ((Boolean) paramValue.getData()).booleanValue();
        }
        return isMediaDownModeEnabled;
    }

    /**
     * Handles shot-parameter pushes. The RAW flag feeds systemState, and the four exposure values
     * feed exposureParameters, each only while its listener is set.
     * setCameraUpdatedCurrentExposureValuesCallback also calls it directly with the latest
     * instance.
     */
    public void onEventBackgroundThread(DataCameraGetPushShotParams shotParams) {
        // Any image format value other than 1 is treated as RAW shooting. It is computed before
        // the listener checks, but it is stored only inside the first block.
        boolean isShootingRawPhoto = shotParams.getImageFormat() != 1;
        if (!(this.systemStateCallback == null || this.systemState == null)) {
            this.systemState.setShootingRawPhoto(isShootingRawPhoto);
            // This is a second source of system-state posts besides the state-info handler, so the
            // listener can fire from either kind of push.
            CallbackDispatcher.post(new SystemStateUpdateRunnable(this));
        }
        if (!(this.exposureValuesCallback == null || this.exposureParameters == null)) {
            // Raw push fields are translated through CameraUtils into the public enum values
            // before they are stored.
            CameraISO iso = CameraUtils.getRealCameraISO(shotParams.getRelISO());
            CameraExposureCompensation exposureCompensation = CameraUtils.getRealCameraExposureCompensation(shotParams.getRelExposureCompensation());
            CameraAperture aperture = CameraUtils.getRealCameraAperture(shotParams.getRealApertureSize());
            // Shutter speed is derived from three fields: whether it is a reciprocal, the integer
            // part and the decimal part.
            CameraShutterSpeed shutterSpeed = CameraUtils.getRealShutterSpeed(shotParams.isRelReciprocal(), shotParams.getRelShutter(), shotParams.getRelShutterSpeedDecimal());
            this.exposureParameters.setISO(iso);
            this.exposureParameters.setExposureCompensation(exposureCompensation);
            this.exposureParameters.setAperture(aperture);
            this.exposureParameters.setShutterSpeed(shutterSpeed);
            // Posted only after all four exposure values are set.
            CallbackDispatcher.post(new ExposureValuesUpdateRunnable(this));
        }
    }

    /**
     * Handles a push that names a newly written file, through two independent branches. One
     * delivers a new-media record to newMediaFileCallback; the other fetches a time-lapse preview
     * for timeLapsePreviewCallback. Both branches also consult the state-info and shot-params
     * singletons, so their decisions depend on whatever those last received.
     */
    public void onEventBackgroundThread(DataCameraGetPushRecordingName recordingName) {
        // Debug logging of the pushed file fields and the current time-params type; it has no
        // effect on state.
        DJILog.d(TAG, "DataCameraGetPushRecordingName media type: " + recordingName.getFileType());
        DJILog.d(TAG, "DataCameraGetPushRecordingName index: " + recordingName.getIndex());
        DJILog.d(TAG, "DataCameraGetPushRecordingName length: " + recordingName.getSize());
        DJILog.d(TAG, "DataCameraGetPushRecordingName time: " + recordingName.getTime());
        DJILog.d(TAG, "DataCameraGetPushRecordingName getTimeParamsType: " + DataCameraGetPushShotParams.getInstance().getTimeParamsType());
        // The media listener fires when the state version is below 4, or when interval shooting is
        // off, or when interval shooting is on with a time-params type other than 2. For example,
        // version 5 with interval shooting and type 2 delivers nothing, while the same push with
        // type 1 delivers.
        if (this.recordingMedia != null && this.newMediaFileCallback != null && (DataCameraGetPushStateInfo.getInstance().getVerstion() < 4 || (DataCameraGetPushShotParams.getInstance().getTimeParamsType() != 2 && DataCameraGetPushStateInfo.getInstance().getIsTimePhotoing()) || !DataCameraGetPushStateInfo.getInstance().getIsTimePhotoing())) {
            this.recordingMedia.fileSize = recordingName.getSize();
            this.recordingMedia.mId = recordingName.getIndex();
            this.recordingMedia.parseTime(recordingName.getTime());
            this.recordingMedia.mFileType = DJIMedia.MediaType.find(recordingName.getFileType());
            // A fresh DJIMedia is built for the listener, so the posted object is not the
            // recordingMedia field that the next push overwrites.
            DJIMedia recordingMedia = new DJIMedia();
            recordingMedia.fileSize = recordingName.getSize();
            recordingMedia.mId = recordingName.getIndex();
            recordingMedia.parseTime(recordingName.getTime());
            recordingMedia.mFileType = DJIMedia.MediaType.find(recordingName.getFileType());
            CallbackDispatcher.post(new MediaDeliveryRunnable(this, recordingMedia));
        }
        // The preview path needs a listener, active interval shooting, file type 0, cached
        // time-lapse support and a state version of at least 4. It runs independently of the media
        // branch above.
        if (this.timeLapsePreviewCallback != null && DataCameraGetPushStateInfo.getInstance().getIsTimePhotoing() && recordingName.getFileType() == 0 && isTimeLapseSupported() && DataCameraGetPushStateInfo.getInstance().getVerstion() >= 4) {
            this.timeLapseMedia.mId = recordingName.getIndex();
            this.timeLapseMedia.parseTime(recordingName.getTime());
            // The sub-index is reset to 0 for every preview.
            this.timeLapseMedia.mSubIndex = 0;
            this.timeLapseMedia.mFileType = DJIMedia.MediaType.find(recordingName.getFileType());
            this.timeLapseMedia.fileSize = recordingName.getSize();
            // Only a change of file index starts a fetch, so repeated pushes for the same file
            // download nothing more. For example, pushes with index 12, 12, 13 fetch twice: once
            // for 12 and once for 13.
            if (recordingName.getIndex() != this.lastTimeLapseIndex) {
                this.lastTimeLapseIndex = recordingName.getIndex();
                // The fetch is started while holding this camera's monitor. Its results go to
                // CameraDownloadListenerAdapter built with this camera.
                synchronized (this) {
                    this.timeLapseMedia.fetchTimelapsePreviewImage(new CameraDownloadListenerAdapter(this));
                }
            }
        }
    }

    /**
     * Handles thermal parameter pushes and does nothing unless the cache marks the camera as
     * thermal. The measurement type comes from the DataCameraGetPushTauParam singleton, while the
     * readings come from the pushed object. The thermal callback setters pass the singleton
     * itself, so in that case both are the same instance.
     */
    public void onEventBackgroundThread(DataCameraGetPushTauParam cameraParam) {
        if (isThermalImagingCamera()) {
            DataCameraGetPushTauParam tauParam = DataCameraGetPushTauParam.getInstance();
            // A spot reading is forwarded only while the measurement type is SPOT and a
            // temperature listener is set.
            if (!(this.thermalTemperatureCallback == null || tauParam.getThermometricType() != ThermometricType.SPOT)) {
                this.spotTemperature = cameraParam.getThermometricTemp();
                CallbackDispatcher.post(new TemperatureDataRunnable(this));
            }
            // Area aggregations and scene settings additionally require the cached
            // overall-temperature-meter flag.
            if (isThermalOverallTemperatureMeterSupported()) {
                // Aggregations are forwarded only while the measurement type is AREA.
                if (!(this.thermalAggregationsCallback == null || tauParam.getThermometricType() != ThermometricType.AREA)) {
                    float average = cameraParam.getAreaThermometricAverage();
                    float min = cameraParam.getAreaThermometricMin();
                    int minx = cameraParam.getAreaThermometricMinX();
                    int miny = cameraParam.getAreaThermometricMinY();
                    float max = cameraParam.getAreaThermometricMax();
                    int maxx = cameraParam.getAreaThermometricMaxX();
                    int maxy = cameraParam.getAreaThermometricMaxY();
                    // A new object per push, so each post carries its own readings.
                    final ThermalAreaTemperatureAggregations aggregations = new ThermalAreaTemperatureAggregations(average, min, minx, miny, max, maxx, maxy);
                    CallbackDispatcher.post(new AreaTemperatureAggregationsRunnable(this, aggregations));
                }
                // Scene settings are posted on every qualifying push, whatever the measurement
                // type.
                if (this.thermalSceneSettingsCallback != null) {
                    // Each pushed value is divided by 100 and cast to short, which truncates. For
                    // example, 2550 and 2599 both become 25.
                    short atmosphereTemperature = (short) (cameraParam.getAtmosphereTemperature() / 100);
                    short atmosphereTransmission = (short) (cameraParam.getAtmosphereTransmission() / 100);
                    short backgroundTemperature = (short) (cameraParam.getBackgroundTemperature() / 100);
                    short targetEmissivity = (short) (cameraParam.getTargetEmissivity() / 100);
                    short windowReflection = (short) (cameraParam.getWindowReflection() / 100);
                    short windowReflectedTemperature = (short) (cameraParam.getWindowReflectedTemperature() / 100);
                    short windowTemperature = (short) (cameraParam.getWindowTemperature() / 100);
                    short windowTransmission = (short) (cameraParam.getWindowTransmission() / 100);
                    // Argument order matches the ThermalExternalSceneSettings constructor used by
                    // getThermalExternalSceneSettings.
                    final ThermalExternalSceneSettings settings = new ThermalExternalSceneSettings(atmosphereTemperature, atmosphereTransmission, backgroundTemperature, targetEmissivity, windowReflection, windowReflectedTemperature, windowTemperature, windowTransmission);
                    CallbackDispatcher.post(new ExternalSceneSettingsRunnable(this, settings));
                }
            }
        }
    }

    /**
     * Refreshes lensState from shot-info pushes. The lens callback setter also calls it directly
     * with the singleton instance. Nothing happens without a listener, after destroy, or for a
     * null push.
     */
    public void onEventBackgroundThread(DataCameraGetPushShotInfo shotInfo) {
        if (shotInfo != null && this.lensStateCallback != null && this.lensState != null) {
            boolean isDetected = shotInfo.isShotConnected();
            boolean isAFSwitchOn = shotInfo.getShotFocusMode() == ShotFocusMode.Auto;
            // Marked as working only when the MF focus status equals exactly 1.
            boolean isFocusAssistantWorking = 1 == shotInfo.getMFFocusStatus();
            boolean isFocusAssistantEnabledForAF = shotInfo.isDigitalFocusAEnable();
            boolean isFocusAssistantEnabledForMF = shotInfo.isDigitalFocusMEnable();
            // Lens type, focus status and focus mode are looked up from raw push values through
            // find on the public enums.
            CameraLensType lensType = CameraLensType.find(shotInfo.getShotType().value());
            CameraLensFocusStatus focusStatus = CameraLensFocusStatus.find(shotInfo.getFocusStatus());
            CameraLensFocusMode focusMode = CameraLensFocusMode.find(shotInfo.getFuselageFocusMode().value());
            this.lensState.setLensDetected(isDetected);
            this.lensState.setAFSwitchOn(isAFSwitchOn);
            this.lensState.setLensType(lensType);
            this.lensState.setFocusStatus(focusStatus);
            this.lensState.setFocusMode(focusMode);
            this.lensState.setFocusAssistantWorking(isFocusAssistantWorking);
            this.lensState.setFocusAssistantEnabledForAF(isFocusAssistantEnabledForAF);
            this.lensState.setFocusAssistantEnabledForMF(isFocusAssistantEnabledForMF);
            // Posted after all eight lens fields are written.
            CallbackDispatcher.post(new LensStateUpdateRunnable(this));
        }
    }

    /**
     * Refreshes ssdState from RAW-parameter pushes, but only when the cache reports SSD support,
     * an SSD listener is set and the holder still exists.
     */
    public void onEventBackgroundThread(DataCameraGetPushRawParams pushRawParams) {
        if (isSSDSupported() && this.ssdStateCallback != null && this.ssdState != null) {
            CameraSSDOperationState operationState = CameraSSDOperationState.find(pushRawParams.getDiskStatusValue());
            boolean isConnected = pushRawParams.isDiskConnected();
            // A disconnected disk forces NotFound, whatever status value was pushed.
            if (!isConnected) {
                operationState = CameraSSDOperationState.NotFound;
            }
            CameraSSDCapacity capacity = CameraSSDCapacity.find(pushRawParams.getDiskCapacity());
            int availableRecordTimeInSeconds = pushRawParams.getDiskAvailableTime();
            long availableCaptureCount = pushRawParams.getAvailableCapacity();
            CameraVideoResolution resolution = CameraVideoResolution.Unknown;
            CameraVideoFrameRate frameRate = CameraVideoFrameRate.Unknown;
            // Only raw resolution values 4, 10, 16, 22 and 24 are mapped. Any other value, for
            // example 12, leaves the resolution as Unknown.
            switch (pushRawParams.getResolution()) {
                case 4:
                    resolution = CameraVideoResolution.Resolution_1280x720;
                    break;
                case 10:
                    resolution = CameraVideoResolution.Resolution_1920x1080;
                    break;
                case 16:
                    resolution = CameraVideoResolution.Resolution_3840x2160;
                    break;
                case 22:
                    resolution = CameraVideoResolution.Resolution_4096x2160;
                    break;
                case 24:
                    resolution = CameraVideoResolution.Resolution_2704X1520;
                    break;
            }
            // Frame rate values 1 through 7 map in order to the seven rates below. Values such as
            // 0 or 8 leave Unknown.
            switch (pushRawParams.getFps()) {
                case 1:
                    frameRate = CameraVideoFrameRate.FrameRate_23dot976FPS;
                    break;
                case 2:
                    frameRate = CameraVideoFrameRate.FrameRate_25FPS;
                    break;
                case 3:
                    frameRate = CameraVideoFrameRate.FrameRate_29dot970FPS;
                    break;
                case 4:
                    frameRate = CameraVideoFrameRate.FrameRate_47dot950FPS;
                    break;
                case 5:
                    frameRate = CameraVideoFrameRate.FrameRate_50FPS;
                    break;
                case 6:
                    frameRate = CameraVideoFrameRate.FrameRate_59dot940FPS;
                    break;
                case 7:
                    frameRate = CameraVideoFrameRate.FrameRate_120FPS;
                    break;
            }
            // The current RAW burst count is stored as the burst photo count.
            int availableBurstCaptureCount = pushRawParams.currentRawBurstCount();
            this.ssdState.setSsdState(operationState);
            this.ssdState.setIsConnected(isConnected);
            this.ssdState.setCapacity(capacity);
            this.ssdState.setRemainingTime(availableRecordTimeInSeconds);
            this.ssdState.setRemainingCapacity(availableCaptureCount);
            this.ssdState.setVideoResolution(resolution);
            this.ssdState.setVideoFrameRate(frameRate);
            this.ssdState.setBurstPhotoShootCount(availableBurstCaptureCount);
            // Posted after all SSD fields are written.
            CallbackDispatcher.post(new SSDStateUpdateRunnable(this));
        }
    }

    /**
     * Returns its argument unchanged; subclasses may override it.
     */
    protected int passThrough(int value) {
        return value;
    }

    @Override
    public void setSSDVideoResolutionAndFrameRate(CameraVideoResolution resolution, CameraVideoFrameRate frameRate, DJICompletionCallback callback) {
        CameraSSDRawVideoResolutionAndFrameRate param = new CameraSSDRawVideoResolutionAndFrameRate();
        param.setFrameRate(frameRate);
        param.setResolution(resolution);
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("SSDRawVideoResolutionAndFrameRate").build(), param, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void getSSDVideoResolutionAndFrameRate(DJICompletionCallbackWithTwoParam<CameraVideoResolution, CameraVideoFrameRate> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("SSDRawVideoResolutionAndFrameRate").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postTwoParamFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
            return;
        }
        CameraSSDRawVideoResolutionAndFrameRate param = (CameraSSDRawVideoResolutionAndFrameRate) paramValue.getData();
        CallbackDispatcher.postTwoParamSuccess(callback, param.getResolution(), param.getFrameRate());
    }

    @Override
    public void activateSSDVideoLicense(CameraPurchasedLicense activationKey, DJICompletionCallback callback) {
        setCameraValue(activationKey, "SSDRAWLicense", callback);
    }

    @Override
    public void getPhotoTimeLapseIntervalDurationAndFileFormat(DJICompletionCallbackWithThreeParam<Integer, Integer, CameraPhotoTimeLapseFileFormat> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("PhotoTimeLapseIntervalDurationAndFileFormat").build(), new TimeLapseParamAdapter(this, callback));
    }

    @Override
    public void getAudioRecordEnabled(DJICompletionCallbackWith<Boolean> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("AudioRecordEnabled").build(), new BooleanResultAdapter(this, callback));
    }

    @Override
    public void getAudioGain(DJICompletionCallbackWith<Integer> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("AudioGain").build(), new IntegerResultAdapter(this, callback));
    }

    @Override
    public void getVideoStandard(DJICompletionCallbackWith<CameraVideoStandard> callback) {
        getCameraValue("VideoStandard", callback);
    }

    @Override
    public void getVideoFileFormat(DJICompletionCallbackWith<CameraVideoFileFormat> callback) {
        getCameraValue("VideoFileFormat", callback);
    }

    @Override
    public void getVideoFileCompressionStandard(DJICompletionCallbackWith<VideoFileCompressionStandard> callback) {
        getCameraValue("VideoFileCompressionStandard", callback);
    }

    @Override
    public void getVideoResolutionAndFrameRate(DJICompletionCallbackWithTwoParam<CameraVideoResolution, CameraVideoFrameRate> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("VideoResolutionAndFrameRate").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postTwoParamFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
            return;
        }
        CameraVideoResolutionAndFrameRate param = (CameraVideoResolutionAndFrameRate) paramValue.getData();
        CallbackDispatcher.postTwoParamSuccess(callback, param.getResolution(), param.getFrameRate());
    }

    @Override
    public void getVideoCaptionEnabled(DJICompletionCallbackWith<Boolean> callback) {
        getCameraValueAsync("VideoCaptionEnabled", callback);
    }

    @Override
    public void getPhotoFileFormat(DJICompletionCallbackWith<CameraPhotoFileFormat> callback) {
        getCameraValue("PhotoFileFormat", callback);
    }

    @Override
    public void getPhotoRatio(DJICompletionCallbackWith<CameraPhotoAspectRatio> callback) {
        getCameraValue("PhotoRatio", callback);
    }

    @Override
    public void getPhotoQuality(DJICompletionCallbackWith<CameraPhotoQuality> callback) {
        getCameraValue("PhotoQuality", callback);
    }

    @Override
    public void getPhotoQuickViewDuration(DJICompletionCallbackWith<Integer> callback) {
        getCameraValueAsync("PhotoQuickViewDuration", callback);
    }

    @Override
    public void getPhotoIntervalParam(DJICompletionCallbackWith<CameraPhotoIntervalParam> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("PhotoIntervalParam").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraPhotoIntervalParam) paramValue.getData());
        }
    }

    @Override
    public void getPhotoBurstCount(DJICompletionCallbackWith<CameraPhotoBurstCount> callback) {
        getCameraValue("PhotoBurstCount", callback);
    }

    @Override
    public void getPhotoRAWBurstCount(DJICompletionCallbackWith<CameraPhotoBurstCount> callback) {
        getCameraValue("PhotoRAWBurstCount", callback);
    }

    @Override
    public void getPhotoAEBParam(DJICompletionCallbackWith<CameraPhotoAEBParam> callback) {
        getCameraValueAsync("PhotoAEBParam", callback);
    }

    @Override
    public void getSSDVideoLicense(DJICompletionCallbackWith<CameraPurchasedLicense> callback) {
        getCameraValue("SSDRAWLicense", callback);
    }

    @Override
    public void getSSDVideoLicenses(DJICompletionCallbackWith<CameraPurchasedLicense[]> callback) {
        getCameraValueAsync("PurchasedLicense", callback);
    }

    @Override
    public void getSSDVideoDigitalFilter(DJICompletionCallbackWith<CameraSSDVideoDigitalFilter> callback) {
        getCameraValue("SSDRawVideoDigitalFilter", callback);
    }

    @Override
    public void getSSDVideoRecordingEnabled(DJICompletionCallbackWith<Boolean> callback) {
        getCameraValue("SSDRAWRecordingEnabled", callback);
    }

    @Override
    public void getLensInformation(DJICompletionCallbackWith<String> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LensInformation").build(), new StringResultAdapter(this, callback));
    }

    @Override
    public void getCameraMode(DJICompletionCallbackWith<CameraMode> callback) {
        getCameraValue("CameraMode", callback);
    }

    @Override
    public String getDisplayName() {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("DisplayName").build());
        if (paramValue == null || paramValue.getData() == null) {
            return null;
        }
        return (String) this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("DisplayName").build()).getData();
    }

    @Override
    public void getAntiFlicker(DJICompletionCallbackWith<CameraAntiFlicker> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("AntiFlicker").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraAntiFlicker) paramValue.getData());
        }
    }

    @Override
    public void getISO(DJICompletionCallbackWith<CameraISO> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ISO").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraISO) paramValue.getData());
        }
    }

    @Override
    public void getShutterSpeed(DJICompletionCallbackWith<CameraShutterSpeed> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ShutterSpeed").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraShutterSpeed) paramValue.getData());
        }
    }

    @Override
    public void getExposureMode(DJICompletionCallbackWith<CameraExposureMode> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ExposureMode").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraExposureMode) paramValue.getData());
        }
    }

    @Override
    public void getAperture(DJICompletionCallbackWith<CameraAperture> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("Aperture").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraAperture) paramValue.getData());
        }
    }

    @Override
    public void getExposureCompensation(DJICompletionCallbackWith<CameraExposureCompensation> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ExposureCompensation").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraExposureCompensation) paramValue.getData());
        }
    }

    @Override
    public void getAutoAEUnlockEnabled(DJICompletionCallbackWith<Boolean> callback) {
        getCameraValue("AutoAEUnlockEnabled", callback);
    }

    @Override
    public void getFileIndexMode(DJICompletionCallbackWith<CameraFileIndexMode> callback) {
        getCameraValueAsync("FileIndexMode", callback);
    }

    @Override
    public void getMeteringMode(DJICompletionCallbackWith<CameraMeteringMode> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("MeteringMode").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraMeteringMode) paramValue.getData());
        }
    }

    @Override
    public void getAELock(DJICompletionCallbackWith<Boolean> callback) {
        getCameraValue("AELock", callback);
    }

    @Override
    public void getContrast(DJICompletionCallbackWith<CameraContrast> callback) {
        getCameraValue("Contrast", callback);
    }

    @Override
    public void getHue(DJICompletionCallbackWith<Integer> callback) {
        getCameraValue("Hue", callback);
    }

    @Override
    public void getDefogEnabled(DJICompletionCallbackWith<Boolean> callback) {
        getCameraValueAsync("DefogEnabled", callback);
    }

    @Override
    public void getSaturation(DJICompletionCallbackWith<Integer> callback) {
        getCameraValue("Saturation", callback);
    }

    @Override
    public void getSharpness(DJICompletionCallbackWith<CameraSharpness> callback) {
        getCameraValue("Sharpness", callback);
    }

    @Override
    public void getDigitalFilter(DJICompletionCallbackWith<CameraDigitalFilter> callback) {
        getCameraValue("DigitalFilter", callback);
    }

    @Override
    public void getWhiteBalanceAndColorTemperature(DJICompletionCallbackWithTwoParam<CameraWhiteBalance, Integer> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("WhiteBalanceAndColorTemperature").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postTwoParamFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
            return;
        }
        CameraWhiteBalanceAndColorTemperature param = (CameraWhiteBalanceAndColorTemperature) paramValue.getData();
        CallbackDispatcher.postTwoParamSuccess(callback, param.getWhiteBalance(), Integer.valueOf(param.getColorTemperature()));
    }

    @Override
    public void getAutoTurnOffLEDEnabled(DJICompletionCallbackWith<Boolean> callback) {
        getCameraValue("TurnOffLEDDuringShootPhotoEnabled", callback);
    }

    @Override
    public void getTurnOffFanWhenPossible(DJICompletionCallbackWith<Boolean> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("TurnOffFanWhenPossible").build(), new BooleanResultAdapter(this, callback));
    }

    @Override
    public void getOrientation(DJICompletionCallbackWith<CameraOrientation> callback) {
        getCameraValueAsync("Orientation", callback);
    }

    @Override
    public void getOpticalZoomSpec(DJICompletionCallbackWith<CameraOpticalZoomSpec> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("OpticalZoomSpec").build(), new ZoomSpecResultAdapter(this, callback));
    }

    @Override
    public void getDigitalZoomScale(DJICompletionCallbackWith<Float> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("DigitalZoomScale").build(), new CameraValueGetCallback(this, callback));
    }

    @Override
    public void getFirmwareVersion(DJICompletionCallbackWith<String> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("FirmwareVersion").build(), new StringResultAdapter(this, callback));
    }

    @Override
    public void getHighDefinitionLiveViewEnabled(DJICompletionCallbackWith<Boolean> callback) {
        getCameraValueAsync("LiveViewOutputEnabled", callback);
    }

    @Override
    public void getVideoSlowMotionEnabled(DJICompletionCallbackWith<Boolean> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("VideoSlowMotionEnabled").build(), new BooleanResultAdapter(this, callback));
    }

    @Override
    public boolean isDigitalZoomScaleSupported() {
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsDigitalZoomScaleSupported").build());
        return (value == null || value.getData() == null) ? false : ((Boolean) value.getData()).booleanValue();
    }

    @Override
    public boolean isOpticalZoomSupported() {
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsOpticalZoomSupported").build());
        return (value == null || value.getData() == null) ? false : ((Boolean) value.getData()).booleanValue();
    }

    @Override
    public boolean isSlowMotionSupported() {
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsSlowMotionSupported").build());
        return (value == null || value.getData() == null) ? false : ((Boolean) value.getData()).booleanValue();
    }

    @Override
    public void getLegacySerialNumber(DJICompletionCallbackWith<String> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LegacySerialNumber").build(), new StringResultAdapter(this, callback));
    }

    @Override
    public void getSpotMeteringAreaRowIndexAndColIndex(DJICompletionCallbackWithTwoParam<Integer, Integer> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("SpotMeteringArea").build(), new SpotMeteringCallbackAdapter(this, callback));
    }

    @Override
    public void getSerialNumber(DJICompletionCallbackWith<String> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("SerialNumber").build(), new StringResultAdapter(this, callback));
    }

    @Override
    public void getTapZoomEnabled(DJICompletionCallbackWith<Boolean> callback) {
        getCameraValueAsync("TapZoomEnabled", callback);
    }

    @Override
    public void getTapZoomMultiplier(DJICompletionCallbackWith<Integer> callback) {
        getCameraValue("TapZoomMultiplier", callback);
    }

    @Override
    public boolean isTapZoomSupported() {
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("isTapZoomSupported").build());
        return (value == null || value.getData() == null) ? false : ((Boolean) value.getData()).booleanValue();
    }

    @Override
    public void getLensFocusMode(DJICompletionCallbackWith<CameraLensFocusMode> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LensFocusMode").build(), new FocusModeResultAdapter(this, callback));
    }

    @Override
    public void getLensFocusAssistantEnabled(DJICompletionCallbackWithTwoParam<Boolean, Boolean> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LensFocusAssistantEnabledForMFAndAF").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postTwoParamFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
            return;
        }
        CameraLensFocusAssistant lensFocusAssistant = (CameraLensFocusAssistant) paramValue.getData();
        CallbackDispatcher.postTwoParamSuccess(callback, Boolean.valueOf(lensFocusAssistant.isEnabledMF()), Boolean.valueOf(lensFocusAssistant.isEnabledAF()));
    }

    @Override
    public void getLensFocusRingValue(DJICompletionCallbackWith<Integer> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LensFocusRingValue").build(), new LensFocusRingValueResultAdapter(this, callback));
    }

    @Override
    public void getLensFocusRingValueUpperBound(DJICompletionCallbackWith<Integer> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LensFocusRingValueUpperBound").build(), new LensFocusRingUpperBoundResultAdapter(this, callback));
    }

    @Override
    public void getLensFocusTarget(DJICompletionCallbackWithTwoParam<Float, Float> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LensFocusTarget").build(), new FocusTargetPointAdapter(this, callback));
    }

    @Override
    public void getOpticalZoomFocalLength(DJICompletionCallbackWith<Integer> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("OpticalZoomFocalLength").build(), new OpticalZoomFocalLengthResultAdapter(this, callback));
    }

    @Override
    public void getOpticalZoomScale(DJICompletionCallbackWith<Float> callback) {
        getCameraValue("OpticalZoomScale", callback);
    }

    @Override
    public void getThermalMeasurementMode(DJICompletionCallbackWith<DJICameraThermalMeasurementMode> callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            getCameraValueAsync("ThermalMeasurementMode", callback);
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getThermalSpotMeteringAreaTemperatureAggregations(DJICompletionCallbackWith<ThermalAreaTemperatureAggregations> callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            getCameraValueAsync("ThermalSpotMeteringAreaTemperatureAggregations", callback);
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getThermalSpotMeteringTargetPoint(DJICompletionCallbackWith<ThermalSpotMeteringTargetPoint> callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            getCameraValueAsync("ThermalSpotMeteringTargetPoint", callback);
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getThermalExternalSceneSettings(DJICompletionCallbackWith<ThermalExternalSceneSettings> callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            Short atmosphereTemperature = (Short) getCameraValue("ThermalAtmosphericTemperature", null);
            Short atmosphereTransmission = (Short) getCameraValue("ThermalAtmosphericTransmissionCoefficient", null);
            Short backgroundTemperature = (Short) getCameraValue("ThermalBackgroundTemperature", null);
            Short sceneEmissivity = (Short) getCameraValue("ThermalSceneEmissivity", null);
            Short windowReflection = (Short) getCameraValue("ThermalWindowReflection", null);
            Short windowReflectedTemperature = (Short) getCameraValue("ThermalWindowReflectedTemperature", null);
            Short windowTemperature = (Short) getCameraValue("ThermalWindowTemperature", null);
            Short windowTransmission = (Short) getCameraValue("ThermalWindowTransmissionCoefficient", null);
            // A single missing key fails the whole request once with CAMERA_PARAMETERS_GET_FAILED;
            // no partial settings are delivered.
            if (atmosphereTemperature == null || atmosphereTransmission == null || backgroundTemperature == null || sceneEmissivity == null || windowReflection == null || windowReflectedTemperature == null || windowTemperature == null || windowTransmission == null) {
                CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
                return;
            }
            ThermalExternalSceneSettings settings = new ThermalExternalSceneSettings(atmosphereTemperature.shortValue(), atmosphereTransmission.shortValue(), backgroundTemperature.shortValue(), sceneEmissivity.shortValue(), windowReflection.shortValue(), windowReflectedTemperature.shortValue(), windowTemperature.shortValue(), windowTransmission.shortValue());
            CallbackDispatcher.postWithSuccess(callback, settings);
            return;
        }
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getThermalCustomExternalSceneSettingsProfile(DJICompletionCallbackWith<CameraThermalExternalParamProfile> callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            getCameraValueAsync("ThermalCustomExternalSceneSettingsProfile", callback);
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getThermalSpotMeteringArea(DJICompletionCallbackWith<RectF> callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            getCameraValueAsync("ThermalSpotMeteringArea", callback);
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getThermalPalette(DJICompletionCallbackWith<CameraThermalPalette> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalPalette").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraThermalPalette) paramValue.getData());
        }
    }

    @Override
    public void getThermalTemperatureData(DJICompletionCallbackWith<Float> callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            getCameraValueAsync("ThermalTemperatureData", callback);
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getThermalTemperatureDataEnabled(DJICompletionCallbackWith<Boolean> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalTemperatureDataEnabled").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (Boolean) paramValue.getData());
        }
    }

    @Override
    public void getThermalROI(DJICompletionCallbackWith<CameraThermalROI> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalROI").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraThermalROI) paramValue.getData());
        }
    }

    @Override
    public void getThermalIsothermEnabled(DJICompletionCallbackWith<Boolean> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalIsothermEnabled").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (Boolean) paramValue.getData());
        }
    }

    @Override
    public void getThermalIsothermUnit(DJICompletionCallbackWith<CameraThermalIsothermUnit> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalIsothermUnit").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraThermalIsothermUnit) paramValue.getData());
        }
    }

    @Override
    public void getThermalIsothermUpperValue(DJICompletionCallbackWith<Integer> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalIsothermUpperValue").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (Integer) paramValue.getData());
        }
    }

    @Override
    public void getThermalIsothermMiddleValue(DJICompletionCallbackWith<Integer> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalIsothermMiddleValue").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (Integer) paramValue.getData());
        }
    }

    @Override
    public void getThermalIsothermLowerValue(DJICompletionCallbackWith<Integer> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalIsothermLowerValue").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (Integer) paramValue.getData());
        }
    }

    @Override
    public void getThermalContrast(DJICompletionCallbackWith<Integer> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalContrast").build(), new ThermalContrastResultAdapter(this, callback));
    }

    @Override
    public void getThermalBrightness(DJICompletionCallbackWith<Integer> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalBrightness").build(), new ThermalBrightnessResultAdapter(this, callback));
    }

    @Override
    public void getThermalScene(DJICompletionCallbackWith<CameraThermalScene> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalScene").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraThermalScene) paramValue.getData());
        }
    }

    @Override
    public void getThermalDigitalZoomScale(DJICompletionCallbackWith<CameraThermalDigitalZoomScale> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalDigitalZoomScale").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraThermalDigitalZoomScale) paramValue.getData());
        }
    }

    @Override
    public void getThermalGainMode(DJICompletionCallbackWith<CameraThermalGainMode> callback) {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalGainMode").build());
        if (paramValue == null || paramValue.getData() == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
        } else {
            CallbackDispatcher.postWithSuccess(callback, (CameraThermalGainMode) paramValue.getData());
        }
    }

    @Override
    public void getThermalSSO(DJICompletionCallbackWith<Integer> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalSSO").build(), new ThermalSSOResultAdapter(this, callback));
    }

    @Override
    public void getThermalFFCMode(DJICompletionCallbackWith<CameraThermalFFCMode> callback) {
        if (isThermalFFCModeSupported()) {
            getCameraValue("ThermalFFCMode", callback);
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getThermalACE(DJICompletionCallbackWith<Integer> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalACE").build(), new ThermalACEResultAdapter(this, callback));
    }

    @Override
    public void getThermalDDE(DJICompletionCallbackWith<Integer> callback) {
        this.sdkCache.getValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalDDE").build(), new ThermalDDEResultAdapter(this, callback));
    }

    @Override
    public void getThermalProfile(DJICompletionCallbackWith<CameraThermalProfile> callback) {
        getCameraValueAsync("ThermalProfile", callback);
    }

    @Override
    public boolean isTimeLapseSupported() {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsTimeLapseSupported").build());
        return (paramValue == null || paramValue.getData() == null) ? false : ((Boolean) paramValue.getData()).booleanValue();
    }

    @Override
    boolean isPhotoIntervalParamValid(int intervalSecond) {
        return false;
    }

    @Override
    public void setCameraMode(CameraMode cameraMode, DJICompletionCallback callback) {
        setCameraValue(cameraMode, "CameraMode", callback);
    }

    @Override
    public void setAELock(boolean locked, DJICompletionCallback callback) {
        setCameraValue(Boolean.valueOf(locked), "AELock", callback);
    }

    @Override
    public void setAntiFlicker(CameraAntiFlicker antiFlicker, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("AntiFlicker").build(), antiFlicker, new AntiFlickerCompletionAdapter(this, callback));
    }

    @Override
    public void setAperture(CameraAperture aperture, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("Aperture").build(), aperture, new ApertureCompletionAdapter(this, callback));
    }

    @Override
    public void setAudioGain(int gain, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("AudioGain").build(), gain, new AudioGainCompletionAdapter(this, callback));
    }

    @Override
    public void setAudioRecordEnabled(boolean enabled, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("AudioRecordEnabled").build(), enabled, new AudioRecordCompletionAdapter(this, callback));
    }

    @Override
    public void setAutoAEUnlockEnabled(boolean enabled, DJICompletionCallback callback) {
        setCameraValue(Boolean.valueOf(enabled), "AutoAEUnlockEnabled", callback);
    }

    @Override
    public void setAutoTurnOffLEDEnabled(boolean enabled, DJICompletionCallback callback) {
        setCameraValue(Boolean.valueOf(enabled), "TurnOffLEDDuringShootPhotoEnabled", callback);
    }

    @Override
    public void setContrast(CameraContrast contrast, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("Contrast").build(), contrast, new ContrastCompletionAdapter(this, callback));
    }

    @Override
    public void setDefogEnabled(boolean enabled, DJICompletionCallback callback) {
        setCameraValue(Boolean.valueOf(enabled), "DefogEnabled", callback);
    }

    @Override
    public void setDigitalFilter(CameraDigitalFilter filter, DJICompletionCallback callback) {
        setCameraValue(filter, "DigitalFilter", callback);
    }

    @Override
    public void setDigitalZoomScale(float scale, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("DigitalZoomScale").build(), scale, new DigitalZoomScaleCompletionAdapter(this, callback));
    }

    @Override
    public void setExposureCompensation(CameraExposureCompensation compensation, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ExposureCompensation").build(), compensation, new ExposureCompensationCompletionAdapter(this, callback));
    }

    @Override
    public void setExposureMode(CameraExposureMode mode, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ExposureMode").build(), mode, new ExposureModeCompletionAdapter(this, callback));
    }

    @Override
    public void setFileIndexMode(CameraFileIndexMode mode, DJICompletionCallback callback) {
        setCameraValue(mode, "FileIndexMode", callback);
    }

    @Override
    public void setHighDefinitionLiveViewEnabled(boolean enabled, DJICompletionCallback callback) {
        setCameraValue(Boolean.valueOf(enabled), "LiveViewOutputEnabled", callback);
    }

    @Override
    public void setHue(int hue, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("Hue").build(), hue, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setISO(CameraISO iso, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ISO").build(), iso, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setLensFocusAssistantEnabled(boolean enabledForMF, boolean enabledForAF, DJICompletionCallback callback) {
        CameraLensFocusAssistant lensFocusAssistant = new CameraLensFocusAssistant();
        lensFocusAssistant.setEnabledAF(enabledForAF);
        lensFocusAssistant.setEnabledMF(enabledForMF);
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LensFocusAssistantEnabledForMFAndAF").build(), lensFocusAssistant, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setLensFocusMode(CameraLensFocusMode mode, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LensFocusMode").build(), mode, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setLensFocusRingValue(int value, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LensFocusRingValue").build(), value, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setLensFocusTarget(float x, float y, DJICompletionCallback callback) {
        CameraLensFocusTargetPoint targetPoint = new CameraLensFocusTargetPoint();
        targetPoint.setY(y);
        targetPoint.setX(x);
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LensFocusTarget").build(), targetPoint, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setMeteringMode(CameraMeteringMode mode, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("MeteringMode").build(), mode, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setOpticalZoomFocalLength(int focalLength, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("OpticalZoomFocalLength").build(), focalLength, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setOrientation(CameraOrientation orientation, DJICompletionCallback callback) {
        setCameraValue(orientation, "Orientation", callback);
    }

    @Override
    public void setPhotoAEBParam(CameraPhotoAEBParam param, DJICompletionCallback callback) {
        setCameraValue(param, "PhotoAEBParam", callback);
    }

    @Override
    public void setPhotoBurstCount(CameraPhotoBurstCount count, DJICompletionCallback callback) {
        setCameraValue(count, "PhotoBurstCount", callback);
    }

    @Override
    public void setPhotoFileFormat(CameraPhotoFileFormat format, DJICompletionCallback callback) {
        setCameraValue(format, "PhotoFileFormat", callback);
    }

    @Override
    public void setPhotoIntervalParam(CameraPhotoIntervalParam param, DJICompletionCallback callback) {
        setCameraValue(param, "PhotoIntervalParam", callback);
    }

    @Override
    public void setPhotoQuality(CameraPhotoQuality quality, DJICompletionCallback callback) {
        setCameraValue(quality, "PhotoQuality", callback);
    }

    @Override
    public void setPhotoQuickViewDuration(int duration, DJICompletionCallback callback) {
        setCameraValue(Integer.valueOf(duration), "PhotoQuickViewDuration", callback);
    }

    @Override
    public void setPhotoRAWBurstCount(CameraPhotoBurstCount count, DJICompletionCallback callback) {
        setCameraValue(count, "PhotoRAWBurstCount", callback);
    }

    @Override
    public void setPhotoRatio(CameraPhotoAspectRatio ratio, DJICompletionCallback callback) {
        setCameraValue(ratio, "PhotoRatio", callback);
    }

    @Override
    public void setPhotoTimeLapseIntervalDurationAndFileFormat(int interval, int duration, CameraPhotoTimeLapseFileFormat fileFormat, DJICompletionCallback callback) {
        CameraPhotoTimeLapseParam param = new CameraPhotoTimeLapseParam();
        param.setInterval(interval);
        param.setFileFormat(fileFormat);
        param.setDuration(duration);
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("PhotoTimeLapseIntervalDurationAndFileFormat").build(), param, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setSSDVideoDigitalFilter(CameraSSDVideoDigitalFilter filter, DJICompletionCallback callback) {
        setCameraValue(filter, "SSDRawVideoDigitalFilter", callback);
    }

    @Override
    public void setSSDVideoRecordingEnabled(boolean enabled, DJICompletionCallback callback) {
        setCameraValue(Boolean.valueOf(enabled), "SSDRAWRecordingEnabled", callback);
    }

    @Override
    public void setSaturation(int saturation, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("Saturation").build(), saturation, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setSharpness(CameraSharpness sharpness, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("Sharpness").build(), sharpness, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setShutterSpeed(CameraShutterSpeed shutterSpeed, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ShutterSpeed").build(), shutterSpeed, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setSpotMeteringAreaRowIndexAndColIndex(int rowIndex, int colIndex, DJICompletionCallback callback) {
        CameraSpotMeteringArea area = new CameraSpotMeteringArea();
        area.setRowIndex(rowIndex);
        area.setColIndex(colIndex);
        setCameraValue(area, "SpotMeteringArea", callback);
    }

    @Override
    public void setTapZoomEnabled(boolean enabled, DJICompletionCallback callback) {
        setCameraValue(Boolean.valueOf(enabled), "TapZoomEnabled", callback);
    }

    @Override
    public void setTapZoomMultiplier(int multiplier, DJICompletionCallback callback) {
        setCameraValue(Integer.valueOf(multiplier), "TapZoomMultiplier", callback);
    }

    @Override
    public void setThermalACE(int value, DJICompletionCallback callback) {
        setCameraValue(Integer.valueOf(value), "ThermalACE", callback);
    }

    @Override
    public void setThermalAtmosphericTemperature(short temperature, DJICompletionCallback callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            setCameraValue(Short.valueOf(temperature), "ThermalAtmosphericTemperature", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setThermalAtmosphericTransmissionCoefficient(short coefficient, DJICompletionCallback callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            setCameraValue(Short.valueOf(coefficient), "ThermalAtmosphericTransmissionCoefficient", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setThermalBackgroundTemperature(short temperature, DJICompletionCallback callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            setCameraValue(Short.valueOf(temperature), "ThermalBackgroundTemperature", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setThermalBrightness(int brightness, DJICompletionCallback callback) {
        setCameraValue(Integer.valueOf(brightness), "ThermalBrightness", callback);
    }

    @Override
    public void setThermalContrast(int contrast, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalContrast").build(), contrast, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setThermalCustomExternalSceneSettingsProfile(CameraThermalExternalParamProfile profile, DJICompletionCallback callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            setCameraValue(profile, "ThermalCustomExternalSceneSettingsProfile", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setThermalDDE(int value, DJICompletionCallback callback) {
        setCameraValue(Integer.valueOf(value), "ThermalDDE", callback);
    }

    @Override
    public void setThermalDigitalZoomScale(CameraThermalDigitalZoomScale scale, DJICompletionCallback callback) {
        setCameraValue(scale, "ThermalDigitalZoomScale", callback);
    }

    @Override
    public void setThermalFFCMode(CameraThermalFFCMode mode, DJICompletionCallback callback) {
        if (isThermalFFCModeSupported()) {
            setCameraValue(mode, "ThermalFFCMode", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setThermalGainMode(CameraThermalGainMode mode, DJICompletionCallback callback) {
        setCameraValue(mode, "ThermalGainMode", callback);
    }

    @Override
    public void setThermalIsothermEnabled(boolean enabled, DJICompletionCallback callback) {
        setCameraValue(Boolean.valueOf(enabled), "ThermalIsothermEnabled", callback);
    }

    @Override
    public void setThermalIsothermLowerValue(int value, DJICompletionCallback callback) {
        setCameraValue(Integer.valueOf(value), "ThermalIsothermLowerValue", callback);
    }

    @Override
    public void setThermalIsothermMiddleValue(int value, DJICompletionCallback callback) {
        setCameraValue(Integer.valueOf(value), "ThermalIsothermMiddleValue", callback);
    }

    @Override
    public void setThermalIsothermUnit(CameraThermalIsothermUnit unit, DJICompletionCallback callback) {
        setCameraValue(unit, "ThermalIsothermUnit", callback);
    }

    @Override
    public void setThermalIsothermUpperValue(int value, DJICompletionCallback callback) {
        setCameraValue(Integer.valueOf(value), "ThermalIsothermUpperValue", callback);
    }

    @Override
    public void setThermalMeasurementMode(DJICameraThermalMeasurementMode mode, DJICompletionCallback callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            setCameraValue(mode, "ThermalMeasurementMode", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setThermalPalette(CameraThermalPalette palette, DJICompletionCallback callback) {
        setCameraValue(palette, "ThermalPalette", callback);
    }

    @Override
    public void setThermalROI(CameraThermalROI roi, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalROI").build(), roi, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setThermalSSO(int value, DJICompletionCallback callback) {
        setCameraValue(Integer.valueOf(value), "ThermalSSO", callback);
    }

    @Override
    public void setThermalScene(CameraThermalScene scene, DJICompletionCallback callback) {
        setCameraValue(scene, "ThermalScene", callback);
    }

    @Override
    public void setThermalSceneEmissivity(short emissivity, DJICompletionCallback callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            setCameraValue(Short.valueOf(emissivity), "ThermalSceneEmissivity", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setThermalSpotMeteringArea(RectF area, DJICompletionCallback callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            setCameraValue(area, "ThermalSpotMeteringArea", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setThermalSpotMeteringTargetPoint(ThermalSpotMeteringTargetPoint targetPoint, DJICompletionCallback callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            setCameraValue(targetPoint, "ThermalSpotMeteringTargetPoint", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setThermalTemperatureDataEnabled(Boolean enabled, DJICompletionCallback callback) {
        setCameraValue(enabled, "ThermalTemperatureDataEnabled", callback);
    }

    @Override
    public void setThermalWindowReflectedTemperature(short temperature, DJICompletionCallback callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            setCameraValue(Short.valueOf(temperature), "ThermalWindowReflectedTemperature", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setThermalWindowReflection(short reflection, DJICompletionCallback callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            setCameraValue(Short.valueOf(reflection), "ThermalWindowReflection", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setThermalWindowTemperature(short temperature, DJICompletionCallback callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            setCameraValue(Short.valueOf(temperature), "ThermalWindowTemperature", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setThermalWindowTransmissionCoefficient(short coefficient, DJICompletionCallback callback) {
        if (isThermalOverallTemperatureMeterSupported()) {
            setCameraValue(Short.valueOf(coefficient), "ThermalWindowTransmissionCoefficient", callback);
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setTurnOffFanWhenPossible(boolean turnOff, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("TurnOffFanWhenPossible").build(), turnOff, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setVideoCaptionEnabled(boolean enabled, DJICompletionCallback callback) {
        setCameraValue(Boolean.valueOf(enabled), "VideoCaptionEnabled", callback);
    }

    @Override
    public void setVideoFileCompressionStandard(VideoFileCompressionStandard standard, DJICompletionCallback callback) {
        setCameraValue(standard, "VideoFileCompressionStandard", callback);
    }

    @Override
    public void setVideoFileFormat(CameraVideoFileFormat format, DJICompletionCallback callback) {
        setCameraValue(format, "VideoFileFormat", callback);
    }

    @Override
    public void setVideoResolutionAndFrameRate(CameraVideoResolution resolution, CameraVideoFrameRate frameRate, DJICompletionCallback callback) {
        CameraVideoResolutionAndFrameRate param = new CameraVideoResolutionAndFrameRate();
        param.setResolution(resolution);
        param.setFrameRate(frameRate);
        setCameraValue(param, "VideoResolutionAndFrameRate", callback);
    }

    @Override
    public void setVideoSlowMotionEnabled(boolean enabled, DJICompletionCallback callback) {
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("VideoSlowMotionEnabled").build(), enabled, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public void setVideoStandard(CameraVideoStandard standard, DJICompletionCallback callback) {
        setCameraValue(standard, "VideoStandard", callback);
    }

    @Override
    public void setWhiteBalanceAndColorTemperature(CameraWhiteBalance whiteBalance, int colorTemperature, DJICompletionCallback callback) {
        CameraWhiteBalanceAndColorTemperature param = new CameraWhiteBalanceAndColorTemperature();
        param.setWhiteBalance(whiteBalance);
        param.setColorTemperature(colorTemperature);
        this.sdkCache.setValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("WhiteBalanceAndColorTemperature").build(), param, new VoidCompletionAdapter(this, callback));
    }

    @Override
    public boolean isAdjustableApertureSupported() {
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsAdjustableApertureSupported").build());
        return (value == null || value.getData() == null) ? false : ((Boolean) value.getData()).booleanValue();
    }

    @Override
    public boolean isAdjustableFocalPointSupported() {
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsAdjustableFocalPointSupported").build());
        return (value == null || value.getData() == null) ? false : ((Boolean) value.getData()).booleanValue();
    }

    @Override
    public boolean isAudioRecordSupported() {
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsAudioRecordSupported").build());
        return (value == null || value.getData() == null) ? false : ((Boolean) value.getData()).booleanValue();
    }

    @Override
    public boolean isChangeableLensSupported() {
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsChangeableLensSupported").build());
        return (value == null || value.getData() == null) ? false : ((Boolean) value.getData()).booleanValue();
    }

    @Override
    public boolean isConnected() {
        return ConnectivityUtil.isCameraConnected;
    }

    @Override
    public boolean isMediaDownloadModeSupported() {
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsMediaDownloadModeSupported").build());
        return (value == null || value.getData() == null) ? false : ((Boolean) value.getData()).booleanValue();
    }

    @Override
    public boolean isSSDSupported() {
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsSSDSupported").build());
        return (value == null || value.getData() == null) ? false : ((Boolean) value.getData()).booleanValue();
    }

    @Override
    public boolean isPhotoQuickViewSupported() {
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsPhotoQuickViewSupported").build());
        return (value == null || value.getData() == null) ? false : ((Boolean) value.getData()).booleanValue();
    }

    @Override
    public boolean isPlaybackSupported() {
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsPlaybackSupported").build());
        return (value == null || value.getData() == null) ? false : ((Boolean) value.getData()).booleanValue();
    }

    @Override
    public boolean isThermalImagingCamera() {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsThermalImagingCamera").build());
        return (paramValue == null || paramValue.getData() == null) ? false : ((Boolean) paramValue.getData()).booleanValue();
    }

    public boolean isThermalFFCModeSupported() {
        // Returns false when absent. It gates the FFC mode getter, the FFC mode setter and
        // triggerFFC.
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalIsFFCModeSupported").build());
        return (paramValue == null || paramValue.getData() == null) ? false : ((Boolean) paramValue.getData()).booleanValue();
    }

    public boolean isThermalOverallTemperatureMeterSupported() {
        // Returns false when absent. It gates most thermal measurement getters and setters and the
        // aggregation and scene-settings pushes.
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalIsOverallTemperatureMeterSupported").build());
        return (paramValue == null || paramValue.getData() == null) ? false : ((Boolean) paramValue.getData()).booleanValue();
    }

    @Override
    public DJIPlaybackManager getPlayback() {
        ParamValue paramValue = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsPlaybackSupported").build());
        if (paramValue != null && paramValue.getData() != null && ((Boolean) paramValue.getData()).booleanValue() && this.playback == null) {
            this.playback = new DJIPlaybackManager();
        }
        return this.playback;
    }

    @Override
    public void startShootPhoto(CameraShootPhotoMode shootPhotoMode, DJICompletionCallback callback) {
        this.sdkCache.performAction(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("StartShootPhoto").build(), new StartShootPhotoCompletionAdapter(this, callback), shootPhotoMode);
    }

    @Override
    public void startContinuousOpticalZoom(OpticalZoomDirection zoomDirection, OpticalZoomSpeed zoomSpeed, DJICompletionCallback callback) {
        this.sdkCache.performAction(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("StartContinuousOpticalZoom").build(), new StartOpticalZoomCompletionAdapter(this, callback), zoomDirection, zoomSpeed);
    }

    @Override
    public void stopContinuousOpticalZoom(DJICompletionCallback callback) {
        this.sdkCache.performAction(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("StopContinuousOpticalZoom").build(), new StopOpticalZoomCompletionAdapter(this, callback));
    }

    @Override
    public void stopShootPhoto(DJICompletionCallback callback) {
        this.sdkCache.performAction(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("StopShootPhoto").build(), new StopShootPhotoCompletionAdapter(this, callback));
    }

    @Override
    public void startRecordVideo(DJICompletionCallback callback) {
        this.sdkCache.performAction(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("StartRecordVideo").build(), new StartRecordVideoCompletionAdapter(this, callback));
    }

    @Override
    public void stopRecordVideo(DJICompletionCallback callback) {
        this.sdkCache.performAction(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("StopRecordVideo").build(), new StopRecordVideoCompletionAdapter(this, callback));
    }

    @Override
    public void formatSDCard(DJICompletionCallback callback) {
        this.sdkCache.performAction(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("FormatSDCard").build(), new FormatSDCardCompletionAdapter(this, callback));
    }

    @Override
    public void formatSSD(DJICompletionCallback callback) {
        this.sdkCache.performAction(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("FormatSSD").build(), new FormatSSDCompletionAdapter(this, callback));
    }

    @Override
    public void loadFactorySettings(DJICompletionCallback callback) {
        this.sdkCache.performAction(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LoadFactorySettings").build(), new LoadFactorySettingsCompletionAdapter(this, callback));
    }

    @Override
    public void loadSettingsFrom(CameraCustomSettings customSettings, DJICompletionCallback callback) {
        this.sdkCache.performAction(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("LoadSettings").build(), new SettingCompletionAdapter(this, callback), customSettings);
    }

    @Override
    public void saveSettingsTo(CameraCustomSettings customSettings, DJICompletionCallback callback) {
        this.sdkCache.performAction(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("SaveSettings").build(), new ParamCompletionAdapter(this, callback), customSettings);
    }

    @Override
    public void triggerFFC(DJICompletionCallback callback) {
        if (isThermalFFCModeSupported()) {
            this.sdkCache.performAction(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("ThermalTriggerFFC").build(), new ThermalFFCCompletionAdapter(this, callback));
        } else {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setDJICameraUpdatedSystemStateCallback(CameraUpdatedSystemStateCallback cameraPushSystemStateCallback) {
        this.systemStateCallback = cameraPushSystemStateCallback;
        if (cameraPushSystemStateCallback != null) {
            onEventBackgroundThread(DataCameraGetPushStateInfo.getInstance());
        }
    }

    @Override
    public void setDJIUpdateCameraSDCardStateCallBack(CameraUpdatedSDCardStateCallback cameraUpdatedSDCardStateCallback) {
        this.sdCardStateCallback = cameraUpdatedSDCardStateCallback;
        if (cameraUpdatedSDCardStateCallback != null) {
            onEventBackgroundThread(DataCameraGetPushStateInfo.getInstance());
        }
    }

    @Override
    public void setDJIUpdateCameraSSDStateCallBack(CameraUpdatedSSDStateCallback cameraPushSSDStateCallBack) {
        if (isSSDSupported() && cameraPushSSDStateCallBack != null) {
            this.ssdStateCallback = cameraPushSSDStateCallBack;
            onEventBackgroundThread(DataCameraGetPushRawParams.getInstance());
            // This post follows the replay, which already posts when the holder exists, so the
            // listener receives two updates in a row.
            CallbackDispatcher.post(new SSDStateUpdateRunnable(this));
        }
    }

    @Override
    public void setDJIUpdateCameraLensStateCallBack(CameraUpdatedLensStateCallback cameraUpdatedLensStateCallback) {
        this.lensStateCallback = cameraUpdatedLensStateCallback;
        if (cameraUpdatedLensStateCallback != null) {
            onEventBackgroundThread(DataCameraGetPushShotInfo.getInstance());
            // Posted after the replay, which itself posts when the singleton is non-null, so the
            // lens listener can receive two updates in a row.
            CallbackDispatcher.post(new LensStateUpdateRunnable(this));
        }
    }

    @Override
    public void setCameraUpdatedCurrentExposureValuesCallback(CameraUpdatedCurrentExposureValuesCallback updatedCurrentExposureValuesCallback) {
        if (updatedCurrentExposureValuesCallback != null) {
            this.exposureValuesCallback = updatedCurrentExposureValuesCallback;
            onEventBackgroundThread(DataCameraGetPushShotParams.getInstance());
            CallbackDispatcher.post(new ExposureValuesReplayRunnable(this));
        }
    }

    @Override
    public void setDJICameraGeneratedTimeLapsePreviewCallback(CameraGeneratedTimeLapsePreviewCallback callback) {
        this.timeLapsePreviewCallback = callback;
    }

    @Override
    public void setDJICameraGeneratedNewMediaFileCallback(CameraGeneratedNewMediaFileCallback newMediaFileCallback) {
        if (newMediaFileCallback != null) {
            this.newMediaFileCallback = newMediaFileCallback;
        }
    }

    @Override
    public void setDJIThermalCameraTemperatureDataCallback(ThermalCameraUpdateTemperatureDataCallback callback) {
        this.thermalTemperatureCallback = callback;
        if (callback != null) {
            onEventBackgroundThread(DataCameraGetPushTauParam.getInstance());
        }
    }

    @Override
    public void setThermalCameraAreaTemperatureAggregationsUpdatedCallback(ThermalCameraAreaTemperatureAggregationsUpdatedCallback callback) {
        this.thermalAggregationsCallback = callback;
        if (this.thermalAggregationsCallback != null) {
            onEventBackgroundThread(DataCameraGetPushTauParam.getInstance());
        }
    }

    @Override
    public void setThermalCameraExternalSceneSettingsUpdatedCallback(ThermalCameraExternalSceneSettingsUpdatedCallback callback) {
        this.thermalSceneSettingsCallback = callback;
        if (callback != null) {
            onEventBackgroundThread(DataCameraGetPushTauParam.getInstance());
        }
    }

    @Override
    public void tapZoomAtTarget(CameraTapZoomTargetPoint targetPoint, DJICompletionCallback callback) {
        setCameraValue(targetPoint, "TapZoomTarget", callback);
    }

    protected boolean isFC550Camera() {
        // Compares against the type recorded from the last state push; before any push it is OTHER
        // and returns false.
        return this.cameraType == CameraType.DJICameraTypeFC550;
    }

    /**
     * Reads the exposure mode from the shot-params singleton. With the FC550 camera type, either P
     * or A returns true; with any other type only P does. For example, mode A returns true on an
     * FC550 and false otherwise.
     */
    protected boolean isManualExposure() {
        boolean z = false;
        ExposureMode mode = DataCameraGetPushShotParams.getInstance().getExposureMode();
        if (isFC550Camera()) {
            if (mode == ExposureMode.P || mode == ExposureMode.A) {
                z = true;
            }
            return z;
        } else if (mode == ExposureMode.P) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void destroy() {
        EventBus.getDefault().unregister(this);
        this.sdCardStateCallback = null;
        this.systemStateCallback = null;
        this.timeLapsePreviewCallback = null;
        this.exposureValuesCallback = null;
        this.newMediaFileCallback = null;
        this.lensStateCallback = null;
        this.ssdStateCallback = null;
        this.thermalTemperatureCallback = null;
        this.thermalAggregationsCallback = null;
        this.thermalSceneSettingsCallback = null;
        this.sdCardState = null;
        this.systemState = null;
        this.exposureParameters = null;
        this.recordingMedia = null;
        this.lensState = null;
        this.ssdState = null;
        if (this.playback != null) {
            this.playback.destroy();
        }
        this.sdkCache = null;
        if (this.mediaManager != null) {
            this.mediaManager.destroy();
        }
    }

    @Override
    public DJIMediaManager getMediaManager() {
        DJIMediaManager djiMediaManager = null;
        ParamValue value = this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsMediaDownloadModeSupported").build());
        if (value == null) {
            return null;
        }
        if (SdkConfigUtil.toBoolean(this.sdkCache.getAvailableValue(new StatusBuilder().component(COMPONENT_NAME).index(Integer.valueOf(CAMERA_INDEX)).paramKey("IsMediaDownloadModeSupported").build()).getData()) && this.mediaManager == null) {
            this.mediaManager = new DJIMediaManager();
        }
        djiMediaManager = this.mediaManager;
        return djiMediaManager;
    }

    public DJIError checkShootingParams() {
        // Returns null when the current mode and shot parameters allow shooting, or
        // CAMERA_INVALID_PARAM otherwise. It reads only the state-info and shot-params singletons.
        DataCameraGetPushStateInfo stateInfo = DataCameraGetPushStateInfo.getInstance();
        DataCameraGetPushShotParams shotParams = DataCameraGetPushShotParams.getInstance();
        // In RECORD mode a video format above 10 or a frame rate of 7 or more is rejected. For
        // example, format 10 with fps 6 passes, while format 10 with fps 7 fails.
        if (stateInfo.getMode() == MODE.RECORD) {
            int resolution = shotParams.getVideoFormat();
            int frameRate = shotParams.getVideoFps();
            if (resolution > 10) {
                return DJICameraError.CAMERA_INVALID_PARAM;
            }
            if (frameRate >= 7) {
                return DJICameraError.CAMERA_INVALID_PARAM;
            }
        }
        // In TAKEPHOTO mode the APP_FULLVIEW photo type is rejected. Every other mode and photo
        // type passes.
        if (stateInfo.getMode() == MODE.TAKEPHOTO && shotParams.getPhotoType() == PhotoType.APP_FULLVIEW) {
            return DJICameraError.CAMERA_INVALID_PARAM;
        }
        return null;
    }
}
