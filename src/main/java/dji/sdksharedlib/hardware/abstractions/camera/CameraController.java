/*
 * Connects a camera's SDK keys to link commands and pushes. On initialize it publishes capability
 * flags computed from overridable hooks, subscribes to the EventBus, and replays the latest
 * shot-parameter and state pushes so settings keys have values before the next push. Most setters
 * send one named DataCameraSetParam carrying an enum value, ordinal or 1/0, and hand the caller's
 * callback to a per-setting callback class. Getters start a request and let a callback read its
 * answer. Camera models change behaviour through hooks such as getModeValue, getColIndex and the
 * supports methods, and destroy undoes the subscriptions.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import android.os.Handler;
import android.os.Looper;

import dji.common.camera.CameraSSDRawVideoResolutionAndFrameRate;
import dji.common.camera.CameraSpotMeteringArea;
import dji.common.camera.CameraVideoResolutionAndFrameRate;
import dji.common.camera.CameraWhiteBalanceAndColorTemperature;
import dji.common.camera.DJICameraSettingsDef;
import dji.common.camera.DJICameraSettingsDef.CameraAperture;
import dji.common.error.DJICameraError;
import dji.common.error.DJIError;
import dji.common.util.DJICameraEnumMappingUtil;
import dji.common.util.DJILensFeatureUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.DeviceType;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.CameraOpticalZoomData;
import dji.midware.data.model.P3.DataBaseCameraGetting;
import dji.midware.data.model.P3.DataCameraActiveStatus;
import dji.midware.data.model.P3.DataCameraFormatSD;
import dji.midware.data.model.P3.DataCameraGetRecordFan;
import dji.midware.data.model.P3.DataCameraGetPushShotInfo;
import dji.midware.data.model.P3.DataCameraGetShotInfo;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetVOutParams;
import dji.midware.data.model.P3.DataCameraSetExposureMode;
import dji.midware.data.model.P3.DataCameraSetParam;
import dji.midware.data.model.P3.DataCameraSetVideoFormat;
import dji.midware.data.model.P3.DataCameraSetWhiteBalance;
import dji.midware.data.model.P3.DataSpecialControl;
import dji.midware.data.model.P3.photo.PhotoType;
import dji.midware.data.model.P3.DataCommonGetVersion;
import dji.midware.data.model.P3.DataCameraGetMode;
import dji.midware.data.model.P3.DataCameraSetMode;
import dji.midware.data.model.base.BaseDataModel;
import dji.sdksharedlib.catalog.CameraKeys;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.ActionCommand;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * Base of the camera abstractions. A camera model describes itself through the hooks below; on
 * initialize the base publishes that description (display name and the Is...Supported flags the
 * SDK camera reads), binds the model's keys and follows the camera's pushes (mode and shooting
 * settings). Mode changes, settings, shots and recording go to the camera over the link; a setting
 * is read back from the push that carries it.
 */
public class CameraController extends HardwareAbstraction {
    /** Completions that must run after a command's answer are posted here. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    protected DJILensFeatureUtils lensFeatureUtils;
    /**
     * The speed sent by stopContinuousOpticalZoom. The base class never assigns it.
     */
    protected CameraOpticalZoomData.ZoomSpeed opticalZoomSpeed;
    protected Map<Integer, CameraAperture> apertureMap;
    /** Converts between the camera's protocol codes and the SDK's video settings. */
    public final DJICameraEnumMappingUtil mapper = new DJICameraEnumMappingUtil();

