/*
 * Hands the outcome of a static data read to each StaticDataListener in its list, in list order.
 */
package dji.sdksharedlib.hardware.abstractions.battery.request;

import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

import java.util.List;

class StaticRequestCallback implements DataCallback {

    final StaticDataRequest owner;
    final List listeners;

    StaticRequestCallback(StaticDataRequest owner, List listeners) {
        this.owner = owner;
        this.listeners = listeners;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // Each listener sees the same ErrorCode.
        for (StaticDataListener listener : (List<StaticDataListener>) listeners) {
            listener.onFailure(error);
        }
    }

    @Override
    public void onSuccess(Object model) {
        for (StaticDataListener listener : (List<StaticDataListener>) listeners) {
            // The model argument goes unused, and every listener receives the owner's staticData,
            // one shared instance.
            listener.onSuccess(owner.staticData);
        }
    }
}
