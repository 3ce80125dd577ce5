package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiGetPushMSErrorInfo, a command or push of the link protocol.

public class DataWifiGetPushMSErrorInfo extends dji.midware.data.model.base.DataBase {
}
