/*
 * Turns the cell-voltage array read from a smart battery into DJIBatteryCell objects. The request
 * object is kept so onSuccess can read getVoltages after the reply arrives. A null array reports
 * COMMON_EXECUTION_FAILED, and a transport failure reports a battery error.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.battery.DJIBatteryCell;
import dji.common.error.DJIBatteryError;
import dji.common.error.DJIError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetPushCellVoltage;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

import java.util.ArrayList;
import java.util.List;

class CellVoltagesCallback
  implements Callback2
{
  final HardwareAbstraction.Callback2 callback;
  final SmartBatteryAbstraction owner;
  final DataSmartBatteryGetPushCellVoltage voltage;
  
  CellVoltagesCallback(SmartBatteryAbstraction owner, DataSmartBatteryGetPushCellVoltage voltage, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.voltage = voltage;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode errorCode)
  {
    if (this.callback != null) {
      this.callback.onFails(DJIBatteryError.getDJIError(errorCode));
    }
  }
  
  @Override
  public void onSuccess(Object result)
  {
    int[] voltages = this.voltage.getVoltages();
    if (voltages == null)
    {
      if (this.callback != null) {
        this.callback.onFails(DJIError.COMMON_EXECUTION_FAILED);
      }
      return;
    }
    // The outer loop only decides whether any slot is non-zero; the inner loop always starts at
    // slot 0. For {3800, 3810, 0, 0} the result holds two cells, but for {0, 3800} the inner loop
    // stops at once and the result is empty.
    for (int cellVoltage : voltages)
    {
      // Once any cell reports a voltage, collect the cells up to the first empty slot
      if (cellVoltage != 0)
      {
        List<DJIBatteryCell> cellList = new ArrayList<>();
        for (int i = 0; i < voltages.length; i++)
        {
          if (voltages[i] == 0) {
            break;
          }
          cellList.add(new DJIBatteryCell(voltages[i]));
        }
        DJIBatteryCell[] cells = cellList.toArray(new DJIBatteryCell[cellList.size()]);
        this.callback.onSuccess(cells);
        return;
      }
    }
    // An all-zero or empty array gives an empty cell array, not a failure.
    this.callback.onSuccess(new DJIBatteryCell[0]);
  }
}
