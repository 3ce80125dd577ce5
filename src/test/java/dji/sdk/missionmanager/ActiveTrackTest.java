/*
 * Connects a simulated Mavic Pro and reads two active track settings through the mission's static
 * getters, recording each answer or error in one list. stepUntil advances app time until both
 * callbacks have answered.
 */
package dji.sdk.missionmanager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import com.dalroren.dalroren.AppTest;

import dji.common.error.DJIError;
import dji.common.flightcontroller.ActiveTrackMode;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;

import static org.junit.Assert.assertEquals;

/** Active track's settings are answered by the flight assistant abstraction the model gets. */
public class ActiveTrackTest extends AppTest {
    private final List<Object> results = new ArrayList<Object>();

    /**
     * The type parameter only lets one recorder serve both the ActiveTrackMode getter and the
     * Boolean getter.
     */
    private <T> DJICommonCallbacks.DJICompletionCallbackWith<T> record() {
        return new DJICommonCallbacks.DJICompletionCallbackWith<T>() {
            public void onSuccess(T value) {
                results.add(value);
            }

            public void onFailure(DJIError error) {
                results.add(error);
            }
        };
    }

    @Test
    public void theTrackModeIsReadFromTheAircraft() {
        connect(Model.MavicPro);
        DJIActiveTrackMission.getActiveTrackMode(this.<ActiveTrackMode>record());
        DJIActiveTrackMission.getGestureModeEnabled(this.<Boolean>record());
        stepUntil(() -> results.size() == 2);
        // The answers come in call order: track mode TRACE, then gesture mode off.
        assertEquals("[TRACE, false]", results.toString());
    }
}
