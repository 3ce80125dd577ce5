/*
 * Receives one download started by syncFile and remembers which item and database it belongs to. A
 * success and a 416 failure whose target file exists end the same way. In both cases a
 * DecompressNeededInformation is posted as message 2, so the service unzips the file on its
 * handler thread. Any other failure is dropped, and that database is not updated.
 */
package dji.sdk.sdkmanager;

import android.os.Message;

import dji.internal.geo.sync.SyncFileInformationItem;
import dji.thirdparty.afinal.http.AjaxCallBack;

import java.io.File;

class SyncFileCallback
  extends AjaxCallBack<File>
{
  final GeoSyncFileService service;
  final SyncFileInformationItem item;
  final boolean isAirmapDataBaseNeededUpdate;
  
  SyncFileCallback(GeoSyncFileService service, SyncFileInformationItem item, boolean isAirmapDataBaseNeededUpdate)
  {
    this.service = service;
    this.item = item;
    this.isAirmapDataBaseNeededUpdate = isAirmapDataBaseNeededUpdate;
  }
  
  @Override
  public void onFailure(Throwable throwable, int errorNo, String message)
  {
    // 416: the file has already been downloaded completely
    if (errorNo == 416)
    {
      // The path is rebuilt from PATH and the item name, the same path syncFile downloaded to.
      File file = new File(this.service.PATH + this.item.filename);
      if (file.exists())
      {
        GeoSyncFileService.DecompressNeededInformation information = this.service.new DecompressNeededInformation(this.item, file, this.isAirmapDataBaseNeededUpdate);
        this.service.handler.sendMessage(Message.obtain(this.service.handler, 2, information));
      }
    }
  }
  
  @Override
  public void onLoading(long count, long current) {}
  
  @Override
  public void onStart(boolean isResume) {}
  
  @Override
  public void onSuccess(File file)
  {
    GeoSyncFileService.DecompressNeededInformation information = this.service.new DecompressNeededInformation(this.item, file, this.isAirmapDataBaseNeededUpdate);
    this.service.handler.sendMessage(Message.obtain(this.service.handler, 2, information));
  }
}
