/*
 * Finishes a firmware-version query. Success replaces the response with a version string read from
 * the request object. Failure is reported as a DJIError carrying the ErrorCode's text.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCommonGetVersion;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class FirmwareVersionCallback
  implements DataCallback
{
  final GimbalAbstraction owner;
  final DataCommonGetVersion versionRequest;
  final HardwareAbstraction.Callback2 callback;
  
  FirmwareVersionCallback(GimbalAbstraction owner, DataCommonGetVersion versionRequest, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.versionRequest = versionRequest;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(ErrorCode error)
  {
    // The error starts with COMMON_UNKNOWN's description, which the next line overwrites with
    // error.toString(). The caller sees the transport error's text, not the generic one.
    DJIError localDJIError = new DJIError(DJIError.COMMON_UNKNOWN.getDescription()) {};
    localDJIError.setDescription(error.toString());
    if (callback != null) {
      callback.onFails(localDJIError);
    }
  }
  
  @Override
  public void onSuccess(Object data)
  {
    // The incoming data is ignored, because the version comes from versionRequest, which must
    // already hold the reply when onSuccess runs.
    data = versionRequest.getFirmVer(".");
    if (callback != null) {
      callback.onSuccess(data);
    }
  }
}
