/*
 * Completion check for an Inspire1Gimbal attitude move. Verify reads the target angles, the
 * tolerance and the per-axis flags from the parameter map of the gimbal's secondaryTester, and
 * passes only when every flagged axis is reachable within that tolerance.
 */
package dji.sdk.gimbal;

import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.sdk.util.CompletionTester;

import java.util.HashMap;

class AttitudeCompletionTester extends CompletionTester {
    final Inspire1Gimbal gimbal;

    AttitudeCompletionTester(Inspire1Gimbal gimbal, DJICompletionCallback callback, int timeout, String debugTitle) {
        super(callback, timeout, debugTitle);
        this.gimbal = gimbal;
    }

    @Override
    public boolean Verify() {
        HashMap params = (HashMap) this.gimbal.secondaryTester.mParams;
        float targetPitch = ((Float) params.get("target pitch")).floatValue();
        float targetRoll = ((Float) params.get("target roll")).floatValue();
        float targetYaw = ((Float) params.get("target yaw")).floatValue();
        // Every key must be present and hold a Float. A missing key unboxes null, and Verify then
        // throws NullPointerException instead of returning false.
        float deviation = ((Float) params.get("allowableDeviation")).floatValue();
        // An axis is only compared with its target when its check flag is 1
        return (((Float) params.get("check pitch")).floatValue() != 1.0f || this.gimbal.isPitchReachable(targetPitch, deviation))
                && (((Float) params.get("check roll")).floatValue() != 1.0f || this.gimbal.isRollReachable(targetRoll, deviation))
                && (((Float) params.get("check yaw")).floatValue() != 1.0f || this.gimbal.isYawReachable(targetYaw, deviation));
    }
}
