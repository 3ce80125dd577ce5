/*
 * Builds one pair code from two batteries' bar codes and writes it to both. When the request
 * sequence it listens to succeeds, it reads the raw bar-code bytes from its two bar-code objects
 * and XORs them. It then sends a second RequestSequence that sets the same code on battery index 1
 * and battery index 2. PairResultCallback reports that outcome through this object's callback, and
 * missing bytes end with BATTERY_PAIR_FAILED.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.common.error.DJIError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetBarCode;
import dji.midware.data.model.P3.DataSmartBatterySetPair;
import dji.midware.sequence.RequestSequence;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class PairBatteriesCallback
  implements RequestSequence.Listener
{
  final HardwareAbstraction.Callback2 callback;
  final DataSmartBatteryGetBarCode firstCode;
  final Inspire2BatteryCache owner;
  final DataSmartBatteryGetBarCode secondCode;
  
  PairBatteriesCallback(Inspire2BatteryCache owner, DataSmartBatteryGetBarCode firstCode, DataSmartBatteryGetBarCode secondCode, HardwareAbstraction.Callback2 callback)
  {
    this.owner = owner;
    this.firstCode = firstCode;
    this.secondCode = secondCode;
    this.callback = callback;
  }
  
  @Override
  public void onSuccess()
  {
    byte[] firstBytes = this.firstCode.getBarCodeBytes();
    byte[] secondBytes = this.secondCode.getBarCodeBytes();
    this.firstCode.getBarCode();
    this.secondCode.getBarCode();
    if ((firstBytes != null) && (secondBytes != null))
    {
      // Only the overlapping length is combined: first {0x0F, 0xF0, 0x33} and second {0xFF, 0x0F}
      // give the pair code {0xF0, 0xFF}, and the extra byte is dropped.
      int length = Math.min(secondBytes.length, firstBytes.length);
      // The pair code is the XOR of both batteries' bar codes
      byte[] pairCode = new byte[length];
      for (int i = 0; i < length; i++) {
        pairCode[i] = ((byte)(firstBytes[i] ^ secondBytes[i]));
      }
      DataSmartBatterySetPair firstPair = new DataSmartBatterySetPair();
      firstPair.setBatteryIndex(1);
      firstPair.setPairCode(pairCode);
      DataSmartBatterySetPair secondPair = new DataSmartBatterySetPair();
      secondPair.setBatteryIndex(2);
      secondPair.setPairCode(pairCode);
      new RequestSequence(firstPair, secondPair).start(new PairResultCallback(this));
    }
    else if (this.callback != null) {
      this.callback.onFails(DJIBatteryError.BATTERY_PAIR_FAILED);
    }
  }
  
  /**
   * A failure at any step of the first sequence uses the general error mapping, not
   * BATTERY_PAIR_FAILED.
   */
  @Override
  public void onFailure(int index, ErrorCode errorCode)
  {
    if (this.callback != null) {
      this.callback.onFails(DJIError.getDJIError(errorCode));
    }
  }
}
