/*
 * Flies hot-point missions against the simulated aircraft that AppTest provides, waiting in steps
 * of simulated time until each callback has answered. Every completion made by record() lands in
 * one shared results list, so a test can check both the outcome and the order of its answers.
 * startHotPoint connects a Phantom 4, sets the mission as the manager's current one, uploads it
 * and only then starts it, waiting for each answer in turn. The tests then check the orbit's
 * geometry and progress reports, stops by the flight-mode switch and by the manager, the
 * downloaded copy, stopping an orbit the manager did not begin, and a custom mission's hot-point
 * step.
 */
package dji.sdk.missionmanager;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dalroren.dalroren.AppTest;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.missionmanager.missionstep.DJIHotpointStep;
import dji.sdk.missionmanager.missionstep.DJIMissionStep;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Behind the licence: what DJIMissionManager.prepareMission and startMissionExecution call after their check. */
public class HotPointMissionTest extends AppTest {
    /**
     * Each record() callback appends here as its answer arrives, so an expected string such as
     * "[ok, ok]" also fixes the order of the answers; JUnit builds a new instance for each test,
     * so the list starts empty every time.
     */
    private final List<Object> results = new ArrayList<Object>();

    private DJICommonCallbacks.DJICompletionCallback record() {
        return new DJICommonCallbacks.DJICompletionCallback() {
            public void onResult(DJIError error) {
                // A null error is stored as "ok", so a passing run prints as "[ok, ok]" and any
                // real error prints in its place.
                results.add(error == null ? "ok" : error);
            }
        };
    }

    @Before
    public void freshMissionManager() {
        // Runs before every test, because all the tests reach the manager through the static
        // getInstance and would otherwise share whatever an earlier test left set on it.
        DJIMissionManager.onDestroy();
    }

    private DJIHotPointMission startHotPoint() {
        connect(Model.Phantom_4);
        // The hot point lies 0.0002 degrees of latitude north of the aircraft, roughly 22 m at
        // about 111 km per degree, so the aircraft must first travel out to the 10 m radius.
        DJIHotPointMission mission = new DJIHotPointMission(aircraft.latitude + 0.0002, aircraft.longitude);
        mission.radius = 10;
        mission.altitude = 15;
        mission.angularVelocity = 20;
        mission.isClockwise = true;
        DJIMissionManager manager = DJIMissionManager.getInstance();
        manager.mCurrentExecutingMission = mission; // as prepareMission does after its licence check
        mission.uploadMission(null, record());
        // The upload must answer before execution starts; this also makes the second entry in
        // results the start's answer.
        stepUntil(() -> results.size() == 1);
        manager.startMissionExecution(record());
        stepUntil(() -> results.size() == 2);
        assertEquals("[ok, ok]", results.toString());
        return mission;
    }

    /** Degrees clockwise from north, of the aircraft seen from the hot point. */
    private double bearing() {
        // A degree of longitude shrinks with cos(latitude), so scaling by it makes the east offset
        // comparable to the north offset in degrees of latitude.
        double east = (aircraft.longitude - aircraft.hotPointLongitude) * Math.cos(Math.toRadians(aircraft.latitude));
        // atan2(east, north) measures from north toward east, giving -180 to 180; for example, an
        // aircraft due east of the point gives atan2(positive, 0) = 90.
        return Math.toDegrees(Math.atan2(east, aircraft.latitude - aircraft.hotPointLatitude));
    }

    @Test
    public void circlesItsPoint() {
        final List<DJIHotPointMission.DJIHotPointMissionStatus> progress = new ArrayList<DJIHotPointMission.DJIHotPointMissionStatus>();
        DJIMissionManager.getInstance().setMissionProgressStatusCallback(new DJIMissionManager.MissionProgressStatusCallback() {
            public void missionProgressStatus(DJIMission.DJIMissionProgressStatus status) {
                progress.add((DJIHotPointMission.DJIHotPointMissionStatus) status);
            }
        });
        startHotPoint();
        stepUntil(() -> aircraft.hotPointState == 1);
        step(1000);
        assertTrue(aircraft.flying);
        assertEquals(10, aircraft.distanceToHotPoint(), 0.1);
        assertEquals(15, aircraft.altitude, 0.1);
        double bearing = bearing();
        step(4500);
        // Adding 360 before the modulo keeps a wrapped difference positive: a start of 170 and an
        // end of -100 give (-100 - 170 + 360) % 360 = 90. A clockwise quarter turn in 4.5 s is
        // what the angular velocity of 20 set in startHotPoint gives if it is read in degrees per
        // second (20 × 4.5 = 90).
        assertEquals(90, (bearing() - bearing + 360) % 360, 1);
        DJIHotPointMission.DJIHotPointMissionStatus last = progress.get(progress.size() - 1);
        assertEquals(DJIHotPointMission.DJIHotpointMissionExecutionState.Moving, last.getExecutionState());
        assertEquals(10, last.getCurrentDistanceToHotpoint(), 0.1);
    }

