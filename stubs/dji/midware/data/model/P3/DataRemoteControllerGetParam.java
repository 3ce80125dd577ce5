package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the remote controller for a parameter of its link, such as the range of
// channels of its band (12 to 19, the channels DataSetter takes).

public class DataRemoteControllerGetParam extends dji.midware.data.model.base.DataBase {
    public enum ParamType {
        SUPPORTED_FREQUENCY_BAND, CHANNEL_RANGE;
    }
    private ParamType paramType = ParamType.SUPPORTED_FREQUENCY_BAND;

    public DataRemoteControllerGetParam.ParamType getParamType() {
        return paramType;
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
        return new int[]{DataSetter.SetType.CHANNEL.min, DataSetter.SetType.CHANNEL.max};
    }

    public DataRemoteControllerGetParam setParamType(dji.midware.data.model.P3.DataRemoteControllerGetParam.ParamType p0) {
        paramType = p0;
        return this;
    }
}
