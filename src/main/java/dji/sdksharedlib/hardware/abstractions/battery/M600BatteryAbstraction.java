/*
 * Smart battery abstraction that, beyond the base setup, stores its own index, sets voltageIndex
 * to 6 and the smartBattery flag, and does not skip the battery push.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.battery.request.DynamicDataRequest;
import dji.sdksharedlib.hardware.abstractions.battery.request.StaticDataRequest;

public class M600BatteryAbstraction
  extends SmartBatteryAbstraction
{
  private static String m600LogTag = "DJISDKCacheM600BatteryAbstraction";
  
  @Override
  public void initialize(String name, int index, ConnectionParams connectionParams, HardwareAbstraction.AbstractionListener listener)
  {
    super.initialize(name, index, connectionParams, listener);
    // Assigning index makes the index + 1 addressing in SmartBatteryAbstraction target this
    // battery; SmartBatteryAbstraction.initialize does not assign it.
    this.index = index;
    this.voltageIndex = 6;
    this.smartBattery = true;
    this.dynamicDataRequester = new DynamicDataRequest(index);
    this.staticDataRequester = new StaticDataRequest(index);
  }

  // The M600's and the Inspire 2's batteries report through the common battery push.
  @Override
  protected boolean shouldSkipPush()
  {
    return false;
  }
}
