/*
 * Completion check for a Phantom 3 gimbal reset that tests the pitch reported in the latest
 * parameter push.
 */
package dji.sdk.gimbal;

import dji.midware.data.model.P3.DataGimbalGetPushParams;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.sdk.util.CompletionTester;

class ResetGimbalTester extends CompletionTester {
    final Phantom3Gimbal gimbal;

    ResetGimbalTester(Phantom3Gimbal phantom3Gimbal, DJICompletionCallback callback, int timeout, String debugTitle) {
        super(callback, timeout, debugTitle);
        this.gimbal = phantom3Gimbal;
    }

    @Override
    public boolean Verify() {
        // Pitch is read from the DataGimbalGetPushParams singleton on each check, so the result
        // follows the newest push rather than a stored value.
        return (Math.abs(DataGimbalGetPushParams.getInstance().getPitch()) < 2 && Math.abs(DataGimbalGetPushParams.getInstance().getPitch()) > -2) || (Math.abs(DataGimbalGetPushParams.getInstance().getPitch()) < -88 && Math.abs(DataGimbalGetPushParams.getInstance().getPitch()) > -91);
    }
}