    @Override
    public void initialize(String componentName, int index, ConnectionParams params, AbstractionListener listener) {
        // The base is initialised before any value is published.
        super.initialize(componentName, index, params, listener);
        // With the base hooks, getDisplayName resolves through getCameraName to getModelName,
        // which is null, so the base camera publishes a null name.
        updateValue(getDisplayName(), keyOf("DisplayName"));
        updateValue(Boolean.valueOf(supportsMediaDownload()), keyOf("IsMediaDownloadModeSupported"));
        // True only when this model's getModeValue maps MediaDownload to 2. The base returns the
        // mode's own value, so this depends on the enum unless a model overrides it.
        updateValue(Boolean.valueOf(getModeValue(DJICameraSettingsDef.CameraMode.MediaDownload) == 2), keyOf("isMediaDownModeMapValue2"));
        updateValue(Boolean.valueOf(supportsVideoPlayback()), keyOf("IsPlaybackSupported"));
        updateValue(Boolean.valueOf(isSsdSupported()), keyOf("IsSSDSupported"));
        updateValue(Boolean.valueOf(supportsAperture()), keyOf("IsAdjustableApertureSupported"));
        updateValue(Boolean.valueOf(supportsFocus()), keyOf("IsAdjustableFocalPointSupported"));
        // Inverted from the hook. The base hasFixedLens returns true, so the base camera reports
        // no changeable lens.
        updateValue(Boolean.valueOf(!hasFixedLens()), keyOf("IsChangeableLensSupported"));
        updateValue(Boolean.valueOf(supportsZoom()), keyOf("IsDigitalZoomScaleSupported"));
        // The check keeps a repeated initialize from registering this object twice with the
        // EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Replaying the current push instances fills the settings and mode keys at once. Each
        // handler's isGetted check skips an instance that has no data yet.
        onEventBackgroundThread(DataCameraGetPushShotParams.getInstance());
        onEventBackgroundThread(DataCameraGetPushStateInfo.getInstance());
    }

    @Override
    protected void registerComponents() {
        // Delegates to the no-argument registerComponent, which a model can override to bind its
        // own key class.
        registerComponent();
    }

    /** The camera's settings as the camera pushes them. */
    public void onEventBackgroundThread(DataCameraGetPushShotParams params) {
        // Before the first push arrives, nothing is published.
        if (!params.isGetted()) {
            return;
        }
        updateValue(DJICameraSettingsDef.CameraISO.find(params.getISO()), keyOf("ISO"));
        // The pushed exposure mode is an object, so its numeric value is looked up in the SDK
        // enum.
        updateValue(DJICameraSettingsDef.CameraExposureMode.find(params.getExposureMode().getValue()), keyOf("ExposureMode"));
        updateValue(DJICameraSettingsDef.CameraExposureCompensation.find(params.getExposureCompensation()), keyOf("ExposureCompensation"));
        updateValue(DJICameraSettingsDef.CameraMeteringMode.find(params.getMetering()), keyOf("MeteringMode"));
        updateValue(DJICameraSettingsDef.CameraAntiFlicker.find(params.getAntiFlicker()), keyOf("AntiFlicker"));
        updateValue(DJICameraSettingsDef.CameraPhotoFileFormat.find(params.getImageFormat()), keyOf("PhotoFileFormat"));
        updateValue(DJICameraSettingsDef.CameraPhotoQuality.find(params.getImageQuality()), keyOf("PhotoQuality"));
        // White balance and colour temperature arrive as separate fields and are published
        // together as one value.
        CameraWhiteBalanceAndColorTemperature whiteBalance = new CameraWhiteBalanceAndColorTemperature();
        whiteBalance.setWhiteBalance(DJICameraSettingsDef.CameraWhiteBalance.find(params.getWhiteBalance()));
        whiteBalance.setColorTemperature(params.getColorTemp());
        updateValue(whiteBalance, keyOf("WhiteBalanceAndColorTemperature"));
        // The pushed shutter code is used as a position in CameraShutterSpeed.values(), matching
        // setShutterSpeed, which sends the ordinal. A code outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        updateValue(DJICameraSettingsDef.CameraShutterSpeed.values()[params.getShutter()], keyOf("ShutterSpeed"));
        updateValue(DJICameraSettingsDef.CameraContrast.find(params.getContrast()), keyOf("Contrast"));
        updateValue(DJICameraSettingsDef.CameraSharpness.find(params.getSharpe()), keyOf("Sharpness"));
        updateValue(Integer.valueOf(params.getSaturation()), keyOf("Saturation"));
        updateValue(Integer.valueOf(params.getHue()), keyOf("Hue"));
        updateValue(DJICameraSettingsDef.CameraDigitalFilter.find(params.getDigitalFilter()), keyOf("DigitalFilter"));
        updateValue(Boolean.valueOf(params.isAELock()), keyOf("AELock"));
        updateValue(DJICameraSettingsDef.CameraVideoStandard.find(params.getVideoStandard()), keyOf("VideoStandard"));
        updateValue(DJICameraSettingsDef.CameraVideoFileFormat.find(params.getVideoStoreFormat()), keyOf("VideoFileFormat"));
        CameraVideoResolutionAndFrameRate video = new CameraVideoResolutionAndFrameRate();
        // The mapper turns the protocol codes for format and fps into SDK values, so a protocol
        // change is handled there.
        video.setResolution(mapper.mapProtocolToResolution(params.getVideoFormat()));
        video.setFrameRate(mapper.mapProtocolToFrameRate(params.getVideoFps()));
        updateValue(video, keyOf("VideoResolutionAndFrameRate"));
        updateValue(Boolean.valueOf(params.isSlowMotion()), keyOf("VideoSlowMotionEnabled"));
        // The push carries tenths above 1x, the inverse of setDigitalZoomScale. For example, a
        // pushed 5 gives 1 + 0.5 = 1.5f, and 0 gives 1.0f.
        updateValue(Float.valueOf(1 + params.getDigitalZoomScale() / 10f), keyOf("DigitalZoomScale"));
        // Orientation is read by position, as setOrientation sends the ordinal, so the enum order
        // must follow the camera's numbering.
        updateValue(DJICameraSettingsDef.CameraOrientation.values()[params.getOrientation()], keyOf("Orientation"));
    }

