/*
 * Copies the landing-confirmation flag from cache updates into the terrain-follow controller's
 * current state.
 */
package dji.sdk.flightcontroller;

import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

class LandingConfirmationStateListener implements ValueChangeListener {

    final FlightControllerTerrainFollow owner;

    LandingConfirmationStateListener(FlightControllerTerrainFollow owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(DJISDKCacheKey cacheKey, ParamValue oldValue, ParamValue newValue) {
        // Updates that arrive before the owner has a current state, or that carry null data, are
        // dropped, not queued. Data that is not a Boolean fails the cast.
        if (owner.currentState != null) {
            if (newValue != null && newValue.getData() != null) {
                owner.currentState.setNeedConfirmLanding((Boolean) newValue.getData());
            }
        }
    }
}
