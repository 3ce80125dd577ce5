/*
 * Dispatches the service's handler messages on its looper. Message 0 runs the server check, and 1
 * passes the reply text to startSyncFileProcess. Message 2 unzips the file described by a
 * DecompressNeededInformation, and a null one is skipped. Returning false lets Handler's own
 * handleMessage run as well.
 */
package dji.sdk.sdkmanager;

import android.os.Handler;
import android.os.Message;

class GeoSyncMessageHandler
  implements Handler.Callback
{
  final GeoSyncFileService service;
  
  GeoSyncMessageHandler(GeoSyncFileService service)
  {
    this.service = service;
  }
  
  @Override
  public boolean handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default: 
      return false;
    case 0: 
      this.service.checkChangesFromServer();
      return false;
    case 1: 
      this.service.startSyncFileProcess((String)msg.obj);
      return false;
    case 2: 
      GeoSyncFileService.DecompressNeededInformation information = (GeoSyncFileService.DecompressNeededInformation)msg.obj;
      if (information != null) {
        this.service.decompressFiles(information.item, information.isAirmapDatabase, information.file);
      }
      return false;
    }
  }
}
