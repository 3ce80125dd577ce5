package dji.midware.data.model.base;

// Stand-in for the aircraft (simulated): BaseDataModel, a command or push of the link protocol.

public class BaseDataModel extends dji.midware.data.model.base.DataBase {
}
