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
  private static final int BOTH_OF_THEM_NEED_UPDATE = 3;
  private static final int CHECK_CHANGE_FROM_SERVER = 0;
  private static final int DECOMPRESS_FILE = 2;
  private static final String DJI_FILE_NAME = "dji_file_name";
  private static final String DJI_FILE_UUID = "dji_file_uuid";
  private static final int DOWNLOAD_FILE_ERROR_FILE_HAS_ALREADY_EXIST = 416;
  private static final String FLY_FORBID_UPDATE_KEY = "flyforbid_update_at_dji";
  private static final String FLY_FORBID_UPDATE_KEY_AIRMAP = "flyforbid_updte_at_airmap";
  private static final int NONE_OF_THEM_NEEDS_UPDATE = 0;
  private static final int ONLY_AIRMAP_NEEDS_UPDATE = 1;
  private static final int ONLY_DJI_NEEDS_UPDATE = 2;
  private static final String OS = "android";
  private static final int START_SYNC_FILE_PROCESS = 1;
  private static final String SYNC_FILE_FROM_SERVER_API = SDKRelativeJNI.native_getSyncFileFromServerApi();
  private static final String DEFAULT_AIRMAP_FILE_NAME = SDKRelativeJNI.native_getGeoAirmapFileName();
  private static final String DEFAULT_AIRMAP_FILE_UUID = SDKRelativeJNI.native_getGeoAirmapUuid();
  private static final String DEFAULT_DJI_FILE_NAME = SDKRelativeJNI.native_getGeoDjiFileName();
  private static final String DEFAULT_DJI_FILE_UUID = SDKRelativeJNI.native_getGeoDjiFileUuid();
  private static final String ANDROID_SIGNATURE_AES_KEY = SDKRelativeJNI.native_getGeoSignatureKey();
  String PATH;
  private SharedPreferences.Editor editor;
  private FinalDb finalDb;
  private SharedPreferences sharedPref;
  private long updateTimeLeastAirmap;
  private long updateTimeLeastDji;
  boolean isDownloadingFileFromServer = false;
  private boolean isReadyToReplaceAirmapDataBase = false;
  private boolean isReadyToReplaceDJIDataBase = false;
  private boolean isReplacingDjiDatabase = false;
  private boolean isReplacingAirmapDatabase = false;
  private SyncFileInformationItem airmapSyncFileInformaitonItem = null;
  private SyncFileInformationItem djiSyncFileInformaitonItem = null;
  Handler handler = new Handler(ThreadHelper.getLooper(), new GeoSyncMessageHandler(this));
  
  private String InputStream2String(InputStream paramInputStream, String paramString)
  {
    char[] arrayOfChar = new char[4096];
    try
    {
      String str = paramString;
      if (paramString == null) {
        str = "";
      }
      paramString = str;
      if (str.equals("")) {
        paramString = "utf-8";
      }
      BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(paramInputStream, paramString));
      StringBuffer localStringBuffer = new StringBuffer();
      for (;;)
      {
        int i = localBufferedReader.read(arrayOfChar);
        if (i == -1) {
          return localStringBuffer.toString();
        }
        localStringBuffer.append(arrayOfChar, 0, i);
      }
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return "";
  }
  
  final void decompressFiles(SyncFileInformationItem paramSyncFileInformationItem, boolean paramBoolean, File paramFile)
  {
    NFZLogUtil.LOGD("GeoSyncFileService decompressFiles start " + paramSyncFileInformationItem.filename);
    if (!paramFile.exists()) {
      return;
    }
    try
    {
      String targetFolder = PATH + getFileNameWithoutSuffix(paramSyncFileInformationItem.filename) + File.separator;
      ZipHelper.getInstance().ectract(paramFile.getAbsolutePath(), targetFolder);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return;
    }
    NFZLogUtil.LOGD("GeoSyncFileService decompressFiles end " + paramSyncFileInformationItem.filename);
    setUpTheReadyFlag(paramBoolean);
  }
  
  private static byte[] decrypt(byte[] paramArrayOfByte, SecretKeySpec paramSecretKeySpec)
  {
    try
    {
      Cipher localCipher = Cipher.getInstance("AES");
      localCipher.init(2, paramSecretKeySpec);
      return localCipher.doFinal(paramArrayOfByte);
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      localNoSuchAlgorithmException.printStackTrace();
    }
    catch (NoSuchPaddingException localNoSuchPaddingException)
    {
      localNoSuchPaddingException.printStackTrace();
    }
    catch (InvalidKeyException localInvalidKeyException)
    {
      localInvalidKeyException.printStackTrace();
    }
    catch (IllegalBlockSizeException localIllegalBlockSizeException)
    {
      localIllegalBlockSizeException.printStackTrace();
    }
    catch (BadPaddingException localBadPaddingException)
    {
      localBadPaddingException.printStackTrace();
    }
    return null;
  }
  
  private String getFileNameWithoutSuffix(String paramString)
  {
    return paramString.substring(0, paramString.length() - 4);
  }
  
  private boolean isInsideBaseFolder(String paramString)
  {
    if (paramString == null) {
      return false;
    }
    try
    {
      String base = new File(PATH).getCanonicalPath();
      String target = new File(PATH + paramString).getCanonicalPath();
      return target.startsWith(base + File.separator);
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return false;
  }
  
  private byte[] inputStream2Bytes(InputStream paramInputStream)
  {
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    byte[] arrayOfByte = new byte[16384];
    try
    {
      for (;;)
      {
        int i = paramInputStream.read(arrayOfByte, 0, arrayOfByte.length);
        if (i == -1) {
          break;
        }
        localByteArrayOutputStream.write(arrayOfByte, 0, i);
      }
      localByteArrayOutputStream.flush();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return localByteArrayOutputStream.toByteArray();
  }
  
  private void loadDJIDataToDatabase()
  {
    NFZLogUtil.LOGD("GeoSyncFileService Start loading DJI data");
    this.updateTimeLeastDji = this.sharedPref.getLong("flyforbid_update_at_dji", 0L);
    InputStream localInputStream = getResources().openRawResource(R.raw.flyforbid);
    Object localObject = InputStream2String(localInputStream, "utf-8");
    try
    {
      localInputStream.close();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    localObject = (FlyforbidServerResult)JsonParser.parse((String)localObject, FlyforbidServerResult.class);
    if ((localObject != null) && (((FlyforbidServerResult)localObject).release_limits != null) && (((FlyforbidServerResult)localObject).release_limits.size() > 0))
    {
      this.finalDb.a(FlyForbidElement.class);
      this.finalDb.b(new FlyForbidElement());
      Iterator localIterator = ((FlyforbidServerResult)localObject).release_limits.iterator();
      while (localIterator.hasNext())
      {
        localObject = (FlyForbidElement)localIterator.next();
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
    this.editor.putLong("flyforbid_update_at_dji", System.currentTimeMillis());
    this.editor.putString("dji_file_name", this.djiSyncFileInformaitonItem.filename);
    this.editor.putString("dji_file_uuid", this.djiSyncFileInformaitonItem.uuid);
    this.editor.commit();
    NFZLogUtil.LOGD("Finished loading DJI data");
  }
  
  private void loadDataAirmapToDataBase()
  {
    NFZLogUtil.LOGD("GeoSyncFileService Start loading airmap data start");
    this.updateTimeLeastAirmap = this.sharedPref.getLong("flyforbid_updte_at_airmap", 0L);
    File[] arrayOfFile = new File(PATH + getFileNameWithoutSuffix(this.airmapSyncFileInformaitonItem.filename) + File.separator).listFiles();
    try
    {
      int j = arrayOfFile.length;
      int i = 0;
      boolean bool1 = true;
      while (i < j)
      {
        File localFile = arrayOfFile[i];
        if (!localFile.isDirectory())
        {
          FileInputStream localFileInputStream = new FileInputStream(localFile);
          byte[] arrayOfByte;
          try
          {
            arrayOfByte = inputStream2Bytes(localFileInputStream);
          }
          finally
          {
            localFileInputStream.close();
          }
          SecretKeySpec localSecretKeySpec = new SecretKeySpec(CryptoUtil.decodeKey(SDKRelativeJNI.native_getGeoAESKeys()), "AES");
          Object localObject = JsonParser.parse(BytesUtil.getString(decrypt(arrayOfByte, localSecretKeySpec)), FlyforbidServerResultAirMap.class);
          if ((localObject != null) && (((FlyforbidServerResultAirMap)localObject).release_limits != null) && (((FlyforbidServerResultAirMap)localObject).release_limits.size() > 0))
          {
            boolean bool2 = bool1;
            // only the first file with data triggers this call
            if (bool1)
            {
              this.finalDb.a(FlyForbidElementAirMap.class);
              bool2 = false;
            }
            this.finalDb.b(new FlyForbidElementAirMap());
            localObject = ((FlyforbidServerResultAirMap)localObject).release_limits.iterator();
            while (((Iterator)localObject).hasNext())
            {
              FlyForbidElementAirMap localFlyForbidElementAirMap = (FlyForbidElementAirMap)((Iterator)localObject).next();
              if (localFlyForbidElementAirMap.points == null) {
                localFlyForbidElementAirMap.points = "";
              }
              if (localFlyForbidElementAirMap.city == null) {
                localFlyForbidElementAirMap.city = "";
              }
              if (localFlyForbidElementAirMap.name == null) {
                localFlyForbidElementAirMap.name = "";
              }
              this.finalDb.c(localFlyForbidElementAirMap);
            }
            this.finalDb.a();
            bool1 = bool2;
          }
          NFZLogUtil.LOGD("GeoSyncFileService " + localFile.getName());
        }
        i += 1;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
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
  
  private void setUpTheReadyFlag(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.isReadyToReplaceAirmapDataBase = true;
      return;
    }
    this.isReadyToReplaceDJIDataBase = true;
  }
  
  private void setUpTheSyncItemOfTheDataBase(SyncFileInformationItem paramSyncFileInformationItem, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.airmapSyncFileInformaitonItem = paramSyncFileInformationItem;
      return;
    }
    this.djiSyncFileInformaitonItem = paramSyncFileInformationItem;
  }
  
  final void startSyncFileProcess(String paramString)
  {
    NFZLogUtil.LOGD("GeoSyncFileService startSyncFileProcess start");
    SyncApiResult localSyncApiResult = JsonParser.parse(paramString, SyncApiResult.class);
    if (localSyncApiResult != null)
    {
      NFZLogUtil.LOGD("GeoSyncFileService result : " + localSyncApiResult.status);
      switch (localSyncApiResult.status)
      {
      case 1: 
        syncFile(localSyncApiResult.airmap, true);
        break;
      case 2: 
        syncFile(localSyncApiResult.dji, false);
        break;
      case 3: 
        syncFile(localSyncApiResult.airmap, true);
        syncFile(localSyncApiResult.dji, false);
        break;
      default: 
        break;
      }
      NFZLogUtil.LOGD("GeoSyncFileService startSyncFileProcess end");
    }
    this.isDownloadingFileFromServer = false;
  }
  
  private void syncFile(SyncFileInformationItem paramSyncFileInformationItem, boolean paramBoolean)
  {
    String localFileName = paramSyncFileInformationItem.filename;
    if ((!isInsideBaseFolder(localFileName)) || ((localFileName.length() >= 4) && (!isInsideBaseFolder(getFileNameWithoutSuffix(localFileName)))))
    {
      NFZLogUtil.LOGD("GeoSyncFileService syncFile invalid file name " + localFileName);
      return;
    }
    FinalHttp localFileDownloader = AsyncTaskScheduler.getHttpClient();
    File localFile = new File(PATH);
    if (!localFile.exists()) {
      localFile.mkdir();
    }
    setUpTheSyncItemOfTheDataBase(paramSyncFileInformationItem, paramBoolean);
    localFileDownloader.download(paramSyncFileInformationItem.url, PATH + paramSyncFileInformationItem.filename, true, new SyncFileCallback(this, paramSyncFileInformationItem, paramBoolean));
  }
  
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
    String signature = CryptoUtil.sign(airmapFileName + djiFileName + airmapFileUuid + djiFileUuid + timestamp, ANDROID_SIGNATURE_AES_KEY);
    AjaxParams params = new AjaxParams();
    params.put("airmap_filename", airmapFileName);
    params.put("airmap_uuid", airmapFileUuid);
    params.put("dji_filename", djiFileName);
    params.put("dji_uuid", djiFileUuid);
    params.put("os", "android");
    params.put("timestamp", "" + timestamp);
    params.put("signature", signature);
    AsyncTaskScheduler.getHttpClient().b(SYNC_FILE_FROM_SERVER_API, params, new ChangesFromServerCallback(this));
  }
  
  @Override
  public IBinder onBind(Intent paramIntent)
  {
    return null;
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    this.PATH = (Environment.getExternalStorageDirectory().getPath() + "/DJI/" + getApplicationContext().getPackageName() + "/databases/");
    this.finalDb = DJIFlyForbidController.getInstance(getApplicationContext()).getDb();
    EventBus.getDefault().register(this);
    this.sharedPref = PreferenceHelper.getPreferences(getBaseContext());
    this.editor = this.sharedPref.edit();
    this.handler.sendEmptyMessage(0);
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
  
  public void onEventBackgroundThread(DataOsdGetPushCommon paramDataOsdGetPushCommon)
  {
    if (paramDataOsdGetPushCommon.isMotorUp()) {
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
  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
  {
    return 2;
  }
  
  @Override
  public void onTaskRemoved(Intent paramIntent)
  {
    super.onTaskRemoved(paramIntent);
    ServiceManager.Destroy();
  }
  
  class DecompressNeededInformation
  {
    public boolean isAirmapDatabase;
    public File file;
    public SyncFileInformationItem item;
    
    public DecompressNeededInformation(SyncFileInformationItem paramSyncFileInformationItem, File paramFile, boolean paramBoolean)
    {
      this.isAirmapDatabase = paramBoolean;
      this.file = paramFile;
      this.item = paramSyncFileInformationItem;
    }
  }
}