    /** The camera's mode as it pushes it: the SDK mode this model sends with that value. */
    public void onEventBackgroundThread(DataCameraGetPushStateInfo state) {
        // A push with no data leaves CameraMode unchanged.
        if (!state.isGetted()) {
            return;
        }
        int value = state.getMode().value();
        // The first declared mode whose model-specific value matches wins. If two modes share a
        // value, the earlier one is published. If none matches, CameraMode is not updated.
        for (DJICameraSettingsDef.CameraMode mode : DJICameraSettingsDef.CameraMode.values()) {
            if (getModeValue(mode) == value) {
                updateValue(mode, keyOf("CameraMode"));
                return;
            }
        }
    }

    /**
     * The base binds CameraKeys to the runtime class, so a model registers its own annotated
     * methods under the common camera keys.
     */
    protected void registerComponent() {
        addComponent(CameraKeys.class, getClass());
    }

    /**
     * addComponent, registerComponent(Class, Class) and register all forward to registerKeyClass
     * in the same way.
     */
    protected void addComponent(Class keyClass, Class abstractionClass) {
        registerKeyClass(keyClass, abstractionClass);
    }

    protected void registerComponent(Class keyClass, Class abstractionClass) {
        registerKeyClass(keyClass, abstractionClass);
    }

    /** The name shown for the camera; by default its name, which is its model name. */
    protected String getDisplayName() {
        // Routed through getCameraName so that a model overriding getModelName or getCameraName
        // changes the published DisplayName.
        return getCameraName();
    }

    protected String getModelName() {
        // The base has no model name; models supply one.
        return null;
    }

    /**
     * Capability hooks for models. Of these, only supportsZoom, supportsAperture, supportsFocus,
     * hasFixedLens, isSsdSupported, supportsVideoPlayback and supportsMediaDownload reach keys in
     * this class, through initialize.
     */
    protected boolean supportsVideo() {
        return false;
    }

    protected boolean isSupported() {
        return false;
    }

    protected boolean isProfessional() {
        return false;
    }

    protected boolean supportsHdr() {
        return false;
    }

    protected boolean supportsZoom() {
        return false;
    }

    protected boolean supportsGimbal() {
        return false;
    }

    protected boolean supportsPanorama() {
        return false;
    }

    protected boolean isTrueColorProtocol() {
        return false;
    }

    protected boolean usesLegacyMode() {
        // Unlike most hooks, this one answers true in the base.
        return true;
    }

