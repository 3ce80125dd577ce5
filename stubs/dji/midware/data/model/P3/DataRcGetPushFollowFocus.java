package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataRcGetPushFollowFocus, a command or push of the link protocol.

public class DataRcGetPushFollowFocus extends dji.midware.data.model.base.DataBase {
    public byte[] getRecData() {
        return sim().isConnected() ? new byte[getRecDataLength()] : null;
    }

    public int getCurCtrlStatus() {
        return 0;
    }

    public CtrlType getCtrlType() {
        return CtrlType.OTHER;
    }

    public CtrlDirection getCtrlDirection() {
        return CtrlDirection.OTHER;
    }

    private static final DataRcGetPushFollowFocus INSTANCE = new DataRcGetPushFollowFocus();

    public static DataRcGetPushFollowFocus getInstance() {
        return INSTANCE;
    }

    /** The length of a push of this kind. */
    protected int getRecDataLength() {
        return 16;
    }
    public enum CtrlType {
        FOCAL_LENGTH, APERTURE, OTHER;
            public int value() {
            return ordinal();
        }
    }
    public enum CtrlDirection {
        CW, CCW, OTHER;
            public int value() {
            return ordinal();
        }
    }
}
