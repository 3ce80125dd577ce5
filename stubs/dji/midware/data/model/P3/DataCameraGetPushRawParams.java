/*
 * Every getter gives a fixed value in this stub, where the SDK's class decodes the camera's pushed
 * RAW parameters.
 */
package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraGetPushRawParams, a command or push of the link protocol.

public class DataCameraGetPushRawParams extends dji.midware.data.model.base.DataBase {
    public enum RawMode {
        JPEGLossLess, ProrseOFF, ProresHQ422, ProresHQ444;
            public int value() {
            return ordinal();
        }
    }
    public int getDiskStatusValue() {
        return 0;
    }

    public boolean isDiskConnected() {
        return false;
    }

    public int getDiskCapacity() {
        return 0;
    }

    public int getDiskAvailableTime() {
        return 0;
    }

    public long getAvailableCapacity() {
        return 0;
    }

    public int getResolution() {
        return 0;
    }

    public int getFps() {
        return 0;
    }

    public int currentRawBurstCount() {
        return 0;
    }

    private static final DataCameraGetPushRawParams INSTANCE = new DataCameraGetPushRawParams();

    public static DataCameraGetPushRawParams getInstance() {
        return INSTANCE;
    }

    public int getSSDDigitalFilter() {
        return 0;
    }

    /** The RAW resolutions the camera's licence allows: the simulated camera has no RAW licence. */
    public static class PurchasedResolution {
        public boolean is3840x2160JpegLosslessSupported, is4096x2160JpegLosslessSupported, is5280x2160JpegLosslessSupported,
                is3840x2160PRORES422HQSupported, is5280x2160PRORES422HQSupported, is3840x2160PRORES444XQSupported;
    }
    public dji.midware.data.model.P3.DataCameraGetPushRawParams.PurchasedResolution getPurchasedResolution() {
        return new PurchasedResolution();
    }

    public dji.midware.data.model.P3.DataCameraGetPushRawParams.RawMode getRawMode() {
        return RawMode.ProrseOFF;
    }
}
