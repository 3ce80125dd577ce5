/*
 * Camera controller for models that take photo and recording commands on separate threads and
 * learn the outcome from the camera's pushes. Each state push is compared with the last one kept
 * in three fields, and a change releases the shared photo or record timeout lock. Thermal settings
 * go out as a named integer through DataCameraSetParam, answered by a small per-setting callback
 * class. They come back in the thermal push, where each integer is turned into an enum or boxed
 * value and stored under its key. Thermal handling depends on supportsThermal and
 * supportsThermalZoom, which return false here.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraUtils;
import dji.common.camera.DJICameraSettingsDef.*;
import dji.common.error.DJIError;
import dji.midware.callback.DJIDataCallback;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetPushTauParam;
import dji.midware.data.model.P3.DataCameraGetStateInfo;
import dji.midware.data.model.P3.DataCameraSetParam;
import dji.sdksharedlib.hardware.abstractions.ActionCommand;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import dji.sdksharedlib.hardware.abstractions.camera.CameraController;

/**
 * Base of the Zenmuse cameras that shoot and record through the special-control command: each
 * start or stop runs on its own thread, which waits for the camera's answer. A thermal camera's
 * settings go to it by name and come back in its thermal push.
 */
public class ZenmuseCameraBase extends CameraController {

    /** Whether a photo task (single or interval shooting) is running. */
    public static class PhotoTaskManager {
        /**
         * One shared instance per process; the flag is volatile, so a value written by one thread
         * is seen by the others without locking.
         */
        private static final PhotoTaskManager instance = new PhotoTaskManager();
        private volatile boolean running;

        public static PhotoTaskManager getInstance() {
            return instance;
        }

        public void onStarted() {
            running = true;
        }

        public void onStopped() {
            running = false;
        }
    }

    /** Whether a recording has been started. */
    public static class RecordVideoTaskManager {
        private static final RecordVideoTaskManager instance = new RecordVideoTaskManager();
        private volatile boolean recording;

        public static RecordVideoTaskManager getInstance() {
            return instance;
        }

        public void onStarted() {
            recording = true;
        }

        public void onStopped() {
            recording = false;
        }
    }

    /**
     * Last photo state, remaining shot count and record state seen in a state push. They are null
     * until the first filled push arrives, so the first push only sets the baseline.
     */
    private DataCameraGetStateInfo.PhotoState lastPhotoState;
    private long lastRemainedShots;
    private DataCameraGetPushStateInfo.RecordType lastRecordState;

    /**
     * The camera answers the special-control commands in its state push: a photo taken (one shot
     * fewer left on the card) or its photo state changed answers the photo commands, a changed
     * record state the record commands.
     */
    @Override
    public void onEventBackgroundThread(DataCameraGetPushStateInfo state) {
        super.onEventBackgroundThread(state);
        // A push that has not been filled is ignored entirely, so it neither releases a lock nor
        // overwrites the remembered state.
        if (!state.isGetted()) {
            return;
        }
        // A photo counts as answered when either the photo state or the remaining shots differ
        // from the last push, for example 120 shots left and then 119.
        if (lastPhotoState != null && (state.getPhotoState() != lastPhotoState || state.getRemainedShots() != lastRemainedShots)) {
            CameraUtils.ShootPhotoTimeoutLock.getInstance().setResult(true);
        }
        if (lastRecordState != null && state.getRecordState() != lastRecordState) {
            CameraUtils.RecordVideoTimeoutLock.getInstance().setResult(true);
        }
        // These updates must stay after both comparisons; if they were stored first, each
        // comparison would see equal values and never release a lock.
        lastPhotoState = state.getPhotoState();
        lastRemainedShots = state.getRemainedShots();
        lastRecordState = state.getRecordState();
    }

