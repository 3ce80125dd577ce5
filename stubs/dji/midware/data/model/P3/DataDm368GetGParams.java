package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataDm368GetGParams, a command or push of the link protocol; the
// remote controller's mobile charging mode is the simulated one's.

public class DataDm368GetGParams extends dji.midware.data.model.base.DataBase {
    private static final DataDm368GetGParams INSTANCE = new DataDm368GetGParams();

    public static DataDm368GetGParams getInstance() {
        return INSTANCE;
    }

    public int getChargingMode() {
        return sim().rcChargeMode;
    }

    public boolean getUnit() {
        return false;
    }

    public int getHDMIFormat() {
        return 0;
    }

    public int getOutputLocation() {
        return 0;
    }

    public int getSDIFormat() {
        return 0;
    }

    public int getOsdMarginRight() {
        return 0;
    }
}
