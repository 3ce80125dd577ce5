/*
 * A DataCallback for requests whose reply needs no handling: success and failure are both dropped.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

class NoOpCallback
  implements DataCallback
{
  final UserParamsGimbalAbstraction owner;
  
  NoOpCallback(UserParamsGimbalAbstraction owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onFailure(ErrorCode error) {}
  
  @Override
  public void onSuccess(Object data) {}
}
