/*
 * Completes a cell-count write. On success it first asks the owner to re-read the count from the
 * cache, then reports completion with no error. On failure it reports the error and does not
 * refresh.
 */
package dji.sdk.battery;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.SetCallback;

class NumberOfCellsSetCallback implements SetCallback {
    final DJICommonCallbacks.DJICompletionCallback callback;
    final CachedAircraftBattery owner;

    NumberOfCellsSetCallback(CachedAircraftBattery owner, DJICommonCallbacks.DJICompletionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFails(DJIError error) {
        CallbackDispatcher.postCompletion(this.callback, error);
    }

    @Override
    public void onSuccess() {
        // The refresh is asynchronous, so the caller can be told of success before numberOfCells
        // changes.
        this.owner.refreshCellCount();
        CallbackDispatcher.postCompletion(this.callback, null);
    }
}
