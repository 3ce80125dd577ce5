package dji.internal.signal.country;

import dji.common.error.DJIError;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Stores the result of the IP lookup as a verified IP entry, then tries a commit.
 */
class GpsCountryCodeListener implements HardwareAbstraction.Callback2 {
    final CountryCodeManager manager;

    GpsCountryCodeListener(CountryCodeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object result) {
        this.manager.valuesBySource.put(LocationSource.IP, (String) result);
        this.manager.statusBySource.put(LocationSource.IP, CountryCodeStatus.VERIFIED);
        this.manager.commitCountryCode(null);
    }

    /**
     * Failures store nothing, so the next resolve asks again.
     */
    @Override
    public void onFails(DJIError error) {
    }
}
