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
  
  SyncFileCallback(GeoSyncFileService paramGeoSyncFileService, SyncFileInformationItem paramSyncFileInformationItem, boolean paramBoolean)
  {
    this.service = paramGeoSyncFileService;
    this.item = paramSyncFileInformationItem;
    this.isAirmapDataBaseNeededUpdate = paramBoolean;
  }
  
  @Override
  public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
  {
    // 416: the file has already been downloaded completely
    if (paramInt == 416)
    {
      File localFile = new File(this.service.PATH + this.item.filename);
      if (localFile.exists())
      {
        GeoSyncFileService.DecompressNeededInformation localInformation = this.service.new DecompressNeededInformation(this.item, localFile, this.isAirmapDataBaseNeededUpdate);
        this.service.handler.sendMessage(Message.obtain(this.service.handler, 2, localInformation));
      }
    }
  }
  
  @Override
  public void onLoading(long paramLong1, long paramLong2) {}
  
  @Override
  public void onStart(boolean paramBoolean) {}
  
  @Override
  public void onSuccess(File paramFile)
  {
    GeoSyncFileService.DecompressNeededInformation localInformation = this.service.new DecompressNeededInformation(this.item, paramFile, this.isAirmapDataBaseNeededUpdate);
    this.service.handler.sendMessage(Message.obtain(this.service.handler, 2, localInformation));
  }
}
