package dji.midware.data.model.P3;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): starts or stops the flight controller's simulator (its settings
// are not simulated).

public class DataSimulatorControl extends dji.midware.data.model.base.DataBase {
    private boolean start;

    @Override
    public ErrorCode apply(SimAircraft aircraft) {
        aircraft.simulating = start;
        return null;
    }

    private static final DataSimulatorControl INSTANCE = new DataSimulatorControl();

    public static DataSimulatorControl getInstance() {
        return INSTANCE;
    }

    public DataSimulatorControl setLatitude(double p0) {
        return this;
    }

    public DataSimulatorControl toStopCommand() {
        start = false;
        return this;
    }

    public DataSimulatorControl setLongitude(double p0) {
        return this;
    }

    public DataSimulatorControl setHeight(double p0) {
        return this;
    }

    public DataSimulatorControl setInterval(int p0) {
        return this;
    }

    public DataSimulatorControl setSimulationEnabled(boolean p0) {
        return this;
    }

    public DataSimulatorControl setWindEnabled(boolean p0) {
        return this;
    }

    public DataSimulatorControl setGpsNoiseEnabled(boolean p0) {
        return this;
    }

    public DataSimulatorControl setSatelliteCount(int p0) {
        return this;
    }

    public DataSimulatorControl setPushAttitude(boolean p0) {
        return this;
    }

    public DataSimulatorControl setPushVelocity(boolean p0) {
        return this;
    }

    public DataSimulatorControl setPushPosition(boolean p0) {
        return this;
    }

    public DataSimulatorControl setPushGps(boolean p0) {
        return this;
    }

    public DataSimulatorControl setPushMotor(boolean p0) {
        return this;
    }

    public DataSimulatorControl setPushBattery(boolean p0) {
        return this;
    }

    public DataSimulatorControl setPushImu(boolean p0) {
        return this;
    }

    public DataSimulatorControl setPushCompass(boolean p0) {
        return this;
    }

    public DataSimulatorControl setPushBarometer(boolean p0) {
        return this;
    }

    public DataSimulatorControl setPushRc(boolean p0) {
        return this;
    }

    public DataSimulatorControl setPushStatus(boolean p0) {
        return this;
    }

    public DataSimulatorControl toStartCommand() {
        start = true;
        return this;
    }
}
