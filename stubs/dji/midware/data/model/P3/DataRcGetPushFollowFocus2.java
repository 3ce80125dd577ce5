package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataRcGetPushFollowFocus2, a command or push of the link protocol.

public class DataRcGetPushFollowFocus2 extends dji.midware.data.model.base.DataBase {
    public int getCurCtrlStatus() {
        return 0;
    }

    public CtrlType getCtrlType() {
        return CtrlType.FOCUS_LENGTH;
    }

    public CtrlDirection getCtrlDirection() {
        return CtrlDirection.OTHER;
    }
    public enum CtrlType {
        APERTURE, FOCUS_LENGTH, FOCUS_POSITION;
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
