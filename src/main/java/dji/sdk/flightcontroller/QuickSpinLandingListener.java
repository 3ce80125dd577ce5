/*
 * Copies landing-confirmation updates from the cache into the quick-spin controller's current
 * state, mirroring LandingConfirmationStateListener for a different owner type.
 */
package dji.sdk.flightcontroller;

import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

class QuickSpinLandingListener implements ValueChangeListener {

    final QuickSpinFlightController owner;

    QuickSpinLandingListener(QuickSpinFlightController owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(DJISDKCacheKey cacheKey, ParamValue oldValue, ParamValue newValue) {
        // Updates that arrive before a current state exists, or that carry null data, are
        // discarded. Data that is not a Boolean fails the cast.
        if (owner.currentState != null) {
            if (newValue != null && newValue.getData() != null) {
                this.owner.currentState.setNeedConfirmLanding((Boolean) newValue.getData());
            }
        }
    }
}
