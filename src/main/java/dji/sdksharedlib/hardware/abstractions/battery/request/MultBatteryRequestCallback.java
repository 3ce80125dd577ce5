/*
 * Relays the outcome of a multi-battery info read to each MultBatteryListener in its list, in list
 * order.
 */
package dji.sdksharedlib.hardware.abstractions.battery.request;

import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

import java.util.List;

class MultBatteryRequestCallback implements DataCallback {

    final MultBatteryInfoRequest owner;
    final List listeners;

    MultBatteryRequestCallback(MultBatteryInfoRequest owner, List listeners) {
        this.owner = owner;
        this.listeners = listeners;
    }

    @Override
    public void onFailure(ErrorCode error) {
        for (MultBatteryListener listener : (List<MultBatteryListener>) listeners) {
            listener.onFailure(error);
        }
    }

    @Override
    public void onSuccess(Object model) {
        for (MultBatteryListener listener : (List<MultBatteryListener>) listeners) {
            // Every listener receives the owner's info object rather than the model argument, so
            // all of them see the same instance.
            listener.onSuccess(owner.info);
        }
    }
}
