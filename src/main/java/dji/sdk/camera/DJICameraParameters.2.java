package dji.sdk.camera;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.util.DJICameraEnumMappingUtil;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.device.DeviceConnection;
import dji.midware.data.model.P3.DataCameraGetMode;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.CameraExposure.ExposureMode;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Owns the listeners told when a derived camera range changes. The range classes are inner classes
 * so they can reach mappingUtil and this listener list.
 */
public class DJICameraParameters {
    private DJICameraEnumMappingUtil mappingUtil = new DJICameraEnumMappingUtil();
    /**
     * The posted callbacks iterate this list on the dispatcher, so listeners added before a
     * callback runs are also notified.
     */
    ArrayList<DJICameraParametersListener> mDJICameraParametersListeners = new ArrayList<>();

    public static class VideoResolutionFps {
        public DJICameraSettingsDef.CameraVideoResolution resolution;
        public DJICameraSettingsDef.CameraVideoFrameRate fps;

        public VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution resolution,
                                  DJICameraSettingsDef.CameraVideoFrameRate fps) {
            this.resolution = resolution;
            this.fps = fps;
        }

        /**
         * Both fields must be non-null, because each is dereferenced here.
         */
        public String toString() {
            return this.resolution.toString() + ", " + this.fps.toString();
        }
    }

    /**
     * Shutter speeds the user may pick right now, rebuilt from the latest pushed camera state. A
     * null mRangeList means no manual shutter choice: the device is disconnected or exposure is
     * not S or M.
     */
    class CameraShutterSpeedRange {
        public DJICameraSettingsDef.CameraShutterSpeed[] mRangeList;
        /**
         * Every range array runs from fastest to slowest. pruneByVideoFrameRate depends on that
         * order, because it drops entries from the tail to remove speeds slower than a cutoff.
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
         * Same start as the aircraft range, but it continues past 8 s up to 30 s.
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
         * This range is used for the FC220S camera type. It is shorter at both ends, from 1/3200
         * to 1/8.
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
         * This range is used for the GD600 camera type and has its own steps. It has no 1/25, 1/50
         * or 1/120 entry, so those frame-rate cutoffs find nothing and leave it unpruned.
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
         * Instance field initializers run before this body, so updateValue already sees all four
         * arrays filled.
         */
        public CameraShutterSpeedRange() {
            this.updateValue();
        }

        /**
         * Returns a new list holding range cut after the slowest shutter speed allowed at the
         * given frame rate. A null rate means the camera's currently pushed video fps is used. For
         * example, defaultAircraftRange at 29.97 fps finds 1/30 at index 24 and keeps 25 entries,
         * from 1/8000 to 1/30.
         */
        private LinkedList<DJICameraSettingsDef.CameraShutterSpeed> pruneByVideoFrameRate(DJICameraSettingsDef.CameraShutterSpeed[] range,
                                                                                          DJICameraSettingsDef.CameraVideoFrameRate framRate) {
            // The LinkedList constructor copies the elements, so removeLast below never alters the
            // shared range arrays.
            LinkedList<DJICameraSettingsDef.CameraShutterSpeed> list = new LinkedList<DJICameraSettingsDef.CameraShutterSpeed>(dji.thirdparty.afinal.c.d.a(range));
            if (framRate == null) {
                int videoFps = DataCameraGetPushShotParams.getInstance().getVideoFps();
                // framRate must be non-null after this step, because a switch on a null enum
                // throws NullPointerException.
                framRate = mappingUtil.mapProtocolToFrameRate(videoFps);
            }
            // This stays -1 for any rate not listed below, and for a cutoff speed missing from
            // range. Either way the list is returned whole.
            int maxIndex = -1;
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
            // Everything after maxIndex is slower than the cutoff. For example,
            // mavicShutterSpeedRange at 96 fps finds 1/100 at index 14 and keeps 15 entries.
            if (maxIndex >= 0 && maxIndex < list.size()) {
                while (list.size() > maxIndex + 1) {
                    list.removeLast();
                }
            }

            return list;
        }

        private void updateValue() {
            ExposureMode exposureMode = DataCameraGetPushShotParams.getInstance().getExposureMode();
            DataCameraGetPushStateInfo.CameraType cameraType = DataCameraGetPushStateInfo.getInstance().getCameraType();
            DeviceConnection.ConnectionEvent connectionType = DeviceConnection.getInstance().getConnectionEvent();
            DJICameraSettingsDef.CameraShutterSpeed[] range;

            // Connection is checked before exposure mode. Either failing gives a null range.
            if (DeviceConnection.getInstance().isConnected()) {
                if (exposureMode == ExposureMode.S || exposureMode == ExposureMode.M) {
                    DataCameraGetMode.MODE cameraStatus = DataCameraGetPushStateInfo.getInstance().getMode();
                    // Handheld connection types take the handheld range whatever the camera type
                    // reports.
                    switch (connectionType) {
                        case OSMO:
                        case OSMOMobile:
                            range = defaultHandheldRange;
                            break;
                        default:
                            if (cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC220S) {
                                range = mavicShutterSpeedRange;
                            } else if (cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeGD600) {
                                range = gd600ShutterSpeedRange;
                            } else {
                                range = defaultAircraftRange;
                            }
                    }

                    // While recording, speeds slower than the current video frame interval are
                    // removed.
                    if (cameraStatus == DataCameraGetMode.MODE.RECORD) {
                        LinkedList<DJICameraSettingsDef.CameraShutterSpeed> list = pruneByVideoFrameRate(range, null);
                        range = list.toArray(new DJICameraSettingsDef.CameraShutterSpeed[list.size()]);
                    }
                    // This runs after the record pruning, so the faster of the two cutoffs wins.
                    // If recording already stopped at 1/60, 1/30 is no longer in the list and
                    // nothing more is removed. If recording stopped at 1/25, the list is cut back
                    // to 1/30.
                    if (DataCameraGetPushStateInfo.getInstance().beInTrackingMode()) {
                        LinkedList<DJICameraSettingsDef.CameraShutterSpeed> list = pruneByVideoFrameRate(range, DJICameraSettingsDef.CameraVideoFrameRate.FrameRate_29dot970FPS);
                        range = list.toArray(new DJICameraSettingsDef.CameraShutterSpeed[list.size()]);
                    }
                } else {
                    range = null;
                }
            } else {
                range = null;
            }
            // Listeners hear only about real changes. Setting the same contents again sends no
            // callback.
            boolean bChanged = (!isEqualsArray(range,mRangeList));
            if (bChanged) {
                mRangeList = range;
                if (mDJICameraParametersListeners != null && mDJICameraParametersListeners.size() > 0) {
                    // Delivery goes through CallbackDispatcher rather than the caller's thread.
                    // run reads mRangeList when it executes, so a later update made before it runs
                    // is what listeners see, possibly null.
                    CallbackDispatcher.post(new Runnable() {
                        public void run() {
                            for (DJICameraParametersListener listener :mDJICameraParametersListeners) {
                                listener.shutterSpeedRangeDidChange(mRangeList);
                            }
                        }
                    });
                }
            }
        }

    }


    class CameraVideoResolutionAndFrameRateRange {
        public VideoResolutionFps[] mRangeList;

        public CameraVideoResolutionAndFrameRateRange(){
            updateValue();
        }

    }

}
