/*
 * Forwards an IMU state from a completion callback to the owner's state-changed callback, sending
 * sub-IMU states first and the parent last.
 */
package dji.sdk.flightcontroller;

import dji.common.error.DJIError;
import dji.common.flightcontroller.DJIIMUState;
import dji.common.util.DJICommonCallbacks;

class ImuStateCallback implements DJICommonCallbacks.DJICompletionCallbackWith<DJIIMUState> {

    final FlightControllerBase owner;

    ImuStateCallback(FlightControllerBase owner) {
        this.owner = owner;
    }

    /**
     * A null state is ignored, while a null sub-state list still notifies the parent. The owner's
     * callback is dereferenced without a check.
     */
    public void handleImuState(DJIIMUState state) {
        if (state != null) {
            if (state.getSubIMUState() != null) {
                for (DJIIMUState childState : state.getSubIMUState()) {
                    this.owner.mImuStateChangedCallback.onStateChanged(childState);
                }
            }
            this.owner.mImuStateChangedCallback.onStateChanged(state);
        }
    }

    @Override
    public void onSuccess(DJIIMUState result) {
        handleImuState(result);
    }

    @Override
    public void onFailure(DJIError error) {

    }
}
