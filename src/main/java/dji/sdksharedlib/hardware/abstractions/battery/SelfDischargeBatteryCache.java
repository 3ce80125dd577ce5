/*
 * Battery abstraction that always uses the shared DataCenterSelfDischarge command for
 * self-discharge days, whatever the product type. Both set and get run through that single
 * instance with the same flag and day convention as the base class. Replies go to
 * SelfDischargeSetCallback and SelfDischargeGetCallback.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCenterSelfDischarge;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.ParamName;

public class SelfDischargeBatteryCache extends BatteryCache {
    public SelfDischargeBatteryCache() {
    }

    @Override
    @ParamName(name = "SelfDischargeDay")
    public void setSelfDischargeDays(Integer selfDischargDays, final Callback2 callback) {
        short days = selfDischargDays.shortValue();
        // Same check as the base class: the Integer is narrowed to a short, and values outside
        // 1..10 fail with INVALID_PARAM before anything is sent.
        if (days < 1 || days > 10) {
            if (callback != null) {
                callback.onFails(DJIBatteryError.getDJIError(ErrorCode.INVALID_PARAM));
            }
            return;
        }

        // A set sends flag false with the day count. The callback reports success with no value.
        DataCenterSelfDischarge.getInstance().setDays(days).setFlag(false).start(new SelfDischargeSetCallback(this, callback));
    }

    @Override
    @ControllerParamName(name = "SelfDischargeDay")
    public void getSelfDischargeDays(final Callback2 callback) {
        DataCenterSelfDischarge dataCenterSelfDischarge = DataCenterSelfDischarge.getInstance();
        // A read sends flag true with days 0. The same instance goes to the callback, which reads
        // the day from the reply.
        dataCenterSelfDischarge.setFlag(true).setDays(0).start(new SelfDischargeGetCallback(this, dataCenterSelfDischarge, callback));
    }

}
