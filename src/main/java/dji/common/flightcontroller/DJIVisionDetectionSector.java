package dji.common.flightcontroller;

/**
 * One sector seen by the obstacle sensors: its warning level and the distance to the obstacle.
 */
public class DJIVisionDetectionSector {
    private DJIVisionSectorWarning warningLevel;
    private float obstacleDistanceInMeters;

    public DJIVisionDetectionSector(DJIVisionSectorWarning warningLevel, float obstacleDistanceInMeters) {
        this.warningLevel = warningLevel;
        this.obstacleDistanceInMeters = obstacleDistanceInMeters;
    }

    public void setWarningLevel(DJIVisionSectorWarning warningLevel) {
        this.warningLevel = warningLevel;
    }

    public void setObstacleDistanceInMeters(float obstacleDistanceInMeters) {
        this.obstacleDistanceInMeters = obstacleDistanceInMeters;
    }
}
