package dji.sdk.camera;

import android.content.Context;
import android.os.Environment;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.error.DJICameraError;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.logic.album.manager.AlbumManager;
import dji.logic.album.manager.AlbumManagerFactory;
import dji.midware.connection.ConnectionManager;
import dji.midware.connection.ConnectionMode;
import dji.midware.data.config.P3.ProductType;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.data.model.P3.DataCameraDeleteFile;
import dji.midware.data.model.P3.DataCameraGetMode;
import dji.midware.data.model.P3.DataCameraGetPushPlayBackParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraSetHdConfig;
import dji.midware.data.model.P3.DataCameraSetMode;
import dji.midware.data.model.P3.DataCameraSingleChoice;
import dji.midware.data.model.P3.DataCameraVideoControl;
import dji.midware.data.model.P3.DataOsdGetPushConfig;
import dji.midware.connection.DeviceConnection;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.value.ParamValue;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The DJIMediaManager class allows users to fetch the media list and get the
 * information of each file on the SD Card of the camera.
 */
public class DJIMediaManager {

    /**
     * Listener for the download of files.
     */
    public interface CameraDownloadListener<E> {
        void onStart();

        void onRateUpdate(long total, long current, long persize);

        void onProgress(long total, long current);

        void onSuccess(E results);

        void onFailure(DJIError error);
    }
    public interface MediaUpdatedVideoPlaybackStateCallback {
        void onResult(VideoPlaybackState playbackState);
    }
    /**
     * Shared by every instance. Each constructor call overwrites mContext and mCacheDir.
     */
    static String mCacheDir;
    static Context mContext;
    /**
     * Component name and index that build the status key read by isVideoPlaybackSupported.
     */
    protected final static String COMPONENT = "Camera";

    protected final static int COMPONENT_INDEX = 0;

    final String TAG = getClass().getSimpleName();

    /**
     * Single worker for media-list pulls, so queued pulls run one after another. Created lazily
     * and set to null by exitMediaDownloading.
     */
    static ExecutorService mSingleThreadExecutor;
    /**
     * One-element array that serves as both the monitor and a mutable flag. It holds "start" while
     * a pull runs and "over" otherwise. The array object itself must never be replaced, or waiters
     * would lock different monitors.
     */
    static String[] status = { "over" };

    /**
     * Values saved before entering download mode. The need flags are set only after the camera
     * accepts a change, so resetHdConfig(true) writes back only what was changed.
     */
    static boolean currentIsAuto = false;
    static int currentMcs = 0;
    static boolean needResetIsAuto = false;
    static boolean needResetMcs = false;

    /**
     * With isReset false, this saves the current HD config and turns auto off, or moves the MCS to
     * 2 over ADB and to 4 otherwise. With isReset true, it writes a saved value back. isAuto is
     * checked first, so when both were changed only isAuto is restored.
     */
    static void resetHdConfig(boolean isReset) {
        if (isReset) {
            if (needResetIsAuto) {
                setIsAuto(currentIsAuto);
            } else if(needResetMcs) {
                setMcs(currentMcs);
            }
        } else {
            currentIsAuto = DataOsdGetPushConfig.getInstance().getIsAuto();
            if (currentIsAuto) {
                // When auto is on, the MCS step waits for HdAutoSetCallback, which runs only after
                // the camera accepts turning auto off.
                setIsAuto(false);
            } else {
                currentMcs = DataOsdGetPushConfig.getInstance().getMcs();
                if (ConnectionManager.getInstance().getConnectionMode() == ConnectionMode.ADB) {
                    // Writes only when the value differs, so needResetMcs stays false if nothing
                    // changed.
                    if (currentMcs != 2) {
                        setMcs(2);
                    }
                } else {
                    if (currentMcs != 4) {
                        setMcs(4);
                    }
                }
            }
        }
    }

    /**
     * needResetIsAuto is set only on success, so a rejected write is not undone later.
     */
    static void setIsAuto(boolean isAuto) {
        DataCameraSetHdConfig.getInstance().setIsAuto(isAuto).start(new HdAutoSetCallback(isAuto));
    }

