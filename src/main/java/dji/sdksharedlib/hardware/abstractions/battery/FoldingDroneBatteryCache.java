/*
 * Battery abstraction for a folding drone, built on SmartBatteryAbstraction. After the base
 * initialize, it sets battery index 0 and voltage index 3, forces the smart flag, and replaces the
 * dynamic and static data requesters. Cell voltages are queried from the device on demand rather
 * than read from the common push.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.midware.data.model.P3.DataSmartBatteryGetPushCellVoltage;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.battery.request.DynamicDataRequest;
import dji.sdksharedlib.hardware.abstractions.battery.request.StaticDataRequest;

public class FoldingDroneBatteryCache extends SmartBatteryAbstraction {
    private static String tag = "DJIBatteryFoldingDroneAbstraction";

    public FoldingDroneBatteryCache() {
    }

    @Override
    public void initialize(String uid, int hardwareAddress, ConnectionParams connectionParams, AbstractionListener listener) {
        // These assignments follow super.initialize, so anything the base initialize did with
        // these fields used the earlier values. Both requesters are built with Integer.MAX_VALUE.
        super.initialize(uid, hardwareAddress, connectionParams, listener);
        this.index = 0;
        this.voltageIndex = 3;
        this.smartBattery = true;
        this.dynamicDataRequester = new DynamicDataRequest(Integer.MAX_VALUE);
        this.staticDataRequester = new StaticDataRequest(Integer.MAX_VALUE);
    }

    @Override
    @ControllerParamName(name = "CellVoltages")
    public void getCellVoltages(Callback2 callback) {
        // Nothing is sent when callback is null. Otherwise the shared instance is set to index 0
        // and started, and CellVoltageCallback trims the reply at the first zero reading.
        if (callback != null) {
            DataSmartBatteryGetPushCellVoltage dataSmartBatteryGetPushCellVoltage = DataSmartBatteryGetPushCellVoltage.getInstance();
            dataSmartBatteryGetPushCellVoltage.setIndex(0).setRequestPush(false);
            dataSmartBatteryGetPushCellVoltage.start(new CellVoltageCallback(this, dataSmartBatteryGetPushCellVoltage, callback));
        }

    }
}