    /** The thermal camera's settings as it pushes them. */
    public void onEventBackgroundThread(DataCameraGetPushTauParam tau) {
        // Without thermal support the push is skipped, so no thermal key is updated.
        if (!supportsThermal() || !tau.isGetted()) {
            return;
        }
        // Each pushed integer is used as an index into the enum's values, so it must lie within
        // the enum's range or values()[...] throws ArrayIndexOutOfBoundsException; a lut of 2
        // gives the third CameraThermalPalette constant.
        updateValue(CameraThermalPalette.values()[tau.getLut()], keyFor("ThermalPalette"));
        updateValue(CameraThermalROI.values()[tau.getROIType()], keyFor("ThermalROI"));
        updateValue(Boolean.valueOf(tau.isIsothermEnable()), keyFor("ThermalIsothermEnabled"));
        updateValue(CameraThermalIsothermUnit.values()[tau.getIsothermUnit()], keyFor("ThermalIsothermUnit"));
        updateValue(Integer.valueOf(tau.getIsothermUpper()), keyFor("ThermalIsothermUpperValue"));
        updateValue(Integer.valueOf(tau.getIsothermMiddle()), keyFor("ThermalIsothermMiddleValue"));
        updateValue(Integer.valueOf(tau.getIsothermLower()), keyFor("ThermalIsothermLowerValue"));
        updateValue(CameraThermalGainMode.values()[tau.getGainMode()], keyFor("ThermalGainMode"));
        updateValue(CameraThermalScene.values()[tau.getScene()], keyFor("ThermalScene"));
        updateValue(Integer.valueOf(tau.getContrast()), keyFor("ThermalContrast"));
        updateValue(Integer.valueOf(tau.getBrightness()), keyFor("ThermalBrightness"));
        updateValue(Integer.valueOf(tau.getDDE()), keyFor("ThermalDDE"));
        updateValue(Integer.valueOf(tau.getACE()), keyFor("ThermalACE"));
        updateValue(Integer.valueOf(tau.getSSO()), keyFor("ThermalSSO"));
        updateValue(Boolean.valueOf(tau.isTemperatureDataEnable()), keyFor("ThermalTemperatureDataEnabled"));
        // The zoom scale is read only on cameras with thermal zoom; elsewhere that key keeps
        // whatever value it had.
        if (supportsThermalZoom()) {
            updateValue(CameraThermalDigitalZoomScale.values()[tau.getDigitalZoom()], keyFor("ThermalDigitalZoomScale"));
        }
    }

    /**
     * Returns false here, which turns off the thermal push handling; a camera with a thermal
     * sensor must return true for its keys to be filled.
     */
    public boolean supportsThermal() {
        return false;
    }

    protected boolean supportsThermalZoom() {
        return false;
    }

    /**
     * Returns at once after starting a new thread with the mode and callback; each call starts its
     * own thread.
     */
    @ActionCommand(name = "StartShootPhoto")
    public void startShootPhoto(Callback2 callback, CameraShootPhotoMode mode) {
        new ShootPhotoThread(this, mode, callback).start();
    }

    @ActionCommand(name = "StopShootPhoto")
    public void stopShootPhoto(Callback2 callback) {
        new StopShootPhotoThread(this, callback).start();
    }

    @ActionCommand(name = "StartRecordVideo")
    public void startRecordVideo(Callback2 callback) {
        new StartRecordVideoThread(this, callback).start();
    }

    @ActionCommand(name = "StopRecordVideo")
    public void stopRecordVideo(Callback2 callback) {
        new StopRecordVideoThread(this, callback).start();
    }

    /**
     * Builds one set-param command carrying the key name and integer value and starts it with
     * answer as the reply handler. The name strings used here match the keys the thermal push
     * updates, so a value that is set is read back under the same key.
     */
    private void setThermal(String name, int value, DJIDataCallback answer) {
        new DataCameraSetParam().setKeyName(name).setValue(value).start(answer);
    }

    @ParamName(name = "ThermalPalette")
    public void setThermalPalette(CameraThermalPalette palette, SetterCallback callback) {
        // The enum's ordinal is what is sent, the same number the push decodes with values()[...],
        // so a palette with ordinal 3 goes out as 3 and reads back as that same constant.
        setThermal("ThermalPalette", palette.ordinal(), new ThermalPaletteCallback(this, callback));
    }

    @ParamName(name = "ThermalROI")
    public void setThermalROI(CameraThermalROI roi, SetterCallback callback) {
        setThermal("ThermalROI", roi.ordinal(), new ThermalROICallback(this, callback));
    }

