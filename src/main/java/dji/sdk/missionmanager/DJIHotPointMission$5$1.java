package dji.sdk.missionmanager;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;

class DJIHotPointMission$5$1
  implements DJICommonCallbacks.DJICompletionCallback
{
  final DJIHotPointMission$5 this$1;
  
  DJIHotPointMission$5$1(DJIHotPointMission$5 outer)
  {
    this.this$1 = outer;
  }
  
  /**
   * Disabling execution after a stop is fire-and-forget, so its result is ignored.
   */
  @Override
  public void onResult(DJIError error) {}
}
