/*
 * A Runnable queued by CallbackDispatcher.postDownloadFailure; when run on the dispatch thread, it
 * reports the stored error to the camera download listener's onFailure.
 */
package dji.internal.dispatch;

import dji.common.error.DJIError;
import dji.sdk.camera.DJIMediaManager.CameraDownloadListener;

final class DownloadFailureTask implements Runnable {
    final CameraDownloadListener cameraDownloadListener;
    final DJIError error;

    DownloadFailureTask(CameraDownloadListener cameraDownloadListener, DJIError error) {
        this.cameraDownloadListener = cameraDownloadListener;
        this.error = error;
    }

    @Override
    public void run() {
        this.cameraDownloadListener.onFailure(this.error);
    }
}
