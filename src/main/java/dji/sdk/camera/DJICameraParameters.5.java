package dji.sdk.camera;

import dji.common.camera.DJICameraSettingsDef.CameraAperture;
import dji.common.camera.DJICameraSettingsDef.CameraExposureCompensation;
import dji.common.camera.DJICameraSettingsDef.CameraExposureMode;
import dji.common.camera.DJICameraSettingsDef.CameraISO;
import dji.common.camera.DJICameraSettingsDef.CameraMode;
import dji.common.camera.DJICameraSettingsDef.CameraShutterSpeed;
import dji.common.camera.DJICameraSettingsDef.CameraVideoFrameRate;
import dji.common.camera.DJICameraSettingsDef.CameraVideoResolution;
import dji.common.util.DJICameraEnumMappingUtil;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.connection.DeviceConnection;
import dji.midware.data.model.P3.DataCameraGetMode.MODE;
import dji.midware.data.model.P3.DataCameraGetPushRawParams;
import dji.midware.data.model.P3.DataCameraGetPushRawParams.RawMode;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo.CameraType;
import dji.midware.data.model.P3.exposure.ExposureMode;

import java.util.ArrayList;
import java.util.List;

public class DJICameraParameters {
    private DJICameraEnumMappingUtil mappingUtil = new DJICameraEnumMappingUtil();
    /**
     * Read by runnables posted to CallbackDispatcher. Changes to this list are seen by posts that
     * have not yet run.
     */
    ArrayList<DJICameraParametersListener> mDJICameraParametersListeners = new ArrayList<>();

    /**
     * Every callback receives an array that may be null (no range known) or empty (nothing
     * allowed). Callbacks run through CallbackDispatcher, not on the thread that recomputed the
     * range.
     */
    public interface DJICameraParametersListener {
        void onCameraApertureRangeChange(CameraAperture[] cameraApertureArr);

        void onCameraExposureCompensationRangeChange(CameraExposureCompensation[] cameraExposureCompensationArr);

        void onCameraExposureModeRangeChange(CameraExposureMode[] cameraExposureModeArr);

        void onCameraISORangeChange(CameraISO[] cameraISOArr);

        void onCameraModeRangeChange(CameraMode[] cameraModeArr);

        void onCameraSSDRawVideoResolutionRangeChange(CameraVideoResolution[] cameraVideoResolutionArr);

        void onCameraShutterSpeedRangeChange(CameraShutterSpeed[] cameraShutterSpeedArr);

        void onCameraVideoResolutionAndFrameRateRangeChange(VideoResolutionFps[] videoResolutionFpsArr);
    }

    class CameraISORange {
        public CameraISO[] mRangeList;

        /**
         * The range is computed once at construction. Since mRangeList starts null, a non-null
         * first result notifies any listeners already registered.
         */
        public CameraISORange() {
            updateValue();
        }

