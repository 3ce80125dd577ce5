package dji.sdk.sdkmanager;

import android.os.Message;

import dji.midware.data.forbid.NFZLogUtil;
import dji.thirdparty.afinal.http.AjaxCallBack;

class ChangesFromServerCallback
  extends AjaxCallBack<String>
{
  final GeoSyncFileService service;
  
  ChangesFromServerCallback(GeoSyncFileService paramGeoSyncFileService)
  {
    this.service = paramGeoSyncFileService;
  }
  
  @Override
  public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
  {
    this.service.isDownloadingFileFromServer = false;
  }
  
  @Override
  public void onLoading(long paramLong1, long paramLong2) {}
  
  @Override
  public void onStart(boolean paramBoolean) {}
  
  @Override
  public void onSuccess(String paramString)
  {
    NFZLogUtil.LOGD("GeoSyncFileService checkChangesFromServer end");
    this.service.handler.sendMessage(Message.obtain(this.service.handler, 1, paramString));
  }
}
