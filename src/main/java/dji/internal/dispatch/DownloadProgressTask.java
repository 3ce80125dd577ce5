/*
 * A Runnable queued by CallbackDispatcher.postDownloadProgress; when run, it forwards the captured
 * progress and total to the listener's onProgress.
 */
package dji.internal.dispatch;

import dji.sdk.camera.DJIMediaManager.CameraDownloadListener;

final class DownloadProgressTask implements Runnable {
    final CameraDownloadListener cameraDownloadListener;
    final long progress;
    final long total;

    DownloadProgressTask(CameraDownloadListener cameraDownloadListener, long progress, long total) {
        this.cameraDownloadListener = cameraDownloadListener;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        // The values are the ones captured at post time, not any later progress.
        this.cameraDownloadListener.onProgress(this.progress, this.total);
    }
}
