package com.dalroren.dalroren;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.missionmanager.DJIMission;
import dji.sdk.missionmanager.DJIMissionManager;
import dji.sdk.missionmanager.DJIWaypoint;
import dji.sdk.missionmanager.DJIWaypointMission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Missions as a user runs them: the HUD's panorama, moves through the SDK's waypoint mission (at the
 * licence from the app, and behind it), the map planner, the mission JSON and the mission rules.
 */
public class MissionTest extends AppTest {
    /** The default panorama of a Phantom 4: six columns of four photos, and one straight down. */
    private static final int PANORAMA_PHOTOS = 25;

    private final List<Boolean> results = new ArrayList<Boolean>();
    private final DalrorenCallback<Boolean> result = new DalrorenCallback<Boolean>() {
        @Override
        void onResult(Boolean value) {
            results.add(value);
        }
    };

    @Before
    public void noDroneYet() {
        // the app's drone is static: each test connects a new one
        Drone.drone = null;
    }

    /** Connected, past the start screen, on the manual-flight screen and flying. */
    private void flying() {
        connect(Model.Phantom_4);
        main.findViewById(R.id.skipCompassCalibration).performClick();
        step(500);
        main.findViewById(R.id.manualFlightImage).performClick();
        step(500);
        Drone.drone.takeOff();
        step(2000);
        assertTrue(Drone.flightController.getIsCurrentlyFlying());
    }

    /** Steps until the drone's mission ends, at most ms. */
    private void untilMissionEnds(long ms) {
        for (long t = 0; t < ms && Drone.drone.isOnAMission(); t += 500) step(500);
        assertFalse(Drone.drone.isOnAMission());
    }

    private boolean logHas(String text) {
        return Main.logFragment.toString().contains(text);
    }

