/*
 * Receives the result of disabling mission execution after a stop. onResult is empty, so the stop
 * has already reported success whatever this step returns.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;

class HotPointExecutionDisableCallback
  implements DJICommonCallbacks.DJICompletionCallback
{
  final HotPointStopCallback parent;
  
  HotPointExecutionDisableCallback(HotPointStopCallback outer)
  {
    this.parent = outer;
  }
  
  @Override
  public void onResult(DJIError error) {}
}
