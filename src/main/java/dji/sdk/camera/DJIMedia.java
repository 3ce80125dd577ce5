/*
 * Represents one media file on the camera, or one sub-image of a panorama, and fetches its
 * thumbnail, preview, full data or sub-image list over the connection. The public fetch methods
 * first create the shared executor and album manager if needed. These live as statics in
 * DJIMediaManager. The methods then check the link and choose a whole-file or panorama path by
 * sub-index. Each download helper queues a task through putIntoThreadPool. The task takes
 * ThreadPoolLock, asks the album manager to pull, and releases the lock in its success or failure
 * callback. Fetch results, progress and errors reach the caller only through CallbackDispatcher,
 * not as return values.
 */
package dji.sdk.camera;

import static dji.sdk.camera.DJIMediaManager.ThreadPoolLock;
import static dji.sdk.camera.DJIMediaManager.ThreadPoolUnlock;
import static dji.sdk.camera.DJIMediaManager.mAlbumManager;
import static dji.sdk.camera.DJIMediaManager.mCacheDir;
import static dji.sdk.camera.DJIMediaManager.mContext;
import static dji.sdk.camera.DJIMediaManager.mSingleThreadExecutor;
import static dji.sdk.camera.DJIMediaManager.putIntoThreadPool;
import static dji.sdk.camera.DJIMediaManager.status;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.error.DJICameraError;
import dji.common.error.DJIError;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.logic.album.manager.AlbumCallbacks;
import dji.logic.album.manager.AlbumManagerFactory;
import dji.logic.album.manager.AlbumPullSession;
import dji.logic.album.manager.litchis.DJIFileType;
import dji.logic.album.model.DJIAlbumFile;
import dji.logic.album.model.DJIAlbumFileInfo;
import dji.logic.album.model.DJIAlbumPullErrorType;
import dji.midware.callbacks.DJIDataCallBack;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.config.P3.ProductType;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataCameraGetPanoFileParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.sdk.camera.DJIMediaManager.CameraDownloadListener;
import dji.sdk.sdkmanager.DJISDKManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * An instance is built in one of two ways: from album metadata by the info constructor, or as a
 * bare stub by the no-argument constructor, whose fields the sub-media code fills directly.
 */
public class DJIMedia {
    final String TAG = getClass().getSimpleName();
    protected String mCachePath;
    /**
     * Byte size reported by the camera; the sub-image stubs built by the thumbnail probe leave it
     * at 0.
     */
    public long fileSize;
    public int frameRate;
    /**
     * Creation time in epoch milliseconds: getCreatedDate formats it, and parseTime sets it from
     * Date.getTime.
     */
    public long mTimeCreated;
    protected MediaType mFileType;
    /**
     * Camera-side file index; getFileName reduces it modulo 999 for the displayed name.
     */
    protected int mId;
    /**
     * Raw packed creation value as the camera sent it; parseTime stores it before decoding, and
     * mediaInfoParseAlbumFile passes it back to the album.
     */
    protected long mTimeCreatedOrg;
    protected int mPathLength;
    protected String mPathStr;
    /**
     * 0 names the whole file; a positive value names one panorama sub-image, and the fetch methods
     * that branch send positive values down the panorama path.
     */
    protected int mSubIndex;
    public float durationSeconds;
    private String mFileName;
    public DJICameraSettingsDef.CameraVideoResolution resolution;
    private DJICameraSettingsDef.CameraOrientation videoOrientation;
    /**
     * Collects the sub-images found by getSubMediaInfo; a query at sub-index 0 clears it, and this
     * list object is what that method posts on success.
     */
    ArrayList<DJIMedia> subMediaFileList = new ArrayList<DJIMedia>();

    public DJIMedia() {

    }