    /** The cameras of the P3x and Inspire products download media (DJIMediaManager.setCameraModeMediaDownload). */
    protected boolean supportsMediaDownload() {
        return true;
    }

    protected boolean supportsVideoPlayback() {
        return false;
    }

    protected boolean isSsdSupported() {
        return false;
    }

    protected boolean supportsAperture() {
        return false;
    }

    protected boolean supportsFocus() {
        return false;
    }

    protected boolean hasFixedLens() {
        // Feeds IsChangeableLensSupported in inverted form.
        return true;
    }

    protected boolean isFirmwareUpgradable() {
        return false;
    }

    /** Capability hooks a camera model overrides; the base camera has none of these. */
    protected boolean supportsExposure() {
        return false;
    }

    protected boolean isPrimary() {
        return false;
    }

    protected boolean supportsRecording() {
        return false;
    }

    protected boolean supportsExposureCompensation() {
        return false;
    }

    protected boolean supportsDiskStatus() {
        return false;
    }

    protected boolean supportsCapture() {
        return false;
    }

    protected boolean needsFirmwareCheck() {
        return false;
    }

    protected boolean usesLegacyCommands() {
        return false;
    }

    protected boolean supportsVideoSetting() {
        return false;
    }

    protected boolean supportsSsdStorage() {
        return false;
    }

    protected boolean supportsResolution() {
        return false;
    }

    protected boolean supportsRecordingTime() {
        return false;
    }

    protected boolean supportsPush() {
        return false;
    }

    protected boolean supportsIris() {
        return false;
    }

    protected boolean supportsFrameRate() {
        return false;
    }

    protected boolean supportsDigitalFilter() {
        return false;
    }

    protected boolean supportsColorMode() {
        return false;
    }

    protected boolean supportsCapacity() {
        return false;
    }

    protected boolean supportsBurst() {
        return false;
    }

    protected boolean isSsdReady() {
        return false;
    }

    protected boolean hasAutoFocus() {
        return false;
    }

    protected String getCameraName() {
        // Answers with the model name, so it is null in the base.
        return getModelName();
    }

    /** Any number of photos the model takes is valid unless the model says otherwise. */
    protected boolean isPhotoCountValid(int photoCount) {
        // Zero and negative counts are invalid: 0 gives false and 1 gives true.
        return photoCount > 0;
    }

    /** A count as this camera's firmware numbers it. */
    protected int adjustForFirmware(int count) {
        // The base firmware numbers counts as the SDK does, so the count is returned unchanged.
        return count;
    }

    /** Why the camera's firmware cannot run a command, or null when it can. */
    public DJIError getFirmwareError() {
        // Null means no objection, and the base never objects.
        return null;
    }

    protected void subscribePushData() {
    }

    /** The lens's focus mode as the camera pushes it. */
    public void onEventBackgroundThread(DataCameraGetPushShotInfo shotInfo) {
        // Unlike the shot-parameter and state pushes, initialize does not replay this one, so
        // LensFocusMode stays unset until the first focus push arrives.
        if (shotInfo.isGetted()) {
            // The pushed fuselage focus mode is matched by its numeric value.
            updateValue(DJICameraSettingsDef.CameraLensFocusMode.find(shotInfo.getFuselageFocusMode().value()), keyOf("LensFocusMode"));
        }
    }

    protected void refreshShotInfo() {
    }

    /** Stops following pushes; models that follow some override this. */
    public void unregisterEvents() {
    }

    @Override
    public void destroy() {
        // The model's own unsubscribe hook runs first, then the EventBus subscription is dropped,
        // and then the base is destroyed.
        unregisterEvents();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.destroy();
    }

    protected void register(Class keyClass, Class abstractionClass) {
        // Same effect as addComponent and registerComponent(Class, Class).
        registerKeyClass(keyClass, abstractionClass);
    }

    protected void putValue(Object value, DJISDKCacheKey key) {
        // A protected alias of updateValue for models.
        updateValue(value, key);
    }

    protected DJISDKCacheKey keyFor(String name) {
        // A protected alias of keyOf for models.
        return keyOf(name);
    }

