/*
 * First step of a two-step serial-number read: when the battery activation request answers, it
 * starts a GET on the active-status data and hands itself to PushSerialNumberCallback, which uses
 * its callback, index and owner. Failures at either step reach the same callback as battery
 * errors.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataBatteryActiveStatus;
import dji.midware.data.model.base.DataGetSetBase;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ActiveStatusCallback
  implements Callback2
{
  final HardwareAbstraction.Callback2 callback;
  final int index;
  final SerialNumberAbstraction owner;
  
  ActiveStatusCallback(SerialNumberAbstraction owner, int index, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.index = index;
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
    // The activation reply itself is not read; only its success moves the chain on.
    DataBatteryActiveStatus.getInstance().setType(DataGetSetBase.Type.GET).start(new PushSerialNumberCallback(this));
  }
}
