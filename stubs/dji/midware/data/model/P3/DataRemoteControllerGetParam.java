package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataRemoteControllerGetParam, a command or push of the link protocol.

public class DataRemoteControllerGetParam extends dji.midware.data.model.base.DataBase {
    public enum ParamType {
        SUPPORTED_FREQUENCY_BAND;
    }
    public DataRemoteControllerGetParam.ParamType getParamType() {
        return DataRemoteControllerGetParam.ParamType.values()[0];
    }

    public boolean is2point4GSupported() {
        return false;
    }

    public boolean is5point7GSupported() {
        return false;
    }

    public boolean is5point8GSupported() {
        return false;
    }

    public int[] getChannelRange() {
        return null;
    }

    public DataRemoteControllerGetParam setParamType(dji.midware.data.model.P3.DataRemoteControllerGetParam.ParamType p0) {
        return this;
    }
}
