package dji.sdk.camera;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.util.DJICameraEnumMappingUtil;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.connection.DeviceConnection;
import dji.midware.data.model.P3.CameraExposure;
import dji.midware.data.model.P3.DataCameraGetPushRawParams;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * A single instance that keeps the currently supported camera setting ranges up to date from
 * device pushes and reports changes to listeners.
 */
public class DJICameraParameters {

    public interface DJICameraParametersListener {

        public void onCameraISORangeChange(DJICameraSettingsDef.CameraISO[] isoList);

        public void onCameraExposureCompensationRangeChange(DJICameraSettingsDef.CameraExposureCompensation[] isoList);

        public void onCameraExposureModeRangeChange(DJICameraSettingsDef.CameraExposureMode[] isoList);

        public void onCameraShutterSpeedRangeChange(DJICameraSettingsDef.CameraShutterSpeed[] shutterSpeedList);

        public void onCameraModeRangeChange(DJICameraSettingsDef.CameraMode[] modeList);

        public void onCameraVideoResolutionAndFrameRateRangeChange(VideoResolutionFps[] videoResolutionFpsList);

        public void onCameraApertureRangeChange(DJICameraSettingsDef.CameraAperture[] videoResolutionFpsList);

        public void onCameraSSDRawVideoResolutionRangeChange(DJICameraSettingsDef.CameraVideoResolution[] videoResolutionFpsList);
    }

    public static class VideoResolutionFps {
        public DJICameraSettingsDef.CameraVideoResolution resolution;
        public DJICameraSettingsDef.CameraVideoFrameRate fps;

        public VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution resolution, DJICameraSettingsDef.CameraVideoFrameRate fps) {
            this.resolution = resolution;
            this.fps = fps;
        }

