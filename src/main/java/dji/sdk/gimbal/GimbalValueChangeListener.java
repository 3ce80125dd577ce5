/*
 * Copies changes of three gimbal status keys from the SDK cache into the owning HandheldGimbal's
 * gimbalState and reports each change to its stateUpdateCallback.
 */
package dji.sdk.gimbal;

import dji.common.gimbal.DJIGimbalLoadingBalanceStatus;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;
import dji.sdksharedlib.keys.SdkConfigUtil;

class GimbalValueChangeListener implements ValueChangeListener {
  final HandheldGimbal gimbal;

  GimbalValueChangeListener(HandheldGimbal gimbal) {
    this.gimbal = gimbal;
  }

  @Override
  public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
    // A null value or null payload is ignored, as is any key other than the three matched below,
    // so gimbalState keeps its previous value.
    if (newValue != null && newValue.getData() != null) {
      if (key.getParamKey().equals("isMobileDeviceMounted")) {
        // The callback is invoked directly on the thread that delivers the cache change, not
        // through CallbackDispatcher, and only when one is set.
        this.gimbal.gimbalState.setMobileDeviceMounted(SdkConfigUtil.toBoolean(newValue.getData()));
        if (this.gimbal.stateUpdateCallback != null) {
          this.gimbal.stateUpdateCallback.onGimbalStateUpdate(this.gimbal, this.gimbal.gimbalState);
        }
      } else if (key.getParamKey().equals("GimbalLoadingBalanceStatus")) {
        this.gimbal.gimbalState.setBalanceState((DJIGimbalLoadingBalanceStatus) newValue.getData());
        if (this.gimbal.stateUpdateCallback != null) {
          this.gimbal.stateUpdateCallback.onGimbalStateUpdate(this.gimbal, this.gimbal.gimbalState);
        }
      } else if (key.getParamKey().equals("GimbalMotorStatus")) {
        // The motor status payload is reduced to a boolean and stored as the overloaded flag.
        this.gimbal.gimbalState.setMotorOverloaded(SdkConfigUtil.toBoolean(newValue.getData()));
        if (this.gimbal.stateUpdateCallback != null) {
          this.gimbal.stateUpdateCallback.onGimbalStateUpdate(this.gimbal, this.gimbal.gimbalState);
        }
      }
    }
  }
}