    @Test
    public void hudStartShootsTheDefaultPanorama() {
        flying();
        main.findViewById(R.id.startMission).performClick();
        step(100);
        ProgressBar bar = (ProgressBar) main.findViewById(R.id.progressBarBottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        boolean barFull = false;
        for (long t = 0; t < 180000 && Drone.drone.isOnAMission(); t += 500) {
            step(500);
            // the mission's bar (camera defaults, then the panorama) is full while the panorama shoots;
            // at the end the mission resets it
            barFull |= bar.getMax() == 2 && bar.getProgress() == 2 && aircraft.sdCard.size() > 0;
        }
        assertFalse(Drone.drone.isOnAMission());
        assertEquals(PANORAMA_PHOTOS, aircraft.sdCard.size());
        assertTrue(barFull);
        assertTrue(logHas("mission ended with true"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.startMission).getVisibility());
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertEquals(0f, aircraft.gimbalPitch, 1f);
    }

    @Test
    public void hudStopHaltsARunningPanorama() {
        flying();
        main.findViewById(R.id.startMission).performClick();
        step(10000);
        int shot = aircraft.sdCard.size();
        assertTrue(shot > 0 && shot < PANORAMA_PHOTOS);
        main.findViewById(R.id.stopMission).performClick();
        untilMissionEnds(10000);
        shot = aircraft.sdCard.size();
        step(20000);
        assertEquals(shot, aircraft.sdCard.size());
        assertTrue(shot < PANORAMA_PHOTOS);
        assertTrue(logHas("Received the request to stop the mission"));
        assertTrue(logHas("mission ended with true"));
    }

    @Test
    public void moveAbsoluteMeetsTheLicenceAndBehindItTheAircraftFliesThere() throws Exception {
        flying();
        double lat = aircraft.latitude + 0.0005, lon = aircraft.longitude - 0.0004;
        ActionDroneMoveAbsolute move = new ActionDroneMoveAbsolute(lat, lon, 20f);
        move.perform(result);
        step(3000);
        assertEquals(false, results.get(0));
        assertTrue(logHas("The product is disconnected., preparation of the mission failed"));

        flyBehindTheLicence(move);
        assertEquals(lat, aircraft.latitude, 1e-6);
        assertEquals(lon, aircraft.longitude, 1e-6);
        assertEquals(20f, aircraft.altitude, 0.1f);
    }

    @Test
    public void moveAngularMeetsTheLicenceAndBehindItTheAircraftFliesThere() throws Exception {
        flying();
        DalrorenLocation start = new DalrorenLocation(aircraft.latitude, aircraft.longitude, aircraft.altitude);
        ActionDroneMoveAngular move = new ActionDroneMoveAngular(120, 80, 15f);
        move.perform(result);
        step(3000);
        assertEquals(false, results.get(0));
        assertTrue(logHas("The product is disconnected., preparation of the mission failed"));

        flyBehindTheLicence(move);
        double north = (aircraft.latitude - start.getLatitudeDegree()) * 111320.0;
        double east = (aircraft.longitude - start.getLongitudeDegree()) * 111320.0 * Math.cos(Math.toRadians(aircraft.latitude));
        assertEquals(120, Math.toDegrees(Math.atan2(east, north)), 0.5);
        assertEquals(80, start.distanceTo(new DalrorenLocation(aircraft.latitude, aircraft.longitude, start.getAltitude())), 0.5);
        assertEquals(15f, aircraft.altitude, 0.1f);
    }

    /**
     * What DJIMissionManager.prepareMission runs past the licence check, and what the move's
     * prepare callback then starts: the upload and the start of the waypoint mission the move built.
     */
    private void flyBehindTheLicence(BaseAction move) throws Exception {
        DJIWaypointMission mission = (DJIWaypointMission) field(field(move, "moveMission"), "waypointMission");
        final List<DJIError> answers = new ArrayList<DJIError>();
        DJICommonCallbacks.DJICompletionCallback answer = new DJICommonCallbacks.DJICompletionCallback() {
            @Override
            public void onResult(DJIError error) {
                answers.add(error);
            }
        };
        Method upload = DJIMission.class.getDeclaredMethod("uploadMission", DJIMission.DJIMissionProgressHandler.class, DJICommonCallbacks.DJICompletionCallback.class);
        upload.setAccessible(true);
        upload.invoke(mission, null, answer);
        step(1000);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        assertTrue(aircraft.missionUploaded());

        Method start = DJIMission.class.getDeclaredMethod("startMissionExecution", DJICommonCallbacks.DJICompletionCallback.class);
        start.setAccessible(true);
        start.invoke(mission, answer);
        step(1000);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
        assertTrue(aircraft.missionRunning);
        for (long t = 0; t < 60000 && aircraft.missionRunning; t += 500) step(500);
        assertTrue(aircraft.missionFinished);
        assertTrue(aircraft.flying);
        step(1000);
        // the SDK tells the end to the finished callback the move registered
        assertTrue(logHas("WaypointMission -> finish: Mission finished"));
    }

    @Test
    public void theSdkDownloadsTheWaypointMissionTheAircraftHolds() throws Exception {
        connect(Model.Phantom_4);
        DJIWaypointMission uploaded = new DJIWaypointMission();
        uploaded.addWaypoint(new DJIWaypoint(aircraft.latitude + 0.0005, aircraft.longitude, 20f));
        uploaded.addWaypoint(new DJIWaypoint(aircraft.latitude + 0.0005, aircraft.longitude + 0.0005, 25f));
        uploaded.autoFlightSpeed = 4f;
        uploaded.finishedAction = DJIWaypointMission.DJIWaypointMissionFinishedAction.GoHome;
        final List<Object> answers = new ArrayList<Object>();
        Method upload = DJIMission.class.getDeclaredMethod("uploadMission", DJIMission.DJIMissionProgressHandler.class, DJICommonCallbacks.DJICompletionCallback.class);
        upload.setAccessible(true);
        upload.invoke(uploaded, null, (DJICommonCallbacks.DJICompletionCallback) error -> answers.add(error));
        stepUntil(() -> !answers.isEmpty());
        DJIMissionManager.getInstance().downloadMission(null, new DJICommonCallbacks.DJICompletionCallbackWith<DJIMission>() {
            public void onSuccess(DJIMission mission) {
                answers.add(mission);
            }

            public void onFailure(DJIError error) {
                answers.add(error);
            }
        });
        stepUntil(() -> answers.size() == 2);
        assertNull(answers.get(0));
        DJIWaypointMission mission = (DJIWaypointMission) answers.get(1);
        assertEquals(2, mission.getWaypointCount());
        assertEquals(4f, mission.autoFlightSpeed, 0);
        assertEquals(DJIWaypointMission.DJIWaypointMissionFinishedAction.GoHome, mission.finishedAction);
        assertEquals(aircraft.longitude + 0.0005, mission.getWaypointAtIndex(1).longitude, 1e-9);
        assertEquals(25f, mission.getWaypointAtIndex(1).altitude, 0);
    }

    /** Connected, past the start screen, on the map planner: its map view. */
    private View planner() {
        connect(Model.Phantom_4);
        main.findViewById(R.id.skipCompassCalibration).performClick();
        step(500);
        main.findViewById(R.id.flyMissionImage).performClick();
        step(2000);
        return ((android.view.ViewGroup) main.findViewById(R.id.videoContainer)).getChildAt(0);
    }

    @Test
    public void waypointsPlannedOnTheMapMeetTheLicence() {
        View map = planner();
        tap(map, map.getWidth() / 2f + 60, map.getHeight() / 2f - 80);
        save();
        tap(map, map.getWidth() / 2f - 70, map.getHeight() / 2f + 90);
        save();
        main.findViewById(R.id.missionPlannerGo).performClick();
        step(500);
        assertTrue(Drone.drone.getCurrentMission() instanceof MissionWaypoints);
        MissionWaypoints planned = (MissionWaypoints) Drone.drone.getCurrentMission();
        assertEquals(2, planned.getActions().size());
        assertEquals("Waypoint #2", planned.getActions().get(1).getWaypointName());
        assertEquals(50f, planned.getActions().get(0).getAltitude(), 0f);
        Drone.drone.missionOps();
        assertTrue(logHas("\"waypointName\": \"Waypoint #1\""));

        Drone.drone.takeOff();
        step(2000);
        main.findViewById(R.id.startMission).performClick();
        untilMissionEnds(10000);
        assertTrue(logHas("The product is disconnected., preparation of the mission failed"));
        assertTrue(logHas("Main -> onMissionStart: mission ended with false"));
        assertEquals(0, aircraft.sdCard.size());
    }

    @Test
    public void editingAWaypointOnTheMapKeepsItsPanoramaType() {
        View map = planner();
        float x = map.getWidth() / 2f + 60, y = map.getHeight() / 2f - 80;
        tap(map, x, y);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.createPanoramaMissionEdit).performClick();
        ((android.widget.Spinner) dialog.findViewById(R.id.panoramaTypeEdit)).setSelection(2);
        save();
        tap(map, x, y);
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
        save();
        main.findViewById(R.id.missionPlannerGo).performClick();
        MissionWaypoint edited = ((MissionWaypoints) Drone.drone.getCurrentMission()).getActions().get(0);
        assertEquals(MissionPanorama.rotationTypeGimbal, edited.getMissionPanorama().getRotationType());
    }

