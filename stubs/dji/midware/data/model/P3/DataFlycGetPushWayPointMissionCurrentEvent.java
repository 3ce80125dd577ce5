package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the mission event push: event 1 once the waypoint mission has finished.

public class DataFlycGetPushWayPointMissionCurrentEvent extends dji.midware.data.model.base.DataBase {
    public int getEventType() {
        return sim().missionFinished ? 1 : 0;
    }

    public int getFinishIncidentIsRepeat() {
        return 0;
    }

    private static final DataFlycGetPushWayPointMissionCurrentEvent INSTANCE = new DataFlycGetPushWayPointMissionCurrentEvent();

    public static DataFlycGetPushWayPointMissionCurrentEvent getInstance() {
        return INSTANCE;
    }
}
