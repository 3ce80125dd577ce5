package dji.sdk.missionmanager;

import java.util.ArrayList;
import java.util.List;

/**
 * One point of a waypoint mission: its position, how the aircraft passes it, and the actions done
 * there. DJIWaypointMission uploads these fields to the aircraft and fills them back on download.
 */
public class DJIWaypoint {
    public double latitude;
    public double longitude;
    public float altitude;
    public int heading;
    public float speed;
    public DJIWaypointTurnMode turnMode;
    public float cornerRadiusInMeters;
    public int actionRepeatTimes;
    public int actionTimeoutInSeconds;
    public float shootPhotoTimeInterval;
    public float shootPhotoDistanceInterval;
    public float gimbalPitch;
    public boolean hasAction;
    public List<DJIWaypointAction> waypointActions = new ArrayList<DJIWaypointAction>();

    public DJIWaypoint(double latitude, double longitude, float altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public void addAction(DJIWaypointAction action) {
        this.waypointActions.add(action);
    }

    /**
     * An action done at a waypoint, with its parameter (an angle or a time, by type).
     */
    public static class DJIWaypointAction {
        public DJIWaypointActionType mActionType;
        public int mActionParam;

        public DJIWaypointAction(DJIWaypointActionType actionType, int param) {
            this.mActionType = actionType;
            this.mActionParam = param;
        }
    }

    /**
     * Action kinds, by the code the aircraft uses for them.
     */
    public enum DJIWaypointActionType {
        Stay(0),
        RotateAircraft(1),
        RotateGimbal(2),
        Unknown(255);

        private final int value;

        DJIWaypointActionType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        public static DJIWaypointActionType find(int value) {
            for (DJIWaypointActionType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return Unknown;
        }
    }

    /**
     * The direction the aircraft turns to a waypoint's heading, by the code the aircraft uses.
     */
    public enum DJIWaypointTurnMode {
        Clockwise(0),
        CounterClockwise(1);

        private final int value;

        DJIWaypointTurnMode(int value) {
            this.value = value;
        }

        public static DJIWaypointTurnMode find(int value) {
            for (DJIWaypointTurnMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return CounterClockwise;
        }
    }
}
