package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

/**
 * The heartbeat's answer is not used: the simulator state moves on the pushes.
 */
class PollResponseCallback implements DataCallback {
    final Object task;

    PollResponseCallback(Object task) {
        this.task = task;
    }

    @Override
    public void onFailure(ErrorCode code) {
    }

    @Override
    public void onSuccess(Object o) {
    }
}
