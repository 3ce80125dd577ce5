/*
 * Every getter returns a fixed value here (0, null or MASTER), never data from a received push.
 */
package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiGetPushMasterSlaveStatus, a command or push of the link protocol.

public class DataWifiGetPushMasterSlaveStatus extends dji.midware.data.model.base.DataBase {
    public int getMasterId() {
        return 0;
    }

    public int getSlaveId() {
        return 0;
    }

    public String getAuthCode() {
        return null;
    }

    public int getConnectState() {
        return 0;
    }

    public int getFreqPoint() {
        return 0;
    }

    public StatusMode getStatusMode() {
        return StatusMode.MASTER;
    }

    public int getSendFreq() {
        return 0;
    }

    public int getRecvFreq() {
        return 0;
    }

    public int getRssi() {
        return 0;
    }

    private static final DataWifiGetPushMasterSlaveStatus INSTANCE = new DataWifiGetPushMasterSlaveStatus();

    public static DataWifiGetPushMasterSlaveStatus getInstance() {
        return INSTANCE;
    }
    public enum StatusMode {
        MASTER;
            public int value() {
            return ordinal();
        }
    }
}
