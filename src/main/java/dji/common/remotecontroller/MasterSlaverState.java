/*
 * Holds the link state of master and slave remote controllers in plain fields, each written
 * through its own setter with no checks. Nothing ties the fields to one another, and a field that
 * is never set keeps its Java default: 0, false or null.
 */
package dji.common.remotecontroller;

/**
 * Link state of master and slave remote controllers as the last push reported it.
 */
public class MasterSlaverState {
    private int masterId;
    private int slaveId;
    /**
     * Stored exactly as given, so it may be null.
     */
    private String authenticateCode;
    private boolean isConnected;
    private int freqPoint;
    /**
     * Null until setMode is called; DJIRemoteControllerMode.find maps a protocol value with no
     * constant of its own to Unknown.
     */
    private DJIRemoteControllerMode mode;
    private int sendFreq;
    private int receiveFreq;
    private int rssi;

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public void setSlaveId(int slaveId) {
        this.slaveId = slaveId;
    }

    public void setAuthenticateCode(String authenticateCode) {
        this.authenticateCode = authenticateCode;
    }

    public void setIsConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setFreqPoint(int freqPoint) {
        this.freqPoint = freqPoint;
    }

    public void setMode(DJIRemoteControllerMode mode) {
        this.mode = mode;
    }

    public void setSendFreq(int sendFreq) {
        this.sendFreq = sendFreq;
    }

    public void setReceiveFreq(int receiveFreq) {
        this.receiveFreq = receiveFreq;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
