/*
 * Implements the wifi-link operations for the Longan path, where isSupported reports true and the
 * frequency band can be read and set alongside SSID, password and reset. Unlike the legacy path,
 * each call builds a fresh data object, sets its Longan flag and starts it with a callback holding
 * that same object, so the reply is read from the request that produced it. Invalid band and
 * password arguments are rejected locally with COMMON_PARAM_ILLEGAL before anything is sent. The
 * getters do nothing when given a null callback.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.airlink.AirLinkUtils;
import dji.common.airlink.WiFiFrequencyBand;
import dji.common.error.DJIAirLinkError;
import dji.common.error.DJIError;
import dji.midware.data.model.P3.DataWifiGetPassword;
import dji.midware.data.model.P3.DataWifiGetSSID;
import dji.midware.data.model.P3.DataWifiGetWifiFrequency;
import dji.midware.data.model.P3.DataWifiReset;
import dji.midware.data.model.P3.DataWifiSetPassword;
import dji.midware.data.model.P3.DataWifiSetSSID;
import dji.midware.data.model.P3.DataWifiSetWifiFreqMode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

public class LonganWifiLink extends WifiLinkBase {
    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void getFrequencyBand(HardwareAbstraction.Callback2 callback) {
        if (callback != null) {
            DataWifiGetWifiFrequency frequencyData = new DataWifiGetWifiFrequency();
            // Band requests are built with the Longan flag set to false, while the SSID, password
            // and reset requests below set it to true.
            frequencyData.setFromLongan(false);
            frequencyData.start(new LonganBandGetCallback(this, callback, frequencyData));
        }
    }

    @Override
    public void setFrequencyBand(WiFiFrequencyBand data, HardwareAbstraction.Callback2 callback) {
        // Null and Unknown are refused locally; every other band goes on to the device.
        if (data == null || data.equals(WiFiFrequencyBand.Unknown)) {
            if (callback != null) {
                callback.onFails(DJIAirLinkError.COMMON_PARAM_ILLEGAL);
            }
            return;
        }
        DataWifiSetWifiFreqMode setFreqModeData = new DataWifiSetWifiFreqMode();
        setFreqModeData.setFromLongan(false);
        // The band is sent as mode 0 for FrequencyBand2Dot4G and as 1 for any other accepted band,
        // so any non-2.4G choice sends 1.
        setFreqModeData.setFreqMode(data.equals(WiFiFrequencyBand.FrequencyBand2Dot4G) ? 0 : 1).start(new LonganBandSetCallback(this, callback));
    }

    @Override
    public void getSsid(HardwareAbstraction.Callback2 callback) {
        if (callback != null) {
            DataWifiGetSSID ssidData = new DataWifiGetSSID().setFromLongan(true);
            ssidData.start(new LonganSsidGetCallback(this, callback, ssidData));
        }
    }

    @Override
    public void setSsid(String ssid, HardwareAbstraction.Callback2 callback) {
        if (!AirLinkUtils.verifySSID(ssid) || callback == null) {
            DataWifiSetSSID setSsidData = new DataWifiSetSSID();
            setSsidData.setFromLongan(true);
            setSsidData.setSsid(ssid.getBytes()).start(new LonganSsidSetCallback(this, callback));
            return;
        }
        callback.onFails(DJIError.COMMON_PARAM_ILLEGAL);
    }

    @Override
    public void getPassword(HardwareAbstraction.Callback2 callback) {
        if (callback != null) {
            DataWifiGetPassword passwordData = new DataWifiGetPassword().setFromLongan(true);
            passwordData.start(new LonganPasswordGetCallback(this, callback, passwordData));
        }
    }

    @Override
    public void setPassword(String password, HardwareAbstraction.Callback2 callback) {
        // This uses the same eight-character minimum as the legacy path: a null password or, say,
        // a seven-character one fails locally and no request is made.
        if (password == null || password.length() < 8) {
            if (callback != null) {
                callback.onFails(DJIAirLinkError.COMMON_PARAM_ILLEGAL);
            }
            return;
        }
        DataWifiSetPassword setPasswordData = new DataWifiSetPassword();
        setPasswordData.setFromLongan(true);
        setPasswordData.setPassword(password.getBytes()).start(new LonganPasswordSetCallback(this, callback));
    }

    @Override
    public void reset(HardwareAbstraction.Callback2 callback) {
        DataWifiReset resetData = new DataWifiReset();
        resetData.setFromLongan(true);
        // The reset is sent whether or not a callback was given; LonganResetCallback handles the
        // null case.
        resetData.start(new LonganResetCallback(this, callback));
    }
}
