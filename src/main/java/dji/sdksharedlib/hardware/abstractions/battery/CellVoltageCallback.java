/*
 * Turns the reply to a cell-voltage request into an array of per-cell readings for
 * FoldingDroneBatteryCache.getCellVoltages. It reads the voltages from the request object that was
 * passed in once the reply arrives. Device errors become battery errors.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetPushCellVoltage;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class CellVoltageCallback implements Callback2 {
    final FoldingDroneBatteryCache owner;
    final DataSmartBatteryGetPushCellVoltage voltage;
    final HardwareAbstraction.Callback2 callback;

    CellVoltageCallback(FoldingDroneBatteryCache owner, DataSmartBatteryGetPushCellVoltage voltage, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.voltage = voltage;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        if (this.callback != null) {
            this.callback.onFails(DJIBatteryError.getDJIError(errorCode));
        }

    }

    /**
     * Only the leading nonzero readings are copied. For example, [4000, 4010, 0, 3990] gives
     * [4000, 4010]. A null array fails with GET_PARAM_FAILED.
     */
    @Override
    public void onSuccess(Object o) {
        int[] vs = this.voltage.getVoltages();
        if (vs != null) {
            int cellCount = 0;
            int[] values = vs;
            int length = vs.length;

            // Cells are counted up to the first zero reading
            int i;
            for(i = 0; i < length && values[i] != 0; ++i) {
                ++cellCount;
            }

            int[] cells = new int[cellCount];

            for(i = 0; i < cellCount; ++i) {
                cells[i] = vs[i];
            }

            this.callback.onSuccess(cells);
        } else {
            this.callback.onFails(DJIBatteryError.getDJIError(ErrorCode.GET_PARAM_FAILED));
        }

    }
}
