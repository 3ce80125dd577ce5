/*
 * Exposes camera settings through the generic Component interface by reaching a DJICamera through
 * reflection. fetchValue and setValue first check the device connection, then call the camera
 * method named after the CameraSetting constant. ReadCallback or WriteCallback turn the camera's
 * reply into the component callback, and successful writes are passed to cacheValue. Background
 * event handlers rebuild the camera when the connection state changes and feed pushed shot
 * parameters and state into updateSetting. The camera field is null until the first
 * connection-state event arrives, so reads and writes fail until then.
 */
package dji.sdk.component;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.midware.connection.DeviceConnection;
import dji.midware.data.model.P3.DataCameraGetPushShotInfo;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.sdk.camera.CacheBackedCamera;
import dji.sdk.camera.DJICamera;
import dji.sdk.core.Component;
import dji.sdk.core.ComponentManager;
import dji.sdk.core.callback.ComponentCallbacks;

public class CameraComponent extends Component<CameraComponent.CameraSetting>
{
    /**
     * Null until a connection-state event runs initCamera; while it is null, readFromCamera and
     * writeToCamera return false, and their callers report COMMON_DISCONNECTED.
     */
    private DJICamera camera;

    public CameraComponent()
    {
        this.camera = null;
    }

    // Calls the DJICamera getter named after the setting ("get" + setting name).
    private boolean readFromCamera(CameraSetting setting, ComponentCallbacks.CompletionCallback<CameraSetting> callback)
    {
        boolean result = true;
        // getMethod matches parameter types exactly, so the getter must be public and declare
        // exactly one DJICompletionCallbackWith parameter; for ISO the lookup is
        // getISO(DJICompletionCallbackWith).
        if (this.camera != null && setting != null) {
            try {
                this.camera.getClass().getMethod("get" + setting, DJICommonCallbacks.DJICompletionCallbackWith.class)
                        .invoke(this.camera, new ReadCallback(callback));
            } catch (Exception e) {
                // Any reflection failure, including a missing method or an exception thrown inside
                // the getter (wrapped by invoke), returns false instead of propagating, so the
                // caller sends a single failure callback.
                e.printStackTrace();
                result = false;
            }
        } else {
            // A null camera or a null setting also returns false.
            result = false;
        }
        return result;
    }

