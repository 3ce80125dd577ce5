/*
 * Turns mission-manager callbacks into "Mission" analytics events sent through DJIAnalyticsEngine.
 * Prepare and download callbacks pick a mission kind with getMissionType, build that kind's
 * settings map and send it as "MissionUpload" or "MissionDownload". Start, stop, pause and resume
 * send only the mission kind, and start adds device info from DJIAnalyticsHeaderManager. Finish
 * reports success or the error text. Waypoint progress updates pass through a small state machine
 * held in two fields of the single shared instance, so each reached waypoint is reported only
 * once.
 */
package dji.internal.analytics.listener;

import dji.common.error.DJIError;
import dji.internal.analytics.DJIAnalyticsEngine;
import dji.internal.analytics.helper.DJIAnalyticsHeaderManager;
import dji.log.DJILog;
import dji.sdk.missionmanager.DJIActiveTrackMission;
import dji.sdk.missionmanager.DJICustomMission;
import dji.sdk.missionmanager.DJIFollowMeMission;
import dji.sdk.missionmanager.DJIHotPointMission;
import dji.sdk.missionmanager.DJIMission;
import dji.sdk.missionmanager.DJIPanoramaMission;
import dji.sdk.missionmanager.DJITapFlyMission;
import dji.sdk.missionmanager.DJIWaypoint;
import dji.sdk.missionmanager.DJIWaypointMission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DJIAnalyticsMissionEventListener implements DJIMissionManagerEventListener {

    /**
     * Category passed with every event sent here; only the event name and the extras map change
     * from callback to callback.
     */
    public static final String CATEGORY_KEY = "Mission";
    /**
     * Key for the mission kind. The *_EXTRA_VALUE strings below are its values, one for each
     * DJIMissionType except Unknown.
     */
    public static final String MISSION_TYPE_EXTRA_KEY = "missionType";
    public static final String WAY_POINT_EXTRA_VALUE = "waypoint";
    public static final String HOT_POINT_EXTRA_VALUE = "hotPoint";
    public static final String FOLLOW_ME_EXTRA_VALUE = "followMe";
    public static final String CUSTOM_EXTRA_VALUE = "custom";
    public static final String PANORAMA_EXTRA_VALUE = "panorama";
    public static final String ACTIVE_TRACK_EXTRA_VALUE = "activeTrack";
    public static final String TAP_FLY_EXTRA_VALUE = "tapFly";


    //WP Mission start
    public static final String WAY_POINT_COUNT_EXTRA_KEY = "waypointCount";
    /**
     * Keys filled from DJIWaypointMission fields by waypointMissionInfoHelper. Enum settings are
     * stored as their value() result, not as the enum object.
     */
    public static final String MAX_FLIGHT_SPEED_EXTRA_KEY = "maxFlightSpeed";
    public static final String AUTO_FLIGHT_SPEED_EXTRA_KEY = "autoFlightSpeed";
    public static final String FINISHED_ACTION_EXTRA_KEY = "finishedAction";
    public static final String GO_TO_FIRST_WAY_POINT_MODE_EXTRA_KEY = "gotoFirstWaypointMode";
    public static final String EXIT_ON_SIGNAL_LOST_EXTRA_KEY = "exitMissionOnRCSignalLost";
    public static final String HEADING_MODE_EXTRA_KEY = "headingMode";
    public static final String FLIGHT_PATH_MODE_EXTRA_KEY = "flightPathMode";
    public static final String ROTATE_GIMBAL_PITCH_EXTRA_KEY = "rotateGimbalPitch";
    public static final String REPEAT_TIMES_EXTRA_KEY = "repeatTimes";
    public static final String WAY_POINTS_EXTRA_KEY = "waypoints";


    //Active Track, Hot Point and Tap Fly Mission
    public static final String IS_RETREAT_ENABLED_EXTRA_KEY = "isRetreatEnabled";
    /**
     * The value under this key is a nested map holding "height" and "width" taken from the
     * ActiveTrack mission's rect.
     */
    public static final String TRACKING_AREA_SIZE = "trackingAreaSize";
    public static final String ANGULAR_VELOCITY_EXTRA_KEY = "angularVelocity";
    public static final String ALTITUDE_EXTRA_KEY = "altitude";
    public static final String IS_CLOCKWISE_EXTRA_KEY = "isClockwise";
    public static final String START_POINT_EXTRA_KEY = "startPoint";
    public static final String SEPERATOR = ",";
    public static final String IS_HORIZONTAL_OBSTACLE_AVOIDANCE_ENABLED_EXTRA_KEY = "isHorizontalObstacleAvoidanceEnabled";
    public static final String TURN_MODE_EXTRA_KEY = "turnMode";


    //Panorama Mission
    public static final String PANORAMA_MODE_EXTRA_KEY = "panoramaMode";


    /**
     * Key for the waypoint index sent with the "WaypointReached" event from
     * missionManagerDidProgressUpdate.
     */
    public static final String REACHED_WAY_POINT_INDEX_EXTRA_KEY = "reachedWaypointIndex";
    public static final String ACTION_REPEAT_TIME_EXTRA_KEY = "actionRepeatTimes";
    public static final String ACTION_TYPE_EXTRA_KEY = "actionType";

    /**
     * Created eagerly, and the constructor is private, so getInstance returns this one object and
     * every caller shares the progress state below.
     */
    private static DJIAnalyticsMissionEventListener ourInstance = new DJIAnalyticsMissionEventListener();
    private static final String TAG = DJIAnalyticsMissionEventListener.class.getSimpleName();

    // Kept across progress updates so each reached waypoint is reported once.
    private final int[] lastReachedWaypointIndex = {-1};
    /**
     * One-element arrays hold the waypoint index being watched (-1 until a waypoint status
     * arrives) and whether a reached event may still be sent for it. Only
     * missionManagerDidProgressUpdate reads or writes them, and nothing in this class resets them
     * when a mission stops or finishes.
     */
    private final boolean[] shouldSendReachedEvent = {true};

    /**
     * Result of getMissionType. Unknown stands for a null mission or any DJIMission subclass not
     * tested there. No switch in this class handles Unknown, so such missions get no missionType
     * key and no prepare or download event.
     */
    enum DJIMissionType {
        Waypoint,
        Hotpoint,
        Followme,
        Custom,
        Panorama,
        ActiveTrack,
        TapFly,
        Unknown
    }

    public static DJIAnalyticsMissionEventListener getInstance() {
        return ourInstance;
    }

    private DJIAnalyticsMissionEventListener() {
    }

    /**
     * Builds the extras used by start, stop, pause and resume. A null mission gives
     * {isMissionNullWithoutActionTaken=true} with no type; a waypoint mission gives
     * {missionType=waypoint}. Each call returns a new map, so callers may add entries to it.
     */
    private Map<String, Object> getMissionBasicInfo(DJIMission mission) {
        Map<String, Object> missionInfo = isMissionNullOrNotHelper(mission);

        DJIMissionType missionType = getMissionType(mission);

        switch (missionType) {

            case Waypoint:
                missionInfo.put(MISSION_TYPE_EXTRA_KEY, WAY_POINT_EXTRA_VALUE);

                break;
            case Hotpoint:
                missionInfo.put(MISSION_TYPE_EXTRA_KEY, HOT_POINT_EXTRA_VALUE);
                break;
            case Followme:
                missionInfo.put(MISSION_TYPE_EXTRA_KEY, FOLLOW_ME_EXTRA_VALUE);
                break;
            case Custom:
                missionInfo.put(MISSION_TYPE_EXTRA_KEY, CUSTOM_EXTRA_VALUE);
                break;
            case Panorama:
                missionInfo.put(MISSION_TYPE_EXTRA_KEY, PANORAMA_EXTRA_VALUE);
                break;
            case ActiveTrack:
                missionInfo.put(MISSION_TYPE_EXTRA_KEY, ACTIVE_TRACK_EXTRA_VALUE);
                break;
            case TapFly:
                missionInfo.put(MISSION_TYPE_EXTRA_KEY, TAP_FLY_EXTRA_VALUE);
                break;
        }
        return missionInfo;
    }

    /**
     * Tests instanceof in a fixed order and returns the first match. instanceof is false for null,
     * so a null mission yields Unknown.
     */
    private DJIMissionType getMissionType(DJIMission mission) {
        if (mission instanceof DJIActiveTrackMission) {
            return DJIMissionType.ActiveTrack;
        } else if (mission instanceof DJICustomMission) {
            return DJIMissionType.Custom;
        } else if (mission instanceof DJIFollowMeMission) {
            return DJIMissionType.Followme;
        } else if (mission instanceof DJIHotPointMission) {
            return DJIMissionType.Hotpoint;
        } else if (mission instanceof DJIWaypointMission) {
            return DJIMissionType.Waypoint;
        } else if (mission instanceof DJIPanoramaMission) {
            return DJIMissionType.Panorama;
        } else if (mission instanceof DJITapFlyMission) {
            return DJIMissionType.TapFly;
        }
        return DJIMissionType.Unknown;

    }

    /**
     * Returns a new mutable HashMap that is empty unless the mission is null, so callers can use
     * it as a starting map.
     */
    private Map<String, Object> isMissionNullOrNotHelper(DJIMission mission) {
        Map<String, Object> missionInfo = new HashMap<>();
        if (mission == null) {
            missionInfo.put("isMissionNullWithoutActionTaken", true);
        }
        return missionInfo;
    }

    /**
     * Tracking mission start info
     */
    private void trackMissionStart(DJIMission mission) {
        // Only the start event carries device info; stop, pause and resume send the basic mission
        // info alone.
        Map<String, Object> missionInfo = getMissionBasicInfo(mission);
        Map<String, Object> deviceInfo = DJIAnalyticsHeaderManager.getDeviceInfo();
        Map<String, Object> infoStart = new HashMap<>();
        infoStart.putAll(missionInfo);
        // Device info is merged last, so if both maps hold the same key, the device value wins.
        infoStart.putAll(deviceInfo);
        DJIAnalyticsEngine.getInstance().track(
                "MissionStart",
                CATEGORY_KEY,
                infoStart);
    }


    private void trackMissionStop(DJIMission mission) {
        Map<String, Object> missionInfo = getMissionBasicInfo(mission);
        DJIAnalyticsEngine.getInstance().track(
                "MissionStop",
                CATEGORY_KEY,
                missionInfo);
    }

    private void trackMissionPause(DJIMission mission) {
        Map<String, Object> missionInfo = getMissionBasicInfo(mission);
        DJIAnalyticsEngine.getInstance().track(
                "MissionPause",
                CATEGORY_KEY,
                missionInfo
        );
    }


    private void trackMissionResume(DJIMission mission) {
        Map<String, Object> missionInfo = getMissionBasicInfo(mission);
        DJIAnalyticsEngine.getInstance().track(
                "MissionResume",
                CATEGORY_KEY,
                missionInfo);
    }

    /**
     * Prepare callbacks send a "MissionUpload" event with the full settings of the mission kind,
     * not the basic info.
     */
    private void trackPrepareWaypoint(DJIMission mission) {
        DJILog.d(TAG, "Tracking Prepare Waypoint");
        Map<String, Object> startInfo = waypointMissionInfoHelper(mission);
        trackPrepareHelper(startInfo);
    }

    /**
     * Casts without checking, so it must receive a DJIWaypointMission, as the getMissionType
     * dispatch ensures; any other mission throws ClassCastException. Its enum fields and
     * waypointsList are dereferenced, so a null in any of them throws NullPointerException.
     */
    private Map<String, Object> waypointMissionInfoHelper(DJIMission mission) {
        Map<String, Object> startInfo = new HashMap<>();
        startInfo.put(MISSION_TYPE_EXTRA_KEY, WAY_POINT_EXTRA_VALUE);
        startInfo.put(WAY_POINT_COUNT_EXTRA_KEY, ((DJIWaypointMission) mission).getWaypointCount());
        startInfo.put(MAX_FLIGHT_SPEED_EXTRA_KEY, ((DJIWaypointMission) mission).maxFlightSpeed);
        startInfo.put(AUTO_FLIGHT_SPEED_EXTRA_KEY, ((DJIWaypointMission) mission).autoFlightSpeed);
        startInfo.put(FINISHED_ACTION_EXTRA_KEY, ((DJIWaypointMission) mission).finishedAction.value());
        startInfo.put(GO_TO_FIRST_WAY_POINT_MODE_EXTRA_KEY, ((DJIWaypointMission) mission).goFirstWaypointMode.value());
        startInfo.put(EXIT_ON_SIGNAL_LOST_EXTRA_KEY, ((DJIWaypointMission) mission).needExitMissionOnRCSignalLost);
        startInfo.put(HEADING_MODE_EXTRA_KEY, ((DJIWaypointMission) mission).headingMode.value());
        startInfo.put(FLIGHT_PATH_MODE_EXTRA_KEY, ((DJIWaypointMission) mission).flightPathMode.value());
        startInfo.put(ROTATE_GIMBAL_PITCH_EXTRA_KEY, ((DJIWaypointMission) mission).needRotateGimbalPitch);
        startInfo.put(REPEAT_TIMES_EXTRA_KEY, ((DJIWaypointMission) mission).repeatNum);
        StringBuilder waypoints = new StringBuilder();
        List<WayPointData> wayPointDataList = new ArrayList<>();


        // Null entries in waypointsList are skipped, so the list sent can be shorter than
        // waypointCount. Each kept waypoint becomes one WayPointData with its action values in
        // order: actions whose values are 1 then 4 give [1, 4], and a waypoint with no actions
        // gives an empty list.
        for (DJIWaypoint waypoint : ((DJIWaypointMission) mission).waypointsList) {
            if (waypoint != null) {
                WayPointData wayPointData = new WayPointData();
                for (DJIWaypoint.DJIWaypointAction action : waypoint.waypointActions) {
                    wayPointData.addAction(action.mActionType.value());
                }
                wayPointDataList.add(wayPointData);
            }
        }
        // The value is a list of WayPointData objects, not strings; DJIAnalyticsEngine.track
        // decides how they are serialised.
        startInfo.put(WAY_POINTS_EXTRA_KEY, wayPointDataList);
        return startInfo;
    }

    private void trackPrepareHotpoint(DJIMission mission) {
        DJILog.d(TAG, "Tracking Prepare Hotpoint");
        Map<String, Object> startInfo = hotpointMissionInfoHelper(mission);
        trackPrepareHelper(startInfo);

    }

    /**
     * Same unchecked-cast rule, here for DJIHotPointMission. startPoint and heading are stored as
     * their value(), and heading goes under the same headingMode key the waypoint info uses.
     */
    private Map<String, Object> hotpointMissionInfoHelper(DJIMission mission) {
        Map<String, Object> startInfo = new HashMap<>();
        startInfo.put(MISSION_TYPE_EXTRA_KEY, HOT_POINT_EXTRA_VALUE);
        startInfo.put(ANGULAR_VELOCITY_EXTRA_KEY, ((DJIHotPointMission) mission).angularVelocity);
        startInfo.put(ALTITUDE_EXTRA_KEY, ((DJIHotPointMission) mission).altitude);
        startInfo.put(IS_CLOCKWISE_EXTRA_KEY, ((DJIHotPointMission) mission).isClockwise);
        startInfo.put(START_POINT_EXTRA_KEY, ((DJIHotPointMission) mission).startPoint.value());
        startInfo.put(HEADING_MODE_EXTRA_KEY, ((DJIHotPointMission) mission).heading.value());
        return startInfo;
    }


    private void trackPrepareFollowMe(DJIMission mission) {
        DJILog.d(TAG, "Tracking Prepare FollowMe");

        Map<String, Object> startInfo = followMeMissionInfoHelper(mission);
        trackPrepareHelper(startInfo);

    }

    /**
     * Follow-me records only its heading, as value(), under the shared headingMode key.
     */
    private Map<String, Object> followMeMissionInfoHelper(DJIMission mission) {
        Map<String, Object> startInfo = new HashMap<>();
        startInfo.put(MISSION_TYPE_EXTRA_KEY, FOLLOW_ME_EXTRA_VALUE);
        startInfo.put(HEADING_MODE_EXTRA_KEY, ((DJIFollowMeMission) mission).heading.value());
        return startInfo;
    }

    private void trackPrepareCustom(DJIMission mission) {

        DJILog.d(TAG, "Tracking Prepare Custom");
        Map<String, Object> startInfo = customMissionInfoHelper(mission);
        trackPrepareHelper(startInfo);
    }

    /**
     * A custom mission carries no settings beyond its type tag.
     */
    private Map<String, Object> customMissionInfoHelper(DJIMission mission) {
        Map<String, Object> startInfo = new HashMap<>();
        startInfo.put(MISSION_TYPE_EXTRA_KEY, CUSTOM_EXTRA_VALUE);
        return startInfo;
    }

    private void trackPrepareActiveTrack(DJIMission mission) {
        DJILog.d(TAG, "Tracking Prepare Active Track");
        Map<String, Object> startInfo = activeTrackMissionInfoHelper(mission);
        trackPrepareHelper(startInfo);
    }

    /**
     * The rect size goes into a nested map, so the event has one trackingAreaSize entry instead of
     * two top-level keys.
     */
    private Map<String, Object> activeTrackMissionInfoHelper(DJIMission mission) {
        Map<String, Object> startInfo = new HashMap<>();
        startInfo.put(MISSION_TYPE_EXTRA_KEY, ACTIVE_TRACK_EXTRA_VALUE);
        startInfo.put(IS_RETREAT_ENABLED_EXTRA_KEY, ((DJIActiveTrackMission) mission).isRetreatEnabled);
        Map<String, Object> trackingAreaSize = new HashMap<>();
        trackingAreaSize.put("height", ((DJIActiveTrackMission) mission).rect.height());
        trackingAreaSize.put("width", ((DJIActiveTrackMission) mission).rect.width());
        startInfo.put(TRACKING_AREA_SIZE, trackingAreaSize);
        return startInfo;
    }

    private void trackPrepareTapFly(DJIMission mission) {
        DJILog.d(TAG, "Tracking Prepare TapFly");
        Map<String, Object> startInfo = tapFlyMissionInfoHelper(mission);
        trackPrepareHelper(startInfo);
    }

    /**
     * The tap-fly speed goes under the same autoFlightSpeed key the waypoint info uses.
     */
    private Map<String, Object> tapFlyMissionInfoHelper(DJIMission mission) {
        Map<String, Object> startInfo = new HashMap<>();
        startInfo.put(MISSION_TYPE_EXTRA_KEY, TAP_FLY_EXTRA_VALUE);
        startInfo.put(IS_HORIZONTAL_OBSTACLE_AVOIDANCE_ENABLED_EXTRA_KEY, ((DJITapFlyMission) mission).isHorizontalObstacleAvoidanceEnabled);
        startInfo.put(AUTO_FLIGHT_SPEED_EXTRA_KEY, ((DJITapFlyMission) mission).autoFlightSpeed);
        return startInfo;
    }

    private void trackPreparePanorama(DJIMission mission) {
        DJILog.d(TAG, "Tracking Panorama TapFly");
        Map<String, Object> startInfo = panoramaMissionInfoHelper(mission);
        trackPrepareHelper(startInfo);
    }

    private Map<String, Object> panoramaMissionInfoHelper(DJIMission mission) {
        Map<String, Object> startInfo = new HashMap<>();
        startInfo.put(MISSION_TYPE_EXTRA_KEY, PANORAMA_EXTRA_VALUE);
        // Stored as the panorama mode's value(), not the enum.
        startInfo.put(PANORAMA_MODE_EXTRA_KEY, ((DJIPanoramaMission) mission).mPanoramaMode.value());
        return startInfo;
    }

    /**
     * Every prepare path ends here, so the upload event name is defined in this one place.
     */
    private void trackPrepareHelper(Map<String, Object> startInfo) {
        DJIAnalyticsEngine.getInstance().track(
                "MissionUpload",
                CATEGORY_KEY,
                startInfo
        );

    }


    /**
     * Download paths reuse the prepare info builders, so a download event carries the same fields
     * as the matching upload event; only the event name, "MissionDownload", differs.
     */
    private void trackDownloadWaypoint(DJIMission mission) {
        DJILog.d(TAG, "Tracking Prepare Waypoint");
        Map<String, Object> startInfo = waypointMissionInfoHelper(mission);
        trackDownloadHelper(startInfo);
    }

    private void trackDownloadHotpoint(DJIMission mission) {
        DJILog.d(TAG, "Tracking Download Hotpoint");
        Map<String, Object> startInfo = hotpointMissionInfoHelper(mission);
        trackDownloadHelper(startInfo);

    }

    private void trackDownloadFollowMe(DJIMission mission) {
        DJILog.d(TAG, "Tracking Download FollowMe");
        Map<String, Object> startInfo = followMeMissionInfoHelper(mission);
        trackDownloadHelper(startInfo);
    }

    private void trackDownloadCustom(DJIMission mission) {
        DJILog.d(TAG, "Tracking Download Custom");
        Map<String, Object> startInfo = customMissionInfoHelper(mission);
        trackDownloadHelper(startInfo);

    }

    private void trackDownloadPanorama(DJIMission mission) {
        DJILog.d(TAG, "Tracking Download Panorama");
        Map<String, Object> startInfo = panoramaMissionInfoHelper(mission);
        trackDownloadHelper(startInfo);
    }

    private void trackDownloadActiveTrack(DJIMission mission) {
        DJILog.d(TAG, "Tracking Download ActiveTrack");
        Map<String, Object> startInfo = activeTrackMissionInfoHelper(mission);
        trackDownloadHelper(startInfo);
    }

    private void trackDownloadTapFly(DJIMission mission) {
        DJILog.d(TAG, "Tracking Download TapFly");
        Map<String, Object> startInfo = tapFlyMissionInfoHelper(mission);
        trackDownloadHelper(startInfo);
    }

    /**
     * Every non-null download path ends here; the null case in
     * missionManagerDidBeginDownloadingMission sends the same event name itself.
     */
    private void trackDownloadHelper(Map<String, Object> startInfo) {
        DJIAnalyticsEngine.getInstance().track(
                "MissionDownload",
                CATEGORY_KEY,
                startInfo
        );
    }


    @Override
    public void missionManagerDidBeginDownloadingMission(DJIMission mission) {
        // The null guard matters because the info builders read mission fields, which would throw
        // NullPointerException on null.
        if (mission != null) {
            DJILog.d(TAG, "Tracking prepareMission");
            DJIMissionType missionType = getMissionType(mission);
            // Unknown has no case, so a mission of an unrecognised class produces no download
            // event.
            switch (missionType) {
                case Waypoint:
                    trackDownloadWaypoint(mission);
                    break;
                case Hotpoint:
                    trackDownloadHotpoint(mission);
                    break;
                case Followme:
                    trackDownloadFollowMe(mission);
                    break;
                case Custom:
                    trackDownloadCustom(mission);
                    break;
                case Panorama:
                    trackDownloadPanorama(mission);
                    break;
                case ActiveTrack:
                    trackDownloadActiveTrack(mission);
                    break;
                case TapFly:
                    trackDownloadTapFly(mission);
                    break;
            }
        } else {
            DJILog.d(TAG, "Null mission!");
            // A null mission is still reported, as a "MissionDownload" event that carries only the
            // null flag and no type or settings.
            Map<String, Object> missionInfo = isMissionNullOrNotHelper(null);
            DJIAnalyticsEngine.getInstance().track(
                    "MissionDownload",
                    CATEGORY_KEY,
                    missionInfo
            );
        }

    }

    @Override
    public void missionManagerDidBeginPreparingMission(DJIMission mission) {
        if (mission != null) {
            DJILog.d(TAG, "Tracking prepareMission");
            DJIMissionType missionType = getMissionType(mission);

            // As in the download callback, Unknown sends nothing.
            switch (missionType) {

                case Waypoint:
                    trackPrepareWaypoint(mission);
                    break;
                case Hotpoint:
                    trackPrepareHotpoint(mission);
                    break;
                case Followme:
                    trackPrepareFollowMe(mission);
                    break;
                case Custom:
                    trackPrepareCustom(mission);
                    break;
                case Panorama:
                    trackPreparePanorama(mission);
                    break;
                case ActiveTrack:
                    trackPrepareActiveTrack(mission);
                    break;
                case TapFly:
                    trackPrepareTapFly(mission);
                    break;
            }
        } else {
            DJILog.d(TAG, "Null mission!");
            // A null mission here goes through trackMissionStart, so the event sent is
            // "MissionStart", carrying the null flag and device info, not "MissionUpload".
            trackMissionStart(null);


        }
    }

    @Override
    public void missionManagerDidStartMission(DJIMission mission) {
        // Start, stop, pause and resume pass the mission on unchanged; a null mission is flagged
        // in getMissionBasicInfo instead of being filtered here.
        trackMissionStart(mission);
    }

    @Override
    public void missionManagerDidStopMission(DJIMission mission) {
        trackMissionStop(mission);
    }

    @Override
    public void missionManagerDidPauseMission(DJIMission mission) {
        trackMissionPause(mission);
    }

    @Override
    public void missionManagerDidResumeMission(DJIMission mission) {
        trackMissionResume(mission);
    }

    @Override
    public void missionManagerDidFinishMission(DJIError djiError) {

        // A null djiError counts as success. Otherwise the event has isSuccessful=false plus the
        // error's description. No mission kind is recorded.
        Map<String, Object> startInfo = new HashMap<>();
        if (djiError == null) {
            startInfo.put("isSuccessful", true);
        } else {
            startInfo.put("isSuccessful", false);
            startInfo.put("errorDescription", djiError.getDescription());
        }
        DJIAnalyticsEngine.getInstance().track(
                "MissionFinish",
                CATEGORY_KEY,
                startInfo
        );
    }

    @Override
    public void missionManagerDidProgressUpdate(DJIMission.DJIMissionProgressStatus progressStatus) {
        // Only waypoint progress is tracked; any other status type is ignored.
        if (progressStatus instanceof DJIWaypointMission.DJIWaypointMissionStatus) {
            //Update the waypoint index.
            if (lastReachedWaypointIndex[0] == -1 || (lastReachedWaypointIndex[0] != ((DJIWaypointMission.DJIWaypointMissionStatus) progressStatus).getTargetWaypointIndex() && !shouldSendReachedEvent[0])) {
                //Once the previous waypoint has been reported and the target moves on,
                //follow the new target and allow one reached event for it.
                lastReachedWaypointIndex[0] = ((DJIWaypointMission.DJIWaypointMissionStatus) progressStatus).getTargetWaypointIndex();
                shouldSendReachedEvent[0] = true;
            }
            // Example trace, starting from index -1 and allowed: target 0 arrives, so the index
            // becomes 0. Reached → event with 0, then blocked. Reached again at target 0 →
            // nothing. Target 1 while blocked → index becomes 1 and sending is allowed again.
            // Reached → event with 1. The >= 0 check stops an event while the index is still -1.
            if (((DJIWaypointMission.DJIWaypointMissionStatus) progressStatus).isWaypointReached() && shouldSendReachedEvent[0] && lastReachedWaypointIndex[0] >= 0) {
                Map<String, Object> startInfo = new HashMap<>();
                startInfo.put(REACHED_WAY_POINT_INDEX_EXTRA_KEY, lastReachedWaypointIndex[0]);
                DJIAnalyticsEngine.getInstance().track("WaypointReached",
                        CATEGORY_KEY,
                        startInfo);
                // Blocks repeat events for this index until the target waypoint changes.
                shouldSendReachedEvent[0] = false;
            }
        }
    }

    /**
     * One waypoint's action type values, in the order they appear in waypointActions.
     */
    private class WayPointData {
        List<Integer> actions;

        public WayPointData() {
            actions = new ArrayList<>();
        }

        public void addAction(int action) {
            actions.add(action);
        }
    }
}