    /**
     * Copies album metadata field by field and converts the album's resolution and orientation
     * codes into the SDK's settings enums; any resolution outside the four listed sizes becomes
     * Unknown.
     */
    public DJIMedia(DJIAlbumFileInfo medaInfo) {
        mTimeCreated = medaInfo.createTime;
        mTimeCreatedOrg = medaInfo.createTimeOrg;
        mFileType = MediaType.find(medaInfo.fileType.value());
        mId = medaInfo.index;
        fileSize = medaInfo.fileSize;
        mPathLength = medaInfo.pathLength;
        mPathStr = medaInfo.path;
        frameRate = medaInfo.frameRate;
        durationSeconds = medaInfo.duration;
        mSubIndex = medaInfo.subIndex;
        switch (medaInfo.resolution) {
            case Size_1280_720p:
                resolution = DJICameraSettingsDef.CameraVideoResolution.Resolution_1280x720;
                break;
            case Size_1920_1080p:
                resolution = DJICameraSettingsDef.CameraVideoResolution.Resolution_1920x1080;
                break;
            case Size_3840_2160p:
                resolution = DJICameraSettingsDef.CameraVideoResolution.Resolution_3840x2160;
                break;
            case Size_4096_2160p:
                resolution = DJICameraSettingsDef.CameraVideoResolution.Resolution_4096x2160;
                break;
            default:
                resolution = DJICameraSettingsDef.CameraVideoResolution.Unknown;
        }
        // Only video types take the orientation from metadata: 0 and 1 select the first two
        // CameraOrientation constants, and anything above 1 becomes Unknown; every other type is
        // recorded as Landscape.
        if (mFileType == MediaType.MOV || mFileType == MediaType.MP4 || mFileType == MediaType.M4V) {
            if (medaInfo.orientation > 1)
                setVideoOrientation(DJICameraSettingsDef.CameraOrientation.Unknown);
            else
                setVideoOrientation(DJICameraSettingsDef.CameraOrientation.values()[medaInfo.orientation]);
        } else
            setVideoOrientation(DJICameraSettingsDef.CameraOrientation.Landscape);

    }

