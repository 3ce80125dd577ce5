package dji.sdk.sdkmanager;

import android.os.Handler;
import android.os.Message;

class GeoSyncMessageHandler
  implements Handler.Callback
{
  final GeoSyncFileService service;
  
  GeoSyncMessageHandler(GeoSyncFileService paramGeoSyncFileService)
  {
    this.service = paramGeoSyncFileService;
  }
  
  @Override
  public boolean handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default: 
      return false;
    case 0: 
      this.service.checkChangesFromServer();
      return false;
    case 1: 
      this.service.startSyncFileProcess((String)paramMessage.obj);
      return false;
    case 2: 
      GeoSyncFileService.DecompressNeededInformation localInformation = (GeoSyncFileService.DecompressNeededInformation)paramMessage.obj;
      if (localInformation != null) {
        this.service.decompressFiles(localInformation.item, localInformation.isAirmapDatabase, localInformation.file);
      }
      return false;
    }
  }
}
