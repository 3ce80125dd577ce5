/*
 * Wraps one DataSmartBatteryGetStaticData read for a battery id, which is sent one-based, so id 0
 * goes out as index 1. execute starts the read with a StaticRequestCallback over the listeners it
 * is given.
 */
package dji.sdksharedlib.hardware.abstractions.battery.request;

import dji.midware.data.model.P3.DataSmartBatteryGetStaticData;
import dji.sdksharedlib.hardware.common.BatteryRequest;

import java.util.List;

public class StaticDataRequest extends BatteryRequest {

    protected DataSmartBatteryGetStaticData staticData = null;

    private int index = 0;

    public StaticDataRequest(int id) {
        index = id;
        staticData = new DataSmartBatteryGetStaticData();
        // Unlike the dynamic request, there is no Integer.MAX_VALUE special case here.
        staticData.setIndex(id + 1);
    }

    public void addCallback(StaticDataListener callback) {
        enqueue(callback);
    }

    @Override
    protected void execute(List<Object> listeners) {
        staticData.start(new StaticRequestCallback(this, listeners));
    }
}
