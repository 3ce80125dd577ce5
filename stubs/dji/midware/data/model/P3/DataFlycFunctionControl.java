package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): the flight controller's commands (take off, land, go home, motors, compass calibration).

public class DataFlycFunctionControl extends dji.midware.data.model.base.DataBase {
    public enum FLYC_COMMAND {
        AUTO_LANDING, DropLanding, DropGohome, DropTakeOff, ForceLanding, GOHOME, HOMEPOINT_LOC, AUTO_FLY, STOP_MOTOR, START_MOTOR, Calibration, DropCalibration;
    }
    private static final DataFlycFunctionControl INSTANCE = new DataFlycFunctionControl();

    public static DataFlycFunctionControl getInstance() {
        return INSTANCE;
    }

    public DataFlycFunctionControl setCommand(dji.midware.data.model.P3.DataFlycFunctionControl.FLYC_COMMAND p0) {
        command = p0;
        return this;
    }

    private FLYC_COMMAND command;

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (command == null) return ErrorCode.INVALID_PARAM;
        switch (command) {
            case AUTO_FLY:
                    if (a.flying) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
            a.takeOff();
            return null;
            case DropTakeOff:
                    return null;
            case AUTO_LANDING:
                    case ForceLanding:
                    if (!a.flying) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
            a.land();
            return null;
            case GOHOME:
                    if (!a.flying) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
            a.goHome();
            return null;
            case DropLanding:
                    case DropGohome:
                    a.landing = false;
            a.goingHome = false;
            return null;
            case HOMEPOINT_LOC:
                    a.homeLatitude = a.latitude;
            a.homeLongitude = a.longitude;
            a.homeRecorded = true;
            return null;
            case START_MOTOR:
                    if (a.flying) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
            a.motorsOn = true;
            return null;
            case STOP_MOTOR:
                    if (a.flying) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
            a.motorsOn = false;
            return null;
            case Calibration:
                    if (a.flying) return ErrorCode.NOT_SUPPORT_CURRENT_STATE;
            a.startCompassCalibration();
            return null;
            case DropCalibration:
                    a.compass = SimAircraft.CompassCalibration.None;
            return null;
            default:
                    return ErrorCode.INVALID_PARAM;
        }
    }
}
