package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraGetPushTauParam, a command or push of the link protocol.

public class DataCameraGetPushTauParam extends dji.midware.data.model.base.DataBase {
    private static final DataCameraGetPushTauParam INSTANCE = new DataCameraGetPushTauParam();

    public static DataCameraGetPushTauParam getInstance() {
        return INSTANCE;
    }

    public ThermometricTypeDef.ThermometricType getThermometricType() {
        return ThermometricTypeDef.ThermometricType.values()[0];
    }

    public int getThermometricTemp() {
        return 0;
    }

    public float getAreaThermometricAverage() {
        return 0;
    }

    public float getAreaThermometricMin() {
        return 0;
    }

    public int getAreaThermometricMinX() {
        return 0;
    }

    public int getAreaThermometricMinY() {
        return 0;
    }

    public float getAreaThermometricMax() {
        return 0;
    }

    public int getAreaThermometricMaxX() {
        return 0;
    }

    public int getAreaThermometricMaxY() {
        return 0;
    }

    public int getAtmosphereTemperature() {
        return 0;
    }

    public int getAtmosphereTransmission() {
        return 0;
    }

    public int getBackgroundTemperature() {
        return 0;
    }

    public int getTargetEmissivity() {
        return 0;
    }

    public int getWindowReflection() {
        return 0;
    }

    public int getWindowReflectedTemperature() {
        return 0;
    }

    public int getWindowTemperature() {
        return 0;
    }

    public int getWindowTransmission() {
        return 0;
    }

    public int getPhotoInterval() {
        return 0;
    }
}
