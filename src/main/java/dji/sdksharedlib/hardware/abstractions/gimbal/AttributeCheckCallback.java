package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIError;
import dji.common.error.DJIGimbalError;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Confirms a parameter by reading it back. The caller gets success with null on a match, or
 * GIMBAL_RESULT_FAILED otherwise.
 */
class AttributeCheckCallback
  implements ResultCallback
{
  final GimbalAbstraction owner;
  final Object expected;
  final Class expectedType;
  final HardwareAbstraction.Callback2 callback;
  
  AttributeCheckCallback(GimbalAbstraction paramGimbalAbstraction, Object paramObject, Class paramClass, HardwareAbstraction.Callback2 paramCallback2)
  {
    owner = paramGimbalAbstraction;
    expected = paramObject;
    expectedType = paramClass;
    callback = paramCallback2;
  }
  
  @Override
  public void onFails(DJIError paramDJIError)
  {
    if (callback != null) {
      callback.onFails(paramDJIError);
    }
  }
  
  @Override
  public void onSuccess(ParamValue paramParamValue)
  {
    // If the read returns null, the caller gets GIMBAL_RESULT_FAILED.
    if (paramParamValue != null) {
      // The cast throws if the read value is not of expectedType.
      Object value = expectedType.cast(paramParamValue.getValue());
      if (expected == null ? value == null : expected.equals(value))
      {
        if (callback != null) {
          callback.onSuccess(null);
        }
      }
      else if (callback != null) {
        callback.onFails(DJIGimbalError.GIMBAL_RESULT_FAILED);
      }
    } else if (callback != null) {
      callback.onFails(DJIGimbalError.GIMBAL_RESULT_FAILED);
    }
  }
}
