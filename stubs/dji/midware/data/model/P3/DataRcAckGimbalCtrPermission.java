package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataRcAckGimbalCtrPermission, a command or push of the link protocol.

public class DataRcAckGimbalCtrPermission extends dji.midware.data.model.base.DataBase {
    public byte[] getRecData() {
        return sim().isConnected() ? new byte[getRecDataLength()] : null;
    }

    private static final DataRcAckGimbalCtrPermission INSTANCE = new DataRcAckGimbalCtrPermission();

    public static DataRcAckGimbalCtrPermission getInstance() {
        return INSTANCE;
    }

    public DataRcAckGimbalCtrPermission setIsAgree(boolean p0) {
        return this;
    }

    public DataRcAckGimbalCtrPermission setRecData(byte[] p0) {
        return this;
    }

    /** The length of a push of this kind. */
    protected int getRecDataLength() {
        return 16;
    }
}