    static void setMcs(final int mcs) {
        DataCameraSetHdConfig.getInstance().setMcs(mcs).start(new McsSetCallback());
    }
    /**
     * Reads the cached status key. Returns false while the cache holds no value.
     */
    public boolean isVideoPlaybackSupported() {
        ParamValue availableValue = null;
        DJISDKCacheKey statusKey = new DJISDKCacheKey.StatusBuilder().component(COMPONENT).index(COMPONENT_INDEX).method("isVideoPlaybackSupported").build();
        availableValue = DJISDKCache.getInstance().getAvailableValue(statusKey);
        if (availableValue != null) {
            // The cached value must be a Boolean, or this cast throws.
            return (boolean) availableValue.getValue();
        }else
            return false;
    }
    /**
     * Cleared at the start of each pull, then refilled; the fetch listener gets a copy.
     */
    ArrayList<DJIMedia> mDJIMedia = new ArrayList<DJIMedia>();
    /**
     * Both lists are rewritten by each deleteMedia success. The failed-media list is reused
     * between calls, not replaced.
     */
    ArrayList<Integer> mDeleteFailedindexList = new ArrayList<Integer>();
    ArrayList<DJIMedia> mDeleteFailedMediaList = new ArrayList<DJIMedia>();
    /**
     * add and remove are guarded by synchronized(this).
     */
    ArrayList<MediaUpdatedVideoPlaybackStateCallback> updatedVideoPlaybackStateCallbacks= new ArrayList<MediaUpdatedVideoPlaybackStateCallback>();

    /**
     * Created on the first successful fetch check and shared by all instances.
     */
    static AlbumManager mAlbumManager;
    /**
     * Compared by reference in playVideo to detect a new file.
     */
    protected DJIMedia currentPlayingMedia;
    /**
     * The current playback information of a video file DJIMedia.
     */
    protected VideoPlaybackState videoPlaybackState;
    /**
     * The playback information of a video file DJIMedia.
     */
    public class VideoPlaybackState {
        /**
         * Pushed value divided by 1000: 2500 becomes 2.5.
         */
        private float playingPosition;
        private DJIMedia.VideoPlaybackStatus playbackStatus;
        private DJIMedia playingMedia;


        /**
         * Get {@link DJIMedia.VideoPlaybackStatus}.
         * @return the {@link DJIMedia.VideoPlaybackStatus}.
         */
        public DJIMedia.VideoPlaybackStatus getPlaybackStatus() {
            return playbackStatus;
        }

        /**
         * Get the {@link DJIMedia}.
         * @return The {@link DJIMedia}.
         */
        public DJIMedia getPlayingMedia() {
            return playingMedia;
        }

        /**
         * The playing position in the currently playing video file.
         * @return the playing position.
         */
        public float getPlayingPosition() {
            return playingPosition;
        }


        public void setPlaybackStatus(DJIMedia.VideoPlaybackStatus playbackStatus) {
            this.playbackStatus = playbackStatus;
        }

        public void setPlayingMedia(DJIMedia playingMedia) {
            this.playingMedia = playingMedia;
        }

        public void setPlayingPosition(float playingPosition) {
            this.playingPosition = playingPosition;
        }
    }

