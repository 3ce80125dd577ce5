/*
 * Reset check for Inspire1Gimbal: Verify logs the owner's yaw angle and returns true once the
 * magnitude of that angle is under 20.
 */
package dji.sdk.gimbal;

import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.log.DJILog;
import dji.sdk.util.CompletionTester;

class Inspire1GimbalResetTester extends CompletionTester {
    final Inspire1Gimbal owner;

    Inspire1GimbalResetTester(Inspire1Gimbal inspire1GimbalDriver, DJICompletionCallback completionCallback, int timeout, String key) {
        super(completionCallback, timeout, key);
        this.owner = inspire1GimbalDriver;
    }

    @Override
    public boolean Verify() {
        // The int cast only shortens the logged value; 19.9 prints as 19.
        DJILog.d(Inspire1Gimbal.TAG, "inspire 1 gimbal : get yaw angle: " + ((int) this.owner.getYawAngle()));
        // The test is strict in both directions: -19.5 passes, while 20.0 and -25 do not.
        return Math.abs(this.owner.getYawAngle()) < 20.0f;
    }
}
