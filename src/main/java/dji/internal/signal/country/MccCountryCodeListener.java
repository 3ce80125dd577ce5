/*
 * Stores a non-empty phone-network country code as the verified MCC value and tries a commit. An
 * empty result or a failure stores nothing, so the next tick reads the telephony service again.
 */
package dji.internal.signal.country;

import android.text.TextUtils;

import dji.common.error.DJIError;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class MccCountryCodeListener implements HardwareAbstraction.Callback2 {
    final CountryCodeManager manager;

    MccCountryCodeListener(CountryCodeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object result) {
        String countryCode = (String) result;
        if (!TextUtils.isEmpty(countryCode)) {
            this.manager.valuesBySource.put(LocationSource.MCC, countryCode);
            this.manager.statusBySource.put(LocationSource.MCC, CountryCodeStatus.VERIFIED);
            this.manager.commitCountryCode(null);
        }
    }

    @Override
    public void onFails(DJIError error) {
    }
}