    /**
     * Registers for event bus pushes only when playback is supported. destroy must be called to
     * unregister.
     */
    DJIMediaManager() {
        mContext = DJISDKManager.getInstance().getContext();
        mCacheDir = app.util.storage.path.StoragePaths.getCacheDir(mContext,"/CACHE_IMAGE/");
        if (isVideoPlaybackSupported()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        videoPlaybackState = new VideoPlaybackState();
    }

    /**
     * Only the task's run method is used; it runs on the executor's worker. The executor is
     * recreated here because exitMediaDownloading sets it to null and pauseDownloading shuts it
     * down.
     */
    static void putIntoThreadPool(Runnable thread) {
        if (mSingleThreadExecutor == null || mSingleThreadExecutor.isShutdown()) {
            mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        mSingleThreadExecutor.execute(thread);
    }

    /**
     * Tasks that had not started when pauseDownloading ran, kept for continueDownloading.
     * exitMediaDownloading drops them.
     */
    private static List<Runnable> mUnExcuteThread;

    private static boolean checkLevel1IsValid() {
        return true;
    }

    private static boolean checkLevel2IsValid() {
        return true;
    }

    /**
     * if other thread is downloading, this thread will wait until other thread end
     */
    static void ThreadPoolLock() {
        // Loops rather than waiting once, so any wakeup rechecks the flag. An interrupt is printed
        // and waiting goes on.
        synchronized (status) {
            while (status[0].equals("start")) {
                try {
                    status.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Marks the pull finished and wakes every waiter. It is called on both outcomes of a pull and
     * from exitMediaDownloading.
     */
    static void ThreadPoolUnlock() {
        synchronized (status) {
            status[0] = "over";
            status.notifyAll();
        }
    }

    /**
     * Fetch media list
     * @param downcallback callback which will be called after the fetching
     *            process.
     */
    public void fetchMediaList(final CameraDownloadListener<ArrayList<DJIMedia>> downcallback) {
        // Connection is checked before the SD card. Each failure posts once and queues nothing.
        if (checkLevel1IsValid()) {
            if (!ServiceManager.getInstance().isConnected()) {
                CallbackDispatcher.postDownloadFailure(downcallback, DJICameraError.CAMERA_CONNECTION_NOT_OK);
            }else if (!DataCameraGetPushStateInfo.getInstance().getSDCardInsertState()) {
                CallbackDispatcher.postDownloadFailure(downcallback, DJICameraError.CAMERA_NO_SDCARD);
            } else {
                if (mAlbumManager == null) {
                    mAlbumManager = AlbumManagerFactory.create(DJISDKManager.getInstance().getContext(), ProductType.litchiS, Environment.getExternalStorageDirectory().toString()+"/DJI/"+DJISDKManager.getInstance().getContext().getPackageName()+"/");
                }

                // Each call queues its own runnable on the single worker, so fetches run in order.
                putIntoThreadPool(new Thread(new FetchMediaListRunnable(this, downcallback)));
            }
        }
    }


    /** exit media download mode
     */
    public void exitMediaDownloading() {
        // Does nothing unless a fetch has created the album manager.
        if (mAlbumManager != null) {
            mAlbumManager.stop();
            if (mSingleThreadExecutor != null) {
                // Interrupts the running pull and drops queued ones. Nulling lets the next fetch
                // create a fresh executor.
                mSingleThreadExecutor.shutdownNow();
                mSingleThreadExecutor = null;
            }
            mUnExcuteThread = null;
            // Releases any waiter in case the stopped pull never reached its own unlock.
            ThreadPoolUnlock();
            // Restores the HD config saved by setCameraModeMediaDownload before leaving download
            // mode.
            resetHdConfig(true);

            // Result ignored; ExitDownloadModeCallback does nothing on either outcome.
            DataCameraSetMode.getInstance()
                    .setMode(DataCameraGetMode.MODE.TAKEPHOTO)
                    .start(new ExitDownloadModeCallback(this));
        }
    }

    /**
     * continue to download the file
     */
    public void continueDownloading() {
        // Does nothing unless pauseDownloading saved tasks.
        if (mUnExcuteThread != null) {
            int size = mUnExcuteThread.size();
            for (int i = 0; i < size; i++) {
                putIntoThreadPool(mUnExcuteThread.get(i));
            }
            mUnExcuteThread = null;
        }
    }

    /**
     * delete files from SDcard
     * @param toDeleteMediaFiles the files which are about to be deleted
     * @param callback callback which gives the list of files that could not
     *            be deleted and the error, if any.
     */
    public void deleteMedia(final ArrayList<DJIMedia> toDeleteMediaFiles,final DJICommonCallbacks.DJICompletionCallbackWithTwoParam<ArrayList<DJIMedia>, DJICameraError> callback) {
        // A null list throws before anything is sent. An empty list sends a count of zero.
        ArrayList<Integer> indexList = new ArrayList<Integer>();
        for (DJIMedia media : toDeleteMediaFiles) {
            indexList.add(media.getId());
        }
        DataCameraDeleteFile.getInstance().setIndexs(indexList).setNum(indexList.size()).start(new DeleteMediaCallback(this, toDeleteMediaFiles, callback));
    }

    /**
     * pause  downloading process
     */
    public void pauseDownloading() {
        // shutdownNow interrupts the running task and returns only those never started.
        if (mSingleThreadExecutor != null) {
            mUnExcuteThread = mSingleThreadExecutor.shutdownNow();
        }
    }

    /**
     * Set the camera mode to media download mode. This operation will return
     * the result asynchronously
     * @param callback the completion result
     */
    public void setCameraModeMediaDownload(final DJICommonCallbacks.DJICompletionCallback callback) {
        // With a null callback nothing is sent, not even the HD config change.
        if (callback != null) {
            // Saves and changes the HD config before switching mode. exitMediaDownloading restores
            // it.
            resetHdConfig(false);
            int modeValue = DJICameraSettingsDef.CameraMode.MediaDownload.value();
            DJICameraSettingsDef.CameraMode mode =
                    DeviceConnection.getInstance().getConnectionEvent() == DeviceConnection.ConnectionEvent.P3x
                            || DeviceConnection.getInstance().getConnectionEvent() == DeviceConnection.ConnectionEvent.Inspire ?
                            DJICameraSettingsDef.CameraMode.MediaDownload :
                            DJICameraSettingsDef.CameraMode.MediaDownload;

            if (DJICameraSettingsDef.CameraMode.MediaDownload == mode) {
                modeValue = DataCameraGetMode.MODE.NEW_DOWNLOAD.value();
            }
            DataCameraSetMode.getInstance().setMode(DataCameraGetMode.MODE.find(modeValue))
                    .start(new MediaDownloadModeCallback(this, callback));
        }
    }

    /**
     * Enter the playback mode for a particular video media file.
     * Only when the {@link DJIMedia} is a video type file, the method will load the file or it will return error callback.
     * After the playback mode started, the current playback info can retrieve in the callback. From the the state change
     * of {@link VideoPlaybackState} the user can notice that the file is playing successfully or not.
     * @param mediaFile The file to play. The file must be an video type.
     * @param playbackTask The callback for this task.
     */
    public void playVideo(DJIMedia mediaFile, final DJICommonCallbacks.DJICompletionCallback playbackTask) {
        // Only FC220 and FC220S are accepted; others get COMMON_UNSUPPORTED. A null file or a
        // non-video type gets CAMERA_INVALID_PARAM.
        DataCameraGetPushStateInfo.CameraType cameraType = DataCameraGetPushStateInfo.getInstance().getCameraType();
        //check if the playback is support for current camera
        if (cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC220
                || cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC220S ) {
            //check if the mediafile is a video file
            if (mediaFile != null &&
                    (mediaFile.mFileType == DJIMedia.MediaType.MP4
                            || mediaFile.mFileType == DJIMedia.MediaType.MOV
                            ||mediaFile.mFileType == DJIMedia.MediaType.M4V)) {
                DJILog.d(TAG, "wm220 playback index: " +mediaFile.getId());
                // Reference comparison. Choosing the same object again skips this block. A new
                // file pushes an update to listeners at once.
                if(currentPlayingMedia != mediaFile) {
                    currentPlayingMedia = mediaFile;
                    videoPlaybackState.setPlayingMedia(mediaFile);
                    onEventBackgroundThread(DataCameraGetPushPlayBackParams.getInstance());
                }
                //start single playback
                int key = mediaFile.getId();
                // Success only means the camera accepted the file. Playing status arrives later
                // through the playback push.
                DataCameraSingleChoice.getInstance()
                        .setKey(key)
                        .start(new SinglePlaybackCallback(this, playbackTask));
            } else {
                CallbackDispatcher.postCompletion(playbackTask, DJICameraError.CAMERA_INVALID_PARAM);
            }
        } else {
            CallbackDispatcher.postCompletion(playbackTask, DJICameraError.COMMON_UNSUPPORTED);
        }

    }


    /**
     * Start the playback process of the loaded video media file.
     * If the {@link #playVideo(DJIMedia, DJICommonCallbacks.DJICompletionCallback)} executes successfully, the following start
     * operation will make the play back perform successfully.
     * @param startTask The callback for this task.
     */
    public void resume( final DJICommonCallbacks.DJICompletionCallback startTask) {
        DataCameraVideoControl.getInstance()
                .setControlType(DataCameraVideoControl.ControlType.Start)
                .start(new PlaybackStartCallback(this, startTask));
    }

    /**
     * Pause the playback process of the loaded video media file.
     * If the {@link #playVideo(DJIMedia, DJICommonCallbacks.DJICompletionCallback)} executes successfully, the following pause
     * operation will make the play back pause at the current position successfully.
     * @param pauseTask The callback for this task.
     */
    public void pause(final DJICommonCallbacks.DJICompletionCallback pauseTask) {
        DataCameraVideoControl.getInstance()
                .setControlType(DataCameraVideoControl.ControlType.Pause)
                .start(new PlaybackPauseCallback(this, pauseTask));
    }

    /**
     * Stop the playback process of the currently loaded video media file. After this operation, user should reload the video for a new playing.
     * If the {@link #playVideo(DJIMedia, DJICommonCallbacks.DJICompletionCallback)} executes successfully, the following stop
     * operation will make the play back stop successfully.
     * @param stopTask The callback for this task.
     */
    public void stop(final DJICommonCallbacks.DJICompletionCallback stopTask) {
        DataCameraVideoControl.getInstance()
                .setControlType(DataCameraVideoControl.ControlType.Stop)
                .start(new PlaybackStopCallback(this, stopTask));
    }

    /**
     * Set the current postion for the currently playing media file.
     *If the {@link #playVideo(DJIMedia, DJICommonCallbacks.DJICompletionCallback)} executes successfully, the following move
     * operation will make the handle jumps to the poistion and begin the play back from there successfully.
     * @param position the estimated the position for the move
     * @param callback The callback for this task.
     */
    public void moveToPosition(float position, final DJICommonCallbacks.DJICompletionCallback callback) {
        // Position is sent in thousandths, truncated: 2.5 becomes 2500.
        DataCameraVideoControl.getInstance()
                .setControlType(DataCameraVideoControl.ControlType.StepTo)
                .setProgress((int)(position*1000))
                .start(new PlaybackMoveToPositionCallback(this, callback));
    }

    /**
     * Destroy the media manager
     */
    public void destroy() {
        // Only the event bus registration is undone. The static executor and album manager stay.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * This method is used to register a {@link MediaUpdatedVideoPlaybackStateCallback} to the media manager. Once
     * registered, the callback receives the updates of the {@link VideoPlaybackState}.
     *
     * @param callback The instance of {@link MediaUpdatedVideoPlaybackStateCallback}.
     */
    public void addMediaUpdatedVideoPlaybackStateCallback(final MediaUpdatedVideoPlaybackStateCallback callback) {
        synchronized (this) {
            if (updatedVideoPlaybackStateCallbacks != null ) {
                updatedVideoPlaybackStateCallbacks.add(callback);
                // Pushes the current state at once, so a new listener does not wait for the next
                // camera push.
                onEventBackgroundThread(DataCameraGetPushPlayBackParams.getInstance());
            }
        }
    }

    /**
     * This method is used to unregister the {@link MediaUpdatedVideoPlaybackStateCallback} from the media manager.
     *
     * @param callback The instance of {@link MediaUpdatedVideoPlaybackStateCallback}.
     */
    public void removeMediaUpdatedVideoPlaybackStateCallback(final MediaUpdatedVideoPlaybackStateCallback callback) {
        synchronized (this) {
            // Removing a callback that was never added has no effect.
            updatedVideoPlaybackStateCallbacks.remove(callback);
        }
    }

    /**
     * Method to wrap up the video playback status update callbacks.
     * @param event the {@link DataCameraGetPushPlayBackParams}
     */
    public void onEventBackgroundThread(DataCameraGetPushPlayBackParams event){
        // Called for camera pushes on the event bus background thread, and directly from playVideo
        // and registration. Nothing happens without listeners or playback support.
        if (updatedVideoPlaybackStateCallbacks != null && updatedVideoPlaybackStateCallbacks.size() > 0) {
            if(isVideoPlaybackSupported()==false) return;
            // Other modes leave the status unchanged but still reset the position to 0.
            if(event.getMode() == DataCameraGetPushPlayBackParams.MODE.SinglePlay) {
                videoPlaybackState.setPlaybackStatus(DJIMedia.VideoPlaybackStatus.Playing);
            }else
            if(event.getMode() == DataCameraGetPushPlayBackParams.MODE.SinglePause) {
                videoPlaybackState.setPlaybackStatus(DJIMedia.VideoPlaybackStatus.Paused);
            } else if (event.getMode() == DataCameraGetPushPlayBackParams.MODE.SingleOver) {
                videoPlaybackState.setPlaybackStatus(DJIMedia.VideoPlaybackStatus.Stopped);
            }
            //the position is only meaningful while playing or paused
            if(event.getMode() == DataCameraGetPushPlayBackParams.MODE.SinglePlay || event.getMode() == DataCameraGetPushPlayBackParams.MODE.SinglePause) {
                // Scaled to match moveToPosition: 2500 becomes 2.5.
                videoPlaybackState.setPlayingPosition(event.getCurrentForWM()/1000.0f);
            } else {
                videoPlaybackState.setPlayingPosition(0);
            }
            if (updatedVideoPlaybackStateCallbacks != null) {
                // The posted runnable reads the shared state when it runs, so a newer push may
                // already have changed it.
                CallbackDispatcher.post(new VideoPlaybackStateRunnable(this));
            }
        }
    }
}
