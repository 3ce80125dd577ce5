/*
 * Stores the cell count read from the cache into the owning CachedAircraftBattery.
 */
package dji.sdk.battery;

import dji.common.error.DJIError;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class NumberOfCellsListener implements ResultCallback {
    final CachedAircraftBattery owner;

    NumberOfCellsListener(CachedAircraftBattery owner) {
        this.owner = owner;
    }

    @Override
    public void onFails(DJIError error) {
    }

    @Override
    public void onSuccess(ParamValue value) {
        if (value != null) {
            // SdkConfigUtil.toInt converts the cache data to an int before it replaces
            // numberOfCells.
            this.owner.numberOfCells = SdkConfigUtil.toInt(value.getData());
        }
    }
}
