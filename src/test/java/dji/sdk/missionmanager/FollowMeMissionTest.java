/*
 * Runs a follow-me mission against a simulated Phantom 4 through four steps: upload, start, move
 * the target and stop. Each step's answer is recorded as ok or as its error in one list, which
 * stepUntil waits on. The manager is destroyed first so that no mission from an earlier test
 * remains. The current mission is set directly in place of prepareMission, and the progress
 * statuses are collected to check the final execution state.
 */
package dji.sdk.missionmanager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import com.dalroren.dalroren.AppTest;

import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Behind the licence: what DJIMissionManager.prepareMission and startMissionExecution call after their check. */
public class FollowMeMissionTest extends AppTest {
    @Test
    public void followsTheMovingTargetAtItsDistance() {
        DJIMissionManager.onDestroy();
        connect(Model.Phantom_4);
        final List<Object> results = new ArrayList<Object>();
        DJICommonCallbacks.DJICompletionCallback record = new DJICommonCallbacks.DJICompletionCallback() {
            public void onResult(DJIError error) {
                results.add(error == null ? "ok" : error);
            }
        };
        final List<DJIMission.DJIMissionProgressStatus> progress = new ArrayList<DJIMission.DJIMissionProgressStatus>();
        DJIMissionManager manager = DJIMissionManager.getInstance();
        manager.setMissionProgressStatusCallback(new DJIMissionManager.MissionProgressStatusCallback() {
            public void missionProgressStatus(DJIMission.DJIMissionProgressStatus status) {
                progress.add(status);
            }
        });
        double lat = aircraft.latitude, lon = aircraft.longitude;
        // The target starts 0.0002 degrees of latitude north of the aircraft, at altitude 10,
        // which the aircraft is later expected to hold.
        DJIFollowMeMission mission = new DJIFollowMeMission(lat + 0.0002, lon, 10f);
        manager.mCurrentExecutingMission = mission; // as prepareMission does after its licence check
        mission.uploadMission(null, record);
        stepUntil(() -> results.size() == 1);
        manager.startMissionExecution(record);
        stepUntil(() -> results.size() == 2);
        assertEquals("[ok, ok]", results.toString());
        assertTrue(aircraft.followMeRunning);
        // The distance the aircraft keeps once the mission runs is recorded here, so it can be
        // compared against the distance to the moved target.
        float distance = aircraft.followMeDistance;

        // The target moves a further 0.0004 degrees north. After 15 seconds of app time, the
        // aircraft should be back at the same distance from it and north of lat + 0.0003.
        DJIFollowMeMission.updateFollowMeCoordinate(lat + 0.0006, lon, 10f, record);
        step(15000);
        assertEquals("[ok, ok, ok]", results.toString());
        assertEquals(distance, aircraft.distanceTo(lat + 0.0006, lon), 0.1);
        assertEquals(10, aircraft.altitude, 0.1);
        assertTrue(aircraft.latitude > lat + 0.0003);
        DJIFollowMeMission.DJIFollowMeMissionStatus last = (DJIFollowMeMission.DJIFollowMeMissionStatus) progress.get(progress.size() - 1);
        assertEquals(DJIFollowMeMission.DJIFollowMeMissionExecutionState.Moving, last.getExecutionState());

        manager.stopMissionExecution(record);
        // The stop's answer is the fourth entry, after upload, start and the coordinate update.
        stepUntil(() -> results.size() == 4);
        assertEquals("ok", results.get(3));
        assertFalse(aircraft.followMeRunning);
    }
}
