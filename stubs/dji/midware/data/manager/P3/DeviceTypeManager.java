package dji.midware.data.manager.P3;

import dji.midware.data.config.P3.DeviceType;

// Stand-in for the aircraft's link (simulated): the kind of the linked product (the simulated aircraft is none
// of the special cases).
public class DeviceTypeManager {
    private static final DeviceTypeManager INSTANCE = new DeviceTypeManager();

    public static DeviceTypeManager getInstance() {
        return INSTANCE;
    }

    public DeviceType getDeviceType() {
        return DeviceType.OTHER;
    }
}
