/*
 * Second stage of joining a master. It reports the join request's outcome through the Callback2
 * held by the JoinMasterCallback that created it, with no null check on that callback.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

class JoinMasterAuthCallback implements DataCallback {
    final JoinMasterCallback parent;

    JoinMasterAuthCallback(JoinMasterCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(ErrorCode error) {
        this.parent.callback.onFails(DJIRemoteControllerError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object data) {
        this.parent.callback.onSuccess(null);
    }
}