    // Calls the DJICamera setter named after the setting ("set" + setting name).
    private boolean writeToCamera(CameraSetting setting, Object value, ComponentCallbacks.ValueCallback<CameraSetting> callback)
    {
        boolean result = true;
        if (this.camera != null && value != null) {
            try {
                // The lookup uses the runtime class of value, so the setter's first parameter must
                // be declared as exactly that class, for example
                // setISO(DJICameraSettingsDef.CameraISO, DJICompletionCallback).
                this.camera.getClass().getMethod("set" + setting, value.getClass(), DJICommonCallbacks.DJICompletionCallback.class)
                        .invoke(this.camera, value, new WriteCallback(callback, setting, value));
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public static CameraComponent instance()
    {
        return (CameraComponent) ComponentManager.getInstance().getComponent(ComponentManager.ComponentType.Camera);
    }

    private void initCamera()
    {
        DeviceConnection.getInstance().getConnectionState();
        // Each call builds a fresh CacheBackedCamera and replaces any earlier one.
        this.camera = new CacheBackedCamera();
    }

    @Override
    public void fetchValue(CameraSetting setting, ComponentCallbacks.CompletionCallback<CameraSetting> callback)
    {
        // With no connection the request fails at once, and neither the camera nor the base class
        // is consulted.
        if (DeviceConnection.getInstance().getConnectionState() == DeviceConnection.ConnectionState.None) {
            callback.onFailure(DJIError.COMMON_DISCONNECTED);
        } else {
            // A setting that is not readable reports success without touching the camera.
            if (!setting.isReadable()) {
                callback.onSuccess();
            } else if (!readFromCamera(setting, callback)) {
                // A null camera means no connection-state event has run initCamera yet; otherwise
                // false means the reflective call failed, which is reported as an illegal
                // parameter.
                callback.onFailure(this.camera == null ? DJIError.COMMON_DISCONNECTED : DJIError.COMMON_PARAM_ILLEGAL);
            }
            // Reached on every connected path, after the success or failure above, so the base
            // class also receives the request with the same callback.
            super.fetchValue(setting, callback);
        }
    }

    @Override
    public void setValue(CameraSetting setting, Object value, ComponentCallbacks.ValueCallback<CameraSetting> callback)
    {
        if (DeviceConnection.getInstance().getConnectionState() == DeviceConnection.ConnectionState.None) {
            callback.onFailure(DJIError.COMMON_DISCONNECTED);
        } else if (value != null && value.getClass() == setting.valueType) {
            if (!writeToCamera(setting, value, callback)) {
                callback.onFailure(this.camera == null ? DJIError.COMMON_DISCONNECTED : DJIError.COMMON_PARAM_ILLEGAL);
            }
        } else {
            callback.onFailure(DJIError.COMMON_PARAM_ILLEGAL);
        }
    }

    public void onEventBackgroundThread(DeviceConnection.ConnectionState state)
    {
        // Every connection-state event rebuilds the camera before the state is checked, so a drop
        // to None still leaves a non-null camera when reset runs.
        initCamera();
        if (state == DeviceConnection.ConnectionState.None) {
            this.reset();
        }
    }

    public void onEventBackgroundThread(DataCameraGetPushShotInfo info)
    {
    }

    public void onEventBackgroundThread(DataCameraGetPushShotParams params)
    {
        // Each raw pushed value is converted to its DJICameraSettingsDef enum with find and handed
        // to updateSetting. Settings missing from this list, such as ShutterSpeed or Saturation,
        // are not refreshed by this push.
        this.updateSetting(CameraSetting.ISO, DJICameraSettingsDef.CameraISO.find(params.getISO()));
        this.updateSetting(CameraSetting.WhiteBalance, DJICameraSettingsDef.CameraWhiteBalance.find(params.getWhiteBalance()));
        this.updateSetting(CameraSetting.MeteringMode, DJICameraSettingsDef.CameraMeteringMode.find(params.getMetering()));
        this.updateSetting(CameraSetting.PhotoFileFormat, DJICameraSettingsDef.CameraPhotoFileFormat.find(params.getImageFormat()));
        this.updateSetting(CameraSetting.ExposureCompensation, DJICameraSettingsDef.CameraExposureCompensation.find(params.getExposureCompensation()));
        this.updateSetting(CameraSetting.AntiFlicker, DJICameraSettingsDef.CameraAntiFlicker.find(params.getAntiFlicker()));
        this.updateSetting(CameraSetting.Sharpness, DJICameraSettingsDef.CameraSharpness.find(params.getSharpe()));
        this.updateSetting(CameraSetting.Contrast, DJICameraSettingsDef.CameraContrast.find(params.getContrast()));
        this.updateSetting(CameraSetting.PhotoQuality, DJICameraSettingsDef.CameraPhotoQuality.find(params.getImageQuality()));
        this.updateSetting(CameraSetting.DigitalFilter, DJICameraSettingsDef.CameraDigitalFilter.find(params.getDigitalFilter()));
        this.updateSetting(CameraSetting.VideoFileFormat, DJICameraSettingsDef.CameraVideoFileFormat.find(params.getVideoStoreFormat()));
        this.updateSetting(CameraSetting.VideoStandard, DJICameraSettingsDef.CameraVideoStandard.find(params.getVideoStandard()));
        this.updateSetting(CameraSetting.ExposureMode, DJICameraSettingsDef.CameraExposureMode.find(params.getExposureMode().getValue()));
        this.updateSetting(CameraSetting.Aperture, DJICameraSettingsDef.CameraAperture.find(params.getRealApertureSize()));
    }

    public void onEventBackgroundThread(DataCameraGetPushStateInfo info)
    {
        // Only the camera mode is taken from the state push.
        this.updateSetting(CameraSetting.Mode, DJICameraSettingsDef.CameraMode.find(info.getMode().value()));
    }

    /**
     * Adapts a camera getter's result to the component callback. With no target callback the
     * result is dropped.
     */
    private static class ReadCallback implements DJICommonCallbacks.DJICompletionCallbackWith<Object>
    {
        private ComponentCallbacks.CompletionCallback<CameraSetting> callback;

        public ReadCallback(ComponentCallbacks.CompletionCallback<CameraSetting> callback)
        {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object value)
        {
            // The value delivered by the getter is neither forwarded nor cached here; the
            // component callback only learns that the read finished.
            if (this.callback != null) {
                this.callback.onSuccess();
            }
        }

        @Override
        public void onFailure(DJIError error)
        {
            if (this.callback != null) {
                this.callback.onFailure(error);
            }
        }
    }

    /**
     * An inner (non-static) class, so onResult can call the enclosing component's cacheValue.
     */
    private class WriteCallback implements DJICommonCallbacks.DJICompletionCallback
    {
        private ComponentCallbacks.ValueCallback<CameraSetting> callback;
        private CameraSetting setting;
        private Object value;

        public WriteCallback(ComponentCallbacks.ValueCallback<CameraSetting> callback, CameraSetting setting, Object value)
        {
            this.callback = callback;
            this.setting = setting;
            this.value = value;
        }

        @Override
        public void onResult(DJIError error)
        {
            // With a null callback the reply is dropped, and even a successful write is not
            // cached.
            if (this.callback != null) {
                if (error == null) {
                    // The caller is notified first, and the value is cached only when the camera
                    // reported no error.
                    this.callback.onSuccess();
                    CameraComponent.this.cacheValue(this.setting, this.value);
                } else {
                    this.callback.onFailure(error);
                }
            }
        }
    }

    /**
     * Each constant's name is used as the suffix of the camera getter and setter and of its value
     * class. Every constant here uses the no-argument constructor, so all of them are readable,
     * writable and observable and get their valueType by name lookup.
     */
    public enum CameraSetting
    {
        Mode,
        ShootPhotoMode,
        VideoResolutionAndFrameRate,
        VideoFileFormat,
        VideoStandard,
        PhotoRatio,
        PhotoQuality,
        PhotoFileFormat,
        PhotoBurstCount,
        PhotoIntervalParam,
        ExposureMode,
        ISO,
        ShutterSpeed,
        WhiteBalance,
        MeteringMode,
        ExposureCompensation,
        AntiFlicker,
        Sharpness,
        Contrast,
        Saturation,
        Hue,
        SpotMeteringArea,
        DigitalFilter,
        AELock,
        AEBParam,
        QuickViewEnabled,
        QuickViewParam,
        AudioRecordEnabled,
        VideoSlowMotionEnabled,
        PhotoTimeLapseIntervalDurationAndFileFormat,
        Aperture,
        LensInformation,
        LensFocusMode,
        LensFocusTarget,
        LensFocusRingValueUpperBound,
        LensFocusAssistantEnabled,
        LensFocusRingValue,
        CameraFileIndexMode,
        CameraDeletePhotoOperation,
        CameraVideoPlaybackOperation,
        CameraPlaybackMode,
        CameraMediaFileType,
        CameraMediaFileDeleteStatus;

        private boolean readable;
        private boolean writable;
        private boolean observable;
        /**
         * setValue compares this with == against the value's class; it stays null when the name
         * lookup fails.
         */
        private Class valueType;

        CameraSetting()
        {
            this.readable = true;
            this.writable = true;
            this.observable = true;
            // The value type is resolved by name from the setting.
            try {
                // For example, ISO resolves DJICameraSettingsDef.CameraISO. If no
                // class loads, valueType stays null and setValue rejects every value for that
                // setting.
                this.valueType = Class.forName(DJICameraSettingsDef.class.getName() + "$Camera" + toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Lets a constant give its value type directly instead of by name lookup.
         */
        CameraSetting(Class valueType)
        {
            this.readable = true;
            this.writable = true;
            this.observable = true;
            this.valueType = valueType;
        }

        /**
         * Also sets the access flags; isReadable is checked by fetchValue.
         */
        CameraSetting(Class valueType, boolean readable, boolean writable, boolean observable)
        {
            this.readable = readable;
            this.writable = writable;
            this.observable = observable;
            this.valueType = valueType;
        }

        public boolean isReadable()
        {
            return this.readable;
        }
    }
}
