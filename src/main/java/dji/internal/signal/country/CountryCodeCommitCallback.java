/*
 * Completes a country-code write to the SDK cache. On success it stops the manager's polling,
 * reports the committed code to the caller's callback and logs it. On failure it logs the error
 * description and reports failure, and polling keeps running, so a later tick can try again.
 */
package dji.internal.signal.country;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.log.DJILog;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.listener.SetCallback;

class CountryCodeCommitCallback implements SetCallback {
    final HardwareAbstraction.Callback2 callback;
    final String countryCode;
    final CountryCodeManager manager;

    CountryCodeCommitCallback(CountryCodeManager manager, HardwareAbstraction.Callback2 callback, String countryCode) {
        this.manager = manager;
        this.callback = callback;
        this.countryCode = countryCode;
    }

    @Override
    public void onSuccess() {
        this.manager.stopPolling();
        CallbackUtils.onSuccess(this.callback, this.countryCode);
        DJILog.d("CountryCodeLogicManager", "Successfully commit CountryCode" + this.countryCode);
    }

    @Override
    public void onFails(DJIError error) {
        DJILog.d("CountryCodeLogicManager", "ERROR: " + error.getDescription());
        CallbackUtils.onFailure(this.callback);
    }
}
