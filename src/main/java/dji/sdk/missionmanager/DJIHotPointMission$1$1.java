package dji.sdk.missionmanager;

class DJIHotPointMission$1$1
  implements Runnable
{
  final DJIHotPointMission$1 this$1;
  
  DJIHotPointMission$1$1(DJIHotPointMission$1 outer)
  {
    this.this$1 = outer;
  }
  
  @Override
  public void run()
  {
    // Upload has a single step, so progress jumps straight to complete.
    this.this$1.val$progressHandler.onProgress(DJIMission.DJIProgressType.Upload, 1.0F);
  }
}
