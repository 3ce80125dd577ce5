/*
 * Flies the aircraft from wherever it is when the step runs to a fixed target. It turns the
 * request into a two-waypoint mission and leaves execution to the inherited waypoint step. The
 * constructors capture the target and fill a missing altitude or position from OSD push data at
 * construction time. run() reads the live position, rejects it when it is out of coordinate range,
 * then fills mWaypointMission before calling super.run().
 */
package dji.sdk.missionmanager.missionstep;

import dji.common.error.DJIMissionManagerError;
import dji.common.flightcontroller.DJIFlightControllerCurrentState;
import dji.common.util.DJICommonCallbacks;
import dji.log.DJILogHelper;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.sdk.flightcontroller.DJIFlightController;
import dji.sdk.missionmanager.DJIMissionManager;
import dji.sdk.missionmanager.DJIWaypoint;
import dji.sdk.missionmanager.DJIWaypointMission;

public class DJIGoToStep extends DJIWaypointStep {
    private DJIFlightControllerCurrentState mCurrentState;

        private DJIMissionManager mMissionManager;
        /**
         * 181 lies outside both coordinate ranges. Every constructor overwrites the target values,
         * and run() overwrites the aircraft values before using them.
         */
        private double mTargetLatitude = 181,mTargetLongetude = 181;
        private double mAircraftLatitude =181, mAircraftLongetude=181;
        private float mTargetAltitude,mAircraftAltitude;
        private DJIFlightController mFlightController;

    /**
     * Target coordinates are stored as given; they are not range-checked here.
     */
    public DJIGoToStep(double latitude, double longitude, float altitude, DJICommonCallbacks.DJICompletionCallback callback) {
        super(new DJIWaypointMission(), callback);
        mTargetLatitude = latitude;
        mTargetLongetude = longitude;
        mTargetAltitude = altitude;
    }

    /**
     * Altitude is the current height reading divided by 10, taken when the step is built; a
     * reading of 500 gives 50.
     */
    public DJIGoToStep(double latitude, double longitude, DJICommonCallbacks.DJICompletionCallback callback) {
        this(latitude,longitude, DataOsdGetPushCommon.getInstance().getHeight()/10f,callback);
    }

    /**
     * The target position is the one reported at construction, so if the aircraft has not moved by
     * run time the flight only changes altitude.
     */
    public DJIGoToStep(float altitude, DJICommonCallbacks.DJICompletionCallback callback) {
        this(DataOsdGetPushCommon.getInstance().getLatitude(), DataOsdGetPushCommon.getInstance().getLongitude(), altitude, callback);
    }

    /**
     * Bounds are strict: a latitude of exactly 90 or a longitude of exactly -180 fails, as does
     * the 181 default. The first argument is latitude, the second longitude.
     */
    static boolean checkValidGPSCoordinate(double location_x, double location_y)
    {
        return (location_x > -90 && location_x < 90 && location_y > -180 && location_y < 180);
    }

    public float getFlightSpeed() {
        return mWaypointMission.autoFlightSpeed;
    }

    @Override
    public void run() {

        mAircraftLatitude = DataOsdGetPushCommon.getInstance().getLatitude();
        mAircraftLongetude = DataOsdGetPushCommon.getInstance().getLongitude();
        mAircraftAltitude = DataOsdGetPushCommon.getInstance().getHeight() / 10f;

        // Any position outside the accepted range is reported as not in the air, and no mission is
        // built.
        if (!checkValidGPSCoordinate(mAircraftLatitude, mAircraftLongetude)) {
            DJILogHelper.getInstance().LOGD("", "Go to step aircraft not in the air: lat: " + mAircraftLatitude + ", lng: " + mAircraftLongetude, true, true);
            this.stepComplete(DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_NOT_IN_THE_AIR);
        } else {

            DJIWaypointMission goToWaypointMission = new DJIWaypointMission();
            DJIWaypoint startWaypoint  = new DJIWaypoint(mAircraftLatitude, mAircraftLongetude,mAircraftAltitude);
            DJIWaypoint endWaypoint = new DJIWaypoint(mTargetLatitude, mTargetLongetude,mTargetAltitude);
            // Clearing first means a rerun starts from the new current position instead of
            // appending to the previous pair.
            mWaypointMission.removeAllWaypoints();
            mWaypointMission.addWaypoint(startWaypoint);
            mWaypointMission.addWaypoint(endWaypoint);

            // Fixed flight settings: 15 maximum and 8 automatic speed, no action on finishing,
            // automatic heading, normal path.
            mWaypointMission.maxFlightSpeed = 15.0f;
            mWaypointMission.autoFlightSpeed = 8.0f;
            mWaypointMission.finishedAction = DJIWaypointMission.DJIWaypointMissionFinishedAction.NoAction;
            mWaypointMission.headingMode = DJIWaypointMission.DJIWaypointMissionHeadingMode.Auto;
            mWaypointMission.flightPathMode = DJIWaypointMission.DJIWaypointMissionFlightPathMode.Normal;
            // The parent step runs the mission prepared in mWaypointMission.
            super.run();
        }
    }

    /**
     * Writes the mission's automatic speed directly; getFlightSpeed reads the same field.
     */
    public void setFlightSpeed(float speed) {
        mWaypointMission.autoFlightSpeed = speed;
    }
}
