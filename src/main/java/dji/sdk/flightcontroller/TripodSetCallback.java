/*
 * Acts on a Boolean result. Only when it is true does it write false to the "Tripod" cache key,
 * reporting the write's outcome to the caller's callback.
 */
package dji.sdk.flightcontroller;

import dji.common.error.DJIError;
import dji.common.error.DJIFlightControllerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdk.util.Util;
import dji.sdksharedlib.DJISDKCache;

class TripodSetCallback implements DJICommonCallbacks.DJICompletionCallbackWith<Boolean> {

    final FlightControllerBase owner;
    final DJICommonCallbacks.DJICompletionCallback callback;

    TripodSetCallback(FlightControllerBase owner, DJICommonCallbacks.DJICompletionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void handleTripodResult(Boolean success) {
        // The result must be non-null, because unboxing null throws NullPointerException. False
        // reports FLIGHT_CONTROLLER_INVALID_PARAMETER without touching the cache.
        if (success) {
            DJISDKCache.getInstance().setValue(FlightControllerBase.cacheKeyFor("Tripod"),
                    false,
                    Util.getDefaultSetCallback(callback));
        } else {
            CallbackDispatcher.postCompletion(callback, DJIFlightControllerError.FLIGHT_CONTROLLER_INVALID_PARAMETER);
        }
    }

    @Override
    public void onSuccess(Boolean result) {
        handleTripodResult(result);
    }

    @Override
    public void onFailure(DJIError error) {
        // Errors are passed to the caller unchanged, and no write happens.
        CallbackDispatcher.postCompletion(callback, error);
    }
}
