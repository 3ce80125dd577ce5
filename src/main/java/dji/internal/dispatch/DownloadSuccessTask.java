/*
 * A Runnable queued by CallbackDispatcher.postDownloadSuccess; it hands the stored result to the
 * listener's onSuccess when run.
 */
package dji.internal.dispatch;

import dji.sdk.camera.DJIMediaManager.CameraDownloadListener;

final class DownloadSuccessTask implements Runnable {
    final CameraDownloadListener cameraDownloadListener;
    /**
     * Held as Object through the raw listener type, so the type of E is not checked here.
     */
    final Object result;

    DownloadSuccessTask(CameraDownloadListener cameraDownloadListener, Object result) {
        this.cameraDownloadListener = cameraDownloadListener;
        this.result = result;
    }

    @Override
    public void run() {
        this.cameraDownloadListener.onSuccess(this.result);
    }
}
