/*
 * Receives the reply to the server change check. A success posts the response text to the
 * service's handler as message 1, which runs startSyncFileProcess. A failure only clears the
 * service's download guard, so a later check can start.
 */
package dji.sdk.sdkmanager;

import android.os.Message;

import dji.midware.data.forbid.NFZLogUtil;
import dji.thirdparty.afinal.http.AjaxCallBack;

class ChangesFromServerCallback
  extends AjaxCallBack<String>
{
  final GeoSyncFileService service;
  
  ChangesFromServerCallback(GeoSyncFileService service)
  {
    this.service = service;
  }
  
  @Override
  public void onFailure(Throwable throwable, int errorNo, String message)
  {
    this.service.isDownloadingFileFromServer = false;
  }
  
  @Override
  public void onLoading(long count, long current) {}
  
  @Override
  public void onStart(boolean isResume) {}
  
  @Override
  public void onSuccess(String response)
  {
    NFZLogUtil.LOGD("GeoSyncFileService checkChangesFromServer end");
    this.service.handler.sendMessage(Message.obtain(this.service.handler, 1, response));
  }
}
