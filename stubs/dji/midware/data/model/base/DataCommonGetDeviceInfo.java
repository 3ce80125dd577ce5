package dji.midware.data.model.base;

// Stand-in for the aircraft (simulated): asks a device of the aircraft for its serial number (the aircraft's serial followed by the device).

public class DataCommonGetDeviceInfo extends dji.midware.data.model.base.DataBase {
    public DataCommonGetDeviceInfo setDeviceType(dji.midware.data.config.P3.DeviceType p0) {
        deviceType = p0;
        return this;
    }

    public String getSN() {
        return deviceType == null ? null : sim().serialNumber + "-" + deviceType.name();
    }

    private dji.midware.data.config.P3.DeviceType deviceType;
}
