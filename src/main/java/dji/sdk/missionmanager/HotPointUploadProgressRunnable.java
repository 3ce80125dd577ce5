package dji.sdk.missionmanager;

class HotPointUploadProgressRunnable
  implements Runnable
{
  final HotPointUploadCallback this$1;
  
  HotPointUploadProgressRunnable(HotPointUploadCallback outer)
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