    @Test
    public void theFlightModeSwitchStopsIt() {
        startHotPoint();
        final List<Object> finished = new ArrayList<Object>();
        DJIMissionManager.getInstance().setMissionExecutionFinishedCallback(new DJICommonCallbacks.DJICompletionCallback() {
            public void onResult(DJIError error) {
                finished.add(error);
            }
        });
        step(3000);
        // Position 2 is the switch's third position, which RemoteControllerTest shows the flight
        // controller reporting as A_GPS.
        aircraft.setFlightModeSwitch(2);
        stepUntil(() -> !finished.isEmpty());
        assertFalse(aircraft.hotPointRunning);
        assertEquals(1, finished.size());
        assertEquals(DJIMissionManagerError.MISSION_RESULT_USER_STOPPED, finished.get(0));
    }

    @Test
    public void stoppingItFinishesItOnce() {
        startHotPoint();
        final List<Object> finished = new ArrayList<Object>();
        DJIMissionManager.getInstance().setMissionExecutionFinishedCallback(error -> finished.add(error));
        step(1000);
        DJIMissionManager.getInstance().stopMissionExecution(record());
        stepUntil(() -> !finished.isEmpty());
        step(1000);
        // Three answers: upload, start and stop, all without error.
        assertEquals("[ok, ok, ok]", results.toString());
        // The cast to Object makes asList build a one-element list holding null instead of taking
        // null as the varargs array itself; the second past the finish leaves time for a repeated
        // finish to show up here.
        assertEquals(Arrays.asList((Object) null), finished);
    }

    @Test
    public void downloadingItAnswersTheMissionTheAircraftFlies() {
        DJIHotPointMission started = startHotPoint();
        final List<DJIMission> downloaded = new ArrayList<DJIMission>();
        started.downloadMission(null, new DJICommonCallbacks.DJICompletionCallbackWith<DJIMission>() {
            public void onSuccess(DJIMission mission) {
                downloaded.add(mission);
            }

            public void onFailure(DJIError error) {
                results.add(error);
            }
        });
        // A failed download appends a third entry to results and ends the wait too, so get(0)
        // below then fails at once instead of the wait running on.
        stepUntil(() -> !downloaded.isEmpty() || results.size() > 2);
        DJIHotPointMission mission = (DJIHotPointMission) downloaded.get(0);
        assertEquals(started.latitude, mission.latitude, 1e-9);
        assertEquals(started.longitude, mission.longitude, 1e-9);
        assertEquals(15, mission.altitude, 1e-6);
        assertEquals(10, mission.radius, 1e-6);
        assertEquals(20, mission.angularVelocity, 0);
        assertTrue(mission.isClockwise);
        assertEquals(started.heading, mission.heading);
        assertEquals(started.startPoint, mission.startPoint);
    }

    @Test
    public void theManagerStopsAHotPointItDidNotStart() {
        connect(Model.Phantom_4);
        // Starts an orbit directly on the simulated aircraft, with no mission set in the manager;
        // the lock keeps this call from interleaving with any other code that synchronizes on the
        // aircraft.
        synchronized (aircraft) {
            aircraft.startHotPoint(aircraft.latitude, aircraft.longitude, 20, 10, 10, false);
        }
        step(1000);
        DJIMissionManager.getInstance().stopMissionExecution(record());
        stepUntil(() -> !results.isEmpty());
        // The manager's stop still answers without error and ends the orbit it did not start.
        assertEquals("[ok]", results.toString());
        assertFalse(aircraft.hotPointRunning);
    }

    @Test
    public void aCustomMissionsHotPointStepMeetsTheLicence() {
        connect(Model.Phantom_4);
        final List<Object> finished = new ArrayList<Object>();
        DJIMissionManager.getInstance().setMissionExecutionFinishedCallback(new DJICommonCallbacks.DJICompletionCallback() {
            public void onResult(DJIError error) {
                finished.add(error);
            }
        });
        // The hot point sits on the aircraft's own position, and radius, altitude and speed are
        // left as the mission constructs them.
        DJIHotPointMission hotPoint = new DJIHotPointMission(aircraft.latitude, aircraft.longitude);
        final List<Object> step = new ArrayList<Object>();
        final DJIHotpointStep hotPointStep = new DJIHotpointStep(hotPoint, 90.0, new DJICommonCallbacks.DJICompletionCallback() {
            public void onResult(DJIError error) {
                step.add(error);
            }
        });
        final DJICustomMission mission = new DJICustomMission(Arrays.<DJIMissionStep>asList(hotPointStep));
        mission.uploadMission(null, record());
        mission.startMissionExecution(record());
        // Both the mission's finish and the two answers from upload and start must be in before
        // the checks.
        stepUntil(() -> !finished.isEmpty() && results.size() == 2);
        assertEquals("[ok, ok]", results.toString());
        // Upload and start succeed, while the step itself and the mission's finish both report
        // COMMON_DISCONNECTED and no orbit is left running.
        assertEquals("[" + DJIMissionManagerError.COMMON_DISCONNECTED + "]", step.toString());
        assertEquals(DJIMissionManagerError.COMMON_DISCONNECTED, finished.get(0));
        assertFalse(aircraft.hotPointRunning);

        // started again, it runs its step again
        stepUntil(() -> !mission.isMissionRunning());
        // Starts only once the first run is over, so the second finish belongs to a fresh run, not
        // a repeat of the first.
        mission.startMissionExecution(record());
        stepUntil(() -> finished.size() == 2);
        assertEquals(2, step.size());
        // once done, the step no longer hears the aircraft's pushes
        assertFalse(EventBus.getDefault().isRegistered(hotPointStep));
    }
}
