/*
 * A Runnable queued by CallbackDispatcher.postDownloadRate; when run, it forwards the captured
 * progress, total and rate to onRateUpdate.
 */
package dji.internal.dispatch;

import dji.sdk.camera.DJIMediaManager.CameraDownloadListener;

final class DownloadRateTask implements Runnable {
    final CameraDownloadListener cameraDownloadListener;
    final long progress;
    final long rate;
    final long total;

    DownloadRateTask(CameraDownloadListener cameraDownloadListener, long progress, long total, long rate) {
        this.cameraDownloadListener = cameraDownloadListener;
        this.progress = progress;
        this.total = total;
        this.rate = rate;
    }

    @Override
    public void run() {
        // The call order is progress, total, rate, even though the fields are declared in a
        // different order.
        this.cameraDownloadListener.onRateUpdate(this.progress, this.total, this.rate);
    }
}
