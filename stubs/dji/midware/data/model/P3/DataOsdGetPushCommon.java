package dji.midware.data.model.P3;

import dji.midware.data.model.base.DataBase;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): the flight controller's common state push (position, height in
// tenths of a metre, attitude in tenths of a degree, speeds in tenths of m/s, flight state, motors, GPS),
// read from the simulated aircraft.
public class DataOsdGetPushCommon extends DataBase {
    /** Kinds of flight controller; only the listed order matters (value() compares them). */
    public enum DroneType {
        Unknown, WKM, NAZA, A2, Inspire, P4, wm220;

        public int value() {
            return ordinal();
        }
    }

    public enum FLIGHT_ACTION {
        NONE, OUTOF_CONTROL_GOHOME
    }

    /** The flight states, by the codes of dji.common.flightcontroller.DJIFlightControllerFlightMode. */
    public enum FLYC_STATE {
        Manula(0), Atti(1), Atti_CL(2), Atti_Hover(3), Hover(4), GPS_Blake(5), GPS_Atti(6), GPS_CL(7), GPS_HomeLock(8),
        GPS_HotPoint(9), AssitedTakeoff(10), AutoTakeoff(11), AutoLanding(12), AttiLangding(13), NaviGo(14), GoHome(15),
        ClickGo(16), Joystick(17), Atti_Limited(18), GPS_Atti_Limited(19), NaviMissionFollow(20), NaviSubMode_Tracking(21),
        NaviSubMode_Pointing(22), SPORT(23), NOVICE(24), TERRAIN_TRACKING(25), TRIPOD_GPS(26),
        NAVI_ADV_GOHOME(30), NAVI_ADV_LANDING(31), TRACK_HEADLOCK(32);

        private final int value;

        FLYC_STATE(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /** Codes of dji.common.flightcontroller.DJIGoHomeStatus. */
    public enum GOHOME_STATUS {
        STANDBY, ASCENDING, CRUISE, LANDING, FINISHED;

        public int value() {
            return ordinal();
        }
    }

    public enum RcModeChannel {
        CHANNEL_P, CHANNEL_A, CHANNEL_F, CHANNEL_G, CHANNEL_M, CHANNEL_S;

        public int value() {
            return ordinal();
        }
    }

    public enum BatteryType {
        Smart, NonSmart
    }

    private static final DataOsdGetPushCommon INSTANCE = new DataOsdGetPushCommon();

    public static DataOsdGetPushCommon getInstance() {
        return INSTANCE;
    }

    /** A push holds its bytes once received: empty before the aircraft is linked. */
    public int getRecDataLen() {
        // In this stub the length is 64 whenever the simulated aircraft is connected, while the
        // real push reports how many bytes were received.
        return sim().isConnected() ? 64 : 0;
    }

    public byte[] getRecData() {
        return sim().isConnected() ? new byte[getRecDataLen()] : null;
    }

    public DroneType getDroneType() {
        return sim().isInspire() ? DroneType.Inspire : DroneType.P4;
    }

    public int getFlycVersion() {
        // Fixed at 15 in this stub, while the real push reports the version the flight controller
        // sends.
        return 15;
    }

    public FLYC_STATE getFlycState() {
        SimAircraft s = sim();
        synchronized (s) {
            if (!s.flying) return FLYC_STATE.GPS_Atti;
            if (s.landing) return FLYC_STATE.AutoLanding;
            if (s.goingHome) return FLYC_STATE.GoHome;
            if (s.hotPointRunning) return FLYC_STATE.GPS_HotPoint;
            if (s.followMeRunning) return FLYC_STATE.NaviMissionFollow;
            if (s.missionRunning) return FLYC_STATE.NaviGo;
            return s.stickTimeMs >= 0 ? FLYC_STATE.Joystick : FLYC_STATE.GPS_Atti;
        }
    }

    /** 2 while in the air, 0 on the ground. */
    public int groundOrSky() {
        return sim().flying ? 2 : 0;
    }

    public boolean getCompassError() {
        return sim().compassError;
    }

    public FLIGHT_ACTION getFlightAction() {
        return FLIGHT_ACTION.NONE;
    }

    /**
     * The IMU, vision and sensor flags below are fixed values in this stub, while the real push
     * reports the flight controller's state bits.
     */
    public boolean isImuPreheatd() {
        return true;
    }

    public boolean isImuInitError() {
        return false;
    }

    public boolean isVisionUsed() {
        return false;
    }

    public boolean isGpsUsed() {
        return true;
    }

    public boolean getWaveError() {
        return false;
    }

    public boolean isSwaveWork() {
        return false;
    }

    public int getSwaveHeight() {
        return 0;
    }

    /** Seconds in the air. */
    public int getFlyTime() {
        return (int) (sim().flightTimeMs / 1000);
    }

    public GOHOME_STATUS getGohomeStatus() {
        return sim().goingHome ? GOHOME_STATUS.CRUISE : GOHOME_STATUS.STANDBY;
    }

    public int getGpsNum() {
        return sim().gpsSatellites;
    }

    public int getGpsLevel() {
        return Math.min(5, sim().gpsSatellites / 2);
    }

    public double getLatitude() {
        return sim().latitude;
    }

    public double getLongitude() {
        return sim().longitude;
    }

    public int getHeight() {
        return Math.round(sim().altitude * 10);
    }

    public boolean isMotorUp() {
        return sim().motorsOn;
    }

    public int getXSpeed() {
        return Math.round(sim().velocityX * 10);
    }

    public int getYSpeed() {
        return Math.round(sim().velocityY * 10);
    }

    public int getZSpeed() {
        return Math.round(sim().velocityZ * 10);
    }

    /** 0 normal, 1 low, 2 very low (codes of DJIAircraftRemainingBatteryState). */
    public int getVoltageWarning() {
        float p = sim().batteryPercent;
        return p <= 10 ? 2 : p <= 25 ? 1 : 0;
    }

    public int getPitch() {
        return Math.round(sim().pitch * 10);
    }

    public int getRoll() {
        return Math.round(sim().roll * 10);
    }

    public int getYaw() {
        return Math.round(sim().yaw * 10);
    }

    public RcModeChannel getModeChannel() {
        return RcModeChannel.values()[sim().rcMode];
    }

    public BatteryType getBatteryType() {
        return BatteryType.Smart;
    }

    public int getBattery() {
        return Math.round(sim().batteryPercent);
    }
}
