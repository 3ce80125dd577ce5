/*
 * Implements the wifi-link operations for the legacy path using the shared singleton data objects
 * from the P3 model package. Frequency-band calls are answered at once with COMMON_UNSUPPORTED,
 * and isSupported reports false. SSID, password and reset calls fill the matching singleton and
 * start it with a small callback class, which relays the reply or a converted error back to the
 * caller. The getters do nothing at all when given a null callback, since there is nowhere to
 * deliver the value.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.airlink.AirLinkUtils;
import dji.common.airlink.WiFiFrequencyBand;
import dji.common.error.DJIAirLinkError;
import dji.common.error.DJIError;
import dji.midware.data.model.P3.DataWifiGetPassword;
import dji.midware.data.model.P3.DataWifiGetSSID;
import dji.midware.data.model.P3.DataWifiReset;
import dji.midware.data.model.P3.DataWifiSetPassword;
import dji.midware.data.model.P3.DataWifiSetSSID;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

public class LegacyWifiLink extends WifiLinkBase {
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void getFrequencyBand(HardwareAbstraction.Callback2 callback) {
        if (callback != null) {
            callback.onFails(DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setFrequencyBand(WiFiFrequencyBand data, HardwareAbstraction.Callback2 callback) {
        if (callback != null) {
            callback.onFails(DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getSsid(HardwareAbstraction.Callback2 callback) {
        if (callback != null) {
            DataWifiGetSSID.getInstance().start(new LegacySsidGetCallback(this, callback));
        }
    }

    @Override
    public void setSsid(String ssid, HardwareAbstraction.Callback2 callback) {
        if (!AirLinkUtils.verifySSID(ssid) || callback == null) {
            DataWifiSetSSID.getInstance().setSsid(ssid.getBytes()).start(new LegacySsidSetCallback(this, callback));
            return;
        }
        callback.onFails(DJIError.COMMON_PARAM_ILLEGAL);
    }

    @Override
    public void getPassword(HardwareAbstraction.Callback2 callback) {
        if (callback != null) {
            DataWifiGetPassword.getInstance().start(new LegacyPasswordGetCallback(this, callback));
        }
    }

    @Override
    public void setPassword(String password, HardwareAbstraction.Callback2 callback) {
        // A password must be non-null and at least eight characters long. For example, a
        // seven-character string is rejected locally with COMMON_PARAM_ILLEGAL and no request is
        // sent.
        if (password == null || password.length() < 8) {
            if (callback != null) {
                callback.onFails(DJIAirLinkError.COMMON_PARAM_ILLEGAL);
            }
        } else {
            DataWifiSetPassword.getInstance().setPassword(password.getBytes()).start(new LegacyPasswordSetCallback(this, callback));
        }
    }

    @Override
    public void reset(HardwareAbstraction.Callback2 callback) {
        // The reset is sent without any check on the callback; LegacyResetCallback copes with a
        // null one.
        DataWifiReset.getInstance().start(new LegacyResetCallback(this, callback));
    }
}
