/*
 * Battery abstraction for non-smart batteries that supports only push-derived values. Serial
 * numbers come from the last common push instead of a device request. Firmware version,
 * self-discharge, warning information and warning records all fail with NOT_SUPPORT_CURRENT_STATE.
 * The smart flag is cleared in the constructor so the false value is stored when initialize runs.
 * Caching is turned off.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCenterGetPushBatteryCommon;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.ParamName;

public class RestrictedBatteryCache extends BatteryCache {
    public RestrictedBatteryCache() {
        // Set here rather than in initialize because the base initialize stores the flag as it
        // stands when that method runs.
        this.smartBattery = false;
    }

    @Override
    protected void requestSerialNumber(Callback2 callback, int index) {
        // String concatenation turns the numeric serial into text. For example, 12345 becomes
        // "12345".
        String number = "" + DataCenterGetPushBatteryCommon.getInstance().getSerialNo();
        // Index 3, the internal serial, is returned raw. Every other index, 0 for the normal
        // serial and 1 for the legacy serial, goes through formatSerialNumber.
        if(index != 3) {
            number = formatSerialNumber(number, index);
        }

        if(callback != null) {
            callback.onSuccess(number);
        }
    }

    @Override
    @ParamName(name = "SelfDischargeDay")
    public void setSelfDischargeDays(Integer selfDischargDays, Callback2 callback) {
        if(callback != null) {
            callback.onFails(DJIBatteryError.getDJIError(ErrorCode.NOT_SUPPORT_CURRENT_STATE));
        }

    }

    @Override
    @ControllerParamName(name = "FirmwareVersion")
    public void getFirmwareVersion(Callback2 callback) {
        if(callback != null) {
            callback.onFails(DJIBatteryError.getDJIError(ErrorCode.NOT_SUPPORT_CURRENT_STATE));
        }

    }

    @Override
    @ControllerParamName(name = "SelfDischargeDay")
    public void getSelfDischargeDays(Callback2 callback) {
        if(callback != null) {
            callback.onFails(DJIBatteryError.getDJIError(ErrorCode.NOT_SUPPORT_CURRENT_STATE));
        }

    }

    @Override
    @ControllerParamName(name = "CurrentWarningInformation")
    public void getCurrentWarningInfo(Callback2 callback) {
        if(callback != null) {
            callback.onFails(DJIBatteryError.getDJIError(ErrorCode.NOT_SUPPORT_CURRENT_STATE));
        }

    }

    @Override
    @ControllerParamName(name = "WarningInformationRecords")
    public void getWarningRecords(Callback2 callback) {
        if(callback != null) {
            callback.onFails(DJIBatteryError.getDJIError(ErrorCode.NOT_SUPPORT_CURRENT_STATE));
        }

    }

    @Override
    @ControllerParamName(name = "LegacySerialNumber")
    public void getLegacySerialNumber(Callback2 callback) {
        // Reuses the push-based serial with index 1 instead of the active-status request used by
        // the base class.
        this.requestSerialNumber(callback, 1);
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }
}
