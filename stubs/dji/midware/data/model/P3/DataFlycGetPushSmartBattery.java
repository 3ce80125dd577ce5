package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the flight controller's battery push: charge in percent, remaining flight time in seconds (about 25 minutes on a full battery).

public class DataFlycGetPushSmartBattery extends dji.midware.data.model.base.DataBase {
    public int getRecDataLen() {
        return sim().isConnected() ? 32 : 0;
    }

    public GoHomeStatus getGoHomeStatus() {
        return GoHomeStatus.NON_GOHOME;
    }

    public int getGoHomeBattery() {
        // This value is fixed at 25 here, as the warning levels below are at 30 and 10, while the
        // real push reads them from received data.
        return 25;
    }

    public int getSafeFlyRadius() {
        return 0;
    }

    public int getUsefulTime() {
        return Math.round(sim().batteryPercent * 15);
    }

    public int getLandTime() {
        return 0;
    }

    public int getGoHomeTime() {
        return 0;
    }

    private static final DataFlycGetPushSmartBattery INSTANCE = new DataFlycGetPushSmartBattery();

    public static DataFlycGetPushSmartBattery getInstance() {
        return INSTANCE;
    }

    public int getLowWarning() {
        return 30;
    }

    public int getSeriousLowWarning() {
        return 10;
    }

    public int getLandBattery() {
        return 10;
    }

    public int getVoltage() {
        return 13200 + Math.round(sim().batteryPercent * 24);
    }

    public int getVoltagePercent() {
        return Math.round(sim().batteryPercent);
    }

    public int getBattery() {
        return Math.round(sim().batteryPercent);
    }
    public enum GoHomeStatus {
        NON_GOHOME;
            public int value() {
            return ordinal();
        }
    }
}
