package dji.sdk.missionmanager;

/**
 * Tells the progress handler that the upload has reached 1.0; it is posted only when that handler
 * is non-null.
 */
class HotPointUploadProgressRunnable
  implements Runnable
{
  final HotPointUploadCallback parent;
  
  HotPointUploadProgressRunnable(HotPointUploadCallback outer)
  {
    this.parent = outer;
  }
  
  @Override
  public void run()
  {
    this.parent.progressHandler.onProgress(DJIMission.DJIProgressType.Upload, 1.0F);
  }
}
