/*
 * Fans a single dynamic data reply out to every DynamicDataListener in the list it was built with,
 * in list order.
 */
package dji.sdksharedlib.hardware.abstractions.battery.request;

import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

import java.util.List;

class DynamicRequestCallback implements DataCallback {

    final DynamicDataRequest owner;
    final List listeners;

    DynamicRequestCallback(DynamicDataRequest owner, List listeners) {
        this.owner = owner;
        this.listeners = listeners;
    }

    @Override
    public void onFailure(ErrorCode error) {
        for (DynamicDataListener listener : (List<DynamicDataListener>) listeners) {
            listener.onFailure(error);
        }
    }

    @Override
    public void onSuccess(Object model) {
        for (DynamicDataListener listener : (List<DynamicDataListener>) listeners) {
            // The model argument is ignored, and each listener gets the owner's dynamicData
            // object, the same instance for all of them.
            listener.onSuccess(owner.dynamicData);
        }
    }
}
