package dji.sdk.missionmanager;

class HotPointDownloadProgressRunnable
  implements Runnable
{
  final HotPointDownloadCallback this$1;
  
  HotPointDownloadProgressRunnable(HotPointDownloadCallback outer)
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
