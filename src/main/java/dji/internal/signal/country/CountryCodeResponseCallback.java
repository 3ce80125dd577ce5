package dji.internal.signal.country;

import android.text.TextUtils;

import dji.common.util.CallbackUtils;
import dji.internal.network.FeatureFlagsRequest.FeatureFlagsListener;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Turns the reply of the IP-based country lookup into one callback outcome: success with a
 * non-empty code from a CountryCodeResponse, failure for anything else or for a network failure.
 * The manager's shared pending flag is cleared on both paths before reporting, so a new lookup can
 * start from inside the callback.
 */
class CountryCodeResponseCallback implements FeatureFlagsListener {
    final HardwareAbstraction.Callback2 callback;
    final CountryCodeManager manager;

    CountryCodeResponseCallback(CountryCodeManager manager, HardwareAbstraction.Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        boolean countryCodeFound = false;
        this.manager.requestPending = false;
        if (!(result == null || !(result instanceof CountryCodeResponse) || ((CountryCodeResponse) result).getInfo() == null)) {
            String countryCode = ((CountryCodeResponse) result).getInfo().getCountryCode();
            // A null or empty code counts as failure.
            if (!TextUtils.isEmpty(countryCode)) {
                countryCodeFound = true;
                CallbackUtils.onSuccess(this.callback, countryCode);
            }
        }
        if (!countryCodeFound) {
            CallbackUtils.onFailure(this.callback);
        }
    }

    @Override
    public void onFailure() {
        this.manager.requestPending = false;
        CallbackUtils.onFailure(this.callback);
    }
}
