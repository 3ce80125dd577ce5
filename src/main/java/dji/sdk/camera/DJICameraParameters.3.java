package dji.sdk.camera;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.camera.DJICameraSettingsDef.CameraVideoFrameRate;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.device.DeviceConnection;
import dji.midware.data.model.P3.DataCameraGetPushRawParams;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.video.VideoEncodeType;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Holds the listeners told when the set of video resolution and frame rate pairs a camera offers
 * changes. The pairs themselves are built by the inner CameraVideoResolutionAndFrameRateRange
 * class.
 */
public class DJICameraParameters {

    /**
     * The tables below compare against this value: 1 selects the NTSC tables and any other value,
     * including an unset or unknown one, selects the 25/50 fps tables. The field is static but not
     * final, so changing it changes that choice for every instance.
     */
    private static int VIDEO_STANDARD_NTSC = 1;

    /**
     * Only the runnable posted from updateValue iterates this list. It is an ArrayList whose
     * iterator is fail-fast, so a listener that adds or removes listeners from inside its callback
     * can make that loop throw ConcurrentModificationException.
     */
    ArrayList<DJICameraParametersListener> mDJICameraParametersListeners = new ArrayList<>();

    /**
     * Pairs one resolution with one frame rate. A range list is an array of these, and each entry
     * is one combination the camera accepts.
     */
    public static class VideoResolutionFps {
        public DJICameraSettingsDef.CameraVideoResolution resolution;
        public DJICameraSettingsDef.CameraVideoFrameRate fps;

        /**
         * Both fields are stored as given with no null check. They stay public and mutable, so
         * anything holding a range list can change its entries in place.
         */
        public VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution resolution,
                                  DJICameraSettingsDef.CameraVideoFrameRate fps) {
            this.resolution = resolution;
            this.fps = fps;
        }

