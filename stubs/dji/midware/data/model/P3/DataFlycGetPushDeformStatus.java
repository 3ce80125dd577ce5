package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycGetPushDeformStatus, a command or push of the link protocol.

public class DataFlycGetPushDeformStatus extends dji.midware.data.model.base.DataBase {
    public int getRecDataLen() {
        return 0;
    }

    public boolean isDeformProtected() {
        return false;
    }

    public DeformMode getDeformMode() {
        return DeformMode.PACK;
    }

    public DeformStatus getDeformStatus() {
        return DeformStatus.FOLD_COMPELTE;
    }
    public enum DeformMode {
        PACK;
            public int value() {
            return ordinal();
        }
    }
    public enum DeformStatus {
        FOLD_COMPELTE;
            public int value() {
            return ordinal();
        }
    }
}
