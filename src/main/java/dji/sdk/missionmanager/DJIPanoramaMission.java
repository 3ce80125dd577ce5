/*
 * Prepares a camera for a panorama shot, starts and stops the shot, and then retrieves the
 * resulting media file. Upload, start and media retrieval each run on a new worker thread. The
 * worker sends camera requests one at a time, waits on a CountDownLatch, and then checks an error
 * field that the request callbacks fill in. Results go back through CallbackDispatcher. Upload
 * also sets the mission manager's isMissionReadyToExecute flag. EventBus pushes update the pushed
 * file index and photo type, but only between construction and destroy.
 */
package dji.sdk.missionmanager;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.error.DJICameraError;
import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILogHelper;
import dji.logic.album.model.DJIAlbumFileInfo;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.CameraModeRequest;
import dji.midware.data.model.P3.DataCameraGetMode;
import dji.midware.data.model.P3.DataCameraGetPushCurPanoFileName;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.PanoModeRequest;
import dji.midware.data.model.P3.PhotoTypeRequest;
import dji.midware.data.model.P3.ShootRequest;
import dji.midware.data.model.P3.ShotPhotoType;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.camera.DJICamera;
import dji.sdk.camera.DJIMedia;
import dji.sdk.camera.DJIMediaManager;
import dji.sdk.products.DJIAircraft;
import dji.sdk.sdkmanager.DJISDKManager;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DJIPanoramaMission extends DJIMission {
    private static final String TAG = "DJIPanoramaMission";
    /**
     * Set by uploadMission and used later by execExecCallback, because the upload result is
     * reported from the worker thread after uploadMission has returned.
     */
    private DJICommonCallbacks.DJICompletionCallback mExecCallback;
    private int mTotalNumber;
    /**
     * Camera mode read from the state push when an upload or start begins; the upload thread sends
     * a camera mode request only when this is not TAKEPHOTO.
     */
    DataCameraGetMode.MODE mCurCameraMode;
    /**
     * Reset to null at the start of each media retrieval; any step's callback may set it, and the
     * worker thread checks it after each wait to decide whether to stop.
     */
    DJIError mGetMediaError;
    /**
     * Reset to null at the start of each upload; the first failing step sets it, and the upload
     * thread then stops and reports it.
     */
    DJIError mStartError;
    /**
     * Its numeric value is what the upload sends as the pano mode.
     */
    public DJIPanoramaMode mPanoramaMode;
    ArrayList<DJIAlbumFileInfo> mFileInfos;
    private int mCurSavedNumber;
    private int mCurTakenNumber;
    private int mLastSavedNum = 0;
    /**
     * Read from the shot-params push at upload start, and also overwritten by every later push.
     * The upload thread reads it only after the camera mode step, so a push that arrives in
     * between decides whether the photo type request is sent.
     */
    ShotPhotoType.Value mPhotoType;
    /**
     * Written from each pano file name push, with the index truncated to int; getPanoramaMediaFile
     * compares it with media ids to pick the result.
     */
    int mIndex = -1;
    /**
     * Defaults to ShootPhoto and is overwritten only when getCameraMode succeeds; both restore
     * paths switch the camera back to this mode.
     */
    DJICameraSettingsDef.CameraMode mCameraModeBeforeFetchMedia = DJICameraSettingsDef
            .CameraMode.ShootPhoto;

    public enum DJIPanoramaMode {
        /**
         * FullCircle carries 1 and HalfCircle carries 3; Unknown carries 255 and is what find
         * returns for any other number.
         */
        FullCircle(1), HalfCircle(3), Unknown(255);

        int value;

        DJIPanoramaMode(int val) {
            this.value = val;
        }

        public int value() {
            return value;
        }

        /**
         * Scans the constants in declaration order and returns the first whose value matches; for
         * example, find(3) returns HalfCircle, while find(2) matches nothing and returns Unknown.
         */
        public static DJIPanoramaMode find(int val) {
            DJIPanoramaMode m = DJIPanoramaMode.Unknown;
            for (int i = 0; i < DJIPanoramaMode.values().length; i++) {
                if (DJIPanoramaMode.values()[i]._equals(val)) {
                    m = DJIPanoramaMode.values()[i];
                    break;
                }
            }
            return m;
        }

        public boolean _equals(int val) {
            return this.value == val;
        }
    }

    /**
     * Counters default to 0 and the total to 0 until set; the setters are package-private, so only
     * this package can fill in progress.
     */
    public static class DJIPanoramaMissionStatus extends DJIMissionProgressStatus {
        private int mTotalNumber;
        private int mCurSavedNumber = 0;
        private int mCurTakenNumber = 0;

        /**
         * Get current saved number.
         *
         * @return Current number of file saved
         */
        public int getCurrentSavedNumber() {
            return mCurSavedNumber;
        }

        /**
         * Get current taken number.
         *
         * @return Current number of photo taken.
         */
        public int getCurrentShotNumber() {
            return mCurTakenNumber;
        }

        /**
         * Get the total number needed to finish the panorama
         *
         * @return Total number of photos taken to finish the panorama
         */
        public int getTotalNumber() {
            return mTotalNumber;
        }

        void setTotalNumber(int mTotalNumber) {
            this.mTotalNumber = mTotalNumber;
        }

        void setCurSavedNumber(int mCurSavedNumber) {
            this.mCurSavedNumber = mCurSavedNumber;
        }

        void setCurTakenNumber(int mCurTakenNumber) {
            this.mCurTakenNumber = mCurTakenNumber;
        }
    }

    /**
     * A null latch returns at once, with no sleep. A positive wait_time bounds the wait, and zero
     * or less waits with no limit. The await result is ignored, so a timeout carries on exactly
     * like a count-down. The sleep then always follows: with (1000, 1000) the caller is held up to
     * about two seconds. If interrupted, the stack trace is printed and the rest of the wait and
     * the sleep are skipped.
     */
    final void cdlAwait(CountDownLatch countDownLatch, int wait_time, int sleep_time) {
        if (countDownLatch == null) return;
        try {
            if (wait_time > 0) {
                countDownLatch.await(wait_time, TimeUnit.MILLISECONDS);
            } else {
                countDownLatch.await();
            }
            Thread.sleep(sleep_time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final void cdlCountDown(CountDownLatch countDownLatch) {
        // No null check, unlike cdlAwait; callers pass the latch the current step created or the
        // field holding it.
        countDownLatch.countDown();
    }


    /**
     * Initializes the current mission and registers event bus
     *
     * @param mode The pano mode for panoramic shots
     */
    public DJIPanoramaMission(DJIPanoramaMode mode) {
        super(DJIMissionType.Panorama);
        this.mPanoramaMode = mode;
        mFileInfos = new ArrayList<>();
        // Registration lets the onEventBackgroundThread methods receive pushes; destroy must be
        // called to undo it, or the bus keeps this instance registered.
        EventBus.getDefault().register(this);
    }

    /**
     * Destroy and unregister event bus
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isPausable() {
        // Pause and resume below match this by always posting COMMON_UNSUPPORTED.
        return false;
    }

    @Override
    void pauseMissionExecution(DJICommonCallbacks.DJICompletionCallback callback) {
        // A null callback gets nothing posted.
        if (callback != null) {
            CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    void resumeMissionExecution(DJICommonCallbacks.DJICompletionCallback callback) {
        if (callback != null) {
            CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.COMMON_UNSUPPORTED);
        }
    }

    /**
     * Each upload step puts a new latch in this one field. The camera mode and photo type
     * callbacks count down their own step's latch; the pano mode callbacks count down whatever
     * latch the field holds when they fire.
     */
    CountDownLatch mStartMissionCDL = null;

    @Override
    void startMissionExecution(DJICommonCallbacks.DJICompletionCallback callback) {
        startPanoramaMission(callback);
    }

    /**
     * Start the panoramic shot.
     *
     * @param callback The callback to return the result
     */
    void startPanoramaMission(final DJICommonCallbacks.DJICompletionCallback callback) {
        // Order matters: the null product check comes first, so the instanceof test below only
        // sees a connected product.
        if (DJISDKManager.getInstance().getDJIProduct() == null) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_DISCONNECTED);
            return;
        }

        // Any product that is a DJIAircraft is rejected with COMMON_UNSUPPORTED; only other
        // product kinds go on to the shoot request.
        if (DJISDKManager.getInstance().getDJIProduct() instanceof DJIAircraft) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
            return;
        }

        mCurCameraMode = DataCameraGetPushStateInfo.getInstance().getMode();
        mPhotoType = DataCameraGetPushShotParams.getInstance().getPhotoType();

        mStartError = null;
        // The shoot request is sent on a new thread. Success posts a null error; failure is mapped
        // through DJIMissionManagerError.getDJIError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ShootRequest shootRequest = new ShootRequest();
                shootRequest.setType("Photo");
                // Uses the same APP_FULLVIEW type that uploadPanoramaMission puts the camera into.
                shootRequest.setPhotoType(ShotPhotoType.Value.APP_FULLVIEW.getValue());
                shootRequest.setParams(0, 1);

                shootRequest.start(new Callback2() {
                    @Override
                    public void onSuccess(Object model) {
                        CallbackDispatcher.postCompletion(callback, null);
                    }

                    @Override
                    public void onFailure(ErrorCode errorCode) {
                        CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.getDJIError(errorCode));
                    }
                });
            }
        }).start();
    }

    @Override
    void stopMissionExecution(final DJICommonCallbacks.DJICompletionCallback callback) {
        // Sends the same request as start, with the same type and params, except that the photo
        // type is 0. Unlike start, it runs on the caller's thread and posts only when the callback
        // is non-null.
        ShootRequest shootRequest = new ShootRequest();
        shootRequest.setType("Photo");
        shootRequest.setPhotoType(0);
        shootRequest.setParams(0, 1);
        shootRequest.start(new Callback2() {
            @Override
            public void onSuccess(Object model) {
                if (callback != null) {
                    CallbackDispatcher.postCompletion(callback, null);
                }
            }

            @Override
            public void onFailure(ErrorCode errorCode) {
                if (callback != null) {
                    CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.getDJIError(errorCode));
                }
            }
        });
    }

    @Override
    void uploadMission(DJIMissionProgressHandler progressHandler,
                       DJICommonCallbacks.DJICompletionCallback callback) {
        // A second upload before the first finishes replaces this field, so the first upload's
        // outcome is posted to the newer callback.
        mExecCallback = callback;
        uploadPanoramaMission(progressHandler);
    }

    /**
     * Prepare the camera of the product for the panoramic shot.
     *
     * @param progressHandler The handler for receiving status update during the uploading.
     */
    void uploadPanoramaMission(final DJIMissionProgressHandler progressHandler) {

        if (DJISDKManager.getInstance().getDJIProduct() == null) {
            // Each early exit clears the manager's ready flag before reporting, so a failed upload
            // never leaves a mission marked ready.
            DJIMissionManager.getInstance().isMissionReadyToExecute = false;
            execExecCallback(DJIMissionManagerError.COMMON_DISCONNECTED);
            return;
        }

        if (DJISDKManager.getInstance().getDJIProduct() instanceof DJIAircraft) {
            DJIMissionManager.getInstance().isMissionReadyToExecute = false;
            execExecCallback(DJIMissionManagerError.COMMON_UNSUPPORTED);
            return;
        }

        mCurCameraMode = DataCameraGetPushStateInfo.getInstance().getMode();
        mPhotoType = DataCameraGetPushShotParams.getInstance().getPhotoType();
        // Cleared so that an error left over from an earlier upload does not abort this one.
        mStartError = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mCurCameraMode != DataCameraGetMode.MODE.TAKEPHOTO) {
                    final CountDownLatch modeCDL = new CountDownLatch(1);
                    // The field is set before the request is sent, so onFailure's identity check
                    // below compares against this step's latch.
                    mStartMissionCDL = modeCDL;
                    CameraModeRequest.getInstance().setMode(DataCameraGetMode.MODE.TAKEPHOTO).start(new Callback2() {
                        @Override
                        public void onSuccess(Object model) {
                            cdlCountDown(modeCDL);
                        }

                        @Override
                        public void onFailure(ErrorCode errorCode) {
                            // If the wait timed out and a later step has already replaced the
                            // field, a late failure is dropped instead of being blamed on the next
                            // step.
                            if (mStartMissionCDL != modeCDL) return;
                            mStartError = DJIError.getDJIError(errorCode);
                            cdlCountDown(modeCDL);
                        }
                    });
                    // Waits up to 2000 ms. A timeout with no callback leaves mStartError null, so
                    // the upload carries on as if the request had succeeded.
                    cdlAwait(mStartMissionCDL, 2000, 0);
                    if (mStartError != null) {
                        DJIMissionManager.getInstance().isMissionReadyToExecute = false;
                        execExecCallback(mStartError);
                        return;
                    }
                }
                // Skipped when the photo type is already APP_FULLVIEW; otherwise the same
                // latch-and-identity pattern as the mode step is used, with a 1000 ms limit.
                if (mPhotoType != ShotPhotoType.Value.APP_FULLVIEW) {
                    final CountDownLatch typeCDL = new CountDownLatch(1);
                    mStartMissionCDL = typeCDL;
                    PhotoTypeRequest.getInstance().setPhotoType(ShotPhotoType.Value.APP_FULLVIEW).start(new Callback2() {
                        @Override
                        public void onSuccess(Object model) {
                            cdlCountDown(typeCDL);
                        }

                        @Override
                        public void onFailure(ErrorCode errorCode) {
                            if (mStartMissionCDL != typeCDL) return;
                            mStartError = DJIError.getDJIError(errorCode);
                            cdlCountDown(typeCDL);
                        }
                    });
                    cdlAwait(mStartMissionCDL, 1000, 0);
                    if (mStartError != null) {
                        DJIMissionManager.getInstance().isMissionReadyToExecute = false;
                        execExecCallback(mStartError);
                        return;
                    }
                }
                mStartMissionCDL = new CountDownLatch(1);
                // The enum's number is passed to PanoMode.find; for example, HalfCircle sends 3.
                PanoModeRequest.getInstance().setPanoMode(DataCameraGetPushShotParams.PanoMode.find(mPanoramaMode.value)).start(new Callback2() {
                    @Override
                    public void onSuccess(Object model) {
                        DJILogHelper.getInstance().LOGD(TAG, "set pano mode " + mPanoramaMode.name() + " Succcess!!!!!", true, true);
                        cdlCountDown(mStartMissionCDL);
                    }

                    @Override
                    public void onFailure(ErrorCode errorCode) {
                        mStartError = DJIError.getDJIError(errorCode);
                        DJILogHelper.getInstance().LOGD(TAG, "set pano mode failed: " + mStartError.getDescription(), true, true);
                        cdlCountDown(mStartMissionCDL);
                    }
                });
                // Up to 1000 ms of waiting plus a fixed 1000 ms sleep, so this step always takes
                // at least one second, even on an immediate reply.
                cdlAwait(mStartMissionCDL, 1000, 1000);

                if (mStartError != null) {
                    DJIMissionManager.getInstance().isMissionReadyToExecute = false;
                    execExecCallback(mStartError);
                } else {
                    // Polls the pushed gimbal-busy flag every 100 ms with no upper limit; upload
                    // completion is reported only once the flag clears.
                    while (DataCameraGetPushStateInfo.getInstance().getIsGimbalBusy()) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The Upload progress of 1.0 is posted before the completion callback; a null
                    // handler just skips it.
                    CallbackDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressHandler != null) {
                                progressHandler.onProgress(DJIProgressType.Upload, 1.0f);
                            }
                        }
                    });
                    // mStartError is read again here rather than the flag simply being set to
                    // true; when it is null, the manager is marked ready and a null error is
                    // reported.
                    DJIMissionManager.getInstance().isMissionReadyToExecute = mStartError == null;
                    execExecCallback(mStartError);
                }
            }
        }).start();
    }

    void execExecCallback(DJIError error) {
        // Posts to whichever callback the latest uploadMission stored.
        CallbackDispatcher.postCompletion(mExecCallback, error);
    }

    /**
     * Replaced with a fresh latch before each retrieval step. Callbacks count down whatever the
     * field holds when they fire.
     */
    CountDownLatch mGetMediaCDL = null;

    /**
     * Get the latest media file generated by the panoramic shot
     *
     * @param callback The callback to return the result.
     */
    public void getPanoramaMediaFile(final DJICommonCallbacks.DJICompletionCallbackWith<DJIMedia> callback) {
        // A null callback returns without touching the camera; a missing product is reported as
        // COMMON_DISCONNECTED.
        if (callback == null) return;
        DJIBaseProduct product = DJISDKManager.getInstance().getDJIProduct();
        if (product == null) {
            CallbackDispatcher.postWithFailure(callback, DJICameraError.COMMON_DISCONNECTED);
            return;
        }
        final DJICamera camera = product.getCamera();
        final DJIMediaManager mediaManager = camera.getMediaManager();
        // Cleared so that only this call's steps can abort it.
        mGetMediaError = null;
        new Thread(new Runnable() {
            @Override
            public void run() {

                //Get camera mode before fetch media list and set back
                mGetMediaCDL = new CountDownLatch(1);
                // Saves the current mode so both exit paths can switch back after the download
                // mode is used.
                camera.getCameraMode(new DJICommonCallbacks.DJICompletionCallbackWith<DJICameraSettingsDef.CameraMode>() {
                    @Override
                    public void onSuccess(DJICameraSettingsDef.CameraMode mode) {
                        mCameraModeBeforeFetchMedia = mode;
                        cdlCountDown(mGetMediaCDL);
                    }

                    @Override
                    public void onFailure(DJIError error) {
                        mGetMediaError = error;
                        cdlCountDown(mGetMediaCDL);
                    }
                });
                // On a timeout, mCameraModeBeforeFetchMedia keeps its previous value, either the
                // ShootPhoto default or the mode saved by an earlier call.
                cdlAwait(mGetMediaCDL, 1000, 0);

                // The mode has not been changed yet, so no restore is needed before failing.
                if (mGetMediaError != null) {
                    CallbackDispatcher.postWithFailure(callback, mGetMediaError);
                    return;
                }
                mGetMediaCDL = new CountDownLatch(1);
                camera.setCameraMode(DJICameraSettingsDef.CameraMode.MediaDownload, new DJICommonCallbacks.DJICompletionCallback() {
                    @Override
                    public void onResult(DJIError error) {
                        mGetMediaError = error;
                        cdlCountDown(mGetMediaCDL);
                    }
                });
                // Up to one second for the reply, then a one-second pause before the media list is
                // requested.
                cdlAwait(mGetMediaCDL, 1000, 1000);
                DJILogHelper.getInstance().LOGD(TAG, "Pano get media file: 6: error: " + mGetMediaError, true, true);
                if (mGetMediaError != null) {
                    DJILogHelper.getInstance().LOGD(TAG, "Set camera mode error: " + mGetMediaError.getDescription(), true, true);
                    // The mode is restored before the failure is posted, since the set request may
                    // already have reached the camera.
                    restoreCameraMode(camera);
                    CallbackDispatcher.postWithFailure(callback, mGetMediaError);
                    return;
                }

                mGetMediaCDL = new CountDownLatch(1);
                // Only the success and failure callbacks do anything; the start, rate and progress
                // hooks are left empty.
                mediaManager.fetchMediaList(new DJIMediaManager.CameraDownloadListener<ArrayList<DJIMedia>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onRateUpdate(long total, long current, long rate) {

                    }

                    @Override
                    public void onProgress(long total, long current) {

                    }

                    @Override
                    public void onSuccess(ArrayList<DJIMedia> medias) {
                        if (medias != null && medias.size() > 0) {
                            // Walks the list from the end and returns only the first entry whose
                            // id equals mIndex. mIndex is -1 until a file name push arrives. If no
                            // id matches, a failure is posted.
                            for (int i = medias.size() - 1; i >= 0; i--) {
                                DJILogHelper.getInstance().LOGD(TAG, "Pano get media file fetch success: id : " + medias.get(i).getId(), true, true);
                                if (medias.get(i).getId() == mIndex) {
                                    // Duration and frame rate on the matched entry are set to 0
                                    // before it is handed to the caller.
                                    medias.get(i).durationSeconds = 0;
                                    medias.get(i).frameRate = 0;
                                    CallbackDispatcher.postWithSuccess(callback, medias.get(i));
                                    break;
                                } else if (i == 0) {
                                    CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_GET_REMOTE_MEDIA_FAILED);
                                }
                            }
                        } else {
                            // A null or empty list is reported as CAMERA_GET_REMOTE_MEDIA_FAILED.
                            CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_GET_REMOTE_MEDIA_FAILED);
                        }
                        // Reached after a success or failure has already been posted.
                        // mGetMediaError stays null here, so the thread only restores the mode
                        // afterwards and does not post a second result.
                        cdlCountDown(mGetMediaCDL);
                    }

                    @Override
                    public void onFailure(DJIError error) {
                        mGetMediaError = error;
                        cdlCountDown(mGetMediaCDL);
                    }
                });
                // A wait_time of 0 makes this wait unbounded, and a one-second sleep follows the
                // count-down.
                cdlAwait(mGetMediaCDL, 0, 1000);
                DJILogHelper.getInstance().LOGD(TAG, "Pano get media file: 7: error: " + mGetMediaError, true, true);
                // Only the listener's onFailure sets the error at this point; a result already
                // posted from onSuccess leaves it null.
                if (mGetMediaError != null) {
                    DJILogHelper.getInstance().LOGD(TAG, "Get media error: " + mGetMediaError.getDescription(), true, true);
                    restoreCameraMode(camera);
                    CallbackDispatcher.postWithFailure(callback, mGetMediaError);
                    return;
                }

                //Set camera mode back to the one before fetching media
                camera.setCameraMode(mCameraModeBeforeFetchMedia, new DJICommonCallbacks.DJICompletionCallback() {
                    @Override
                    public void onResult(DJIError error) {

                    }
                });
            }
        }).start();
    }

    /**
     * Sends the saved mode and ignores the outcome; callers post their own failure right after
     * calling it.
     */
    private void restoreCameraMode(DJICamera camera) {
        camera.setCameraMode(mCameraModeBeforeFetchMedia, new DJICommonCallbacks.DJICompletionCallback() {
            @Override
            public void onResult(DJIError error) {
            }
        });
    }

    @Override
    void downloadMission(DJIMission.DJIMissionProgressHandler progressHandler,
                         DJICommonCallbacks.DJICompletionCallbackWith<DJIMission> callbackWith) {
        // Downloading a panorama mission is always reported as COMMON_UNSUPPORTED.
        CallbackDispatcher.postWithFailure(callbackWith, DJIError.COMMON_UNSUPPORTED);
    }

    public void onEventBackgroundThread(DataCameraGetPushCurPanoFileName fileName) {
        // Runs on an EventBus background thread, so the value is written on a different thread
        // from the media fetch that reads it.
        this.mIndex = (int) fileName.getIndex();
    }


    /**
     * State pushes are received but ignored here; the upload reads the state push singleton
     * directly instead.
     */
    public void onEventBackgroundThread(DataCameraGetPushStateInfo push) {
    }

    public void onEventBackgroundThread(DataCameraGetPushShotParams params) {
        // Keeps mPhotoType in step with the camera, so even a running upload sees the newest photo
        // type.
        mPhotoType = params.getPhotoType();
    }
}
