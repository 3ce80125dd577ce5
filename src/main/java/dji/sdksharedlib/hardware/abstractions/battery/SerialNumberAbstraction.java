/*
 * Battery cache that reads the serial number by starting a battery activation request.
 * ActiveStatusCallback and PushSerialNumberCallback then fetch the pushed number and format it
 * with this object.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.midware.data.config.P3.DeviceType;
import dji.midware.data.model.base.DataDeviceActiveRequest;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

public class SerialNumberAbstraction
  extends BatteryCache
{
  @Override
  protected void requestSerialNumber(HardwareAbstraction.Callback2 callback, int index)
  {
    new DataDeviceActiveRequest().setDeviceType(DeviceType.BATTERY).start(new ActiveStatusCallback(this, index, callback));
  }
}
