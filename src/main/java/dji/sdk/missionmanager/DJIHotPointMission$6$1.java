package dji.sdk.missionmanager;

class DJIHotPointMission$6$1
  implements Runnable
{
  final DJIHotPointMission$6 this$1;
  
  DJIHotPointMission$6$1(DJIHotPointMission$6 outer)
  {
    this.this$1 = outer;
  }
  
  @Override
  public void run()
  {
    // Download has a single step, so progress jumps straight to complete.
    this.this$1.val$progressHandler.onProgress(DJIMission.DJIProgressType.Download, 1.0F);
  }
}
