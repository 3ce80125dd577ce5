/*
 * Keeps, for the connected camera, the lists of settings that can be offered (ISO, exposure
 * compensation, exposure mode, shutter speed, camera mode, video resolution with frame rate,
 * aperture and SSD raw resolution) and tells registered listeners when a list changes. A single
 * instance registers with the default EventBus, and connection events and camera push messages
 * arrive on background threads. Each handler calls updateValue on the range holders that its
 * message can affect. Each holder rebuilds its array from the current push-data singletons,
 * compares it with the stored array, and stores it and posts a callback through CallbackDispatcher
 * only on a real change. Callers read the stored arrays through the supported...Range getters,
 * which may return null.
 */
package dji.sdk.camera;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.camera.DJICameraSettingsDef.CameraISO;
import dji.common.camera.DJICameraSettingsDef.CameraVideoFrameRate;
import dji.common.camera.DJICameraSettingsDef.CameraVideoResolution;
import dji.common.util.DJICameraEnumMappingUtil;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.connection.DeviceConnection;
import dji.midware.connection.DeviceConnection.ConnectionEvent;
import dji.midware.data.model.P3.CameraExposure;
import dji.midware.data.model.P3.CameraExposure.ExposureMode;
import dji.midware.data.model.P3.DataCameraGetMode;
import dji.midware.data.model.P3.DataCameraGetMode.MODE;
import dji.midware.data.model.P3.DataCameraGetPushRawParams;
import dji.midware.data.model.P3.DataCameraGetPushRawParams.RawMode;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo.CameraType;
import dji.midware.data.model.P3.video.VideoEncodeType;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Singleton that owns eight range holders as inner-class fields. Each holder reaches the outer
 * listener list, the equality helpers and mappingUtil through its implicit outer reference, so a
 * holder cannot exist apart from a DJICameraParameters. The constructor is private, so instances
 * come only from getInstance, and onDestroy is the only place that discards one.
 */
public class DJICameraParameters {

    /**
     * Each callback receives the newly stored array of the matching holder. A null argument means
     * the holder computed no list; most holders give null with no device connected. Every method
     * is invoked from a Runnable handed to CallbackDispatcher.post, once per registered listener.
     * A call happens only after the stored array changed by content, not on every push.
     */
    public interface DJICameraParametersListener {

        /**
         * ISO list. Besides null it may be an empty array, which CameraISORange produces for its
         * first camera group in M exposure when the camera mode is neither recording nor photo.
         * Null and empty count as different values, so a move between them fires this callback.
         */
        public void onCameraISORangeChange(DJICameraSettingsDef.CameraISO[] isoList);

        /**
         * Exposure compensation list; the parameter keeps the name isoList. Whenever the default
         * table applies, the argument is the same defaultList array object on every call, not a
         * fresh copy.
         */
        public void onCameraExposureCompensationRangeChange(DJICameraSettingsDef.CameraExposureCompensation[] isoList);

        /**
         * Exposure mode list with three or four entries while connected, or null while
         * disconnected; a connected camera never gets null here.
         */
        public void onCameraExposureModeRangeChange(DJICameraSettingsDef.CameraExposureMode[] isoList);

        /**
         * Shutter speed list, already trimmed for the recording frame rate or for tracking mode
         * when those apply. It is null outside S and M exposure modes and while disconnected.
         */
        public void onCameraShutterSpeedRangeChange(DJICameraSettingsDef.CameraShutterSpeed[] shutterSpeedList);

        /**
         * Camera mode list, computed from the camera type and, for two camera types, the
         * connection event. No connection check is made, so the value depends only on what the
         * state push last reported; unnamed camera types give null.
         */
        public void onCameraModeRangeChange(DJICameraSettingsDef.CameraMode[] modeList);

        /**
         * Resolution and frame-rate pairs. Each update builds new VideoResolutionFps objects, so a
         * listener gets fresh objects on every change even when individual pairs repeat earlier
         * ones; compare pairs by their fields, not by reference.
         */
        public void onCameraVideoResolutionAndFrameRateRangeChange(VideoResolutionFps[] videoResolutionFpsList);

        /**
         * Aperture list, with the parameter named videoResolutionFpsList. It is non-null only in M
         * or A exposure mode for the camera types that CameraApertureRange names, and only while
         * connected.
         */
        public void onCameraApertureRangeChange(DJICameraSettingsDef.CameraAperture[] videoResolutionFpsList);

        /**
         * SSD raw video resolutions, non-null only for a connected FC6520 camera; when non-null
         * the last entry is NoSSDVideo.
         */
        public void onCameraSSDRawVideoResolutionRangeChange(DJICameraSettingsDef.CameraVideoResolution[] videoResolutionFpsList);
    }

    /**
     * Pair of a resolution and a frame rate with public, mutable fields. It defines no equals or
     * hashCode, so the video range holder compares pairs field by field through isEqualsVideoArray
     * instead of relying on object equality.
     */
    public static class VideoResolutionFps {
        public DJICameraSettingsDef.CameraVideoResolution resolution;
        public DJICameraSettingsDef.CameraVideoFrameRate fps;

        public VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution resolution, DJICameraSettingsDef.CameraVideoFrameRate fps) {
            this.resolution = resolution;
            this.fps = fps;
        }

