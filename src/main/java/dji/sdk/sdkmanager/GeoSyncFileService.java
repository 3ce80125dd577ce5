/*
 * Keeps the airmap and DJI fly-forbid databases in step with a server through a chain of messages
 * handled on ThreadHelper's looper. On create the service posts message 0, which sends the stored
 * file names and uuids with a signed timestamp. The reply returns as message 1, and its status
 * picks which of the two files to download. Each finished download arrives as message 2 and is
 * unzipped, which only sets a ready flag. The database itself is rebuilt later, from the
 * flight-data event, once the motors are not up, and a successful rebuild saves the item's name
 * and uuid for the next check to send.
 */
package dji.sdk.sdkmanager;

import app.media.util.AsyncTaskScheduler;
import app.media.util.JsonParser;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import dji.midware.util.BytesUtil;
import dji.internal.geo.sync.DatabaseAvailabilityCentralController;
import dji.internal.geo.sync.SyncApiResult;
import dji.internal.geo.sync.SyncFileInformationItem;
import dji.internal.geofeature.flyforbid.jsonbean.FlyforbidServerResult;
import dji.internal.geofeature.flyforbid.jsonbean.FlyforbidServerResultAirMap;
import dji.midware.R;
import dji.midware.security.crypto.CryptoUtil;
import dji.midware.data.forbid.DJIFlyForbidController;
import dji.midware.data.forbid.FlyForbidElement;
import dji.midware.data.forbid.FlyForbidElementAirMap;
import dji.midware.data.forbid.NFZLogUtil;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.midware.thread.ThreadHelper;
import dji.midware.util.PreferenceHelper;
import dji.midware.natives.SDKRelativeJNI;
import dji.sdk.util.ZipHelper;
import dji.thirdparty.afinal.FinalDb;
import dji.thirdparty.afinal.FinalHttp;
import dji.thirdparty.afinal.http.AjaxParams;
import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class GeoSyncFileService
  extends Service
{
  private static final String AIRMAP_FILE_NAME = "airmap_file_name";
  private static final String AIRMAP_FILE_UUID = "airmap_file_uuid";
  /**
   * Values of SyncApiResult.status: 1 means airmap only, 2 DJI only, 3 both, and 0 or anything
   * else nothing. startSyncFileProcess spells these values as literals.
   */
  private static final int BOTH_OF_THEM_NEED_UPDATE = 3;
  /**
   * 0, 1 and 2 are the message codes GeoSyncMessageHandler dispatches to checkChangesFromServer,
   * startSyncFileProcess and decompressFiles.
   */
  private static final int CHECK_CHANGE_FROM_SERVER = 0;
  private static final int DECOMPRESS_FILE = 2;
  private static final String DJI_FILE_NAME = "dji_file_name";
  private static final String DJI_FILE_UUID = "dji_file_uuid";
  private static final int DOWNLOAD_FILE_ERROR_FILE_HAS_ALREADY_EXIST = 416;
  /**
   * Shared-preference keys; the methods below spell the same strings inline, so a rename has to
   * change both places.
   */
  private static final String FLY_FORBID_UPDATE_KEY = "flyforbid_update_at_dji";
  private static final String FLY_FORBID_UPDATE_KEY_AIRMAP = "flyforbid_updte_at_airmap";
  private static final int NONE_OF_THEM_NEEDS_UPDATE = 0;
  private static final int ONLY_AIRMAP_NEEDS_UPDATE = 1;
  private static final int ONLY_DJI_NEEDS_UPDATE = 2;
  private static final String OS = "android";
  private static final int START_SYNC_FILE_PROCESS = 1;
  /**
   * The endpoint, the default names and uuids, and the signing key come from native code. The
   * defaults are what checkChangesFromServer sends before any database has been loaded and saved.
   */
  private static final String SYNC_FILE_FROM_SERVER_API = SDKRelativeJNI.native_getSyncFileFromServerApi();
  private static final String DEFAULT_AIRMAP_FILE_NAME = SDKRelativeJNI.native_getGeoAirmapFileName();
  private static final String DEFAULT_AIRMAP_FILE_UUID = SDKRelativeJNI.native_getGeoAirmapUuid();
  private static final String DEFAULT_DJI_FILE_NAME = SDKRelativeJNI.native_getGeoDjiFileName();
  private static final String DEFAULT_DJI_FILE_UUID = SDKRelativeJNI.native_getGeoDjiFileUuid();
  private static final String ANDROID_SIGNATURE_AES_KEY = SDKRelativeJNI.native_getGeoSignatureKey();
  /**
   * Base folder for downloads and unzip folders. It is null until onCreate sets it, and it ends in
   * a separator so names can be appended directly.
   */
  String PATH;
  private SharedPreferences.Editor editor;
  private FinalDb finalDb;
  private SharedPreferences sharedPref;
  private long updateTimeLeastAirmap;
  private long updateTimeLeastDji;
  /**
   * Guard against overlapping checks. It is set by checkChangesFromServer and cleared when the
   * check fails or once startSyncFileProcess has started the downloads, not when they finish.
   */
  boolean isDownloadingFileFromServer = false;
  /**
   * Set by decompressFiles once the matching archive is unzipped. Together with the isReplacing
   * flags, these flags gate the rebuild in onEventBackgroundThread.
   */
  private boolean isReadyToReplaceAirmapDataBase = false;
  private boolean isReadyToReplaceDJIDataBase = false;
  private boolean isReplacingDjiDatabase = false;
  private boolean isReplacingAirmapDatabase = false;
  /**
   * Holds the item most recently passed to syncFile for each database. The load methods read its
   * filename and uuid, so they need syncFile to have set it first.
   */
  private SyncFileInformationItem airmapSyncFileInformaitonItem = null;
  private SyncFileInformationItem djiSyncFileInformaitonItem = null;
  /**
   * Every message runs on ThreadHelper's looper, so the check, the sync start and the unzipping
   * happen one after another on that thread.
   */
  Handler handler = new Handler(ThreadHelper.getLooper(), new GeoSyncMessageHandler(this));
  
  /**
   * Reads the whole stream as text in 4096-char chunks. A null or empty charset falls back to
   * utf-8, and an unsupported charset or a read error yields an empty string. The stream is left
   * open for the caller to close.
   */
  private String InputStream2String(InputStream inputStream, String charsetName)
  {
    char[] buffer = new char[4096];
    try
    {
      String charsetOrEmpty = charsetName;
      if (charsetName == null) {
        charsetOrEmpty = "";
      }
      charsetName = charsetOrEmpty;
      if (charsetOrEmpty.equals("")) {
        charsetName = "utf-8";
      }
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charsetName));
      StringBuffer text = new StringBuffer();
      for (;;)
      {
        int count = reader.read(buffer);
        if (count == -1) {
          return text.toString();
        }
        text.append(buffer, 0, count);
      }
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return "";
  }
  
  /**
   * Unzips the archive into a folder named after the file minus its last four characters, e.g.
   * PATH + "airmap.zip" goes to PATH + "airmap/". A missing file or a failed extraction returns
   * before the ready flag is set, so that database is then not rebuilt.
   */
  final void decompressFiles(SyncFileInformationItem item, boolean isAirmapDatabase, File file)
  {
    NFZLogUtil.LOGD("GeoSyncFileService decompressFiles start " + item.filename);
    if (!file.exists()) {
      return;
    }
    try
    {
      String targetFolder = PATH + getFileNameWithoutSuffix(item.filename) + File.separator;
      ZipHelper.getInstance().ectract(file.getAbsolutePath(), targetFolder);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    NFZLogUtil.LOGD("GeoSyncFileService decompressFiles end " + item.filename);
    setUpTheReadyFlag(isAirmapDatabase);
  }
  
  /**
   * Uses the provider's default mode and padding for "AES". Each listed failure is printed and
   * null is returned.
   */
  private static byte[] decrypt(byte[] data, SecretKeySpec key)
  {
    try
    {
      Cipher cipher = Cipher.getInstance("AES");
      cipher.init(Cipher.DECRYPT_MODE, key);
      return cipher.doFinal(data);
    }
    catch (NoSuchAlgorithmException e)
    {
      e.printStackTrace();
    }
    catch (NoSuchPaddingException e)
    {
      e.printStackTrace();
    }
    catch (InvalidKeyException e)
    {
      e.printStackTrace();
    }
    catch (IllegalBlockSizeException e)
    {
      e.printStackTrace();
    }
    catch (BadPaddingException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Drops the last four characters, e.g. "data.zip" gives "data". Names shorter than four
   * characters throw; syncFile applies this only to names of four or more characters.
   */
  private String getFileNameWithoutSuffix(String fileName)
  {
    return fileName.substring(0, fileName.length() - 4);
  }
  
  /**
   * True only when PATH + fileName resolves, after ".." and links, strictly below PATH: "a.zip"
   * passes, while "../a.zip" fails. Appending the separator to base keeps a sibling folder whose
   * name merely starts with the same text from passing.
   */
  private boolean isInsideBaseFolder(String fileName)
  {
    if (fileName == null) {
      return false;
    }
    try
    {
      String base = new File(PATH).getCanonicalPath();
      String target = new File(PATH + fileName).getCanonicalPath();
      return target.startsWith(base + File.separator);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return false;
  }
  
  /**
   * Reads to the end in 16 KB chunks; on a read error the bytes gathered so far are returned. The
   * caller closes the stream.
   */
  private byte[] inputStream2Bytes(InputStream inputStream)
  {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    byte[] buffer = new byte[16384];
    try
    {
      for (;;)
      {
        int count = inputStream.read(buffer, 0, buffer.length);
        if (count == -1) {
          break;
        }
        output.write(buffer, 0, count);
      }
      output.flush();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return output.toByteArray();
  }
  
  /**
   * Rebuilds the DJI table from the JSON bundled as R.raw.flyforbid. The current time and the sync
   * item's name and uuid are saved even when the JSON holds no entries. djiSyncFileInformaitonItem
   * has to be set before this runs.
   */
  private void loadDJIDataToDatabase()
  {
    NFZLogUtil.LOGD("GeoSyncFileService Start loading DJI data");
    this.updateTimeLeastDji = this.sharedPref.getLong("flyforbid_update_at_dji", 0L);
    InputStream inputStream = getResources().openRawResource(R.raw.flyforbid);
    Object localObject = InputStream2String(inputStream, "utf-8");
    try
    {
      inputStream.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    localObject = (FlyforbidServerResult)JsonParser.parse((String)localObject, FlyforbidServerResult.class);
    // The table is touched only when the parse gave at least one entry; a failed parse or an empty
    // list makes no database calls.
    if ((localObject != null) && (((FlyforbidServerResult)localObject).release_limits != null) && (((FlyforbidServerResult)localObject).release_limits.size() > 0))
    {
      this.finalDb.a(FlyForbidElement.class);
      this.finalDb.b(new FlyForbidElement());
      Iterator iterator = ((FlyforbidServerResult)localObject).release_limits.iterator();
      while (iterator.hasNext())
      {
        localObject = (FlyForbidElement)iterator.next();
        // Null text fields become empty strings before each element is handed to the database.
        if (((FlyForbidElement)localObject).city == null) {
          ((FlyForbidElement)localObject).city = "";
        }
        if (((FlyForbidElement)localObject).name == null) {
          ((FlyForbidElement)localObject).name = "";
        }
        if (((FlyForbidElement)localObject).points == null) {
          ((FlyForbidElement)localObject).points = "";
        }
        this.finalDb.c((FlyForbidElement)localObject);
      }
      this.finalDb.a();
    }
    NFZLogUtil.LOGD("GeoSyncFileService checkInitFromLocalJson dji done");
    // These values feed the next checkChangesFromServer request, telling the server which file is
    // now in use.
    this.editor.putLong("flyforbid_update_at_dji", System.currentTimeMillis());
    this.editor.putString("dji_file_name", this.djiSyncFileInformaitonItem.filename);
    this.editor.putString("dji_file_uuid", this.djiSyncFileInformaitonItem.uuid);
    this.editor.commit();
    NFZLogUtil.LOGD("Finished loading DJI data");
  }
  
  /**
   * Rebuilds the airmap table from each regular file in the folder decompressFiles produced,
   * skipping subdirectories. Each file is read whole, decrypted with the native AES key, and
   * parsed as a FlyforbidServerResultAirMap.
   */
  private void loadDataAirmapToDataBase()
  {
    NFZLogUtil.LOGD("GeoSyncFileService Start loading airmap data start");
    this.updateTimeLeastAirmap = this.sharedPref.getLong("flyforbid_updte_at_airmap", 0L);
    // listFiles returns null when the folder is missing; files.length then throws into the catch
    // below.
    File[] files = new File(PATH + getFileNameWithoutSuffix(this.airmapSyncFileInformaitonItem.filename) + File.separator).listFiles();
    try
    {
      int fileCount = files.length;
      int i = 0;
      boolean isFirst = true;
      while (i < fileCount)
      {
        File file = files[i];
        if (!file.isDirectory())
        {
          FileInputStream fileInputStream = new FileInputStream(file);
          byte[] encryptedBytes;
          try
          {
            encryptedBytes = inputStream2Bytes(fileInputStream);
          }
          finally
          {
            fileInputStream.close();
          }
          // The key is rebuilt for every file.
          SecretKeySpec keySpec = new SecretKeySpec(CryptoUtil.decodeKey(SDKRelativeJNI.native_getGeoAESKeys()), "AES");
          Object localObject = JsonParser.parse(BytesUtil.getString(decrypt(encryptedBytes, keySpec)), FlyforbidServerResultAirMap.class);
          // A file whose decrypted JSON has no entries is passed over without touching the table.
          if ((localObject != null) && (((FlyforbidServerResultAirMap)localObject).release_limits != null) && (((FlyforbidServerResultAirMap)localObject).release_limits.size() > 0))
          {
            boolean nextIsFirst = isFirst;
            // only the first file with data triggers this call
            if (isFirst)
            {
              this.finalDb.a(FlyForbidElementAirMap.class);
              nextIsFirst = false;
            }
            this.finalDb.b(new FlyForbidElementAirMap());
            localObject = ((FlyforbidServerResultAirMap)localObject).release_limits.iterator();
            while (((Iterator)localObject).hasNext())
            {
              FlyForbidElementAirMap element = (FlyForbidElementAirMap)((Iterator)localObject).next();
              // As in the DJI load, null text fields become empty strings before insertion.
              if (element.points == null) {
                element.points = "";
              }
              if (element.city == null) {
                element.city = "";
              }
              if (element.name == null) {
                element.name = "";
              }
              this.finalDb.c(element);
            }
            this.finalDb.a();
            isFirst = nextIsFirst;
          }
          NFZLogUtil.LOGD("GeoSyncFileService " + file.getName());
        }
        i += 1;
      }
    }
    catch (Exception e)
    {
      // A failure in reading, decrypting or parsing any file returns here with the preferences
      // unchanged. The next check then still reports the previous airmap name and uuid.
      e.printStackTrace();
      return;
    }
    NFZLogUtil.LOGD("GeoSyncFileService checkInitFromLocalJson airmap done");
    NFZLogUtil.savedLOG("GeoSyncFileService nfz log 0 s d");
    this.editor.putLong("flyforbid_updte_at_airmap", System.currentTimeMillis());
    this.editor.putString("airmap_file_name", this.airmapSyncFileInformaitonItem.filename);
    this.editor.putString("airmap_file_uuid", this.airmapSyncFileInformaitonItem.uuid);
    this.editor.commit();
    NFZLogUtil.LOGD("Start loading ");
  }
  
  private void setUpTheReadyFlag(boolean isAirmapDatabase)
  {
    if (isAirmapDatabase)
    {
      this.isReadyToReplaceAirmapDataBase = true;
      return;
    }
    this.isReadyToReplaceDJIDataBase = true;
  }
  
  private void setUpTheSyncItemOfTheDataBase(SyncFileInformationItem item, boolean isAirmapDatabase)
  {
    if (isAirmapDatabase)
    {
      this.airmapSyncFileInformaitonItem = item;
      return;
    }
    this.djiSyncFileInformaitonItem = item;
  }
  
  /**
   * Parses the reply from message 1 and starts downloads by status; e.g. status 3 syncs airmap and
   * then DJI. An unparsable reply or any other status downloads nothing. The guard is cleared in
   * every case, so a new check may start while downloads are still running.
   */
  final void startSyncFileProcess(String response)
  {
    NFZLogUtil.LOGD("GeoSyncFileService startSyncFileProcess start");
    SyncApiResult result = JsonParser.parse(response, SyncApiResult.class);
    if (result != null)
    {
      NFZLogUtil.LOGD("GeoSyncFileService result : " + result.status);
      switch (result.status)
      {
      case 1: 
        syncFile(result.airmap, true);
        break;
      case 2: 
        syncFile(result.dji, false);
        break;
      case 3: 
        syncFile(result.airmap, true);
        syncFile(result.dji, false);
        break;
      default: 
        break;
      }
      NFZLogUtil.LOGD("GeoSyncFileService startSyncFileProcess end");
    }
    this.isDownloadingFileFromServer = false;
  }
  
  /**
   * Downloads the item to PATH + filename. SyncFileCallback reports the result back as message 2.
   */
  private void syncFile(SyncFileInformationItem item, boolean isAirmapDatabase)
  {
    String fileName = item.filename;
    // A name is rejected unless the file lies under PATH and, for names of four or more
    // characters, so does the folder it will be unzipped into.
    if ((!isInsideBaseFolder(fileName)) || ((fileName.length() >= 4) && (!isInsideBaseFolder(getFileNameWithoutSuffix(fileName)))))
    {
      NFZLogUtil.LOGD("GeoSyncFileService syncFile invalid file name " + fileName);
      return;
    }
    FinalHttp downloader = AsyncTaskScheduler.getHttpClient();
    File folder = new File(PATH);
    if (!folder.exists()) {
      folder.mkdir();
    }
    // The item is recorded before the download, so the load methods later save this item's name
    // and uuid.
    setUpTheSyncItemOfTheDataBase(item, isAirmapDatabase);
    downloader.download(item.url, PATH + item.filename, true, new SyncFileCallback(this, item, isAirmapDatabase));
  }
  
  /**
   * Returns at once while an earlier check is in progress. Otherwise it sends the stored names and
   * uuids, or the native defaults if none were saved yet, with the current time and a signature.
   */
  public void checkChangesFromServer()
  {
    if (this.isDownloadingFileFromServer) {
      return;
    }
    this.isDownloadingFileFromServer = true;
    NFZLogUtil.LOGD("GeoSyncFileService checkChangesFromServer start");
    String airmapFileName = this.sharedPref.getString("airmap_file_name", DEFAULT_AIRMAP_FILE_NAME);
    String airmapFileUuid = this.sharedPref.getString("airmap_file_uuid", DEFAULT_AIRMAP_FILE_UUID);
    String djiFileName = this.sharedPref.getString("dji_file_name", DEFAULT_DJI_FILE_NAME);
    String djiFileUuid = this.sharedPref.getString("dji_file_uuid", DEFAULT_DJI_FILE_UUID);
    long timestamp = System.currentTimeMillis();
    // The signed text is the plain concatenation of airmap name, DJI name, airmap uuid, DJI uuid
    // and timestamp, e.g. "a.zip"+"d.zip"+"u1"+"u2"+t. The same timestamp value is sent below, so
    // the two must stay in step.
    String signature = CryptoUtil.sign(airmapFileName + djiFileName + airmapFileUuid + djiFileUuid + timestamp, ANDROID_SIGNATURE_AES_KEY);
    AjaxParams params = new AjaxParams();
    params.put("airmap_filename", airmapFileName);
    params.put("airmap_uuid", airmapFileUuid);
    params.put("dji_filename", djiFileName);
    params.put("dji_uuid", djiFileUuid);
    params.put("os", "android");
    params.put("timestamp", "" + timestamp);
    params.put("signature", signature);
    // The reply, success or failure, goes to ChangesFromServerCallback.
    AsyncTaskScheduler.getHttpClient().b(SYNC_FILE_FROM_SERVER_API, params, new ChangesFromServerCallback(this));
  }
  
  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    // The path ends in a separator because PATH is joined to file names by plain concatenation
    // throughout.
    this.PATH = (Environment.getExternalStorageDirectory().getPath() + "/DJI/" + getApplicationContext().getPackageName() + "/databases/");
    this.finalDb = DJIFlyForbidController.getInstance(getApplicationContext()).getDb();
    // Registration routes DataOsdGetPushCommon events to onEventBackgroundThread until onDestroy
    // unregisters.
    EventBus.getDefault().register(this);
    this.sharedPref = PreferenceHelper.getPreferences(getBaseContext());
    this.editor = this.sharedPref.edit();
    // Message 0 starts the chain by running checkChangesFromServer on the handler's thread.
    this.handler.sendEmptyMessage(0);
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
  
  /**
   * Runs on EventBus's background thread for each pushed event, and loads nothing while the motors
   * are up. Otherwise each database whose archive is ready and whose item is set gets reloaded.
   * Its isReplacing flag is never cleared in this class, so each reload runs at most once per
   * service instance.
   */
  public void onEventBackgroundThread(DataOsdGetPushCommon event)
  {
    if (event.isMotorUp()) {
      return;
    }
    if ((this.isReadyToReplaceAirmapDataBase) && (this.airmapSyncFileInformaitonItem != null) && (!this.isReplacingAirmapDatabase) && (DatabaseAvailabilityCentralController.getInstance().isReadyToRefreshAirmapDatabase()))
    {
      this.isReplacingAirmapDatabase = true;
      loadDataAirmapToDataBase();
    }
    if ((this.isReadyToReplaceDJIDataBase) && (this.djiSyncFileInformaitonItem != null) && (!this.isReplacingDjiDatabase) && (DatabaseAvailabilityCentralController.getInstance().isReadyToRefreshAirmapDatabase()))
    {
      this.isReplacingDjiDatabase = true;
      loadDJIDataToDatabase();
    }
  }
  
  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // 2 is Service.START_NOT_STICKY, so the system does not recreate the service after killing it
    // unless a new start request arrives.
    return 2;
  }
  
  @Override
  public void onTaskRemoved(Intent rootIntent)
  {
    super.onTaskRemoved(rootIntent);
    ServiceManager.Destroy();
  }
  
  /**
   * Carries the item, the downloaded file and the target database from SyncFileCallback to the
   * handler as the object of message 2.
   */
  class DecompressNeededInformation
  {
    public boolean isAirmapDatabase;
    public File file;
    public SyncFileInformationItem item;
    
    public DecompressNeededInformation(SyncFileInformationItem item, File file, boolean isAirmapDatabase)
    {
      this.isAirmapDatabase = isAirmapDatabase;
      this.file = file;
      this.item = item;
    }
  }
}
