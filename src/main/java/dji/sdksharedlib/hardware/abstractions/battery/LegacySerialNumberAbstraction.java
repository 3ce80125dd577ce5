/*
 * Serial-number abstraction whose legacy serial-number read always fails with COMMON_UNSUPPORTED
 * without sending any request; with a null callback it does nothing.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIError;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;

public class LegacySerialNumberAbstraction
  extends SerialNumberAbstraction
{
  @Override
  @ControllerParamName(value="LegacySerialNumber")
  public void getLegacySerialNumber(HardwareAbstraction.Callback2 callback)
  {
    if (callback != null) {
      callback.onFails(DJIError.COMMON_UNSUPPORTED);
    }
  }
}