    /** Reads the camera's firmware version over the link (dot-separated). */
    protected void queryFirmwareVersion(final Callback2 callback) {
        // A fresh request per call, because the answer is read back from this object in onSuccess.
        final DataCommonGetVersion version = new DataCommonGetVersion();
        // Targets the camera rather than another device on the link.
        version.setDeviceType(DeviceType.CAMERA);
        version.start(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                // getFirmVer(".") joins the version parts with dots. The callback must not be
                // null, since it is called without a check.
                callback.onSuccess(version.getFirmVer("."));
            }

            @Override
            public void onFailure(ErrorCode code) {
                callback.onFails(DJICameraError.getDJIError(code));
            }
        });
    }

    @ControllerParamName(name = "FirmwareVersion")
    public void getFirmwareVersion(Callback2 callback) {
        // The read goes through the protected queryFirmwareVersion, so a model can change how it
        // is done.
        queryFirmwareVersion(callback);
    }

    @ParamName(name = "VideoResolutionAndFrameRate")
    public void setVideoResolutionAndFrameRate(CameraVideoResolutionAndFrameRate rateAndRes, Callback2 callback) {
        // The resolution goes out as its ordinal, while the frame rate goes through the mapper to
        // its protocol code.
        new DataCameraSetVideoFormat().setResolution(rateAndRes.getResolution().ordinal()).setFps(mapper.getFrameRateProtocolValue(rateAndRes.getFrameRate())).start(new VideoResolutionAndFrameRateCallback(this, callback));
    }

    /** The base camera has no link command for these; models that do override them. */
    public void setHighFrameRateMode(boolean enabled, Callback2 callback) {
        // Fails at once on the calling thread without any link traffic. The callback must be
        // non-null.
        callback.onFails(DJIError.COMMON_UNSUPPORTED);
    }

    protected void setZoom(int zoomRatio, Callback2 callback) {
        // Same immediate COMMON_UNSUPPORTED as setHighFrameRateMode.
        callback.onFails(DJIError.COMMON_UNSUPPORTED);
    }

    @ParamName(name = "SSDRawVideoResolutionAndFrameRate")
    public void setSsdRawVideoResolutionAndFrameRate(CameraSSDRawVideoResolutionAndFrameRate resolutionAndFrameRate, ResultCallback callback) {
        // The base camera refuses SSD raw settings immediately.
        callback.onFails(DJIError.COMMON_UNSUPPORTED);
    }

    /** The protocol value the camera takes for a mode. */
    protected int getModeValue(DJICameraSettingsDef.CameraMode mode) {
        // Used for sending modes, for matching the state push, and for isMediaDownModeMapValue2,
        // so an override changes all three consistently.
        return mode.value();
    }

    /** The spot-metering column as this camera numbers it. */
    protected int getColIndex(int col) {
        // The base leaves the column unchanged; setSpotMeteringArea uses it.
        return col;
    }

    @ParamName(name = "CameraMode")
    public void setCameraMode(DJICameraSettingsDef.CameraMode mode, ResultCallback callback) {
        // The SDK mode is turned into this model's protocol value and then into the link's MODE.
        // The shared DataCameraSetMode instance is reused for each call.
        DataCameraSetMode.getInstance().setMode(DataCameraGetMode.MODE.find(getModeValue(mode))).start(new CameraModeCallback(this, callback));
    }

    /** Camera settings go to the camera as named parameters. */
    @ParamName(name = "PhotoFileFormat")
    public void setPhotoFileFormat(DJICameraSettingsDef.CameraPhotoFileFormat format, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("PhotoFileFormat").setValue(format.value()).start(new CameraFormatCallback(this, callback));
    }

    @ParamName(name = "PhotoQuality")
    public void setPhotoQuality(DJICameraSettingsDef.CameraPhotoQuality quality, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("PhotoQuality").setValue(quality.value()).start(new CameraPhotoCallback(this, callback));
    }

    @ParamName(name = "FileIndexMode")
    public void setFileIndexMode(DJICameraSettingsDef.CameraFileIndexMode mode, ResultCallback callback) {
        // The file index mode goes out as its ordinal, not a value().
        new DataCameraSetParam().setKeyName("FileIndexMode").setValue(mode.ordinal()).start(new CameraFileCallback(this, callback));
    }

    /** A single shot; the answer is completed on the handler once the camera has taken it. */
    @ActionCommand(name = "StartShootPhoto")
    public void startShootPhoto(final ResultCallback callback, DJICameraSettingsDef.CameraShootPhotoMode mode) {
        // Any mode other than Single is refused before any command is sent.
        if (mode != DJICameraSettingsDef.CameraShootPhotoMode.Single) {
            callback.onFails(DJIError.COMMON_UNSUPPORTED);
            return;
        }
        // The task runs at once on the calling thread with this camera, the caller's callback and
        // a completion that reports success as null.
        new SingleShootTask(this, new int[]{1, 0}, callback, new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        }).run();
    }

    /** Stops an interval or a burst of photos. */
    @ActionCommand(name = "StopShootPhoto")
    public void stopShootPhoto(ResultCallback callback) {
        // Uses the shared DataSpecialControl instance with PhotoType.STOP.
        DataSpecialControl.getInstance().setPhotoType(PhotoType.STOP).start(new CameraCaptureCallback(this, callback));
    }

    @ActionCommand(name = "StartRecordVideo")
    public void startRecordVideo(ResultCallback callback) {
        // Start and stop differ only in the record flag, true or false, on the same shared
        // instance, and they use the same callback class.
        DataSpecialControl.getInstance().setRecordType(true).start(new CameraRecordCallback(this, callback));
    }

    @ActionCommand(name = "StopRecordVideo")
    public void stopRecordVideo(ResultCallback callback) {
        DataSpecialControl.getInstance().setRecordType(false).start(new CameraRecordCallback(this, callback));
    }

    @ActionCommand(name = "FormatSDCard")
    public void formatSDCard(ResultCallback callback) {
        // A fresh format command per call.
        new DataCameraFormatSD().start(new CameraStorageCallback(this, callback));
    }

    @ParamName(name = "ISO")
    public void setISO(DJICameraSettingsDef.CameraISO iso, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("ISO").setValue(iso.value()).start(new CameraIsoCallback(this, callback));
    }

    @ParamName(name = "WhiteBalanceAndColorTemperature")
    public void setWhiteBalanceAndColorTemperature(CameraWhiteBalanceAndColorTemperature param, ResultCallback callback) {
        // Type and colour temperature travel in one command, mirroring how the push reports them
        // together.
        new DataCameraSetWhiteBalance().setType(param.getWhiteBalance().value()).setValue(param.getColorTemperature()).start(new CameraWhiteBalanceCallback(this, callback));
    }

    @ParamName(name = "ExposureMode")
    public void setExposureMode(DJICameraSettingsDef.CameraExposureMode mode, ResultCallback callback) {
        // Exposure mode has its own command rather than a named parameter.
        new DataCameraSetExposureMode().setMode(mode.value()).start(new CameraExposureCallback(this, callback));
    }

    @ParamName(name = "ExposureCompensation")
    public void setExposureCompensation(DJICameraSettingsDef.CameraExposureCompensation compensation, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("ExposureCompensation").setValue(compensation.value()).start(new ExposureCompensationCallback(this, callback));
    }

    @ParamName(name = "ShutterSpeed")
    public void setShutterSpeed(DJICameraSettingsDef.CameraShutterSpeed speed, ResultCallback callback) {
        // Sent by ordinal, matching how the shot-parameter push is read back.
        new DataCameraSetParam().setKeyName("ShutterSpeed").setValue(speed.ordinal()).start(new ShutterSpeedCallback(this, callback));
    }

    @ParamName(name = "MeteringMode")
    public void setMeteringMode(DJICameraSettingsDef.CameraMeteringMode mode, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("MeteringMode").setValue(mode.value()).start(new MeteringModeCallback(this, callback));
    }

    @ParamName(name = "AntiFlicker")
    public void setAntiFlicker(DJICameraSettingsDef.CameraAntiFlicker antiFlicker, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("AntiFlicker").setValue(antiFlicker.value()).start(new AntiFlickerCallback(this, callback));
    }

    @ParamName(name = "AELock")
    public void setAELock(Boolean locked, ResultCallback callback) {
        // Booleans go as 1 for true and 0 for false. The slow-motion, live-view and fan setters do
        // the same.
        new DataCameraSetParam().setKeyName("AELock").setValue(locked.booleanValue() ? 1 : 0).start(new AELockCallback(this, callback));
    }

    @ParamName(name = "Contrast")
    public void setContrast(DJICameraSettingsDef.CameraContrast contrast, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("Contrast").setValue(contrast.value()).start(new CameraContrastCallback(this, callback));
    }

    @ParamName(name = "Sharpness")
    public void setSharpness(DJICameraSettingsDef.CameraSharpness sharpness, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("Sharpness").setValue(sharpness.value()).start(new CameraSharpnessCallback(this, callback));
    }

    @ParamName(name = "Saturation")
    public void setSaturation(Integer saturation, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("Saturation").setValue(saturation.intValue()).start(new SaturationCallback(this, callback));
    }

    @ParamName(name = "Hue")
    public void setHue(Integer hue, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("Hue").setValue(hue.intValue()).start(new CameraColorCallback(this, callback));
    }

    @ParamName(name = "DigitalFilter")
    public void setDigitalFilter(DJICameraSettingsDef.CameraDigitalFilter filter, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("DigitalFilter").setValue(filter.value()).start(new DigitalFilterCallback(this, callback));
    }

    /** The camera takes the new standard, then the push tells whether it runs on it. */
    @ParamName(name = "VideoStandard")
    public void setVideoStandard(DJICameraSettingsDef.CameraVideoStandard standard, ResultCallback callback) {
        // The check task receives the requested standard and the caller's callback, and
        // PostActionCallback holds it for after the camera answers.
        new DataCameraSetParam().setKeyName("VideoStandard").setValue(standard.value()).start(new PostActionCallback(this, callback, new VideoStandardCheckTask(this, standard, callback)));
    }

    @ParamName(name = "VideoFileFormat")
    public void setVideoFileFormat(DJICameraSettingsDef.CameraVideoFileFormat format, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("VideoFileFormat").setValue(format.value()).start(new CameraVideoCallback(this, callback));
    }

    @ParamName(name = "VideoSlowMotionEnabled")
    public void setVideoSlowMotionEnabled(Boolean enabled, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("VideoSlowMotionEnabled").setValue(enabled.booleanValue() ? 1 : 0).start(new CameraFrameRateCallback(this, callback));
    }

    @ParamName(name = "LensFocusMode")
    public void setLensFocusMode(DJICameraSettingsDef.CameraLensFocusMode mode, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("LensFocusMode").setValue(mode.value()).start(new CameraFocusCallback(this, callback));
    }

    /** The scale goes in tenths above 1x. */
    @ParamName(name = "DigitalZoomScale")
    public void setDigitalZoomScale(Float scale, ResultCallback callback) {
        // Example: 1.5f gives round(0.5 × 10) = 5, and 1.0f gives 0. Rounding rather than
        // truncating makes 1.29f give 3.
        new DataCameraSetParam().setKeyName("DigitalZoomScale").setValue(Math.round((scale.floatValue() - 1) * 10)).start(new CameraZoomCallback(this, callback));
    }

    /** The camera numbers the areas row by row, twelve to a row. */
    @ParamName(name = "SpotMeteringArea")
    public void setSpotMeteringArea(CameraSpotMeteringArea area, ResultCallback callback) {
        // With the base getColIndex, row 2 and column 5 give 2 × 12 + 5 = 29.
        new DataCameraSetParam().setKeyName("SpotMeteringArea").setValue(area.getRowIndex() * 12 + getColIndex(area.getColIndex())).start(new SpotMeteringAreaSetCallback(this, callback));
    }

    @ControllerParamName(name = "SpotMeteringArea")
    public void getSpotMeteringArea(ResultCallback callback) {
        // A fresh named getter; the same object goes to the callback so it reads this request's
        // answer.
        DataBaseCameraGetting getting = new DataBaseCameraGetting().setKeyName("SpotMeteringArea");
        getting.start(new SpotMeteringAreaCallback(this, getting, callback));
    }

    @ParamName(name = "Orientation")
    public void setOrientation(DJICameraSettingsDef.CameraOrientation orientation, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("Orientation").setValue(orientation.ordinal()).start(new CameraGimbalCallback(this, callback));
    }

    @ParamName(name = "LiveViewOutputEnabled")
    public void setLiveViewOutputEnabled(Boolean enabled, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("LiveViewOutputEnabled").setValue(enabled.booleanValue() ? 1 : 0).start(new CameraDisplayCallback(this, callback));
    }

    @ControllerParamName(name = "LiveViewOutputEnabled")
    public void getLiveViewOutputEnabled(ResultCallback callback) {
        // Reads the shared video-output parameters; HdOpenCallback turns them into the boolean.
        DataCameraGetVOutParams.getInstance().start(new HdOpenCallback(this, callback));
    }

    @ParamName(name = "TurnOffFanWhenPossible")
    public void setTurnOffFanWhenPossible(Boolean turnOff, ResultCallback callback) {
        new DataCameraSetParam().setKeyName("TurnOffFanWhenPossible").setValue(turnOff.booleanValue() ? 1 : 0).start(new CameraSettingCallback(this, callback));
    }

    @ControllerParamName(name = "TurnOffFanWhenPossible")
    public void getTurnOffFanWhenPossible(ResultCallback callback) {
        // A fresh request per call, handed to the callback to read its answer.
        DataCameraGetRecordFan recordFan = new DataCameraGetRecordFan();
        recordFan.start(new RecordFanCallback(this, callback, recordFan));
    }

    /** The serial numbers from the camera's activation record. */
    @ControllerParamName(name = "SerialNumber")
    public void getSerialNumber(Callback2 callback) {
        // Both serial-number getters restart the shared active-status instance as a GET. They
        // differ in the index, 0 here and 1 for the legacy form, and in the callback class.
        DataCameraActiveStatus.getInstance().setType(BaseDataModel.RequestType.GET).start(new SerialNumberLookupCallback(this, 0, callback));
    }

    @ControllerParamName(name = "LegacySerialNumber")
    public void getLegacySerialNumber(Callback2 callback) {
        DataCameraActiveStatus.getInstance().setType(BaseDataModel.RequestType.GET).start(new SerialNumberQueryCallback(this, 1, callback));
    }

    /** The name of the mounted lens. */
    @ControllerParamName(name = "LensInformation")
    public void getLensInformation(Callback2 callback) {
        // A fresh shot-info request, given to the callback that reads the lens name.
        DataCameraGetShotInfo info = new DataCameraGetShotInfo();
        info.start(new ShotInfoNameCallback(this, info, callback));
    }

    /** The optical zoom lens moves until stopped; a camera without one refuses. */
    @ActionCommand(name = "StartContinuousOpticalZoom")
    public void startContinuousOpticalZoom(Callback2 callback, DJICameraSettingsDef.OpticalZoomDirection direction, DJICameraSettingsDef.OpticalZoomSpeed speed) {
        // ZoomIn sends 1 and any other direction sends -1. The SDK speed is matched to the link
        // speed by value, and the callback receives the requested speed.
        new CameraOpticalZoomData().setZoom(direction == DJICameraSettingsDef.OpticalZoomDirection.ZoomIn ? 1 : -1, CameraOpticalZoomData.ZoomSpeed.find(speed.value())).start(new OpticalZoomSpeedCallback(this, speed, callback));
    }

    @ActionCommand(name = "StopContinuousOpticalZoom")
    public void stopContinuousOpticalZoom(Callback2 callback) {
        // Direction 0 stops the motion, and it is sent with the opticalZoomSpeed field.
        new CameraOpticalZoomData().setZoom(0, opticalZoomSpeed).start(new StopOpticalZoomCallback(this, callback));
    }
}