    @ParamName(name = "ThermalIsothermEnabled")
    public void setThermalIsothermEnabled(Boolean enabled, SetterCallback callback) {
        // True is sent as 1 and false as 0; a null Boolean throws NullPointerException on unboxing
        // before any command is built.
        setThermal("ThermalIsothermEnabled", enabled.booleanValue() ? 1 : 0, new ThermalIsothermEnabledCallback(this, callback));
    }

    @ParamName(name = "ThermalIsothermUnit")
    public void setThermalIsothermUnit(CameraThermalIsothermUnit unit, SetterCallback callback) {
        setThermal("ThermalIsothermUnit", unit.ordinal(), new ThermalIsothermUnitCallback(this, callback));
    }

    @ParamName(name = "ThermalIsothermUpperValue")
    public void setThermalIsothermUpperValue(Integer value, SetterCallback callback) {
        // The integer goes out unchanged; no range is checked here.
        setThermal("ThermalIsothermUpperValue", value.intValue(), new ThermalIsothermUpperValueCallback(this, callback));
    }

    @ParamName(name = "ThermalIsothermMiddleValue")
    public void setThermalIsothermMiddleValue(Integer value, SetterCallback callback) {
        setThermal("ThermalIsothermMiddleValue", value.intValue(), new ThermalIsothermMiddleValueCallback(this, callback));
    }

    @ParamName(name = "ThermalIsothermLowerValue")
    public void setThermalIsothermLowerValue(Integer value, SetterCallback callback) {
        setThermal("ThermalIsothermLowerValue", value.intValue(), new ThermalIsothermLowerValueCallback(this, callback));
    }

    @ParamName(name = "ThermalGainMode")
    public void setThermalGainMode(CameraThermalGainMode mode, SetterCallback callback) {
        setThermal("ThermalGainMode", mode.ordinal(), new ThermalGainModeCallback(this, callback));
    }

    @ParamName(name = "ThermalScene")
    public void setThermalScene(CameraThermalScene scene, SetterCallback callback) {
        setThermal("ThermalScene", scene.ordinal(), new ThermalSceneCallback(this, callback));
    }

    @ParamName(name = "ThermalContrast")
    public void setThermalContrast(Integer contrast, SetterCallback callback) {
        setThermal("ThermalContrast", contrast.intValue(), new ThermalContrastCallback(this, callback));
    }

    @ParamName(name = "ThermalBrightness")
    public void setThermalBrightness(Integer brightness, SetterCallback callback) {
        setThermal("ThermalBrightness", brightness.intValue(), new ThermalBrightnessCallback(this, callback));
    }

    @ParamName(name = "ThermalDDE")
    public void setThermalDDE(Integer value, SetterCallback callback) {
        setThermal("ThermalDDE", value.intValue(), new ThermalDDECallback(this, callback));
    }

    @ParamName(name = "ThermalACE")
    public void setThermalACE(Integer value, SetterCallback callback) {
        setThermal("ThermalACE", value.intValue(), new ThermalACECallback(this, callback));
    }

    @ParamName(name = "ThermalSSO")
    public void setThermalSSO(Integer value, SetterCallback callback) {
        setThermal("ThermalSSO", value.intValue(), new ThermalSSOCallback(this, callback));
    }

    @ParamName(name = "ThermalTemperatureDataEnabled")
    public void setThermalTemperatureDataEnabled(Boolean enabled, SetterCallback callback) {
        setThermal("ThermalTemperatureDataEnabled", enabled.booleanValue() ? 1 : 0, new ThermalTemperatureDataEnabledCallback(this, callback));
    }

    /** Only a camera with a thermal zoom takes it. */
    @ParamName(name = "ThermalDigitalZoomScale")
    public void setThermalDigitalZoomScale(CameraThermalDigitalZoomScale scale, SetterCallback callback) {
        // Without thermal zoom the callback fails with COMMON_UNSUPPORTED and nothing is sent; the
        // callback must not be null here, since it is called directly.
        if (!supportsThermalZoom()) {
            callback.onFails(DJIError.COMMON_UNSUPPORTED);
            return;
        }
        setThermal("ThermalDigitalZoomScale", scale.ordinal(), new ThermalDigitalZoomScaleCallback(this, callback));
    }
}
