package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the mission push: type 1 (waypoint) while a waypoint mission runs or has run, the target waypoint and the execution state;
// type 2 (hot point) while a hot-point mission runs, its state and the distance to the point in centimetres; type 3
// (follow-me) likewise.

public class DataFlycGetPushWayPointMissionInfo extends dji.midware.data.model.base.DataBase {
    public int getMissionType() {
        return sim().missionRunning || sim().missionFinished ? 1 : sim().hotPointRunning ? 2 : sim().followMeRunning ? 3 : 0;
    }

    public int getErrorNotification() {
        return 0;
    }

    public int getTargetWayPoint() {
        return sim().missionTarget;
    }

    public int getCurrentStatus() {
        return sim().missionState;
    }

    public DataFlycGetPushWayPointMissionInfo.RunningStatus getRunningStatus() {
        return sim().missionPaused ? RunningStatus.Paused : RunningStatus.Running;
    }

    public enum RunningStatus {
        Running, Paused;
    }
    public int getHotPointRadius() {
        return (int) Math.round(sim().distanceToHotPoint() * 100);
    }

    public int getHotPointMissionStatus() {
        return sim().hotPointPaused ? 2 : sim().hotPointState;
    }

    public int getHotPointReason() {
        return 0;
    }

    public int getFollowMeDistance() {
        return (int) Math.round(sim().distanceTo(sim().followMeLatitude, sim().followMeLongitude) * 100);
    }

    public int getFollowMeStatus() {
        return sim().followMePaused ? 2 : 1;
    }

    public int getFollowMeReason() {
        return 0;
    }

    private static final DataFlycGetPushWayPointMissionInfo INSTANCE = new DataFlycGetPushWayPointMissionInfo();

    public static DataFlycGetPushWayPointMissionInfo getInstance() {
        return INSTANCE;
    }
}
