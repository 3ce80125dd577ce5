/*
 * Checks that a parameter read back from the gimbal holds the expected value, and reports the
 * outcome to a Callback2. A failed read passes its error through unchanged. A successful read is
 * cast to expectedType and compared with expected. A match reports success with a null payload,
 * and a mismatch reports GIMBAL_RESULT_FAILED.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIError;
import dji.common.error.DJIGimbalError;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class AttributeCheckCallback
  implements ResultCallback
{
  final GimbalAbstraction owner;
  final Object expected;
  final Class expectedType;
  final HardwareAbstraction.Callback2 callback;
  
  AttributeCheckCallback(GimbalAbstraction owner, Object expected, Class expectedType, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.expected = expected;
    this.expectedType = expectedType;
    this.callback = callback;
  }
  
  @Override
  public void onFails(DJIError error)
  {
    if (callback != null) {
      callback.onFails(error);
    }
  }
  
  @Override
  public void onSuccess(ParamValue result)
  {
    // If the read returns null, the caller gets GIMBAL_RESULT_FAILED.
    if (result != null) {
      // Class.cast lets a null value through, but a non-null value of another type throws
      // ClassCastException before any comparison happens.
      Object value = expectedType.cast(result.getValue());
      // The comparison is null-safe: a null expected matches only a null value. For example,
      // expected Integer 5 and a read of 5 give success, while a read of 6 gives
      // GIMBAL_RESULT_FAILED.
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
