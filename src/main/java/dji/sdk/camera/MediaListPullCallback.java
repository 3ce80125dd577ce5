/*
 * Relays an album pull's start, progress, rate, success and failure to the fetchMediaList
 * listener, turns each pulled file into a DJIMedia on success, and releases the status lock taken
 * by FetchMediaListRunnable once the pull ends either way.
 */
package dji.sdk.camera;

import java.util.ArrayList;

import dji.common.error.DJICameraError;
import dji.internal.dispatch.CallbackDispatcher;
import dji.logic.album.manager.AlbumCallbacks;
import dji.logic.album.model.DJIAlbumDirInfo;
import dji.logic.album.model.DJIAlbumPullErrorType;

class MediaListPullCallback implements AlbumCallbacks.PullCallback<DJIAlbumDirInfo> {
    final FetchMediaListRunnable parent;

    MediaListPullCallback(FetchMediaListRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(DJIAlbumPullErrorType errorType) {
        CallbackDispatcher.postDownloadFailure(this.parent.callback, DJICameraError.getDJIError(errorType));
        // Without this unlock, the status would stay "start" and the next fetch would keep waiting
        // in ThreadPoolLock.
        DJIMediaManager.ThreadPoolUnlock();
    }

    @Override
    public void onProgress(long current, long total) {
        CallbackDispatcher.postDownloadProgress(this.parent.callback, current, total);
    }

    @Override
    public void onRateUpdate(long current, long total, long persize) {
        CallbackDispatcher.postDownloadRate(this.parent.callback, current, total, persize);
    }

    @Override
    public void onStart() {
        CallbackDispatcher.postDownloadStart(this.parent.callback);
    }

    @Override
    public void onSuccess(DJIAlbumDirInfo result) {
        // Appends to mDJIMedia, which FetchMediaListRunnable cleared before pulling, so the list
        // holds only this pull's files.
        for(int i = 0; i < result.files.size(); ++i) {
            this.parent.manager.mDJIMedia.add(new DJIMedia(result.files.get(i)));
        }

        // The listener gets a copy, so a later fetch clearing mDJIMedia leaves the list it already
        // holds unchanged.
        CallbackDispatcher.postDownloadSuccess(this.parent.callback, new ArrayList<DJIMedia>(this.parent.manager.mDJIMedia));
        DJIMediaManager.ThreadPoolUnlock();
    }
}
