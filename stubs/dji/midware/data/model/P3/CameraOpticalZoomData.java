package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): starts (direction 1 in, -1 out) or stops (0) the continuous move of
// the camera's optical zoom lens at a speed; only the Z3 has such a lens, another camera refuses.

public class CameraOpticalZoomData extends dji.midware.data.model.base.DataBase {
    public enum ZoomSpeed {
        SLOWEST, SLOW, MODERATELY_SLOW, NORMAL, MODERATELY_FAST, FAST, FASTEST;
            public static ZoomSpeed find(int value) {
            for (ZoomSpeed v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

            public int value() {
            return ordinal();
        }
    }

    private int direction;
    private ZoomSpeed speed;

    public CameraOpticalZoomData setZoom(int direction, ZoomSpeed speed) {
        this.direction = direction;
        this.speed = speed;
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (DataCameraGetPushStateInfo.getInstance().getCameraType() != DataCameraGetPushStateInfo.CameraType.DJICameraTypeCV600) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
        if (speed == null && direction != 0) return ErrorCode.INVALID_PARAM;
        a.opticalZoomDirection = direction;
        if (speed != null) a.opticalZoomSpeed = speed.value();
        return null;
    }
}