        @Override
        public String toString() {
            // Joins the two enum names with a comma and a space, resolution first. Both fields
            // must be non-null, because toString is called on each directly.
            return this.resolution.toString() + ", " + this.fps.toString();
        }
    }

    /**
     * Lazily created single instance. getInstance creates it and onDestroy clears it, both while
     * holding the class lock, so the two cannot interleave.
     */
    private static DJICameraParameters mDJICameraParameters = null;

    /**
     * Compared with getVideoStandard() in the video-range switch. Only the value 1 selects the
     * NTSC tables; every other value, not just 0, falls through to the PAL tables.
     */
    private static int VIDEO_STANDARD_NTSC = 1;
    private static int VIDEO_STANDARD_PAL = 0;

    /**
     * Integer codes numbered 0 to 12 in declaration order. The order does not follow the frame
     * rate: 100, 96 and 180 come after 480.
     */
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

    /**
     * Converts between protocol frame-rate integers and CameraVideoFrameRate values. It is
     * declared before the range holders, so it is already set when their constructors run
     * updateValue and the shutter holder calls mapProtocolToFrameRate.
     */
    private DJICameraEnumMappingUtil mappingUtil = new DJICameraEnumMappingUtil();

    /**
     * Registered listeners in insertion order, duplicates allowed. The field is package-visible
     * and every holder's notification Runnable iterates it. It is initialised before the holder
     * fields below, so the first updateValue calls made by those constructors see an empty list
     * and post nothing.
     */
    ArrayList<DJICameraParametersListener> mDJICameraParametersListeners = new ArrayList<DJICameraParametersListener>();

    /**
     * Field initialisers run in declaration order and each holder constructor calls updateValue
     * once. The arrays therefore start with whatever the push-data singletons hold at creation
     * time, before any event arrives.
     */
    private CameraISORange mCameraISORange = new CameraISORange();
    private CameraExposureCompensationRange mCameraExposureCompensationRange = new CameraExposureCompensationRange();
    private CameraExposureModeRange mCameraExposureModeRange = new CameraExposureModeRange();
    private CameraShutterSpeedRange mCameraShutterSpeedRange = new CameraShutterSpeedRange();
    private CameraModeRange mCameraModeRange = new CameraModeRange();
    private CameraVideoResolutionAndFrameRateRange mCameraVideoResolutionAndFrameRateRange = new CameraVideoResolutionAndFrameRateRange();

    /**
     * Same pattern as the holders above. The SSD holder is also initialised with its first value
     * here, even though only two handlers refresh it later.
     */
    private CameraApertureRange mCameraApertureRange = new CameraApertureRange();
    private CameraSSDVideoResolutionRange mCameraSSDVideoResolutionRange = new CameraSSDVideoResolutionRange();

    /**
     * Registration runs after all field initialisers. The holders therefore already have their
     * first values when EventBus can start delivering events to the onEventBackgroundThread
     * handlers.
     */
    private DJICameraParameters() {
        EventBus.getDefault().register(this);
    }

    /**
     * Synchronized on the class so that concurrent first calls create only one instance. The event
     * handlers also go through it to reach the holders, instead of using this.
     */
    public synchronized static DJICameraParameters getInstance() {
        if (mDJICameraParameters == null) {
            mDJICameraParameters = new DJICameraParameters();
        }
        return mDJICameraParameters;
    }

    /**
     * Two null arrays count as equal; one null or differing lengths count as unequal. Otherwise
     * the arrays are compared element by element with ==, which works because the holders store
     * enum constants, for which identity is equality. Example: {ISO_100, ISO_200} against a newly
     * built {ISO_100, ISO_200} is equal, so no callback fires.
     */
    private boolean isEqualsArray(Object[] array1, Object[] array2) {
        boolean result = true;
        if (array1 == null && array2 == null) {
            result = true;
        } else if (array1 == null || array2 == null || array1.length != array2.length) {
            result = false;
        } else {
            // Stops at the first mismatching position. Two empty arrays run no iteration and stay
            // equal.
            for (int i = 0, size = array1.length; i < size; i++) {
                if (array1[i] != array2[i]) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Compares resolution/frame-rate arrays entry by entry on their resolution and fps values.
     */
    private boolean isEqualsVideoArray(VideoResolutionFps[] array1, VideoResolutionFps[] array2) {
        if (array1 == null || array2 == null || array1.length != array2.length) {
            // Reached when either side is null or the lengths differ. It returns true only when
            // both are null; one null, or two arrays of different lengths, can never be the same
            // reference.
            return array1 == array2;
        }
        for (int i = 0; i < array1.length; i++) {
            // Compares the enum fields, not the pair objects, because the switch allocates new
            // VideoResolutionFps instances on every update. Comparing references would report a
            // change on every push.
            if (array1[i].resolution != array2[i].resolution || array1[i].fps != array2[i].fps) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unregisters from EventBus and drops the instance. A later getInstance builds a new instance
     * whose listener list starts empty and whose holders recompute from scratch, so listeners
     * added before are not carried over.
     */
    public static synchronized void onDestroy() {
        if (mDJICameraParameters != null) {
            EventBus.getDefault().unregister(mDJICameraParameters);
            mDJICameraParameters = null;
        }
    }

    /**
     * Appends without a duplicate check, so a listener added twice is called twice per change.
     * Listeners are called in the order they were added.
     */
    public void addDJICameraParametersListener(DJICameraParametersListener listener) {
        this.mDJICameraParametersListeners.add(listener);
    }

    /**
     * EventBus delivers posted ConnectionEvent values here on a background thread, following
     * greenrobot's onEventBackgroundThread naming. All eight holders are refreshed because a
     * connection change can affect every range. The event argument is not read; each holder
     * queries DeviceConnection itself. The holders do not read one another's arrays, so the order
     * of these calls does not change the computed lists.
     */
    public void onEventBackgroundThread(DeviceConnection.ConnectionEvent event) {
        DJICameraParameters.getInstance().mCameraISORange.updateValue();
        DJICameraParameters.getInstance().mCameraExposureCompensationRange.updateValue();
        DJICameraParameters.getInstance().mCameraExposureModeRange.updateValue();
        DJICameraParameters.getInstance().mCameraApertureRange.updateValue();
        DJICameraParameters.getInstance().mCameraVideoResolutionAndFrameRateRange.updateValue();
        DJICameraParameters.getInstance().mCameraShutterSpeedRange.updateValue();
        DJICameraParameters.getInstance().mCameraModeRange.updateValue();
        DJICameraParameters.getInstance().mCameraSSDVideoResolutionRange.updateValue();
    }

    /**
     * A raw-parameter push can change only the raw mode, which only the SSD raw resolution holder
     * reads, so only that holder is refreshed.
     */
    public void onEventBackgroundThread(DataCameraGetPushRawParams pushParams) {
        DJICameraParameters.getInstance().mCameraSSDVideoResolutionRange.updateValue();
    }

    /**
     * Shot-parameter pushes carry exposure mode, video fps, video standard and encode type, which
     * feed these five holders. Exposure compensation, exposure mode and camera mode are not
     * refreshed by this event.
     */
    public void onEventBackgroundThread(DataCameraGetPushShotParams pushParams) {
        DJICameraParameters.getInstance().mCameraISORange.updateValue();
        DJICameraParameters.getInstance().mCameraShutterSpeedRange.updateValue();
        DJICameraParameters.getInstance().mCameraApertureRange.updateValue();
        DJICameraParameters.getInstance().mCameraVideoResolutionAndFrameRateRange.updateValue();
        DJICameraParameters.getInstance().mCameraSSDVideoResolutionRange.updateValue();
    }

    /**
     * State pushes carry the camera type, camera mode, version and tracking flag, so seven holders
     * are refreshed. The SSD raw resolution holder is left out.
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

    /**
     * Clears all listeners. Runnables already posted still iterate the list when they run, and
     * then find it empty.
     */
    public void removeAllListener() {
        this.mDJICameraParametersListeners.clear();
    }

    /**
     * Removes only the first entry identical to the argument, compared with ==. The break right
     * after remove is required: continuing the for-each loop over a modified ArrayList would throw
     * ConcurrentModificationException.
     */
    public void removeListener(DJICameraParametersListener listener) {
        for (DJICameraParametersListener DJICameraParametersListener : this.mDJICameraParametersListeners) {
            if (listener == DJICameraParametersListener) {
                this.mDJICameraParametersListeners.remove(DJICameraParametersListener);
                break;
            }
        }
    }

    /**
     * Each supported...Range getter returns the holder's stored array itself, not a copy, and may
     * return null. The value reflects the last updateValue run, whichever event triggered it.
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

    /**
     * Returns the stored pair array, or null when the camera type or the connection event selected
     * no table.
     */
    public VideoResolutionFps[] supportedCameraVideoResolutionAndFrameRateRange() {
        return this.mCameraVideoResolutionAndFrameRateRange.mRangeList;
    }

    /**
     * Aperture range: a list exists only while connected and in M or A exposure mode, and is then
     * chosen by camera type. Three camera groups get fixed lists; any other type gets null.
     */
    class CameraApertureRange {
        public DJICameraSettingsDef.CameraAperture[] mRangeList;
        final DJICameraParameters parameters = DJICameraParameters.this;

        public CameraApertureRange() {
            updateValue();
        }

        /**
         * Builds into a local variable and assigns the field only after the comparison, so getters
         * never see a half-built value. Every path that matches no rule leaves newRangeList null.
         */
        private void updateValue() {
            DJICameraSettingsDef.CameraAperture[] newRangeList = null;
            // Without a connected device the range stays empty
            if (DeviceConnection.getInstance().isConnected()) {
                DataCameraGetPushStateInfo.CameraType cameraType = DataCameraGetPushStateInfo.getInstance().getCameraType();
                CameraExposure.ExposureMode exposureMode = DataCameraGetPushShotParams.getInstance().getExposureMode();
                // Apertures are listed only in M or A exposure mode; in any other exposure mode
                // the list stays null.
                if (CameraExposure.ExposureMode.M == exposureMode || CameraExposure.ExposureMode.A == exposureMode) {
                    // FC550, FC550Raw, FC6510 and FC6520 share one list of 21 stops from F_1p7 to
                    // F_16p0.
                    if (cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC550 ||
                            cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC550Raw ||
                            cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC6510 ||
                            cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC6520) {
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
                        // GD600 gets 13 stops from F_1p6 to F_14p0.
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
                    // This is a separate if rather than an else-if. FC6310 matches neither earlier
                    // test, so it only ever takes this list of 13 stops from F_2p8 to F_11p0.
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
            // Arrays with the same content compare equal, so a push that leaves the list unchanged
            // posts nothing. On a change the field is updated before posting, so the Runnable
            // finds the new value.
            if (DJICameraParameters.this.isEqualsArray(newRangeList, this.mRangeList) == false) {
                this.mRangeList = newRangeList;
                // Skips the post entirely when no listener is registered.
                if (DJICameraParameters.this.mDJICameraParametersListeners != null && DJICameraParameters.this.mDJICameraParametersListeners.size() > 0) {
                    CallbackDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            for (DJICameraParameters.DJICameraParametersListener listener : DJICameraParameters.this.mDJICameraParametersListeners) {
                                // Reads the field when the Runnable runs, not when it was posted.
                                // If another update lands first, each listener receives the newer
                                // array, possibly in two callbacks with the same value.
                                listener.onCameraApertureRangeChange(CameraApertureRange.this.mRangeList);
                            }
                        }
                    });
                }
            }
        }


    }

    /**
     * Shutter speed range: one of four tables is picked by connection type and camera, and the
     * slow end is then trimmed when recording or tracking. Each table runs from fastest to slowest
     * speed, which the trimming relies on.
     */
    class CameraShutterSpeedRange {
        public DJICameraSettingsDef.CameraShutterSpeed[] mRangeList;
        final DJICameraParameters parameters = DJICameraParameters.this;
        /**
         * Aircraft table of 51 speeds from ShutterSpeed1_8000 to ShutterSpeed8p0, fastest first.
         * It is used for any connection other than OSMO or OSMOMobile unless the camera is FC220S
         * or GD600.
         */
        DJICameraSettingsDef.CameraShutterSpeed[] defaultAircraftRange =
                new DJICameraSettingsDef.CameraShutterSpeed[]{
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_8000, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_6400,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_5000, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_4000,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_3200, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_2500,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_2000, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1600,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1250, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1000,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_800, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_640,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_500, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_400,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_320, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_240,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_200, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_160,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_120, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_100,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_80, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_60,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_50, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_40,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_30, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_25,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_20, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_15,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_12p5, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_10,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_8, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_6p25,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_5, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_4,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_3, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_2p5,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_2, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1p67,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1p25, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1p0,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1p3, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1p6,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed2p0, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed2p5,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed3p0, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed3p2,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed4p0, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed5p0,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed6p0, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed7p0,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed8p0};
        /**
         * Handheld table: the aircraft table plus seven longer speeds from ShutterSpeed9p0 to
         * ShutterSpeed30p0, 58 entries in all. It is chosen for OSMO and OSMOMobile connections
         * regardless of camera type.
         */
        DJICameraSettingsDef.CameraShutterSpeed[] defaultHandheldRange =
                new DJICameraSettingsDef.CameraShutterSpeed[]{
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_8000, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_6400,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_5000, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_4000,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_3200, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_2500,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_2000, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1600,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1250, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1000,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_800, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_640,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_500, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_400,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_320, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_240,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_200, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_160,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_120, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_100,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_80, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_60,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_50, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_40,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_30, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_25,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_20, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_15,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_12p5, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_10,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_8, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_6p25,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_5, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_4,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_3, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_2p5,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_2, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1p67,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1p25, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1p0,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1p3, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1p6,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed2p0, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed2p5,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed3p0, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed3p2,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed4p0, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed5p0,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed6p0, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed7p0,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed8p0, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed9p0,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed10p0, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed13p0,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed15p0, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed20p0,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed25p0, DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed30p0};
        /**
         * FC220S table of 26 speeds from ShutterSpeed1_3200 to ShutterSpeed1_8. It has no
         * ShutterSpeed1_2000 and nothing slower than ShutterSpeed1_8.
         */
        DJICameraSettingsDef.CameraShutterSpeed[] mavicShutterSpeedRange =
                new DJICameraSettingsDef.CameraShutterSpeed[]{
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_3200,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_2500,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1600,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1250,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1000,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_800,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_640,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_500,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_400,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_320,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_240,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_200,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_160,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_120,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_100,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_80,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_60,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_50,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_40,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_30,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_25,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_20,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_15,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_12p5,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_10,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_8};
        /**
         * GD600 table of 21 speeds with its own steps, such as ShutterSpeed1_725 and
         * ShutterSpeed1_125. It lacks ShutterSpeed1_25, 1_50 and 1_120, so trimming for those
         * frame rates finds no index and leaves it whole.
         */
        DJICameraSettingsDef.CameraShutterSpeed[] gd600ShutterSpeedRange =
                new DJICameraSettingsDef.CameraShutterSpeed[]{
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_6000,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_4000,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_3000,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_2000,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1500,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_1000,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_725,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_500,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_350,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_250,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_180,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_125,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_100,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_90,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_60,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_30,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_15,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_8,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_4,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_2,
                        DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1p0};

        /**
         * The table fields above are initialised before this constructor body runs, so updateValue
         * already sees all four tables.
         */
        public CameraShutterSpeedRange() {
            this.updateValue();
        }

        /**
         * Returns a new list holding range cut after the slowest speed allowed for the frame rate.
         * Because range is ordered fastest first, every entry after the matched cap is slower and
         * is dropped. A frame rate without a case, or a cap speed absent from range, leaves the
         * list whole.
         */
        private LinkedList<DJICameraSettingsDef.CameraShutterSpeed> pruneByVideoFrameRate(DJICameraSettingsDef.CameraShutterSpeed[] range,
                                                                                          DJICameraSettingsDef.CameraVideoFrameRate framRate) {
            // Copies into a LinkedList so that removeLast can trim without touching the table
            // arrays, which are reused on every update.
            LinkedList<DJICameraSettingsDef.CameraShutterSpeed> list = new LinkedList<DJICameraSettingsDef.CameraShutterSpeed>(Arrays.asList(range));
            // A null rate means the camera's current video frame rate: it is read as a protocol
            // integer from the shot push and mapped to the enum.
            if (framRate == null) {
                int videoFps = DataCameraGetPushShotParams.getInstance().getVideoFps();
                framRate = mappingUtil.mapProtocolToFrameRate(videoFps);
            }
            // Stays -1 for frame rates without a case, for example FrameRate_24FPS or
            // FrameRate_30FPS, which disables trimming.
            int maxIndex = -1;
            // Pairs of rates share a cap: 23.976 and 25 fps cap at ShutterSpeed1_25, and 47.95 and
            // 50 fps cap at ShutterSpeed1_50. 96 fps caps at ShutterSpeed1_100.
            switch (framRate) {
                case FrameRate_23dot976FPS:
                case FrameRate_25FPS:
                    // max 1/25
                    maxIndex = list.indexOf(DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_25);
                    break;
                case FrameRate_29dot970FPS:
                    // max 1/30
                    maxIndex = list.indexOf(DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_30);
                    break;
                case FrameRate_47dot950FPS:
                case FrameRate_50FPS:
                    // max 1/50
                    maxIndex = list.indexOf(DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_50);
                    break;
                case FrameRate_120FPS:
                    // max 1/120
                    maxIndex = list.indexOf(DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_120);
                    break;
                case FrameRate_59dot940FPS:
                    // max 1/60
                    maxIndex = list.indexOf(DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_60);
                    break;
                case FrameRate_96FPS:
                    // max 1/100
                    maxIndex = list.indexOf(DJICameraSettingsDef.CameraShutterSpeed.ShutterSpeed1_100);
                    break;
            }
            // Worked example: the aircraft table at FrameRate_25FPS finds ShutterSpeed1_25 at
            // index 25. removeLast then runs until 26 entries remain, so ShutterSpeed1_20 through
            // ShutterSpeed8p0 are gone. The bound check keeps an index of -1 from trimming
            // anything.
            if (maxIndex >= 0 && maxIndex < list.size()) {
                while (list.size() > maxIndex + 1) {
                    list.removeLast();
                }
            }

            return list;
        }

        /**
         * The range is null unless connected and in S or M exposure mode. Otherwise a table is
         * chosen and trimmed, then stored and announced only if it differs from the current array.
         */
        private void updateValue() {
            ExposureMode exposureMode = DataCameraGetPushShotParams.getInstance().getExposureMode();
            DataCameraGetPushStateInfo.CameraType cameraType = DataCameraGetPushStateInfo.getInstance().getCameraType();
            // Read before the connection check; used below only to tell handheld connections from
            // the rest.
            DeviceConnection.ConnectionEvent connectionType = DeviceConnection.getInstance().getConnectionEvent();
            DJICameraSettingsDef.CameraShutterSpeed[] range;

            if (DeviceConnection.getInstance().isConnected()) {
                // Shutter speeds are offered only in S or M exposure mode.
                if (exposureMode == ExposureMode.S || exposureMode == ExposureMode.M) {
                    DataCameraGetMode.MODE cameraStatus = DataCameraGetPushStateInfo.getInstance().getMode();
                    // The connection type decides before the camera type: an OSMO or OSMOMobile
                    // connection always gets the handheld table, even with an FC220S or GD600
                    // camera.
                    switch (connectionType) {
                        case OSMO:
                        case OSMOMobile:
                            range = defaultHandheldRange;
                            break;
                        default:
                            // Among other connections, FC220S and GD600 have dedicated tables and
                            // every other camera type gets the aircraft table.
                            if (cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC220S) {
                                range = mavicShutterSpeedRange;
                            } else if (cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeGD600) {
                                range = gd600ShutterSpeedRange;
                            } else {
                                range = defaultAircraftRange;
                            }
                    }

                    // While recording, speeds slower than the cap for the frame rate are removed.
                    // Passing null makes the prune read the current video fps from the shot push.
                    if (cameraStatus == DataCameraGetMode.MODE.RECORD) {
                        LinkedList<DJICameraSettingsDef.CameraShutterSpeed> list = pruneByVideoFrameRate(range, null);
                        range = list.toArray(new DJICameraSettingsDef.CameraShutterSpeed[list.size()]);
                    }
                    // Tracking mode trims at ShutterSpeed1_30, on top of any recording trim.
                    // Example: recording at 25 fps leaves the aircraft table ending at 1_25 with
                    // 26 entries, and this cut at 1_30 (index 24) leaves 25. Recording at 59.94
                    // fps ends at 1_60, where 1_30 is already gone, so this cut changes nothing.
                    if (DataCameraGetPushStateInfo.getInstance().beInTrackingMode()) {
                        LinkedList<DJICameraSettingsDef.CameraShutterSpeed> list = pruneByVideoFrameRate(range, DJICameraSettingsDef.CameraVideoFrameRate.FrameRate_29dot970FPS);
                        range = list.toArray(new DJICameraSettingsDef.CameraShutterSpeed[list.size()]);
                    }
                } else {
                    // S and M are the only exposure modes with a list; in any other mode the range
                    // is null.
                    range = null;
                }
            } else {
                range = null;
            }
            // When no trim applies, range is the table field itself, so repeated pushes compare
            // the same array object and post nothing.
            boolean bChanged = (!isEqualsArray(range,mRangeList));
            if (bChanged) {
                mRangeList = range;
                if (mDJICameraParametersListeners != null && mDJICameraParametersListeners.size() > 0) {
                    // As in the other holders, the Runnable reads mRangeList when it runs, not
                    // when it was posted.
                    CallbackDispatcher.post(new Runnable() {
                        public void run() {
                            for (DJICameraParametersListener listener :mDJICameraParametersListeners) {
                                listener.onCameraShutterSpeedRangeChange(mRangeList);
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * Video resolution and frame rate pairs: one fixed table per camera type and video standard,
     * with the encode type, the connection event and the camera version changing some tables. No
     * connection check is made, so the result follows whatever camera type the state push last
     * reported.
     */
    class CameraVideoResolutionAndFrameRateRange {
        public VideoResolutionFps[] mRangeList;
        final DJICameraParameters parameters = DJICameraParameters.this;


        public CameraVideoResolutionAndFrameRateRange(){
            updateValue();
        }

        /**
         * Starts null, and camera types absent from the switch leave it null. Within each table,
         * entries are grouped by frame rate and then listed by resolution.
         */
        private void updateValue() {
            VideoResolutionFps[] newRangeList = null;

            DataCameraGetPushRawParams.getInstance().getPurchasedResolution();
            DataCameraGetPushStateInfo.CameraType cameraType = DataCameraGetPushStateInfo.getInstance().getCameraType();

            // Only the value VIDEO_STANDARD_NTSC (1) picks the NTSC tables. Every other value
            // takes the PAL tables, which have 25 and 50 fps entries where the NTSC tables have
            // 29.97 and 59.94.
            int videoStandard = DataCameraGetPushShotParams.getInstance().getVideoStandard();  //视频输出制式 1 NTSC

            // Consulted only for CV600 and FC350, whose tables depend on the connection event.
            DeviceConnection.ConnectionEvent connectionEvent = DeviceConnection.getInstance().getConnectionEvent();
            switch (cameraType) {
                // FC550 and FC550Raw: 9 pairs under NTSC and 10 under PAL. PAL has 4096x2160 at 25
                // fps, but NTSC has no 4096x2160 at 29.97 fps.
                case DJICameraTypeFC550Raw:
                case DJICameraTypeFC550:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                        };
                    } else {
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                        };
                    }
                    break;

                // FC300S tops out at 2704X1520 and has 10 pairs in either standard, with 1280x720
                // at every rate.
                case DJICameraTypeFC300S:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_59dot940FPS),
                        };
                    } else {
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_50FPS),
                        };
                    }
                    break;

                // FC330X has the FC300X tables plus 1920x1080 at 120 fps: 14 pairs under NTSC and
                // 15 under PAL.
                case DJICameraTypeFC330X:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_120FPS),
                        };
                    } else {
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_50FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_120FPS),
                        };
                    }
                    break;

                // FC300X and FC300XW: 13 pairs under NTSC and 14 under PAL. Under NTSC, 4096x2160
                // appears only at 23.976 fps.
                case DJICameraTypeFC300X:
                case DJICameraTypeFC300XW:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_59dot940FPS),
                        };
                    } else {
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_50FPS),
                        };
                    }
                    break;

                // CV600 and FC350 have no single table: the connection event chooses one, and any
                // event other than Inspire, M600 or OSMO leaves the list null.
                case DJICameraTypeCV600:
                case DJICameraTypeFC350:
                    // default is written first, but as in any Java switch it runs only when no
                    // case label matches.
                    switch (connectionEvent){
                        default:
                            break;
                        case Inspire:
                        case M600:
                            if (videoStandard == VIDEO_STANDARD_NTSC) {
                                newRangeList = new VideoResolutionFps[] {
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                };
                            } else {
                                newRangeList = new VideoResolutionFps[] {
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_25FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_25FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_50FPS),
                                };
                            }
                            break;
                        // OSMO has the Inspire and M600 tables plus 1920x1080 at 120 fps: 14 pairs
                        // under NTSC and 15 under PAL.
                        case OSMO:
                            if (videoStandard == VIDEO_STANDARD_NTSC) {
                                newRangeList = new VideoResolutionFps[] {
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_120FPS),
                                };
                            } else {
                                newRangeList = new VideoResolutionFps[] {
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_25FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_25FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_50FPS),
                                        new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_120FPS),
                                };
                            }
                            break;
                    }
                    break;

                // FC260: 8 pairs in each standard, with 47.95 fps and the top rate available only
                // at 1280x720.
                case DJICameraTypeFC260:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_59dot940FPS),
                        };
                    } else {
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2704X1520, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_50FPS),
                        };
                    }
                    break;

                // FC220 uses 2720x1530 instead of 2704X1520 and also offers 1080 at 96 fps and 720
                // at 120 fps, giving 15 pairs in each standard.
                case DJICameraTypeFC220:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_96FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_120FPS),
                        };
                    } else {
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_50FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_96FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_120FPS),
                        };
                    }
                    break;

                // GD600 offers a single pair: 1080 at 29.97 fps under NTSC or at 25 fps under PAL.
                case DJICameraTypeGD600:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                        };
                    } else {
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                        };
                    }
                    break;

                // The braces scope encodeType to this case. FC6310 tables depend on the primary
                // encode type: H264 gets 20 pairs, including 4096 and 3840 at 47.95 fps and at the
                // top rate, and any other encode type gets 16 pairs without those.
                case DJICameraTypeFC6310: {
                    VideoEncodeType encodeType = DataCameraGetPushShotParams.getInstance().getPrimaryVideoEncodeType();
                    // The comparison is against H264 only; any other encode type, including null,
                    // takes the else tables.
                    if (encodeType == VideoEncodeType.H264) {
                        if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                            newRangeList = new VideoResolutionFps[] {
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_59dot940FPS),
                            };
                        } else {
                            newRangeList = new VideoResolutionFps[] {
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_50FPS),
                            };
                        }
                    } else {
                        if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                            newRangeList = new VideoResolutionFps[] {
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_59dot940FPS),
                            };
                        } else {
                            newRangeList = new VideoResolutionFps[] {
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_50FPS),
                            };
                        }
                    }

                    // version 4 and above also offers the 120fps entries
                    if(DataCameraGetPushStateInfo.getInstance().getVerstion() >= 4){
                        // Appends after the table is chosen, for either encode type. Example: H264
                        // under NTSC on version 4 grows from 20 to 22 pairs, the last two being
                        // 1080 and 720 at 120 fps.
                        LinkedList<VideoResolutionFps> l = new LinkedList<>(Arrays.asList(newRangeList));
                        l.add(new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080,
                                CameraVideoFrameRate.FrameRate_120FPS));
                        l.add(new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720,
                                CameraVideoFrameRate.FrameRate_120FPS));
                        newRangeList = l.toArray(new VideoResolutionFps[l.size()]);
                    }
                    break;
                }

                case DJICameraTypeFC220S:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_29dot970FPS),
                        };
                    } else {
                        newRangeList = new VideoResolutionFps[] {
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720, CameraVideoFrameRate.FrameRate_25FPS),
                        };
                    }

                    break;

                // FC6510 also splits on encode type, and its tables have no 1280x720 entries.
                case DJICameraTypeFC6510: {
                    VideoEncodeType encodeType = DataCameraGetPushShotParams.getInstance().getPrimaryVideoEncodeType();
                    if (encodeType == VideoEncodeType.H264) {
                        if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                            newRangeList = new VideoResolutionFps[] {
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                            };
                            if(DataCameraGetPushStateInfo.getInstance().getVerstion() >= 4){
                                LinkedList<VideoResolutionFps> l = new LinkedList<>(Arrays.asList(newRangeList));
                                l.add(new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080,
                                        CameraVideoFrameRate.FrameRate_120FPS));
                                VideoResolutionFps[] extendedList = l.toArray(new VideoResolutionFps[l.size()]);
                            }
                        } else {
                            newRangeList = new VideoResolutionFps[] {
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                            };
                        }
                    } else {
                        if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                            newRangeList = new VideoResolutionFps[] {
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                            };
                        } else {
                            newRangeList = new VideoResolutionFps[] {
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_120FPS),
                            };
                        }
                    }

                    // version 4 and above also offers 1080p at 120fps
                    if(DataCameraGetPushStateInfo.getInstance().getVerstion() >= 4 && (encodeType == VideoEncodeType.H264 || videoStandard == VIDEO_STANDARD_NTSC)){
                        LinkedList<VideoResolutionFps> l = new LinkedList<>(Arrays.asList(newRangeList));
                        l.add(new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080,
                                CameraVideoFrameRate.FrameRate_120FPS));
                        newRangeList = l.toArray(new VideoResolutionFps[l.size()]);
                    }
                    break;
                }

                // FC6520 tables include 24 fps and 3840x1572 entries and all end with 1080 at 120
                // fps, with no version check. H264 gives 24 pairs in either standard; other encode
                // types give 20.
                case DJICameraTypeFC6520: {
                    VideoEncodeType encodeType = DataCameraGetPushShotParams.getInstance().getPrimaryVideoEncodeType();
                    if (encodeType == VideoEncodeType.H264) {
                        if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                            newRangeList = new VideoResolutionFps[] {
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_120FPS),
                            };
                        } else {
                            newRangeList = new VideoResolutionFps[] {
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_120FPS),
                            };
                        }
                    } else {
                        if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                            newRangeList = new VideoResolutionFps[] {
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_29dot970FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_59dot940FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_120FPS),
                            };
                        } else {
                            newRangeList = new VideoResolutionFps[] {
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_23dot976FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_24FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x1572, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_25FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_47dot950FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_2720x1530, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_50FPS),
                                    new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080, CameraVideoFrameRate.FrameRate_120FPS),
                            };
                        }

                    }
                    break;
                }
            }

            // Uses the field-by-field comparison because every pass builds new pair objects. A
            // repeat of the same table compares equal and posts nothing.
            if (!isEqualsVideoArray(newRangeList, mRangeList)) {
                mRangeList = newRangeList;
                if (mDJICameraParametersListeners != null) {
                    if (mDJICameraParametersListeners.size() > 0) {
                        // Posts only when at least one listener is registered. The Runnable reads
                        // mRangeList when it runs.
                        CallbackDispatcher.post(new Runnable() {
                            @Override
                            public void run() {
                                for (DJICameraParametersListener djiCameraParametersListener : mDJICameraParametersListeners) {
                                    djiCameraParametersListener.onCameraVideoResolutionAndFrameRateRangeChange(mRangeList);
                                }
                            }
                        });
                    }
                }
            }

        }
    }

	/**
	 * Camera mode range: depends on the camera type and, for FC350 and CV600, on the connection
	 * event. No connection check is made, and camera types the switch does not name give null.
	 */
	class CameraModeRange {
		public DJICameraSettingsDef.CameraMode[] mRangeList;
		final DJICameraParameters parameters = DJICameraParameters.this;

		public CameraModeRange() {
			updateValue();
		}

		private void updateValue() {
			DJICameraSettingsDef.CameraMode[] newRangeList = null;
			ConnectionEvent connectionEvent = DeviceConnection.getInstance().getConnectionEvent();
			DataCameraGetPushStateInfo instance = DataCameraGetPushStateInfo.getInstance();
			// MediaDownload appears in every list except FC550's. Playback appears only for FC550,
			// the FC300X group, and FC350 or CV600 away from an OSMO connection.
			switch (instance.getCameraType()) {
			case DJICameraTypeFC550:
				newRangeList =
						new DJICameraSettingsDef.CameraMode[]{DJICameraSettingsDef.CameraMode.ShootPhoto,
								DJICameraSettingsDef.CameraMode.RecordVideo,
								DJICameraSettingsDef.CameraMode.Playback};
				break;
			case DJICameraTypeFC300X:
			case DJICameraTypeFC330X:
			case DJICameraTypeFC300XW:
			// FC300X, FC330X, FC300XW and FC550Raw share the four-mode list with both Playback and
			// MediaDownload.
			case DJICameraTypeFC550Raw:
				newRangeList =
						new DJICameraSettingsDef.CameraMode[]{DJICameraSettingsDef.CameraMode.ShootPhoto,
								DJICameraSettingsDef.CameraMode.RecordVideo,
								DJICameraSettingsDef.CameraMode.Playback,
								DJICameraSettingsDef.CameraMode.MediaDownload};
				break;
			case DJICameraTypeFC350:
			case DJICameraTypeCV600:
				// On OSMO these cameras offer no playback mode
				if (connectionEvent == ConnectionEvent.OSMO) {
					newRangeList =
							new DJICameraSettingsDef.CameraMode[]{DJICameraSettingsDef.CameraMode.ShootPhoto,
									DJICameraSettingsDef.CameraMode.RecordVideo,
									DJICameraSettingsDef.CameraMode.MediaDownload};
				} else {
					newRangeList =
							new DJICameraSettingsDef.CameraMode[]{DJICameraSettingsDef.CameraMode.ShootPhoto,
									DJICameraSettingsDef.CameraMode.RecordVideo,
									DJICameraSettingsDef.CameraMode.Playback,
									DJICameraSettingsDef.CameraMode.MediaDownload};
				}
				break;
			// These eight camera types share the three-mode list without Playback. Tau640 and
			// Tau336 are named by no other holder here.
			case DJICameraTypeFC300S:
			case DJICameraTypeFC260:
			case DJICameraTypeTau640:
			case DJICameraTypeTau336:
			case DJICameraTypeFC220:
			case DJICameraTypeFC220S:
			case DJICameraTypeFC6310:
			case DJICameraTypeGD600:
				newRangeList =
						new DJICameraSettingsDef.CameraMode[]{DJICameraSettingsDef.CameraMode.ShootPhoto,
								DJICameraSettingsDef.CameraMode.RecordVideo,
								DJICameraSettingsDef.CameraMode.MediaDownload};
				break;
			// FC6510 and FC6520 add Broadcast as a fourth mode.
			case DJICameraTypeFC6510:
			case DJICameraTypeFC6520:
				newRangeList = new DJICameraSettingsDef.CameraMode[]{
						DJICameraSettingsDef.CameraMode.ShootPhoto,
						DJICameraSettingsDef.CameraMode.RecordVideo,
						DJICameraSettingsDef.CameraMode.MediaDownload,
						DJICameraSettingsDef.CameraMode.Broadcast};
				break;
			// Camera types not named above keep newRangeList null.
			default:
				break;
			}
			// The mode arrays are rebuilt on each call but hold enum constants, so an unchanged
			// list compares equal and posts nothing.
			if (!isEqualsArray(newRangeList, mRangeList)) {
				mRangeList = newRangeList;
				if ((mDJICameraParametersListeners != null) && (mDJICameraParametersListeners.size() > 0)) {
					CallbackDispatcher.post(new Runnable() {
						public void run() {
							for (DJICameraParametersListener listener : mDJICameraParametersListeners) {
								listener.onCameraModeRangeChange(mRangeList);
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Exposure mode range: three or four modes by camera type while connected, and null while
	 * disconnected. Any connected camera gets at least Manual, Program and ShutterPriority.
	 */
	class CameraExposureModeRange {
		public DJICameraSettingsDef.CameraExposureMode[] mRangeList;
		final DJICameraParameters parameters = DJICameraParameters.this;

		public CameraExposureModeRange() {
			updateValue();
		}

		private void updateValue() {
			DJICameraSettingsDef.CameraExposureMode[] newRangeList = null;
			// The camera type is read only after the connection check; while disconnected the list
			// stays null.
			if (DeviceConnection.getInstance().isConnected()) {
				DataCameraGetPushStateInfo.CameraType cameraType =
						DataCameraGetPushStateInfo.getInstance().getCameraType();
				// The tests run in order: FC550Raw, FC350 and CV600 match here first and get three
				// modes, without AperturePriority.
				if ((cameraType == CameraType.DJICameraTypeFC550Raw) || (cameraType == CameraType.DJICameraTypeFC350) || (cameraType == CameraType.DJICameraTypeCV600)) {
					newRangeList =
							new DJICameraSettingsDef.CameraExposureMode[]{DJICameraSettingsDef.CameraExposureMode.Manual,
									DJICameraSettingsDef.CameraExposureMode.Program,
									DJICameraSettingsDef.CameraExposureMode.ShutterPriority};
				} else if ((cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC550Raw) ||
						(cameraType == CameraType.DJICameraTypeFC550) || (cameraType == CameraType.DJICameraTypeGD600) || (cameraType == CameraType.DJICameraTypeFC6310) || (cameraType == CameraType.DJICameraTypeFC6510) || (
						cameraType == CameraType.DJICameraTypeFC6520)) {
					// FC550, GD600, FC6310, FC6510 and FC6520 also get AperturePriority as a
					// fourth mode.
					newRangeList = new DJICameraSettingsDef.CameraExposureMode[]{
							DJICameraSettingsDef.CameraExposureMode.Manual,
							DJICameraSettingsDef.CameraExposureMode.Program,
							DJICameraSettingsDef.CameraExposureMode.ShutterPriority,
							DJICameraSettingsDef.CameraExposureMode.AperturePriority};
				} else {
					// Any other connected camera type, including types no other holder names, gets
					// the three-mode list rather than null.
					newRangeList = new DJICameraSettingsDef.CameraExposureMode[]{
							DJICameraSettingsDef.CameraExposureMode.Manual,
							DJICameraSettingsDef.CameraExposureMode.Program,
							DJICameraSettingsDef.CameraExposureMode.ShutterPriority};
				}
			}
			// Compared by element identity, so rebuilt arrays with the same modes post nothing.
			if (!isEqualsArray(newRangeList, mRangeList)) {
				mRangeList = newRangeList;
				if ((mDJICameraParametersListeners != null) && (mDJICameraParametersListeners.size() > 0)) {
					CallbackDispatcher.post(new Runnable() {
						public void run() {
							for (DJICameraParametersListener listener : mDJICameraParametersListeners) {
								listener.onCameraExposureModeRangeChange(mRangeList);
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Exposure compensation range: a GD600 table, a narrow table for FC220S on a FoldingDrone
	 * connection, or the shared default. The list is null while disconnected or on an Unknown
	 * connection event.
	 */
	class CameraExposureCompensationRange {
		public DJICameraSettingsDef.CameraExposureCompensation[] mRangeList;
		final DJICameraParameters parameters = DJICameraParameters.this;
		/**
		 * Default of 19 steps from N_3_0 to P_3_0. Every update that selects it assigns this same
		 * array object.
		 */
		private DJICameraSettingsDef.CameraExposureCompensation defaultList[] =
				new DJICameraSettingsDef.CameraExposureCompensation[]{
						DJICameraSettingsDef.CameraExposureCompensation.N_3_0,
						DJICameraSettingsDef.CameraExposureCompensation.N_2_7,
						DJICameraSettingsDef.CameraExposureCompensation.N_2_3,
						DJICameraSettingsDef.CameraExposureCompensation.N_2_0,
						DJICameraSettingsDef.CameraExposureCompensation.N_1_7,
						DJICameraSettingsDef.CameraExposureCompensation.N_1_3,
						DJICameraSettingsDef.CameraExposureCompensation.N_1_0,
						DJICameraSettingsDef.CameraExposureCompensation.N_0_7,
						DJICameraSettingsDef.CameraExposureCompensation.N_0_3,
						DJICameraSettingsDef.CameraExposureCompensation.N_0_0,
						DJICameraSettingsDef.CameraExposureCompensation.P_0_3,
						DJICameraSettingsDef.CameraExposureCompensation.P_0_7,
						DJICameraSettingsDef.CameraExposureCompensation.P_1_0,
						DJICameraSettingsDef.CameraExposureCompensation.P_1_3,
						DJICameraSettingsDef.CameraExposureCompensation.P_1_7,
						DJICameraSettingsDef.CameraExposureCompensation.P_2_0,
						DJICameraSettingsDef.CameraExposureCompensation.P_2_3,
						DJICameraSettingsDef.CameraExposureCompensation.P_2_7,
						DJICameraSettingsDef.CameraExposureCompensation.P_3_0};

		public CameraExposureCompensationRange() {
			updateValue();
		}

		private void updateValue() {
			DJICameraSettingsDef.CameraExposureCompensation[] newRangeList = null;
			if (DeviceConnection.getInstance().isConnected()) {
				ConnectionEvent connectionEvent = DeviceConnection.getInstance().getConnectionEvent();
				DataCameraGetPushStateInfo.CameraType cameraType =
						DataCameraGetPushStateInfo.getInstance().getCameraType();
				// GD600 is decided before the connection event is read: it gets 15 steps from
				// N_2_3 to P_2_3 on any connection.
				if (cameraType == CameraType.DJICameraTypeGD600) {
					newRangeList = new DJICameraSettingsDef.CameraExposureCompensation[]{
							DJICameraSettingsDef.CameraExposureCompensation.N_2_3,
							DJICameraSettingsDef.CameraExposureCompensation.N_2_0,
							DJICameraSettingsDef.CameraExposureCompensation.N_1_7,
							DJICameraSettingsDef.CameraExposureCompensation.N_1_3,
							DJICameraSettingsDef.CameraExposureCompensation.N_1_0,
							DJICameraSettingsDef.CameraExposureCompensation.N_0_7,
							DJICameraSettingsDef.CameraExposureCompensation.N_0_3,
							DJICameraSettingsDef.CameraExposureCompensation.N_0_0,
							DJICameraSettingsDef.CameraExposureCompensation.P_0_3,
							DJICameraSettingsDef.CameraExposureCompensation.P_0_7,
							DJICameraSettingsDef.CameraExposureCompensation.P_1_0,
							DJICameraSettingsDef.CameraExposureCompensation.P_1_3,
							DJICameraSettingsDef.CameraExposureCompensation.P_1_7,
							DJICameraSettingsDef.CameraExposureCompensation.P_2_0,
							DJICameraSettingsDef.CameraExposureCompensation.P_2_3};
				} else {
					// For cameras other than GD600, the connection event chooses the table.
					switch (connectionEvent) {
					case FoldingDrone:
						// Only an FC220S on a FoldingDrone connection gets the 7 steps from N_1_0
						// to P_1_0; other cameras on that connection use the default.
						if (cameraType == CameraType.DJICameraTypeFC220S) {
							newRangeList = new DJICameraSettingsDef.CameraExposureCompensation[]{
									DJICameraSettingsDef.CameraExposureCompensation.N_1_0,
									DJICameraSettingsDef.CameraExposureCompensation.N_0_7,
									DJICameraSettingsDef.CameraExposureCompensation.N_0_3,
									DJICameraSettingsDef.CameraExposureCompensation.N_0_0,
									DJICameraSettingsDef.CameraExposureCompensation.P_0_3,
									DJICameraSettingsDef.CameraExposureCompensation.P_0_7,
									DJICameraSettingsDef.CameraExposureCompensation.P_1_0};
						} else {
							newRangeList = defaultList;
						}
						break;
					// An Unknown connection event leaves the list null even though isConnected
					// returned true.
					case Unknown:
						break;
					// Every other connection event uses the default table for any camera type.
					default:
						newRangeList = defaultList;
						break;
					}
				}
			}
			// With the default table, the new value is the stored array itself, so the element
			// loop finds every element matching and nothing is posted.
			if (!isEqualsArray(newRangeList, mRangeList)) {
				mRangeList = newRangeList;
				if ((mDJICameraParametersListeners != null) && (mDJICameraParametersListeners.size() > 0)) {
					CallbackDispatcher.post(new Runnable() {
						public void run() {
							for (DJICameraParametersListener listener : mDJICameraParametersListeners) {
								listener.onCameraExposureCompensationRangeChange(mRangeList);
							}
						}
					});
				}
			}
		}
	}

    /**
     * ISO range: the rules depend on the camera group, the camera mode and the exposure mode. The
     * result is null while disconnected or for camera types that no branch names.
     */
    class CameraISORange {
        public CameraISO[] mRangeList;
        final DJICameraParameters parameters = DJICameraParameters.this;

        public CameraISORange() {
            updateValue();
        }

        // Recomputes the ISO range for the current camera, mode and exposure mode; listeners are told when it changes.
        private void updateValue() {
            // Null and an empty array are different results here: isEqualsArray sees differing
            // lengths, so a move between them posts a change.
            CameraISO[] tmpRangeList = null;
            if (DeviceConnection.getInstance().isConnected()) {
                CameraType type = DataCameraGetPushStateInfo.getInstance().getCameraType();
                MODE mode = DataCameraGetPushStateInfo.getInstance().getMode();
                ExposureMode expMode = DataCameraGetPushShotParams.getInstance().getExposureMode();
                // First group of nine camera types: a fixed ISO list only in M exposure, and
                // otherwise only Auto.
                if (type == CameraType.DJICameraTypeFC260 || type == CameraType.DJICameraTypeFC300S || type == CameraType.DJICameraTypeFC300X || type == CameraType.DJICameraTypeFC350 || type == CameraType.DJICameraTypeFC300XW || type == CameraType.DJICameraTypeFC330X || type == CameraType.DJICameraTypeCV600 || type == CameraType.DJICameraTypeFC220 || type == CameraType.DJICameraTypeFC220S) {
                    if (ExposureMode.M == expMode) {
                        if (mode == MODE.RECORD) {
                            // Recording in M offers ISO_100 to ISO_3200 (6 values); taking photos
                            // in M offers ISO_100 to ISO_1600 (5 values).
                            tmpRangeList = new CameraISO[]{CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200};
                        } else if (mode == MODE.TAKEPHOTO) {
                            tmpRangeList = new CameraISO[]{CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600};
                        } else {
                            // Any other camera mode in M gives an empty, non-null array.
                            tmpRangeList = new CameraISO[0];
                        }
                    } else {
                        // Outside M the camera picks ISO itself, so the only entry is Auto.
                        tmpRangeList = new CameraISO[]{CameraISO.Auto};
                    }
                } else if (type == CameraType.DJICameraTypeFC550 || type == CameraType.DJICameraTypeFC550Raw || type == CameraType.DJICameraTypeGD600 || type == CameraType.DJICameraTypeFC6520 || type == CameraType.DJICameraTypeFC6510) {
                    // Second group (FC550, FC550Raw, GD600, FC6520, FC6510): recording stops at
                    // ISO_6400, other camera modes reach ISO_25600, and outside M exposure Auto is
                    // appended at the end. Example: photo mode in P exposure gives 10 entries,
                    // ISO_100 through ISO_25600 and then Auto.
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
                    // Any camera type outside the two groups and FC6310 gets null; only FC6310
                    // goes on to the last two branches.
                    tmpRangeList = null;
                } else if (mode == MODE.RECORD) {
                    // FC6310 recording: M gives ISO_100 to ISO_6400, and P puts Auto first before
                    // the same seven values. Other exposure modes assign nothing, leaving null.
                    if (ExposureMode.M == expMode) {
                        tmpRangeList = new CameraISO[]{CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200, CameraISO.ISO_6400};
                    }
                    if (ExposureMode.P == expMode) {
                        tmpRangeList = new CameraISO[]{CameraISO.Auto, CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200, CameraISO.ISO_6400};
                    }
                } else {
                    // FC6310 outside recording extends both lists to ISO_12800: 8 values in M, and
                    // 9 with Auto first in P. Again, other exposure modes leave null.
                    if (ExposureMode.M == expMode) {
                        tmpRangeList = new CameraISO[]{CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200, CameraISO.ISO_6400, CameraISO.ISO_12800};
                    }
                    if (ExposureMode.P == expMode) {
                        tmpRangeList = new CameraISO[]{CameraISO.Auto, CameraISO.ISO_100, CameraISO.ISO_200, CameraISO.ISO_400, CameraISO.ISO_800, CameraISO.ISO_1600, CameraISO.ISO_3200, CameraISO.ISO_6400, CameraISO.ISO_12800};
                    }
                }
            }
            // Stores and posts only on a change; equal content in a newly built array counts as no
            // change.
            if (!DJICameraParameters.this.isEqualsArray(tmpRangeList, this.mRangeList)) {
                this.mRangeList = tmpRangeList;
                if (DJICameraParameters.this.mDJICameraParametersListeners != null && DJICameraParameters.this.mDJICameraParametersListeners.size() > 0) {
                    CallbackDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            // Indexes the list by position and reads its size on each pass, so the
                            // loop sees the list as it is when the Runnable runs. It passes the
                            // field as read at that moment.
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
     * SSD raw video resolution range, built only for a connected FC6520 camera. Other cameras and
     * a disconnected device give null.
     */
    class CameraSSDVideoResolutionRange {
        public CameraVideoResolution[] mRangeList;
        final DJICameraParameters parameters = DJICameraParameters.this;

        public CameraSSDVideoResolutionRange() {
            updateValue();
        }

        // Recomputes the SSD raw video resolutions for the current raw mode and frame rate; listeners are told when it changes.
        private void updateValue() {
            CameraVideoResolution[] tmpRangeList = null;
            if (DeviceConnection.getInstance().isConnected()) {
                // Collects the resolutions allowed by the raw mode and frame rate, then converts
                // them to an array after NoSSDVideo is appended.
                List<CameraVideoResolution> list = new ArrayList<>();
                if (DataCameraGetPushStateInfo.getInstance().getCameraType() == CameraType.DJICameraTypeFC6520) {
                    // The raw mode decides which resolutions exist. The video fps stays a raw
                    // protocol integer and is compared with protocol values from mappingUtil, not
                    // with enum constants.
                    RawMode rawMode = DataCameraGetPushRawParams.getInstance().getRawMode();
                    int videoFps = DataCameraGetPushShotParams.getInstance().getVideoFps();
                    switch (rawMode) {
                        case ProresHQ422:
                            // Passes when the fps protocol value is at or below the 30 fps
                            // protocol value, or equals the 24 fps or 30 fps value. ProresHQ422
                            // then offers 3840x2160 and 5280x2160; otherwise only NoSSDVideo
                            // remains.
                            if (videoFps <= DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_24FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS)) {
                                list.add(CameraVideoResolution.Resolution_3840x2160);
                                list.add(CameraVideoResolution.Resolution_5280x2160);
                            }
                            break;
                        case ProresHQ444:
                            // ProresHQ444 uses the same test and offers only 3840x2160.
                            if (videoFps <= DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_24FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS)) {
                                list.add(CameraVideoResolution.Resolution_3840x2160);
                            }
                            break;
                        case JPEGLossLess:
                            // JPEGLossLess offers 3840x2160, 4096x2160 and MaxResolution when the
                            // 30 fps test passes. Otherwise a second test checks for a value at or
                            // below the 60 fps protocol value, or equal to the 48 fps or 60 fps
                            // value, and offers the first two; beyond both tests only NoSSDVideo
                            // is left.
                            if (videoFps <= DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_24FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_30FPS)) {
                                list.add(CameraVideoResolution.Resolution_3840x2160);
                                list.add(CameraVideoResolution.Resolution_4096x2160);
                                list.add(CameraVideoResolution.MaxResolution);
                            } else if (videoFps <= DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_60FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_48FPS) || videoFps == DJICameraParameters.this.mappingUtil.getFrameRateProtocolValue(CameraVideoFrameRate.FrameRate_60FPS)) {
                                list.add(CameraVideoResolution.Resolution_3840x2160);
                                list.add(CameraVideoResolution.Resolution_4096x2160);
                            }
                            break;
                        // Other raw modes add nothing, so the list holds only NoSSDVideo.
                        default:
                            break;
                    }
                    // Appended on every FC6520 path, so the array has at least one entry and the
                    // last entry is NoSSDVideo. Example: ProresHQ444 at a frame rate that passes
                    // the first test gives {Resolution_3840x2160, NoSSDVideo}.
                    list.add(CameraVideoResolution.NoSSDVideo);
                    tmpRangeList = new CameraVideoResolution[list.size()];
                    tmpRangeList = list.toArray(tmpRangeList);
                }
            }
            // Compared by element identity against the stored array; an identical list from a
            // repeated push posts nothing.
            if (!DJICameraParameters.this.isEqualsArray(tmpRangeList, this.mRangeList)) {
                this.mRangeList = tmpRangeList;
                if (DJICameraParameters.this.mDJICameraParametersListeners != null && DJICameraParameters.this.mDJICameraParametersListeners.size() > 0) {
                    CallbackDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            // Like the ISO holder, the loop indexes the list as it stands when the
                            // Runnable runs and passes the field's value at that moment.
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
