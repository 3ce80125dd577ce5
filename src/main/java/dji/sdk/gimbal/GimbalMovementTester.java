/*
 * Completion check for a Phantom3Gimbal movement, which Phantom3Gimbal installs as its
 * secondaryTester. Verify reads targets, tolerance and per-axis flags from that tester's parameter
 * map through the gimbal, and passes only when every flagged axis is reachable within the
 * tolerance.
 */
package dji.sdk.gimbal;

import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.sdk.util.CompletionTester;

import java.util.HashMap;

class GimbalMovementTester extends CompletionTester {
    final Phantom3Gimbal gimbal;

    GimbalMovementTester(Phantom3Gimbal phantom3Gimbal, DJICompletionCallback callback, int timeout, String debugTitle) {
        super(callback, timeout, debugTitle);
        this.gimbal = phantom3Gimbal;
    }

    @Override
    public boolean Verify() {
        HashMap params = (HashMap) this.gimbal.secondaryTester.mParams;
        float targetPitch = ((Float) params.get("target pitch")).floatValue();
        float targetRoll = ((Float) params.get("target roll")).floatValue();
        float targetYaw = ((Float) params.get("target yaw")).floatValue();
        // Every key must hold a Float, or unboxing throws. For example, flags 1, 0, 0 with pitch
        // reachable return true whatever roll and yaw are.
        float deviation = ((Float) params.get("allowableDeviation")).floatValue();
        // An axis is only compared with its target when its check flag is 1
        return (((Float) params.get("check pitch")).floatValue() != 1.0f || this.gimbal.isPitchReachable(targetPitch, deviation))
                && (((Float) params.get("check roll")).floatValue() != 1.0f || this.gimbal.isRollReachable(targetRoll, deviation))
                && (((Float) params.get("check yaw")).floatValue() != 1.0f || this.gimbal.isYawReachable(targetYaw, deviation));
    }
}
