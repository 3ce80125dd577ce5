/*
 * Runnable that delivers one bitmap to the camera's timeLapsePreviewCallback, built and posted by
 * CameraDownloadListenerAdapter.dispatchBitmap.
 */
package dji.sdk.camera;

import android.graphics.Bitmap;

class BitmapDeliveryRunnable implements Runnable {
    final Bitmap bitmap;
    final CameraDownloadListenerAdapter listener;

    BitmapDeliveryRunnable(CameraDownloadListenerAdapter cdla, Bitmap bmp) {
        this.listener = cdla;
        this.bitmap = bmp;
    }

    @Override
    public void run() {
        // The callback is read when the runnable runs, so a callback cleared after posting drops
        // the bitmap instead of failing.
        if (this.listener.camera.timeLapsePreviewCallback != null) {
            this.listener.camera.timeLapsePreviewCallback.onResult(this.bitmap);
        }
    }
}
