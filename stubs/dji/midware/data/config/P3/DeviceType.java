package dji.midware.data.config.P3;

// Stand-in for the aircraft's link (simulated): the devices of the aircraft (battery, flight controller,
// camera, gimbal, remote controller), and the kinds of product the SDK tells apart (litchiC; the simulated aircraft is OTHER).
public enum DeviceType {
    OTHER, litchiC, BATTERY, FLYC, CAMERA, GIMBAL, RC
}
