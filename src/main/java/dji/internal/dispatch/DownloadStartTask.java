/*
 * A Runnable queued by CallbackDispatcher.postDownloadStart; when run on the dispatch thread, it
 * calls the listener's onStart with no arguments.
 */
package dji.internal.dispatch;

import dji.sdk.camera.DJIMediaManager.CameraDownloadListener;

final class DownloadStartTask implements Runnable {
    final CameraDownloadListener cameraDownloadListener;

    DownloadStartTask(CameraDownloadListener cameraDownloadListener) {
        this.cameraDownloadListener = cameraDownloadListener;
    }

    @Override
    public void run() {
        this.cameraDownloadListener.onStart();
    }
}