    @Test
    public void aWaypointSavedWithAnEmptyFieldKeepsItsPlace() {
        View map = planner();
        tap(map, map.getWidth() / 2f + 60, map.getHeight() / 2f - 80);
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.altitudeEdit)).setText("");
        save();
        main.findViewById(R.id.missionPlannerGo).performClick();
        assertEquals(1, ((MissionWaypoints) Drone.drone.getCurrentMission()).getActions().size());
    }

    @Test
    public void aWaypointFlownAgainQueuesItsStepsAfresh() {
        flying();
        MissionWaypoint waypoint = new MissionWaypoint(aircraft.latitude + 0.001, aircraft.longitude, 30f);
        waypoint.setMissionPanorama(new MissionPanorama(60.0, 22.5, 1.0, MissionPanorama.rotationTypeDrone));
        waypoint.perform(result);
        step(3000);
        waypoint.perform(result);
        step(3000);
        assertEquals(2, results.size());
        assertEquals(2, waypoint.getActions().size());
        assertTrue(logHas("Performing action 1/2"));
        assertFalse(logHas("Performing action 1/4"));

        MissionPanorama panorama = waypoint.getMissionPanorama();
        panorama.perform(null);
        int queued = panorama.getActions().size();
        panorama.stop();
        panorama.perform(null);
        assertEquals(queued, panorama.getActions().size());
    }

    private void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        step(200);
    }

    private void save() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        step(200);
    }

    @Test
    public void aWaypointPathSurvivesTheJsonRoundTrip() {
        MissionWaypoints path = new MissionWaypoints();
        path.setName("Lake");
        path.setMatchFirstWaypointAltitude(false);
        MissionWaypoint first = new MissionWaypoint(46.51, 6.63, 30f);
        first.setWaypointName("Pier");
        first.setMissionPanorama(new MissionPanorama(60.0, 22.5, 1.0, "Gimbal"));
        MissionWaypoint second = new MissionWaypoint(46.52, 6.64, 45f);
        second.setWaypointName("Tower");
        path.Add(first).Add(second);

        MissionWaypoints back = MissionWaypoints.deserialize(path.serialize());
        assertEquals("Lake", back.getName());
        assertFalse(back.isMatchFirstWaypointAltitude());
        assertEquals(2, back.getActions().size());
        assertSameWaypoint(first, back.getActions().get(0));
        assertSameWaypoint(second, back.getActions().get(1));
        assertEquals("Gimbal", back.getActions().get(0).getMissionPanorama().getRotationType());
        assertEquals(60.0, back.getActions().get(0).getMissionPanorama().getDegrees(), 0);
        assertNull(back.getActions().get(1).getMissionPanorama());

        // a general mission of waypoints comes back as camera defaults, then each waypoint and a panorama
        MissionManager manager = new MissionManager();
        Mission mission = new Mission();
        mission.Add(first).Add(second);
        LinkedList<Action> actions = manager.createFromJson(manager.encodeMission(mission)).getActions();
        assertEquals(5, actions.size());
        assertTrue(actions.get(0) instanceof MissionCameraSetDalrorenDefaults);
        assertSameWaypoint(first, (MissionWaypoint) actions.get(1));
        assertTrue(actions.get(2) instanceof MissionPanoramaDroneRotation);
        assertSameWaypoint(second, (MissionWaypoint) actions.get(3));

        assertNull(manager.createFromJson("not a mission"));
    }

    private static void assertSameWaypoint(MissionWaypoint expected, MissionWaypoint actual) {
        assertEquals(expected.getWaypointName(), actual.getWaypointName());
        assertEquals(expected.getUuid(), actual.getUuid());
        assertEquals(expected.getLatitude(), actual.getLatitude(), 0);
        assertEquals(expected.getLongitude(), actual.getLongitude(), 0);
        assertEquals(expected.getAltitude(), actual.getAltitude(), 0);
    }

    @Test
    public void aMissionRefusesToStartOnTheGround() {
        connect(Model.Phantom_4);
        main.findViewById(R.id.skipCompassCalibration).performClick();
        step(500);
        main.findViewById(R.id.manualFlightImage).performClick();
        step(500);
        main.findViewById(R.id.startMission).performClick();
        untilMissionEnds(2000);
        assertTrue(logHas("Drone is not flying, mission cannot be performed"));
        assertTrue(logHas("mission ended with false"));
        assertEquals(0, aircraft.sdCard.size());
    }

    @Test
    public void aMissionWithoutActionsOrWithAFailingOneEndsWithFalse() {
        flying();
        new Mission().perform(result);
        step(500);
        assertEquals(false, results.get(0));
        assertTrue(logHas("There are no actions in this mission"));

        // the move fails at the licence: the photo after it is never taken
        Mission mission = new Mission();
        mission.setProgressBarLocation(BaseMission.progressBarTop);
        mission.Add(new MissionCameraSetDalrorenDefaults()).Add(new ActionTakePhotoSingle())
                .Add(new ActionDroneMoveAngular(0, 10, -1)).Add(new ActionTakePhotoSingle());
        mission.perform(result);
        step(5000);
        assertEquals(2, results.size());
        assertEquals(false, results.get(1));
        assertEquals(1, aircraft.sdCard.size());
        assertTrue(logHas("after 2 successful actions"));
    }

    @Test
    public void stopBeforeTheFirstStepEndsTheMission() {
        flying();
        main.findViewById(R.id.startMission).performClick();
        main.findViewById(R.id.stopMission).performClick();
        untilMissionEnds(2000);
        assertTrue(logHas("Mission done after 0 actions"));
        assertTrue(logHas("mission ended with true"));
        assertEquals(0, aircraft.sdCard.size());
    }
}
