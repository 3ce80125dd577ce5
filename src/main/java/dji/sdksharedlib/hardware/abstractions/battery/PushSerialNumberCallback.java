/*
 * Second step of the activation-based serial-number read: once the active-status GET answers, it
 * reads the pushed serial number. Unless the index is 3, the owning SerialNumberAbstraction
 * formats it, and the result goes to the callback stored in ActiveStatusCallback.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataBatteryActiveStatus;

class PushSerialNumberCallback
  implements Callback2
{
  final ActiveStatusCallback owner;
  
  PushSerialNumberCallback(ActiveStatusCallback owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onFailure(ErrorCode errorCode)
  {
    if (this.owner.callback != null) {
      this.owner.callback.onFails(DJIBatteryError.getDJIError(errorCode));
    }
  }
  
  @Override
  public void onSuccess(Object result)
  {
    String serialNumber = DataBatteryActiveStatus.getInstance().getPushSN();
    if (this.owner.index != 3) {
      serialNumber = this.owner.owner.formatSerialNumber(serialNumber, this.owner.index);
    }
    if (this.owner.callback != null) {
      this.owner.callback.onSuccess(serialNumber);
    }
  }
}
