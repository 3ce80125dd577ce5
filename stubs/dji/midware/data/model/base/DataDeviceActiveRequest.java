package dji.midware.data.model.base;

// Stand-in for the aircraft (simulated): DataDeviceActiveRequest, a command or push of the link protocol.

public class DataDeviceActiveRequest extends dji.midware.data.model.base.DataBase {
    public DataDeviceActiveRequest setDeviceType(dji.midware.data.config.P3.DeviceType p0) {
        return this;
    }
}
