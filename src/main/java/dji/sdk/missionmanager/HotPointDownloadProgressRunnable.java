/*
 * Tells the progress handler that the download has reached 1.0; it is posted only when that
 * handler is non-null.
 */
package dji.sdk.missionmanager;

class HotPointDownloadProgressRunnable
  implements Runnable
{
  final HotPointDownloadCallback parent;
  
  HotPointDownloadProgressRunnable(HotPointDownloadCallback outer)
  {
    this.parent = outer;
  }
  
  @Override
  public void run()
  {
    this.parent.progressHandler.onProgress(DJIMission.DJIProgressType.Download, 1.0F);
  }
}