        // Recomputes the ISO range for the current camera, mode and exposure mode; listeners are told when it changes.
        private void updateValue() {
            CameraISO[] tmpRangeList = null;
            // When disconnected, the range stays null. A previously published range is then
            // replaced and reported as changed.
            if (DeviceConnection.getInstance().isConnected()) {
                CameraType type = DataCameraGetPushStateInfo.getInstance().getCameraType();
                MODE mode = DataCameraGetPushStateInfo.getInstance().getMode();
                ExposureMode expMode = DataCameraGetPushShotParams.getInstance().getExposureMode();
                if (type == CameraType.DJICameraTypeFC260 || type == CameraType.DJICameraTypeFC300S || type == CameraType.DJICameraTypeFC300X || type == CameraType.DJICameraTypeFC350 || type == CameraType.DJICameraTypeFC300XW || type == CameraType.DJICameraTypeFC330X || type == CameraType.DJICameraTypeCV600 || type == CameraType.DJICameraTypeFC220 || type == CameraType.DJICameraTypeFC220S) {
                    if (ExposureMode.M == expMode) {
                        if (mode == MODE.RECORD) {
                            tmpRangeList = new CameraISO[]{CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200};
                        } else if (mode == MODE.TAKEPHOTO) {
                            tmpRangeList = new CameraISO[]{CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600};
                        } else {
                            // For this camera group, M exposure outside RECORD and TAKEPHOTO gives
                            // an empty array, not null. Listeners can tell "no values allowed"
                            // apart from "unsupported".
                            tmpRangeList = new CameraISO[0];
                        }
                    } else {
                        tmpRangeList = new CameraISO[]{CameraISO.Auto};
                    }
                } else if (type == CameraType.DJICameraTypeFC550 || type == CameraType.DJICameraTypeFC550Raw || type == CameraType.DJICameraTypeGD600 || type == CameraType.DJICameraTypeFC6520 || type == CameraType.DJICameraTypeFC6510) {
                    if (mode == MODE.RECORD) {
                        if (ExposureMode.M == expMode) {
                            tmpRangeList = new CameraISO[]{CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200, CameraISO.ISO_6400};
                        } else {
                            tmpRangeList = new CameraISO[]{CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200, CameraISO.ISO_6400, CameraISO.Auto};
                        }
                    } else if (ExposureMode.M == expMode) {
                        tmpRangeList = new CameraISO[]{CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200, CameraISO.ISO_6400, CameraISO.ISO_12800, CameraISO.ISO_25600};
                    } else {
                        tmpRangeList = new CameraISO[]{CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200, CameraISO.ISO_6400, CameraISO.ISO_12800, CameraISO.ISO_25600, CameraISO.Auto};
                    }
                } else if (type != CameraType.DJICameraTypeFC6310) {
                    tmpRangeList = null;
                } else if (mode == MODE.RECORD) {
                    if (ExposureMode.M == expMode) {
                        tmpRangeList = new CameraISO[]{CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200, CameraISO.ISO_6400};
                    }
                    if (ExposureMode.P == expMode) {
                        tmpRangeList = new CameraISO[]{CameraISO.Auto, CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200, CameraISO.ISO_6400};
                    }
                } else {
                    if (ExposureMode.M == expMode) {
                        tmpRangeList = new CameraISO[]{CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200, CameraISO.ISO_6400, CameraISO.ISO_12800};
                    }
                    if (ExposureMode.P == expMode) {
                        tmpRangeList = new CameraISO[]{CameraISO.Auto, CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200, CameraISO.ISO_6400, CameraISO.ISO_12800};
                    }
                }
            }
            // Listeners are notified only when isEqualsArray reports a difference. Recomputing an
            // unchanged range is therefore silent, and calling updateValue repeatedly is cheap.
            if (!DJICameraParameters.this.isEqualsArray(tmpRangeList, this.mRangeList)) {
                this.mRangeList = tmpRangeList;
                // The new range is stored even when nobody is listening. A listener added later
                // gets no catch-up call and has to read mRangeList itself.
                if (DJICameraParameters.this.mDJICameraParametersListeners != null && DJICameraParameters.this.mDJICameraParametersListeners.size() > 0) {
                    // The runnable reads mRangeList when it runs, not when it is posted. If
                    // updateValue runs again before the dispatcher gets to it, every queued post
                    // delivers the newest range, so listeners may see the same array more than
                    // once.
                    CallbackDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is indexed live on the dispatcher's thread. Adding or
                            // removing listeners while this loop runs changes which listeners are
                            // called.
                            for (int i = 0; i < DJICameraParameters.this.mDJICameraParametersListeners.size(); i++) {
                                DJICameraParameters.this.mDJICameraParametersListeners.get(i).onCameraISORangeChange(CameraISORange.this.mRangeList);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Pairs one resolution with one frame rate for onCameraVideoResolutionAndFrameRateRangeChange.
     * toString throws NullPointerException if either field is null.
     */
    public static class VideoResolutionFps {
        public CameraVideoFrameRate fps;
        public CameraVideoResolution resolution;

        public VideoResolutionFps(CameraVideoResolution resolution, CameraVideoFrameRate fps) {
            this.resolution = resolution;
            this.fps = fps;
        }

        @Override
        public String toString() {
            return this.resolution.toString() + ", " + this.fps.toString();
        }
    }

    class CameraSSDVideoResolutionRange {
        public CameraVideoResolution[] mRangeList;

        public CameraSSDVideoResolutionRange() {
            updateValue();
        }

        // Recomputes the SSD raw video resolutions for the current raw mode and frame rate; listeners are told when it changes.
        private void updateValue() {
            CameraVideoResolution[] tmpRangeList = null;
            if (DeviceConnection.getInstance().isConnected()) {
                List<CameraVideoResolution> list = new ArrayList<>();
                // Only the FC6520 has an SSD raw range. Every other camera gets null.
                if (DataCameraGetPushStateInfo.getInstance().getCameraType() == CameraType.DJICameraTypeFC6520) {
                    RawMode rawMode = DataCameraGetPushRawParams.getInstance().getRawMode();
                    int videoFps = DataCameraGetPushShotParams.getInstance().getVideoFps();
                    // A null raw mode would throw NullPointerException in this switch. getRawMode
                    // must return a value whenever an FC6520 is connected.
                    switch (rawMode) {
                        case ProresHQ422:
                            // The <= test compares protocol codes from mappingUtil, not frame
                            // rates, so the cut-off follows the order of those codes.
                            if (videoFps <= DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_24FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS)) {
                                list.add(CameraVideoResolution.Resolution_3840x2160);
                                list.add(CameraVideoResolution.Resolution_5280x2160);
                            }
                            break;
                        case ProresHQ444:
                            if (videoFps <= DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_24FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS)) {
                                list.add(CameraVideoResolution.Resolution_3840x2160);
                            }
                            break;
                        case JPEGLossLess:
                            if (videoFps <= DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_24FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS)) {
                                list.add(CameraVideoResolution.Resolution_3840x2160);
                                list.add(CameraVideoResolution.Resolution_4096x2160);
                                list.add(CameraVideoResolution.MaxResolution);
                            } else if (videoFps <= DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_60FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_48FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_60FPS)) {
                                list.add(CameraVideoResolution.Resolution_3840x2160);
                                list.add(CameraVideoResolution.Resolution_4096x2160);
                            }
                            break;
                        default:
                            break;
                    }
                    // NoSSDVideo is always appended. For an FC6520 the range is never empty: raw
                    // modes outside the three cases, or frame rates above the limits, yield
                    // exactly [NoSSDVideo].
                    list.add(CameraVideoResolution.NoSSDVideo);
                    // Pre-sizing the array lets toArray fill this instance instead of allocating
                    // another.
                    tmpRangeList = new CameraVideoResolution[list.size()];
                    tmpRangeList = list.toArray(tmpRangeList);
                }
            }
            if (!DJICameraParameters.this.isEqualsArray(tmpRangeList, this.mRangeList)) {
                this.mRangeList = tmpRangeList;
                if (DJICameraParameters.this.mDJICameraParametersListeners != null && DJICameraParameters.this.mDJICameraParametersListeners.size() > 0) {
                    CallbackDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < DJICameraParameters.this.mDJICameraParametersListeners.size(); i++) {
                                DJICameraParameters.this.mDJICameraParametersListeners.get(i).onCameraSSDRawVideoResolutionRangeChange(CameraSSDVideoResolutionRange.this.mRangeList);
                            }
                        }
                    });
                }
            }
        }
    }
}
