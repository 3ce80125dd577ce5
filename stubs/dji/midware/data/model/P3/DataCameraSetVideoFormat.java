package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): sets the video resolution and frame rate by their codes (the order of
// CameraVideoResolution and CameraVideoFrameRate); the camera records at most 4096x2160 and 120 fps.

public class DataCameraSetVideoFormat extends dji.midware.data.model.base.DataBase {
    private int resolution, fps;

    public DataCameraSetVideoFormat setResolution(int resolution) {
        this.resolution = resolution;
        return this;
    }

    public DataCameraSetVideoFormat setFps(int fps) {
        this.fps = fps;
        return this;
    }

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (resolution < 0 || resolution > 6 || fps < 0 || fps > 11) return ErrorCode.INVALID_PARAM;
        a.cameraSettings.put("VideoResolution", resolution);
        a.cameraSettings.put("VideoFrameRate", fps);
        return null;
    }
}
