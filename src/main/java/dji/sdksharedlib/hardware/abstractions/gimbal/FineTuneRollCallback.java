/*
 * Relays the result of a roll fine-tune request to a Callback2. An ErrorCode is converted through
 * DJIError.getDJIError, and a null callback makes both outcomes silent.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIError;
import dji.log.DJILog;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class FineTuneRollCallback
  implements DataCallback
{
  final UserParamsGimbalAbstraction owner;
  final HardwareAbstraction.Callback2 callback;
  
  FineTuneRollCallback(UserParamsGimbalAbstraction owner, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode error)
  {
    if (callback != null) {
      callback.onFails(DJIError.getDJIError(error));
    }
  }
  
  @Override
  public void onSuccess(Object data)
  {
    // Logs the wall-clock time of each success, so replies can be matched against send times in
    // the log.
    DJILog.i("DJIGimbalAbstraction", "fineTuneGimbalRollInDegrees onSuccess time:" + System.currentTimeMillis());
    if (callback != null) {
      // The response object is forwarded exactly as it arrived.
      callback.onSuccess(data);
    }
  }
}
