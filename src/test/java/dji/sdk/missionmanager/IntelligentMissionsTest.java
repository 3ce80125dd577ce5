/*
 * Connects a simulated Phantom 4, uploads an active-track mission over a box in the middle of the
 * frame and a tap-fly mission at its centre, and starts a full-circle panorama, with one callback
 * recording all three answers. It waits for three answers, destroys the panorama, and expects each
 * answer to be COMMON_DISCONNECTED.
 */
package dji.sdk.missionmanager;

import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import com.dalroren.dalroren.AppTest;

import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;

import static org.junit.Assert.assertEquals;

/** Active track, tap-fly and the handheld's panorama check the licence themselves, past the mission manager's check. */
public class IntelligentMissionsTest extends AppTest {
    @Test
    public void activeTrackTapFlyAndPanoramaMeetTheLicence() {
        connect(Model.Phantom_4);
        final List<DJIError> results = new ArrayList<DJIError>();
        DJICommonCallbacks.DJICompletionCallback record = new DJICommonCallbacks.DJICompletionCallback() {
            public void onResult(DJIError error) {
                results.add(error);
            }
        };
        new DJIActiveTrackMission(new RectF(0.4f, 0.4f, 0.6f, 0.6f)).uploadMission(null, record);
        new DJITapFlyMission(new PointF(0.5f, 0.5f)).uploadMission(null, record);
        DJIPanoramaMission panorama = new DJIPanoramaMission(DJIPanoramaMission.DJIPanoramaMode.FullCircle);
        panorama.startMissionExecution(record);
        stepUntil(() -> results.size() == 3);
        panorama.destroy();
        // All three expected errors are the same, so comparing the printed list does not depend on
        // the order in which the answers arrive.
        assertEquals("[" + DJIError.COMMON_DISCONNECTED + ", " + DJIError.COMMON_DISCONNECTED + ", " + DJIError.COMMON_DISCONNECTED + "]", results.toString());
    }
}
