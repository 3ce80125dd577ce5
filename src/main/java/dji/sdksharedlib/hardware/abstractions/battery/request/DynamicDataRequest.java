/*
 * Wraps one DataSmartBatteryGetPushDynamicData read for a battery id. addCallback hands listeners
 * to the inherited enqueue, and execute starts the read with a DynamicRequestCallback that fans
 * the result out to the listeners it is given.
 */
package dji.sdksharedlib.hardware.abstractions.battery.request;

import dji.midware.data.model.P3.DataSmartBatteryGetPushDynamicData;
import dji.sdksharedlib.hardware.common.BatteryRequest;

import java.util.List;

public class DynamicDataRequest extends BatteryRequest {

    protected DataSmartBatteryGetPushDynamicData dynamicData = null;
    private int index = 0;

    public DynamicDataRequest(int id) {
        index = id;
        dynamicData = new DataSmartBatteryGetPushDynamicData();
        // Integer.MAX_VALUE maps to index 0; other ids are sent one-based
        if (id == Integer.MAX_VALUE) {
            dynamicData.setIndex(0)
                    .setRequestPush(false);
        } else {
            // Without the branch above, an id of Integer.MAX_VALUE plus one would overflow to
            // Integer.MIN_VALUE.
            dynamicData.setIndex(id + 1)
                    .setRequestPush(false);
        }
    }

    public void addCallback(DynamicDataListener callback) {
        enqueue(callback);
    }

    @Override
    protected void execute(List<Object> listeners) {
        dynamicData.start(new DynamicRequestCallback(this, listeners));
    }
}
