/*
 * Copies each value delivered by the SDK cache into the controller's currentState as its
 * need-confirm-landing flag. The key is not checked.
 */
package dji.sdk.flightcontroller;

import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

class LandingConfirmationListener implements ValueChangeListener {

    final LandingConfirmationController lcc;

    LandingConfirmationListener(LandingConfirmationController lcc) {
        this.lcc = lcc;
    }

    @Override
    public void onValueChange(DJISDKCacheKey cAppKey, ParamValue oldValue, ParamValue newValue) {
        // Updates are dropped while currentState, the new value or its data is null. The data is
        // cast to Boolean, so any other type throws ClassCastException.
        if (this.lcc.currentState != null && newValue != null && newValue.getData() != null) {
            this.lcc.currentState.setNeedConfirmLanding((Boolean) newValue.getData());
        }
    }
}
