package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycGetPushBoardRecv, a command or push of the link protocol.

public class DataFlycGetPushBoardRecv extends dji.midware.data.model.base.DataBase {
    public byte[] getRecvData() {
        return null;
    }
}