    /*
     * Older firmware cannot report how many sub-images a panorama has, so the
     * thumbnails are tried from the given sub-index downward; the first one that
     * downloads successfully marks the last sub-image.
     */
    final void checkPanoramaAvailableSubindex(int subIndex, final DJIMedia parentMedia, final CameraDownloadListener<ArrayList<DJIMedia>> listener) {
        // startIndex keeps this probe's sub-index for the callbacks, which build the result list
        // from it.
        final int startIndex = subIndex;
        // The album record is rebuilt from this media with its sub-index overridden, so the probe
        // asks for the panorama thumbnail of that one sub-image.
        final DJIAlbumFileInfo fileInfo = mediaInfoParseAlbumFile(this);
        fileInfo.subIndex = subIndex;
        downloadOnePanoThumbnail(fileInfo, new CameraDownloadListener<Bitmap>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRateUpdate(long total, long current, long persize) {

            }

            @Override
            public void onProgress(long total, long current) {

            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                ArrayList<DJIMedia> list = new ArrayList<DJIMedia>();
                // Stubs for sub-indices 1 through startIndex carry only the parent's index and raw
                // time, typed as JPG. For example, a start of 8 whose probes at 8 and 7 fail but
                // at 6 succeed yields stubs 1 to 6.
                for (int i = 1; i <= startIndex; i++) {
                    DJIMedia m = new DJIMedia();
                    m.mId = parentMedia.mId;
                    m.mSubIndex = i;
                    m.mFileType = MediaType.JPG;
                    m.mTimeCreatedOrg = parentMedia.mTimeCreatedOrg;
                    list.add(m);
                }
                CallbackDispatcher.postDownloadSuccess(listener, list);
            }

            @Override
            public void onFailure(DJIError error) {
                // fileInfo.subIndex equals startIndex here, so each failure recurses one sub-index
                // lower and queues a new pool task. A failure at 1 reports that no sub-media files
                // exist.
                if (startIndex > 1) {
                    int index = fileInfo.subIndex - 1;
                    checkPanoramaAvailableSubindex(index, parentMedia, listener);
                } else if (startIndex == 1) {
                    CallbackDispatcher.postDownloadFailure(listener, DJICameraError.MEDIA_NO_SUBMEDIA_FILES);
                }
            }
        });
    }

    /**
     * Copies a finished download from the cache path to the caller's path, and answers whether it
     * did: a missing source or a failed write answers false. An existing file at newPath is
     * truncated and overwritten.
     */
    static boolean copyFile(String oldPath, String newPath) {

        // Any exception from opening, reading, writing or closing is printed and turns into a
        // false result.
        try {
            int byteread = 0;
            File oldfile = new File(oldPath);

            // A missing source goes straight to false without creating the destination.
            if (oldfile.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    // Copies in chunks of 1444 bytes and writes only the count each read returned,
                    // so the final partial chunk is not padded.
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    // The nested finally closes the output even if closing the input throws.
                    try {
                        inStream.close();
                    } finally {
                        if (fs != null)
                            fs.close();
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Queues a pull of the whole file: the album writes it to cachePath, and albumPath is where
     * the caller's copy ends up. ThreadPoolLock is taken in run before the pull, and each lock is
     * released in exactly one of the two terminal callbacks, onSuccess or onFailure.
     */
    private void downloadOneMediaData(final DJIAlbumFileInfo fileInfo, final String cachePath, final String albumPath, final CameraDownloadListener<String> listener) {
        putIntoThreadPool(new Thread(new Runnable() {
            @Override
            public void run() {

                ThreadPoolLock();
                // status[0] is shared DJIMediaManager state that every download task in this class
                // sets to start before pulling.
                status[0] = "start";

                mAlbumManager.pullMediaData(fileInfo, new AlbumCallbacks.PullListener<DJIAlbumFile>() {
                    @Override
                    public void onStart() {
                        CallbackDispatcher.postDownloadStart(listener);
                    }

                    @Override
                    public void onSuccess(DJIAlbumFile albumFile) {
                        // The copy runs before success is posted, so the listener receives the
                        // path of a finished copy. A failed copy is posted as a failure.
                        boolean copied = copyFile(cachePath, albumPath);
                        AlbumPullSession.getInstance().finish();
                        if (copied) {
                            CallbackDispatcher.postDownloadSuccess(listener, albumPath);
                        } else {
                            CallbackDispatcher.postDownloadFailure(listener, DJIError.COMMON_EXECUTION_FAILED);
                        }
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onFailure(DJIAlbumPullErrorType albumPullErrorType) {
                        CallbackDispatcher.postDownloadFailure(listener, DJICameraError.getDJIError(albumPullErrorType));
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onRateUpdate(long total, long current,
                                             long persize) {
                        // Rate and progress updates are forwarded unchanged; onProgress arrives as
                        // current then total and is passed on in that order.
                        CallbackDispatcher.postDownloadRate(listener, total, current, persize);
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        CallbackDispatcher.postDownloadProgress(listener, current, total);
                    }
                });
            }
        }));

    }


    /**
     * Follows the same flow as downloadOneMediaData but pulls one panorama sub-image, whose cache
     * file name fetchMediaData takes from getPanoCacheFileName.
     */
    private void downloadOnePanoMediaData(final DJIAlbumFileInfo fileInfo, final String cachePath, final String albumPath, final CameraDownloadListener<String> listener) {
        putIntoThreadPool(new Thread(new Runnable() {
            @Override
            public void run() {

                ThreadPoolLock();
                status[0] = "start";

                mAlbumManager.pullPanoMediaData(fileInfo, new AlbumCallbacks.PullListener<DJIAlbumFile>() {
                    @Override
                    public void onStart() {
                        CallbackDispatcher.postDownloadStart(listener);

                    }

                    @Override
                    public void onSuccess(DJIAlbumFile albumFile) {
                        boolean copied = copyFile(cachePath, albumPath);
                        // Logs the cache and destination paths after the copy, whatever its
                        // outcome.
                        DJILog.e(TAG, "fetchSubmediaData " + cachePath + " AlbumPath " + albumPath);
                        AlbumPullSession.getInstance().finish();
                        if (copied) {
                            CallbackDispatcher.postDownloadSuccess(listener, albumPath);
                        } else {
                            CallbackDispatcher.postDownloadFailure(listener, DJIError.COMMON_EXECUTION_FAILED);
                        }
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onFailure(DJIAlbumPullErrorType albumPullErrorType) {
                        CallbackDispatcher.postDownloadFailure(listener, DJICameraError.getDJIError(albumPullErrorType));
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onRateUpdate(long total, long current, long persize) {
                        CallbackDispatcher.postDownloadRate(listener, total, current, persize);
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        CallbackDispatcher.postDownloadProgress(listener, current, total);
                    }
                });
            }
        }));

    }


    /**
     * Queues a pull of a panorama sub-image preview. The bitmap carried by the album file is
     * posted first, then the pull session is finished and the lock released.
     */
    private void downloadOnePanoPreviewImage(final DJIAlbumFileInfo fileInfo, final CameraDownloadListener<Bitmap> listener) {
        putIntoThreadPool(new Thread(new Runnable() {
            @Override
            public void run() {
                ThreadPoolLock();
                status[0] = "start";
                mAlbumManager.pullPanoPreviewImage(fileInfo, new AlbumCallbacks.PullListener<DJIAlbumFile>() {
                    @Override
                    public void onStart() {
                        CallbackDispatcher.postDownloadStart(listener);

                    }

                    @Override
                    public void onSuccess(DJIAlbumFile albumFile) {
                        CallbackDispatcher.postDownloadSuccess(listener, albumFile.bitmap);
                        AlbumPullSession.getInstance().finish();
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onFailure(DJIAlbumPullErrorType albumPullErrorType) {
                        CallbackDispatcher.postDownloadFailure(listener, DJICameraError.getDJIError(albumPullErrorType));
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onRateUpdate(long total, long current, long persize) {
                        CallbackDispatcher.postDownloadRate(listener, total, current, persize);
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        CallbackDispatcher.postDownloadProgress(listener, current, total);
                    }
                });
            }
        }));
    }

    /**
     * Queues a pull of a panorama sub-image thumbnail. fetchThumbnail uses it for sub-images, and
     * checkPanoramaAvailableSubindex uses it as a probe that treats success as proof the sub-image
     * exists.
     */
    private void downloadOnePanoThumbnail(final DJIAlbumFileInfo fileInfo, final CameraDownloadListener<Bitmap> listener) {
        putIntoThreadPool(new Thread(new Runnable() {
            @Override
            public void run() {
                ThreadPoolLock();
                status[0] = "start";
                mAlbumManager.pullPanoThumbnail(fileInfo, new AlbumCallbacks.PullListener<DJIAlbumFile>() {
                    @Override
                    public void onStart() {
                        CallbackDispatcher.postDownloadStart(listener);
                    }

                    @Override
                    public void onSuccess(DJIAlbumFile albumFile) {
                        CallbackDispatcher.postDownloadSuccess(listener, albumFile.bitmap);
                        AlbumPullSession.getInstance().finish();
                        ThreadPoolUnlock();

                    }

                    @Override
                    public void onFailure(DJIAlbumPullErrorType albumPullErrorType) {
                        CallbackDispatcher.postDownloadFailure(listener, DJICameraError.getDJIError(albumPullErrorType));
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onRateUpdate(long total, long current,
                                             long persize) {
                        CallbackDispatcher.postDownloadRate(listener, total, current, persize);
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        CallbackDispatcher.postDownloadProgress(listener, current, total);
                    }
                });
            }
        }));
    }

    /**
     * Queues a whole-file preview pull and posts the bitmap held by the returned album file.
     */
    private void downloadOnePreviewImage(final DJIAlbumFileInfo fileInfo, final CameraDownloadListener<Bitmap> listener) {
        putIntoThreadPool(new Thread(new Runnable() {
            @Override
            public void run() {
                ThreadPoolLock();
                status[0] = "start";
                mAlbumManager.pullPreviewImage(fileInfo, new AlbumCallbacks.PullListener<DJIAlbumFile>() {
                    @Override
                    public void onStart() {
                        CallbackDispatcher.postDownloadStart(listener);

                    }

                    @Override
                    public void onSuccess(DJIAlbumFile albumFile) {
                        CallbackDispatcher.postDownloadSuccess(listener, albumFile.bitmap);
                        AlbumPullSession.getInstance().finish();
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onFailure(DJIAlbumPullErrorType albumPullErrorType) {
                        CallbackDispatcher.postDownloadFailure(listener, DJICameraError.getDJIError(albumPullErrorType));
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onRateUpdate(long total, long current,
                                             long persize) {
                        CallbackDispatcher.postDownloadRate(listener, total, current, persize);
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        CallbackDispatcher.postDownloadProgress(listener, current, total);
                    }
                });
            }
        }));


    }

    /**
     * Queues a whole-file thumbnail pull; on success the bitmap is posted, then the session
     * finished, then the lock released.
     */
    private void downloadOneThumbnail(final DJIAlbumFileInfo fileInfo, final CameraDownloadListener<Bitmap> listener) {
        putIntoThreadPool(new Thread(new Runnable() {
            @Override
            public void run() {
                ThreadPoolLock();
                status[0] = "start";

                mAlbumManager.pullThumbnail(fileInfo, new AlbumCallbacks.PullListener<DJIAlbumFile>() {
                    @Override
                    public void onStart() {
                        CallbackDispatcher.postDownloadStart(listener);

                    }

                    @Override
                    public void onSuccess(DJIAlbumFile albumFile) {
                        CallbackDispatcher.postDownloadSuccess(listener, albumFile.bitmap);
                        AlbumPullSession.getInstance().finish();
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onFailure(DJIAlbumPullErrorType albumPullErrorType) {
                        CallbackDispatcher.postDownloadFailure(listener, DJICameraError.getDJIError(albumPullErrorType));
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onRateUpdate(long total, long current,
                                             long persize) {
                        CallbackDispatcher.postDownloadRate(listener, total, current, persize);

                    }

                    @Override
                    public void onProgress(long current, long total) {
                        CallbackDispatcher.postDownloadProgress(listener, current, total);
                    }
                });
            }
        }));
    }

    /**
     * Queues a timelapse preview pull; unlike the other preview helpers it has no panorama
     * counterpart and is not chosen by sub-index.
     */
    private void downloadTimelapsePreviewImage(final DJIAlbumFileInfo fileInfo, final CameraDownloadListener<Bitmap> listener) {
        putIntoThreadPool(new Thread(new Runnable() {
            @Override
            public void run() {
                ThreadPoolLock();
                status[0] = "start";

                mAlbumManager.pullTimelapsePreviewImage(fileInfo, new AlbumCallbacks.PullListener<DJIAlbumFile>() {
                    @Override
                    public void onStart() {
                        CallbackDispatcher.postDownloadStart(listener);

                    }

                    @Override
                    public void onSuccess(DJIAlbumFile albumFile) {
                        CallbackDispatcher.postDownloadSuccess(listener, albumFile.bitmap);
                        AlbumPullSession.getInstance().finish();
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onFailure(DJIAlbumPullErrorType albumPullErrorType) {
                        CallbackDispatcher.postDownloadFailure(listener, DJICameraError.getDJIError(albumPullErrorType));
                        ThreadPoolUnlock();
                    }

                    @Override
                    public void onRateUpdate(long total, long current,
                                             long persize) {
                        CallbackDispatcher.postDownloadRate(listener, total, current, persize);

                    }

                    @Override
                    public void onProgress(long current, long total) {
                        CallbackDispatcher.postDownloadProgress(listener, current, total);
                    }
                });
            }
        }));
    }

    /**
     * Builds the extension from the enum constant's name, lowercased with an English locale so the
     * result does not depend on the device language. MOV gives .mov, Panorama gives .panorama and
     * UNDEFINED gives .undefined.
     */
    private String getExt() {
        return "." + mFileType.toString().toLowerCase(Locale.ENGLISH);
    }

    /**
     * Walks the sub-indices one command at a time. After each success it issues the next sub-index
     * from inside the callback, unless sub equals the reported sub-image count. With three
     * sub-images it asks for 0, 1, 2 and 3 and posts entries 1 to 3; a count of 0 ends after the
     * first reply with an empty list. A failure at any step posts the error and stops, leaving
     * earlier entries in the list.
     */
    final synchronized void getSubMediaInfo(final CameraDownloadListener<ArrayList<DJIMedia>> listener
            , final int index, final int sub) {
        // The command comes from getInstance; its index and sub-index are set before start, and
        // the callback reads the reply back from the same object.
        final DataCameraGetPanoFileParams cmd = DataCameraGetPanoFileParams.getInstance();
        cmd.setIndex(index);
        cmd.setSubindex(sub);
        // Sub-index 0 starts a fresh walk, so earlier results are dropped here.
        if (sub == 0) {
            subMediaFileList.clear();
        }
        cmd.start(new DJIDataCallBack() {
            @Override
            public void onSuccess(Object o) {

                DJIMedia media = new DJIMedia();
                media.mId = index;
                media.mSubIndex = sub;
                media.mFileType = MediaType.find(cmd.getFileType().value());
                media.fileSize = cmd.getFileSize();
                // parseTime decodes the packed timestamp and sets both time fields of the new
                // entry.
                media.parseTime(cmd.getOrgCreateTimestamp());
                // The reply for sub-index 0 describes the parent file and serves only the count
                // check, so it is not added.
                if (sub != 0) {
                    subMediaFileList.add(media);
                }

                // Success is posted only once the last reported sub-index has been read.
                if (sub == cmd.getSubImageNum()) {
                    CallbackDispatcher.postDownloadSuccess(listener, subMediaFileList);
                } else
                    getSubMediaInfo(listener, index, sub + 1);
            }

            @Override
            public void onFailure(ErrorCode errorCode) {
                CallbackDispatcher.postDownloadFailure(listener, DJICameraError.getDJIError(errorCode));
            }
        });
    }

    private int getSubindex() {
        return mSubIndex;
    }

    /**
     * Carries only the times, type, index, size and sub-index into a new album record; the file
     * type is matched by its numeric code, not its name.
     */
    private DJIAlbumFileInfo mediaInfoParseAlbumFile(DJIMedia mDJIMedia) {
        DJIAlbumFileInfo fileInfo = new DJIAlbumFileInfo();
        fileInfo.createTime = mDJIMedia.mTimeCreated;
        fileInfo.createTimeOrg = mDJIMedia.mTimeCreatedOrg;
        fileInfo.fileType = DJIFileType.find(mDJIMedia.mFileType.value());
        fileInfo.index = mDJIMedia.mId;
        fileInfo.fileSize = mDJIMedia.fileSize;
        fileInfo.subIndex = mDJIMedia.mSubIndex;
        return fileInfo;
    }

    /**
     * Broadcasts a media-scanner request for the file through the shared context, asking the
     * system to add it to the media index.
     */
    private static void scanSdcard(File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        mContext.sendBroadcast(intent);
    }

    /**
     * Downloads the whole file or a panorama sub-image into destDir. A null destDir fails with an
     * illegal-parameter error, but only once the connection check has passed; a missing directory
     * is created. Without outputName the file is named by getFileName, for example DJI_0005.mp4
     * for index 5. With outputName "shot", a JPG becomes shot.jpg.
     */
    public void fetchMediaData(File destDir, String outputName, final CameraDownloadListener<String> listener) {
        // The shared executor and album manager are created on first use by whichever fetch method
        // runs first, before connectivity is checked.
        if (mSingleThreadExecutor == null)
            mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        if (mAlbumManager == null) {
            // The album root is built as external storage, then DJI, then the app's package name,
            // each followed by a slash.
            String fileRootStr = Environment.getExternalStorageDirectory().toString() + "/DJI/" + DJISDKManager.getInstance().getContext().getPackageName() + "/";
            mAlbumManager = AlbumManagerFactory.create(DJISDKManager.getInstance().getContext(), ProductType.litchiS, fileRootStr);
        }
        // When the link is down nothing is queued, and the failure is posted directly.
        if (ServiceManager.getInstance().isConnected()) {
            if (destDir == null) {
                CallbackDispatcher.postDownloadFailure(listener, DJIError.COMMON_PARAM_ILLEGAL);
                return;
            }
            if (!destDir.exists())
                destDir.mkdirs();
            // The album writes a pulled file under the root it was created with.
            String albumRoot = Environment.getExternalStorageDirectory().toString() + "/DJI/" + DJISDKManager.getInstance().getContext().getPackageName() + "/";
            DJIAlbumFileInfo fileInfo = mediaInfoParseAlbumFile(this);
            // Both halves of this test require mSubIndex == 0, so the choice rests on sub-index
            // alone: 0 pulls the whole file, and any other value pulls the panorama sub-image.
            if ((mFileType == MediaType.Panorama && mSubIndex == 0) || (mFileType != MediaType.Panorama && mSubIndex == 0)) {
                // The cache name comes from the album record, so the copy reads the file the album
                // wrote under albumRoot.
                downloadOneMediaData(fileInfo, albumRoot + fileInfo.getCacheFileName(),
                        (outputName == null || outputName.isEmpty()) ? destDir.getPath() + "/" + getFileName() : destDir.getPath() + "/" + outputName + getExt(), listener);
            } else {
                downloadOnePanoMediaData(fileInfo, albumRoot + fileInfo.getPanoCacheFileName(),
                        (outputName == null || outputName.isEmpty()) ? destDir.getPath() + "/" + getFileName() : destDir.getPath() + "/" + outputName + getExt(), listener);
            }
        } else {
            CallbackDispatcher.postDownloadFailure(listener, DJICameraError.CAMERA_CONNECTION_NOT_OK);
        }
    }

    /**
     * Fetches a preview bitmap: sub-index 0 gets the whole-file preview, and any other value gets
     * the panorama sub-image preview.
     */
    public void fetchPreviewImage(final CameraDownloadListener<Bitmap> listener) {
        if (mSingleThreadExecutor == null)
            mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        if (mAlbumManager == null) {
            String fileRootStr = Environment.getExternalStorageDirectory().toString() + "/DJI/" + DJISDKManager.getInstance().getContext().getPackageName() + "/";
            mAlbumManager = AlbumManagerFactory.create(DJISDKManager.getInstance().getContext(), ProductType.litchiS, fileRootStr);
        }
        if (ServiceManager.getInstance().isConnected()) {

            DJIAlbumFileInfo fileInfo = mediaInfoParseAlbumFile(this);
            if ((mFileType == MediaType.Panorama && mSubIndex == 0) || (mFileType != MediaType.Panorama && mSubIndex == 0)) {
                downloadOnePreviewImage(fileInfo, listener);
            } else {
                downloadOnePanoPreviewImage(fileInfo, listener);
            }

        } else {
            CallbackDispatcher.postDownloadFailure(listener, DJICameraError.CAMERA_CONNECTION_NOT_OK);
        }
    }

    /**
     * Lists a panorama's sub-images. It fails early when not connected, or when the pushed state
     * reports no SD card. The executor and album manager are created only after both checks pass.
     */
    public void fetchSubMediaFileList(final CameraDownloadListener<ArrayList<DJIMedia>> listener) {
        if (ServiceManager.getInstance().isConnected()) {
            if (!DataCameraGetPushStateInfo.getInstance().getSDCardInsertState()) {
                CallbackDispatcher.postDownloadFailure(listener, DJICameraError.CAMERA_NO_SDCARD);
            } else {
                if (mSingleThreadExecutor == null)
                    mSingleThreadExecutor = Executors.newSingleThreadExecutor();
                if (mAlbumManager == null) {
                    String fileRootStr = Environment.getExternalStorageDirectory().toString() + "/DJI/" + DJISDKManager.getInstance().getContext().getPackageName() + "/";
                    mAlbumManager = AlbumManagerFactory.create(DJISDKManager.getInstance().getContext(), ProductType.litchiS, fileRootStr);
                }
                // A getVerstion value of 4 or more queries the camera for each sub-image's
                // details; lower values fall back to probing thumbnails from sub-index 8 downward.
                if (DataCameraGetPushStateInfo.getInstance().getVerstion() >= 4) {
                    getSubMediaInfo(listener, mId, 0);
                } else
                    checkPanoramaAvailableSubindex(8, this, listener);
            }
        } else {
            CallbackDispatcher.postDownloadFailure(listener, DJICameraError.CAMERA_CONNECTION_NOT_OK);
        }
    }

    /**
     * Fetches a thumbnail bitmap. It first logs the type, index and sub-index, then branches on
     * sub-index as the other fetch methods do.
     */
    public void fetchThumbnail(final CameraDownloadListener<Bitmap> listener) {
        if (mSingleThreadExecutor == null)
            mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        if (mAlbumManager == null) {
            String fileRootStr = Environment.getExternalStorageDirectory().toString() + "/DJI/" + DJISDKManager.getInstance().getContext().getPackageName() + "/";
            mAlbumManager = AlbumManagerFactory.create(DJISDKManager.getInstance().getContext(), ProductType.litchiS, fileRootStr);
        }
        if (ServiceManager.getInstance().isConnected()) {
            DJIAlbumFileInfo fileInfo = mediaInfoParseAlbumFile(this);
            DJILog.e(TAG, "fetch thumbnail " + mFileType.toString() + " index: " + mId + " subindex: " + mSubIndex);
            if ((mFileType == MediaType.Panorama && mSubIndex == 0) || (mFileType != MediaType.Panorama && mSubIndex == 0)) {
                downloadOneThumbnail(fileInfo, listener);
            } else {
                downloadOnePanoThumbnail(fileInfo, listener);
            }
        } else {
            CallbackDispatcher.postDownloadFailure(listener, DJICameraError.CAMERA_CONNECTION_NOT_OK);

        }
    }

    /**
     * Fetches the timelapse preview for this media whatever its sub-index.
     */
    protected void fetchTimelapsePreviewImage(final CameraDownloadListener<Bitmap> listener) {
        if (mSingleThreadExecutor == null)
            mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        if (mAlbumManager == null) {
            String fileRootStr = Environment.getExternalStorageDirectory().toString() + "/DJI/" + DJISDKManager.getInstance().getContext().getPackageName() + "/";
            mAlbumManager = AlbumManagerFactory.create(DJISDKManager.getInstance().getContext(), ProductType.litchiS, fileRootStr);
        }
        if (ServiceManager.getInstance().isConnected()) {
            DJIAlbumFileInfo fileInfo = mediaInfoParseAlbumFile(this);
            downloadTimelapsePreviewImage(fileInfo, listener);

        } else {
            CallbackDispatcher.postDownloadFailure(listener, DJICameraError.CAMERA_CONNECTION_NOT_OK);
        }
    }

    /**
     * Treats mTimeCreated as epoch milliseconds and formats it with Android's DateFormat in the
     * device's default time zone.
     */
    public String getCreatedDate() {
        return DateFormat.format("yyyy-MM-dd kk:mm:ss", mTimeCreated).toString();
    }

    /**
     * Derives the name from mId modulo 999, zero-padded to four digits, and adds a two-digit
     * sub-index for sub-images; the result is also cached in mFileName. Index 1234 gives 1234 %
     * 999 = 235, so DJI_0235.jpg, or DJI_0235_03.jpg at sub-index 3. Index 999 wraps to DJI_0000.
     */
    public String getFileName() {
        int id = mId % 999;
        mFileName = "DJI_" + String.format("%04d", id) + getExt();
        if (mSubIndex > 0)
            mFileName = "DJI_" + String.format("%04d", id) + "_" + String.format("%02d", mSubIndex) + getExt();
        return mFileName;
    }

    /**
     * Uses the same naming rule as getFileName, without the extension and without writing
     * mFileName.
     */
    public String getFileNameWithoutExtension() {
        int id = mId % 999;
        String name = "DJI_" + String.format("%04d", id) + "";
        if (mSubIndex > 0)
            name = "DJI_" + String.format("%04d", id) + "_" + String.format("%02d", mSubIndex);
        return name;
    }

    public int getId() {
        return mId;
    }

    public MediaType getMediaType() {
        return mFileType;
    }

    public DJICameraSettingsDef.CameraOrientation getVideoOrientation() {
        return videoOrientation;
    }

    // Decodes a packed date/time value (year since 1980, month, day, hour, minute, second bit fields).
    protected void parseTime(long time) {
        // The raw value is stored before parsing, so after a ParseException mTimeCreatedOrg holds
        // the new value while mTimeCreated keeps its previous one.
        mTimeCreatedOrg = time;
        // The month field is 4 bits wide, day, hour and second are 5 bits, and minute is 6 bits;
        // the second field is used as is. The parts are joined without zero padding, and
        // SimpleDateFormat still reads them because the separators split the numbers.
        String datetime = "" + (int) ((time >> 25) + 1980) + "-" + (int) ((time >> 21) & 0xf)
                + "-" + (int) ((time >> 16) & 0x1f) + " " + (int) ((time >> 11) & 0x1f) + ":"
                + (int) ((time >> 5) & 0x3f) + ":" + (int) (time & 0x1f);

        // Parsing happens in the default time zone and the parser is lenient by default, so an
        // out-of-range field such as month 13 rolls into the next year instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            mTimeCreated = sdf.parse(datetime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setVideoOrientation(DJICameraSettingsDef.CameraOrientation orientation) {
        videoOrientation = orientation;
    }


    public enum VideoPlaybackStatus {
        Stopped,
        Playing,
        Paused;
    }


    /**
     * The codes do not follow declaration order (TIF is 5, M4V is 6), so this class converts with
     * value() and find, not ordinal().
     */
    public enum MediaType {
        JPG(0), DNG(1), MOV(2), MP4(3), Panorama(4), M4V(6), TIF(5), UNDEFINED(100);

        private int data;

        MediaType(int data) {
            this.data = data;
        }

        /**
         * Searches all constants in order; an unmatched code such as 7 yields UNDEFINED rather
         * than null, while 5 yields TIF.
         */
        public static MediaType find(int data) {

            MediaType result = MediaType.UNDEFINED;
            for (int i = 0; i < values().length; i++) {
                if (values()[i]._equals(data)) {
                    result = values()[i];
                    break;
                }
            }
            return result;
        }

        public boolean _equals(int data) {
            return (this.data == data);
        }

        public int value() {
            return this.data;
        }
    }
}
