package dji.midware.data.model.P3.video;

// Stand-in for the aircraft (simulated): VideoEncodeType, a command or push of the link protocol.

public enum VideoEncodeType {
    H264;
}