        @Override
        public String toString() {
            return this.resolution.toString() + ", " + this.fps.toString();
        }
    }

    private static DJICameraParameters mDJICameraParameters = null;

    private static int VIDEO_STANDARD_NTSC = 1;
    private static int VIDEO_STANDARD_PAL = 0;

    private static int VIDEO_FRAME_RATE_15 = 0;
    private static int VIDEO_FRAME_RATE_24 = 1;
    private static int VIDEO_FRAME_RATE_25 = 2;
    private static int VIDEO_FRAME_RATE_30 = 3;
    private static int VIDEO_FRAME_RATE_48 = 4;
    private static int VIDEO_FRAME_RATE_50 = 5;
    private static int VIDEO_FRAME_RATE_60 = 6;
    private static int VIDEO_FRAME_RATE_120 = 7;
    private static int VIDEO_FRAME_RATE_240 = 8;
    private static int VIDEO_FRAME_RATE_480 = 9;
    private static int VIDEO_FRAME_RATE_100 = 10;
    private static int VIDEO_FRAME_RATE_96 = 11;
    private static int VIDEO_FRAME_RATE_180 = 12;

    private DJICameraEnumMappingUtil mappingUtil = new DJICameraEnumMappingUtil();

    /**
     * This field is declared above the range fields so it already exists when their constructors
     * call updateValue(). The null check in updateValue() also covers construction time.
     */
    ArrayList<DJICameraParametersListener> mDJICameraParametersListeners = new ArrayList<DJICameraParametersListener>();

    private CameraISORange mCameraISORange = new CameraISORange();
    private CameraExposureCompensationRange mCameraExposureCompensationRange = new CameraExposureCompensationRange();
    private CameraExposureModeRange mCameraExposureModeRange = new CameraExposureModeRange();
    private CameraShutterSpeedRange mCameraShutterSpeedRange = new CameraShutterSpeedRange();
    private CameraModeRange mCameraModeRange = new CameraModeRange();
    private CameraVideoResolutionAndFrameRateRange mCameraVideoResolutionAndFrameRateRange = new CameraVideoResolutionAndFrameRateRange();

    private CameraApertureRange mCameraApertureRange = new CameraApertureRange();
    private CameraSSDVideoResolutionRange mCameraSSDVideoResolutionRange = new CameraSSDVideoResolutionRange();

    /**
     * Registering here makes the onEventBackgroundThread handlers receive connection and camera
     * push events.
     */
    private DJICameraParameters() {
        EventBus.getDefault().register(this);
    }

    /**
     * Synchronized so that concurrent first calls create, and register with EventBus, only one
     * instance.
     */
    public synchronized static DJICameraParameters getInstance() {
        if (mDJICameraParameters == null) {
            mDJICameraParameters = new DJICameraParameters();
        }
        return mDJICameraParameters;
    }

    /**
     * Two nulls are equal, and null never equals an array. Arrays must match in length and
     * position by position.
     */
    private boolean isEqualsArray(Object[] array1, Object[] array2) {
        boolean result = true;
        if (array1 == null && array2 == null) {
            result = true;
        } else if (array1 == null || array2 == null || array1.length != array2.length) {
            result = false;
        } else {
            for (int i = 0, size = array1.length; i < size; i++) {
                // Entries are compared by identity, which works for enum constants. Order matters:
                // the same constants in another order count as different.
                if (array1[i] != array2[i]) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Unregisters from EventBus and drops the singleton. Listeners added to the old instance are
     * lost, and the next getInstance() registers a fresh one.
     */
    public static synchronized void onDestroy() {
        if (mDJICameraParameters != null) {
            EventBus.getDefault().unregister(mDJICameraParameters);
            mDJICameraParameters = null;
        }
    }

    public void addDJICameraParametersListener(DJICameraParametersListener listener) {
        this.mDJICameraParametersListeners.add(listener);
    }

    /**
     * Delivered by EventBus on a background thread. The handlers go through getInstance() instead
     * of this.
     */
    public void onEventBackgroundThread(DeviceConnection.ConnectionEvent event) {
        DJICameraParameters.getInstance().mCameraShutterSpeedRange.updateValue();
        DJICameraParameters.getInstance().mCameraModeRange.updateValue();
        DJICameraParameters.getInstance().mCameraSSDVideoResolutionRange.updateValue();
    }

    public void onEventBackgroundThread(DataCameraGetPushRawParams pushParams) {
        DJICameraParameters.getInstance().mCameraSSDVideoResolutionRange.updateValue();
    }

    /**
     * Exposure mode comes from this push, so the aperture range is refreshed here as well as on
     * state info, which supplies the camera type.
     */
    public void onEventBackgroundThread(DataCameraGetPushShotParams pushParams) {
        DJICameraParameters.getInstance().mCameraISORange.updateValue();
        DJICameraParameters.getInstance().mCameraShutterSpeedRange.updateValue();
        DJICameraParameters.getInstance().mCameraApertureRange.updateValue();
        DJICameraParameters.getInstance().mCameraVideoResolutionAndFrameRateRange.updateValue();
        DJICameraParameters.getInstance().mCameraSSDVideoResolutionRange.updateValue();
    }

    /**
     * Camera type comes from this push, so every range that depends on it is recomputed.
     */
    public void onEventBackgroundThread(DataCameraGetPushStateInfo pushParams) {
        DJICameraParameters.getInstance().mCameraISORange.updateValue();
        DJICameraParameters.getInstance().mCameraExposureCompensationRange.updateValue();
        DJICameraParameters.getInstance().mCameraExposureModeRange.updateValue();
        DJICameraParameters.getInstance().mCameraShutterSpeedRange.updateValue();
        DJICameraParameters.getInstance().mCameraModeRange.updateValue();
        DJICameraParameters.getInstance().mCameraVideoResolutionAndFrameRateRange.updateValue();
        DJICameraParameters.getInstance().mCameraApertureRange.updateValue();
    }

    public void removeAllListener() {
        this.mDJICameraParametersListeners.clear();
    }

    public void removeListener(DJICameraParametersListener listener) {
        for (DJICameraParametersListener DJICameraParametersListener : this.mDJICameraParametersListeners) {
            if (listener == DJICameraParametersListener) {
                // Breaking right after the remove is needed. Continuing the for-each over a
                // modified ArrayList would throw ConcurrentModificationException. Only the first
                // entry identical to the argument is removed.
                this.mDJICameraParametersListeners.remove(DJICameraParametersListener);
                break;
            }
        }
    }

    /**
     * Returns the stored array itself, without copying it. For aperture it is null when no range
     * applies.
     */
    public DJICameraSettingsDef.CameraAperture[] supportedCameraApertureRange() {
        return this.mCameraApertureRange.mRangeList;
    }

    public DJICameraSettingsDef.CameraExposureCompensation[] supportedCameraExposureCompensationRange() {
        return this.mCameraExposureCompensationRange.mRangeList;
    }

    public DJICameraSettingsDef.CameraExposureMode[] supportedCameraExposureModeRange() {
        return this.mCameraExposureModeRange.mRangeList;
    }

    public DJICameraSettingsDef.CameraISO[] supportedCameraISORange() {
        return this.mCameraISORange.mRangeList;
    }

    public DJICameraSettingsDef.CameraMode[] supportedCameraModeRange() {
        return this.mCameraModeRange.mRangeList;
    }

    public DJICameraSettingsDef.CameraVideoResolution[] supportedCameraSSDVideoResolutionRange() {
        return this.mCameraSSDVideoResolutionRange.mRangeList;
    }

    public DJICameraSettingsDef.CameraShutterSpeed[] supportedCameraShutterSpeedRange() {
        return this.mCameraShutterSpeedRange.mRangeList;
    }

    public VideoResolutionFps[] supportedCameraVideoResolutionAndFrameRateRange() {
        return this.mCameraVideoResolutionAndFrameRateRange.mRangeList;
    }

    /**
     * Holds the aperture values allowed for the connected camera type under the current exposure
     * mode.
     */
    class CameraApertureRange {
        public DJICameraSettingsDef.CameraAperture[] mRangeList;

        /**
         * The range is filled from the current device state as soon as the outer object is built.
         */
        public CameraApertureRange() {
            updateValue();
        }

        /**
         * Rebuilds the list from the pushed camera state and notifies listeners through
         * CallbackDispatcher when it differs.
         */
        private void updateValue() {
            DJICameraSettingsDef.CameraAperture[] newRangeList = null;
            // Without a connected device the range stays empty
            if (DeviceConnection.getInstance().isConnected()) {
                DataCameraGetPushStateInfo.CameraType cameraType = DataCameraGetPushStateInfo.getInstance().getCameraType();
                CameraExposure.ExposureMode exposureMode = DataCameraGetPushShotParams.getInstance().getExposureMode();
                // Aperture choices exist only in M and A modes. Any other mode, or an unmatched
                // camera type, leaves the list null.
                if (CameraExposure.ExposureMode.M == exposureMode || CameraExposure.ExposureMode.A == exposureMode) {
                    if (cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC550 ||
                            cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC550Raw ||
                            cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC6510 ||
                            cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC6520) {
                        // There are 21 stops here, from F_1p7 to F_16p0 in ascending order. The
                        // GD600 and FC6310 lists have 13 each.
                        newRangeList = new DJICameraSettingsDef.CameraAperture[]{
                                DJICameraSettingsDef.CameraAperture.F_1p7,
                                DJICameraSettingsDef.CameraAperture.F_1p8,
                                DJICameraSettingsDef.CameraAperture.F_2p0,
                                DJICameraSettingsDef.CameraAperture.F_2p2,
                                DJICameraSettingsDef.CameraAperture.F_2p5,
                                DJICameraSettingsDef.CameraAperture.F_2p8,
                                DJICameraSettingsDef.CameraAperture.F_3p2,
                                DJICameraSettingsDef.CameraAperture.F_3p5,
                                DJICameraSettingsDef.CameraAperture.F_4p0,
                                DJICameraSettingsDef.CameraAperture.F_4p5,
                                DJICameraSettingsDef.CameraAperture.F_5p0,
                                DJICameraSettingsDef.CameraAperture.F_5p6,
                                DJICameraSettingsDef.CameraAperture.F_6p3,
                                DJICameraSettingsDef.CameraAperture.F_7p1,
                                DJICameraSettingsDef.CameraAperture.F_8p0,
                                DJICameraSettingsDef.CameraAperture.F_9p0,
                                DJICameraSettingsDef.CameraAperture.F_10p0,
                                DJICameraSettingsDef.CameraAperture.F_11p0,
                                DJICameraSettingsDef.CameraAperture.F_13p0,
                                DJICameraSettingsDef.CameraAperture.F_14p0,
                                DJICameraSettingsDef.CameraAperture.F_16p0,
                        };
                    } else if (cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeGD600) {
                        newRangeList = new DJICameraSettingsDef.CameraAperture[]{
                                DJICameraSettingsDef.CameraAperture.F_1p6,
                                DJICameraSettingsDef.CameraAperture.F_2p0,
                                DJICameraSettingsDef.CameraAperture.F_2p4,
                                DJICameraSettingsDef.CameraAperture.F_2p8,
                                DJICameraSettingsDef.CameraAperture.F_3p4,
                                DJICameraSettingsDef.CameraAperture.F_4p0,
                                DJICameraSettingsDef.CameraAperture.F_4p8,
                                DJICameraSettingsDef.CameraAperture.F_5p6,
                                DJICameraSettingsDef.CameraAperture.F_6p8,
                                DJICameraSettingsDef.CameraAperture.F_8p0,
                                DJICameraSettingsDef.CameraAperture.F_9p6,
                                DJICameraSettingsDef.CameraAperture.F_11p0,
                                DJICameraSettingsDef.CameraAperture.F_14p0,

                        };
                    }
                    // This is a separate if, not an else-if. Since cameraType equals one constant
                    // at most, it never overrides the lists set above.
                    if (cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC6310) {
                        newRangeList = new DJICameraSettingsDef.CameraAperture[]{
                                DJICameraSettingsDef.CameraAperture.F_2p8,
                                DJICameraSettingsDef.CameraAperture.F_3p2,
                                DJICameraSettingsDef.CameraAperture.F_3p5,
                                DJICameraSettingsDef.CameraAperture.F_4p0,
                                DJICameraSettingsDef.CameraAperture.F_4p5,
                                DJICameraSettingsDef.CameraAperture.F_5p0,
                                DJICameraSettingsDef.CameraAperture.F_5p6,
                                DJICameraSettingsDef.CameraAperture.F_6p3,
                                DJICameraSettingsDef.CameraAperture.F_7p1,
                                DJICameraSettingsDef.CameraAperture.F_8p0,
                                DJICameraSettingsDef.CameraAperture.F_9p0,
                                DJICameraSettingsDef.CameraAperture.F_10p0,
                                DJICameraSettingsDef.CameraAperture.F_11p0,
                        };
                    }
                }
            }
            // Listeners are told only when the list really changes. Switching between null and a
            // list counts as a change, and so does reordering entries.
            if (DJICameraParameters.this.isEqualsArray(newRangeList, this.mRangeList) == false) {
                this.mRangeList = newRangeList;
                // With no listeners, the new list is still stored but nothing is posted.
                if (DJICameraParameters.this.mDJICameraParametersListeners != null && DJICameraParameters.this.mDJICameraParametersListeners.size() > 0) {
                    CallbackDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            for (DJICameraParameters.DJICameraParametersListener listener : DJICameraParameters.this.mDJICameraParametersListeners) {
                                // This reads mRangeList when the runnable runs, not when it is
                                // posted. If another update lands in between, listeners see the
                                // newer list, possibly once per post.
                                listener.onCameraApertureRangeChange(CameraApertureRange.this.mRangeList);
                            }
                        }
                    });
                }
            }
        }


    }

}
