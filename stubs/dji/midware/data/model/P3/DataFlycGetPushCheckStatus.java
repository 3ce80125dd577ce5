package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycGetPushCheckStatus, a command or push of the link protocol.

public class DataFlycGetPushCheckStatus extends dji.midware.data.model.base.DataBase {
}
