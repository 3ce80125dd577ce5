/*
 * Reply handler for a waypoint-mission download that counts down a CountDownLatch on success and
 * failure alike, so a thread awaiting it resumes whichever way the reply goes.
 */
package dji.sdk.missionmanager;

import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycDownloadWayPointMissionMsg;

import java.util.concurrent.CountDownLatch;

class DJIMissionManager$8
  implements Callback2
{
  final DJIMissionManager missionManager;
  final CountDownLatch latch;

  DJIMissionManager$8(DJIMissionManager missionManager, CountDownLatch latch)
  {
    this.missionManager = missionManager;
    this.latch = latch;
  }
  
  @Override
  public void onFailure(ErrorCode errorCode)
  {
    this.latch.countDown();
  }
  
  @Override
  public void onSuccess(Object value)
  {
    // The count is stored only when the message reports its data as received; otherwise, and on
    // failure, mExecutingWPNum keeps its previous value.
    if (DataFlycDownloadWayPointMissionMsg.getInstance().isGetted()) {
      this.missionManager.mExecutingWPNum = DataFlycDownloadWayPointMissionMsg.getInstance().getWayPointCount();
    }
    this.latch.countDown();
  }
}
