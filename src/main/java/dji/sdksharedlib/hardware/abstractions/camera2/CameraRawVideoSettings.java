/*
 * Manages SSD RAW video recording on the FC6520 camera using values in the shared SDK cache.
 * Setters read the cached main video resolution and frame rate, check the requested value against
 * listResolutions, then send one SetRawParamsRequest. That request carries the RAW mode, the main
 * resolution and frame rate, and the SSD resolution and frame rate. The camera's RAW params push
 * returns through onEventBackgroundThread, which caches the recording-enabled flag and license
 * that later setters check. initialize replays the last known push so those keys are filled before
 * any setter runs.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraPurchasedLicense;
import dji.common.camera.CameraSSDRawVideoResolutionAndFrameRate;
import dji.common.camera.CameraVideoResolutionAndFrameRate;
import dji.common.camera.DJICameraSettingsDef.CameraVideoFrameRate;
import dji.common.camera.DJICameraSettingsDef.CameraVideoResolution;
import dji.common.error.DJICameraError;
import dji.midware.data.model.P3.DataCameraGetPushRawParams;
import dji.midware.data.model.P3.DataCameraGetPushRawParams.RawMode;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo.CameraType;
import dji.midware.data.model.P3.SetRawParamsRequest;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.value.ParamValue;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;

import java.util.ArrayList;

public class CameraRawVideoSettings extends CameraSettingsImpl {
    // SSD resolutions allowed for the RAW mode and frame rate; NoSSDVideo is always offered on the FC6520
    private ArrayList<CameraVideoResolution> listResolutions(RawMode rawMode, int frameRate) {
        // Cameras other than the FC6520 get an empty list. setSsdRawVideoResolutionAndFrameRate
        // then rejects every resolution, and setRawLicense fails with
        // CAMERA_PARAMETERS_SET_FAILED.
        ArrayList<CameraVideoResolution> resolutions = new ArrayList<>();
        if (CameraType.DJICameraTypeFC6520 == DataCameraGetPushStateInfo.getInstance().getCameraType()) {
            switch (rawMode) {
                case JPEGLossLess:
                    // The first band takes any protocol value at or below the 29.97 fps value, or
                    // exactly the 24 or 30 fps value. A rate in neither band leaves only
                    // NoSSDVideo. Example: JPEGLossLess at the 24 fps value yields 3840x2160,
                    // 4096x2160, MaxResolution, NoSSDVideo.
                    if (frameRate <= RawProtocol.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_29dot970FPS) || frameRate == RawProtocol.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_24FPS) || frameRate == RawProtocol.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS)) {
                        resolutions.add(CameraVideoResolution.Resolution_3840x2160);
                        resolutions.add(CameraVideoResolution.Resolution_4096x2160);
                        resolutions.add(CameraVideoResolution.MaxResolution);
                    } else if (frameRate <= RawProtocol.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_59dot940FPS) || frameRate == RawProtocol.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_48FPS) || frameRate == RawProtocol.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_60FPS)) {
                        resolutions.add(CameraVideoResolution.Resolution_3840x2160);
                        resolutions.add(CameraVideoResolution.Resolution_4096x2160);
                    }
                    break;
                // Offers 5280x2160 where JPEGLossLess offers 4096x2160, and adds nothing outside
                // the first band.
                case ProresHQ422:
                    if (frameRate <= RawProtocol.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_29dot970FPS) || frameRate == RawProtocol.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_24FPS) || frameRate == RawProtocol.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS)) {
                        resolutions.add(CameraVideoResolution.Resolution_3840x2160);
                        resolutions.add(CameraVideoResolution.Resolution_5280x2160);
                    }
                    break;
                // ProresHQ444 allows only 3840x2160, and only in the first band.
                case ProresHQ444:
                    if (frameRate <= RawProtocol.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_29dot970FPS) || frameRate == RawProtocol.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_24FPS) || frameRate == RawProtocol.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS)) {
                        resolutions.add(CameraVideoResolution.Resolution_3840x2160);
                    }
                    break;
                // Other modes, ProrseOFF among them, add no SSD resolution.
                default:
                    break;
            }
            resolutions.add(CameraVideoResolution.NoSSDVideo);
        }
        return resolutions;
    }

    /**
     * All five fields go in one request, so every setter resends the main resolution and frame
     * rate along with the SSD values. The camera's answer reaches callback through RawSetCallback.
     */
    private void sendRawParams(int rawModeValue, int resolution, int frameRate, int ssdResolution, int ssdFrameRate, HardwareAbstraction.ResultCallback callback) {
        new SetRawParamsRequest().setRawMode(rawModeValue).setResolution(resolution).setFrameRate(frameRate).setSsdResolution(ssdResolution).setSsdFrameRate(ssdFrameRate).start(new RawSetCallback(this, callback));
    }

    /**
     * Returns null when the cache has no main video resolution and frame rate yet. Callers then
     * cannot build RAW params.
     */
    private CameraVideoResolutionAndFrameRate getCachedResolutionAndFrameRate() {
        ParamValue paramValue = DJISDKCache.getInstance().getAvailableValue(SdkKeys.key("VideoResolutionAndFrameRate"));
        return (paramValue == null || paramValue.getValue() == null) ? null : (CameraVideoResolutionAndFrameRate) paramValue.getValue();
    }

    /**
     * Reads the flag that onEventBackgroundThread and setRawRecordingEnabled write; an absent
     * value counts as disabled.
     */
    boolean isRawRecordingEnabled() {
        ParamValue paramValue = DJISDKCache.getInstance().getAvailableValue(SdkKeys.key("SSDRAWRecordingEnabled"));
        return (paramValue == null || paramValue.getValue() == null) ? false : ((Boolean) paramValue.getValue()).booleanValue();
    }

    private boolean isSsdConnected() {
        ParamValue paramValue = DJISDKCache.getInstance().getAvailableValue(SdkKeys.key("SSDIsConnected"));
        return (paramValue == null || paramValue.getValue() == null) ? false : ((Boolean) paramValue.getValue()).booleanValue();
    }

    @Override
    protected String getCameraName() {
        return "X5S";
    }

    @Override
    protected boolean isSsdSupported() {
        return true;
    }

    @ParamName("SSDRAWRecordingEnabled")
    public void setRawRecordingEnabled(boolean enabled, HardwareAbstraction.ResultCallback callback) {
        // Asking for the state already cached succeeds at once without contacting the camera.
        if (isRawRecordingEnabled() != enabled) {
            CameraVideoResolutionAndFrameRate resolutionAndFrameRate = getCachedResolutionAndFrameRate();
            if (resolutionAndFrameRate != null) {
                // The flag is cached before the request is sent, so reads made while it is in
                // flight already see the new state.
                putValue(Boolean.valueOf(enabled), keyFor("SSDRAWRecordingEnabled"));
                // Enabling selects JPEGLossLess with a 3840x2160 SSD stream; disabling selects
                // ProrseOFF with NoSSDVideo. Both keep the cached main resolution and reuse its
                // frame rate for the SSD stream.
                sendRawParams(enabled ? RawMode.JPEGLossLess.value() : RawMode.ProrseOFF.value(), RawProtocol.getResolutionProtocolValue(resolutionAndFrameRate.getResolution()), RawProtocol.getFrameRateProtocolValue(resolutionAndFrameRate.getFrameRate()), enabled ? RawProtocol.getResolutionProtocolValue(CameraVideoResolution.Resolution_3840x2160) : RawProtocol.getResolutionProtocolValue(CameraVideoResolution.NoSSDVideo), RawProtocol.getFrameRateProtocolValue(resolutionAndFrameRate.getFrameRate()), callback);
            } else if (callback != null) {
                callback.onFails(DJICameraError.CAMERA_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
            }
        } else if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    @ParamName("SSDRawVideoResolutionAndFrameRate")
    public void setSsdRawVideoResolutionAndFrameRate(CameraSSDRawVideoResolutionAndFrameRate resolutionAndFrameRate, HardwareAbstraction.ResultCallback callback) {
        // The SSD resolution can change only while RAW recording is enabled.
        if (isRawRecordingEnabled()) {
            CameraVideoResolution resolution = resolutionAndFrameRate.getResolution();
            CameraVideoResolutionAndFrameRate resolutionAndFrameRate2 = getCachedResolutionAndFrameRate();
            if (resolutionAndFrameRate2 != null) {
                // The frame rate in the request is not used: the SSD stream takes the main frame
                // rate from the cache.
                int frameRateProtocolValue = RawProtocol.getFrameRateProtocolValue(resolutionAndFrameRate2.getFrameRate());
                int resolutionProtocolValue = RawProtocol.getResolutionProtocolValue(resolutionAndFrameRate2.getResolution());
                // The mode comes from the latest pushed RAW params, so the check uses the camera's
                // current mode.
                RawMode rawMode = DataCameraGetPushRawParams.getInstance().getRawMode();
                // Example: in ProresHQ444 with a first-band frame rate the list is 3840x2160 and
                // NoSSDVideo, so asking for 5280x2160 fails with COMMON_PARAM_ILLEGAL.
                if (listResolutions(rawMode, frameRateProtocolValue).contains(resolution)) {
                    sendRawParams(rawMode.value(), resolutionProtocolValue, frameRateProtocolValue, RawProtocol.getResolutionProtocolValue(resolution), frameRateProtocolValue, callback);
                } else if (callback != null) {
                    callback.onFails(DJICameraError.COMMON_PARAM_ILLEGAL);
                }
            } else if (callback != null) {
                callback.onFails(DJICameraError.CAMERA_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
            }
        } else if (callback != null) {
            callback.onFails(DJICameraError.CAMERA_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
        }
    }

    @Override
    public void initialize(String id, int index, ConnectionParams connectionParams, HardwareAbstraction.AbstractionListener listener) {
        super.initialize(id, index, connectionParams, listener);
        // Replays the RAW params the singleton last holds so SSDRAWRecordingEnabled and
        // SSDRAWLicense are cached before a new push arrives.
        onEventBackgroundThread(DataCameraGetPushRawParams.getInstance());
    }

    @Override
    public void onEventBackgroundThread(DataCameraGetPushRawParams event) {
        super.onEventBackgroundThread(event);
        RawMode rawMode = event.getRawMode();
        // On ProrseOFF only the flag is cleared; the cached license keeps its last value.
        if (RawMode.ProrseOFF == rawMode) {
            putValue(Boolean.valueOf(false), keyFor("SSDRAWRecordingEnabled"));
            return;
        }
        // Any other mode is reported as a license and marks RAW recording enabled.
        putValue(RawProtocol.getSDKLicenseFromRAWMode(rawMode), keyFor("SSDRAWLicense"));
        putValue(Boolean.valueOf(true), keyFor("SSDRAWRecordingEnabled"));
    }

    @ParamName("SSDRAWLicense")
    public void setRawLicense(CameraPurchasedLicense purchased, HardwareAbstraction.ResultCallback callback) {
        // The license selects the RAW mode, so it can change only while RAW recording is enabled.
        // Unknown is rejected before any mode lookup.
        if (!isRawRecordingEnabled()) {
            if (callback != null) {
                callback.onFails(DJICameraError.CAMERA_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
            }
        } else if (purchased == CameraPurchasedLicense.Unknown) {
            if (callback != null) {
                callback.onFails(DJICameraError.COMMON_PARAM_ILLEGAL);
            }
        } else {
            RawMode optRawMode = RawProtocol.getRAWModeFromSDKLicense(purchased);
            CameraVideoResolutionAndFrameRate resolutionAndFrameRate = getCachedResolutionAndFrameRate();
            if (resolutionAndFrameRate != null) {
                int frameRate = RawProtocol.getFrameRateProtocolValue(resolutionAndFrameRate.getFrameRate());
                int resolution = RawProtocol.getResolutionProtocolValue(resolutionAndFrameRate.getResolution());
                // The allowed SSD resolutions are computed for the new mode at the cached frame
                // rate, not for the current mode.
                ArrayList<CameraVideoResolution> resolutions = listResolutions(optRawMode, frameRate);
                // An empty list means the camera is not an FC6520.
                if (resolutions == null || resolutions.size() == 0) {
                    if (callback != null) {
                        callback.onFails(DJICameraError.CAMERA_PARAMETERS_SET_FAILED);
                    }
                    return;
                }
                // A list of one holds only NoSSDVideo, so SSD output is turned off. Otherwise the
                // first entry is sent, which is 3840x2160 in every non-empty band. Example:
                // ProresHQ422 at the 30 fps value gives 3840x2160, 5280x2160, NoSSDVideo, so
                // 3840x2160 is sent.
                int ssdResolution = RawProtocol.getResolutionProtocolValue(CameraVideoResolution.NoSSDVideo);
                if (resolutions.size() > 1) {
                    ssdResolution = RawProtocol.getResolutionProtocolValue(resolutions.get(0));
                }
                // The main resolution and frame rate are resent unchanged, and the SSD stream
                // reuses the main frame rate.
                sendRawParams(optRawMode.value(), resolution, frameRate, ssdResolution, frameRate, callback);
            }
        }
    }
}
