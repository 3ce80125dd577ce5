/*
 * Wraps one DataSmartBatteryGetMultBatteryInfo read that takes no battery index. addCallback
 * passes listeners to the inherited enqueue, and execute starts the read with a
 * MultBatteryRequestCallback over the listeners it is given.
 */
package dji.sdksharedlib.hardware.abstractions.battery.request;

import dji.midware.data.model.P3.DataSmartBatteryGetMultBatteryInfo;
import dji.sdksharedlib.hardware.common.BatteryRequest;

import java.util.List;

public class MultBatteryInfoRequest extends BatteryRequest {

    protected DataSmartBatteryGetMultBatteryInfo info = null;

    public MultBatteryInfoRequest() {
        info = new DataSmartBatteryGetMultBatteryInfo();
    }

    public void addCallback(MultBatteryListener callback) {
        enqueue(callback);
    }

    @Override
    protected void execute(List<Object> listeners) {
        info.start(new MultBatteryRequestCallback(this, listeners));
    }
}
