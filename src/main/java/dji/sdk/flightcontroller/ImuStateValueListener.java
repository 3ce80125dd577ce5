/*
 * Pushes IMU state changes from the SDK cache to the owner's state-changed callback, sending each
 * sub-IMU state before the parent, the same order ImuStateCallback uses.
 */
package dji.sdk.flightcontroller;

import dji.common.flightcontroller.DJIIMUState;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

class ImuStateValueListener implements ValueChangeListener {

    final FlightControllerBase owner;

    ImuStateValueListener(FlightControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(DJISDKCacheKey cacheKey, ParamValue oldValue, ParamValue newValue) {
        // Null values or data are skipped. Data of any other type than DJIIMUState makes the cast
        // throw ClassCastException.
        if (newValue != null && newValue.getData() != null) {
            DJIIMUState djiIMUState = (DJIIMUState) newValue.getData();
            if (djiIMUState.getSubIMUState() != null) {
                for (DJIIMUState childState : djiIMUState.getSubIMUState()) {
                    // The owner's callback is called without a null check, so it must be assigned
                    // before updates arrive.
                    this.owner.mImuStateChangedCallback.onStateChanged(childState);
                }
            }
            this.owner.mImuStateChangedCallback.onStateChanged(djiIMUState);
        }
    }
}
