package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraGetStateInfo, a command or push of the link protocol.

public class DataCameraGetStateInfo extends dji.midware.data.model.base.DataBase {
    public enum PhotoState {
        None, Multiple, Single, RawBurst;
    }
    public enum SDCardState {
        Normal, Initialzing, Invalid, Illegal, Unknow, WriteProtection, Unformat, Formating, Full;
    }
}
