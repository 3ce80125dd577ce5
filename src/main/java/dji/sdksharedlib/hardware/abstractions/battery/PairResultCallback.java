/*
 * Reports the result of writing the pair code to both batteries through the callback held by the
 * PairBatteriesCallback that created it. Success gives DJIBatteryPairStatus.PAIRED, and a failed
 * request in the sequence gives BATTERY_PAIR_FAILED whatever its error code.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.battery.DJIBatteryPairStatus;
import dji.common.error.DJIBatteryError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.sequence.RequestSequence;

class PairResultCallback
  implements RequestSequence.Listener
{
  final PairBatteriesCallback owner;
  
  PairResultCallback(PairBatteriesCallback owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onSuccess()
  {
    if (this.owner.callback != null) {
      this.owner.callback.onSuccess(DJIBatteryPairStatus.PAIRED);
    }
  }
  
  @Override
  public void onFailure(int index, ErrorCode errorCode)
  {
    if (this.owner.callback != null) {
      this.owner.callback.onFails(DJIBatteryError.BATTERY_PAIR_FAILED);
    }
  }
}