        /**
         * Gives "resolution, fps" from the two enum names. It throws NullPointerException if
         * either field is null.
         */
        @Override
        public String toString() {
            return resolution.toString() + ", " + fps.toString();
        }
    }

    /**
     * Not static, so every instance belongs to one DJICameraParameters and notifies that object's
     * listener list. mRangeList starts as null until updateValue first assigns it.
     */
    class CameraVideoResolutionAndFrameRateRange {
        /**
         * The last published list. Listeners receive this same array, not a copy, so changing its
         * elements also changes what they hold.
         */
        public VideoResolutionFps[] mRangeList;

        /**
         * Rebuilds the offered pairs from the pushed camera type, video standard, connection,
         * primary encode type and camera version. It stores and announces the result only when it
         * differs from mRangeList.
         */
        private void updateValue() {
            // Stays null for any camera type without a case below. It also stays null for
            // DJICameraTypeCV600 and DJICameraTypeFC350 on a connection other than Inspire, M600
            // or OSMO. That null then goes through the same comparison and publishing as a real
            // list.
            VideoResolutionFps[] newRangeList = null;

            DataCameraGetPushRawParams.getInstance().getPurchasedResolution();
            // A null camera type makes the switch below throw NullPointerException, because Java
            // switches on an enum dereference it.
            DataCameraGetPushStateInfo.CameraType cameraType = DataCameraGetPushStateInfo.getInstance().getCameraType();

            int videoStandard = DataCameraGetPushShotParams.getInstance().getVideoStandard();  //视频输出制式 1 NTSC

            // Only the DJICameraTypeCV600 and DJICameraTypeFC350 branch uses this value. A null
            // here throws NullPointerException only in that branch, where it is switched on.
            DeviceConnection.ConnectionEvent connectionEvent = DeviceConnection.getInstance().getConnectionEvent();
            // Each branch picks a fixed table by camera type and then by video standard. NTSC
            // tables use 23.976, 29.97, 47.95 and 59.94 fps. The other tables keep 23.976 and
            // 47.95 but use 25 and 50 in place of 29.97 and 59.94. Entries are grouped by frame
            // rate, mostly from highest to lowest resolution, and listeners receive them in
            // exactly this order.
            switch (cameraType) {
                // DJICameraTypeFC550Raw falls through, so both FC550 types always share the same
                // two tables.
                case DJICameraTypeFC550Raw:
                case DJICameraTypeFC550:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        // 9 entries. 4096x2160 is offered only at 23.976 fps here, while the other
                        // table also offers it at 25 fps. Switching the standard therefore changes
                        // which rates 4096x2160 has, not just the rate values.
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
                        // 10 entries: 4 at 23.976, 4 at 25, and 1080p alone at 47.95 and 50.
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

                // The top resolution for this type is 2704X1520. No 4096 or 3840 wide entries
                // appear in either table.
                case DJICameraTypeFC300S:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        // 10 entries, three resolutions each at 23.976 and 29.97, and 1080p and
                        // 720p at 47.95 and 59.94.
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
                        // 10 entries, the same shape as the NTSC table with 25 and 50 in place of
                        // 29.97 and 59.94.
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

                // The tables for this type are the only single-type tables before
                // DJICameraTypeFC220 that include 1080p at 120 fps. Both standards keep that
                // entry, last in the list.
                case DJICameraTypeFC330X:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        // 14 entries: 5 at 23.976, 4 at 29.97 (no 4096x2160), 2 each at 47.95 and
                        // 59.94, and 1080p at 120.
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
                        // 15 entries. This table has one more than NTSC because 4096x2160 also
                        // appears at 25 fps.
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

                // The two types share tables through fallthrough. These are the FC330X tables
                // without the 1080p 120 fps entry: 13 entries for NTSC, 14 otherwise.
                case DJICameraTypeFC300X:
                case DJICameraTypeFC300XW:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        // 13 entries, with 4096x2160 only at 23.976.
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
                        // 14 entries, with 4096x2160 at both 23.976 and 25.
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

                // For these two types the list depends on the connection as well as the standard.
                // Inspire and M600 get one pair of tables, OSMO gets a larger pair, and any other
                // connection leaves the list null.
                case DJICameraTypeCV600:
                case DJICameraTypeFC350:
                    // The default label comes first but Java still matches the named cases before
                    // it. Any other value, including one added to the enum later, breaks out with
                    // newRangeList still null.
                    switch (connectionEvent){
                        default:
                            break;
                        case Inspire:
                        case M600:
                            if (videoStandard == VIDEO_STANDARD_NTSC) {
                                // Entry for entry, the same 13 pairs as the DJICameraTypeFC300X
                                // NTSC table.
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
                                // Entry for entry, the same 14 pairs as the DJICameraTypeFC300X
                                // non-NTSC table.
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
                        // OSMO adds 1080p at 120 fps to the Inspire/M600 lists in both standards.
                        case OSMO:
                            if (videoStandard == VIDEO_STANDARD_NTSC) {
                                // 14 entries, the same pairs as the DJICameraTypeFC330X NTSC
                                // table. Here 720p at 47.95 is listed before 1080p at 47.95, and
                                // listeners see that order.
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
                                // 15 entries, the same pairs and order as the DJICameraTypeFC330X
                                // non-NTSC table.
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
                    // Ends the outer case. The inner switch's break only leaves the connection
                    // switch.
                    break;

                // Above 29.97/25 fps this type offers only 720p: one entry each at 47.95 and at
                // 59.94 or 50.
                case DJICameraTypeFC260:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        // 8 entries: three resolutions at 23.976 and 29.97, plus 720p at 47.95 and
                        // 59.94.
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
                        // 8 entries, the same shape with 25 and 50.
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

                // From this type on, the 2.7K entries use Resolution_2720x1530 instead of
                // Resolution_2704X1520. This type also adds 1080p at 96 fps and 720p at 120 fps.
                case DJICameraTypeFC220:
                    if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                        // 15 entries. 4096x2160 appears only at 23.976.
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
                        // 15 entries. Unlike the earlier non-NTSC tables, 4096x2160 is not offered
                        // at 25 fps, so both standards list it only at 23.976.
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

                // One entry per standard: 1080p at 29.97 for NTSC, 1080p at 25 otherwise.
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

                // The braces give encodeType its own scope, so the DJICameraTypeFC6510 and
                // DJICameraTypeFC6520 cases can declare a variable of the same name.
                case DJICameraTypeFC6310: {
                    // Read only for the types that split on encoding. Any value other than H264,
                    // including null, takes the else tables, because == on an enum does not
                    // dereference.
                    VideoEncodeType encodeType = DataCameraGetPushShotParams.getInstance().getPrimaryVideoEncodeType();
                    if (encodeType == VideoEncodeType.H264) {
                        if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                            // 20 entries: all five resolutions at each of 23.976, 29.97, 47.95 and
                            // 59.94 fps.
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
                            // 20 entries: all five resolutions at each of 23.976, 25, 47.95 and 50
                            // fps.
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
                        // Outside H264, 4096x2160 and 3840x2160 stop at 29.97/25 fps, which leaves
                        // 16 entries in either standard.
                        if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                            // 16 entries: 5 at 23.976, 5 at 29.97, and 3 each at 47.95 and 59.94.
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
                            // 16 entries: 5 at 23.976, 5 at 25, and 3 each at 47.95 and 50.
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
                        // The array is copied into a LinkedList because arrays cannot grow. The
                        // argument passed to the copy constructor must be a Collection for this to
                        // compile. The new entries go after every table entry, so the 120 fps
                        // pairs are always last.
                        LinkedList<VideoResolutionFps> l = new LinkedList<>(dji.thirdparty.afinal.c.d.a(newRangeList));
                        // For example, the H264 NTSC table grows from 20 to 22 entries and the
                        // non-H264 tables from 16 to 18.
                        l.add(new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080,
                                CameraVideoFrameRate.FrameRate_120FPS));
                        l.add(new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720,
                                CameraVideoFrameRate.FrameRate_120FPS));
                        // The resulting array is what gets compared and published. Only this
                        // assignment makes the added entries visible outside the block.
                        newRangeList = l.toArray(new VideoResolutionFps[l.size()]);
                    }
                    break;
                }

                // Only 1080p and 720p, each at 23.976 and at 29.97 or 25: 4 entries per standard.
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

                // Unlike DJICameraTypeFC6310, no 1280x720 entries appear in any table for this
                // type.
                case DJICameraTypeFC6510: {
                    // Same encode-type split as DJICameraTypeFC6310: anything but H264, null
                    // included, takes the else tables.
                    VideoEncodeType encodeType = DataCameraGetPushShotParams.getInstance().getPrimaryVideoEncodeType();
                    if (encodeType == VideoEncodeType.H264) {
                        if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                            // 16 entries: four resolutions at each of 23.976, 29.97, 47.95 and
                            // 59.94 fps.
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
                                LinkedList<VideoResolutionFps> l = new LinkedList<>(dji.thirdparty.afinal.c.d.a(newRangeList));
                                l.add(new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080,
                                        CameraVideoFrameRate.FrameRate_120FPS));
                                VideoResolutionFps[] extendedList = l.toArray(new VideoResolutionFps[l.size()]);
                            }
                        } else {
                            // 16 entries: four resolutions at each of 23.976, 25, 47.95 and 50
                            // fps.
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
                        // Outside H264, only 2720x1530 and 1080p are offered above 29.97/25 fps.
                        if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                            // 12 entries: 4 at 23.976, 4 at 29.97, and 2 each at 47.95 and 59.94.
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
                            // 15 entries. This is the only DJICameraTypeFC6510 table with
                            // 3840x1572 and with 1080p at 120 fps built in.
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
                    if(DataCameraGetPushStateInfo.getInstance().getVerstion() >= 4){
                        // Same copy-and-append as for DJICameraTypeFC6310, adding one entry. The
                        // H264 NTSC table, for example, goes from 16 to 17 entries.
                        LinkedList<VideoResolutionFps> l = new LinkedList<>(dji.thirdparty.afinal.c.d.a(newRangeList));
                        l.add(new VideoResolutionFps(DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080,
                                CameraVideoFrameRate.FrameRate_120FPS));
                        // This reassignment is what puts the appended entry into the compared and
                        // published list.
                        newRangeList = l.toArray(new VideoResolutionFps[l.size()]);
                    }
                    break;
                }

                // Adds 24 fps and 3840x1572 in every table, and always includes 1080p at 120 fps.
                // There is no camera version check for this type.
                case DJICameraTypeFC6520: {
                    // Any value other than H264, null included, takes the else tables.
                    VideoEncodeType encodeType = DataCameraGetPushShotParams.getInstance().getPrimaryVideoEncodeType();
                    if (encodeType == VideoEncodeType.H264) {
                        if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                            // 24 entries: five resolutions each at 23.976, 24 and 29.97, four (no
                            // 3840x1572) at 47.95 and 59.94, then 1080p at 120.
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
                            // 24 entries, the same shape as NTSC with 25 and 50 in place of 29.97
                            // and 59.94.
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
                        // Outside H264, only 2720x1530 and 1080p remain at 47.95 and above, apart
                        // from the 1080p 120 fps entry.
                        if (videoStandard == VIDEO_STANDARD_NTSC) {//NTSC
                            // 20 entries: five resolutions at each of 23.976, 24 and 29.97, two at
                            // each of 47.95 and 59.94, then 1080p at 120.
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
                            // 20 entries, the same shape with 25 and 50.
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

            // Publishes only on a change, so repeated updates with the same camera state do not
            // notify listeners again. mRangeList is assigned before the runnable is posted, so it
            // already holds the new list when the listeners run.
            if (!isEqualsArray(newRangeList, mRangeList)) {
                mRangeList = newRangeList;
                // With no registered listeners nothing is posted. mRangeList is still updated, so
                // a later identical update stays silent.
                if (mDJICameraParametersListeners != null) {
                    if (mDJICameraParametersListeners.size() > 0) {
                        // The callbacks run from the posted runnable, not inside updateValue. Each
                        // listener is called once per posted change, in the order it was added to
                        // the list.
                        CallbackDispatcher.post(new Runnable() {
                            @Override
                            public void run() {
                                for (DJICameraParametersListener djiCameraParametersListener : mDJICameraParametersListeners) {
                                    // mRangeList is read when the runnable runs, not when it was
                                    // posted. If another change lands first, both runnables
                                    // deliver the newer list. A null list is passed on as null.
                                    djiCameraParametersListener.onDJICameraVideoResolutionAndFrameRateChange(mRangeList);
                                }
                            }
                        });
                    }
                }
            }

        }
    }

}
