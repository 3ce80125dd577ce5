package dji.sdk.flightcontroller;

import dji.sdksharedlib.keys.CacheKey;
import dji.sdksharedlib.listeners.ValueChangeListener;
import dji.sdksharedlib.values.ParamValue;

/**
 * Copies the landing-confirmation flag into currentState for QuickSpinFlightController instances.
 */
class QuickSpinLandingListener implements ValueChangeListener {

    final QuickSpinFlightController owner;

    QuickSpinLandingListener(QuickSpinFlightController owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(CacheKey cacheKey, ParamValue oldValue, ParamValue newValue) {
        // Updates that arrive while currentState is null are lost. Null data keeps the previous
        // flag.
        if (owner.currentState != null) {
            if (newValue != null && newValue.getData() != null) {
                this.owner.currentState.setNeedConfirmLanding((Boolean) newValue.getData());
            }
        }
    }
}
