/*
 * Listens for a media download and passes only a successful result on, as a Bitmap, to the
 * time-lapse preview path; start, rate, progress and failure events are ignored.
 */
package dji.sdk.camera;

import android.graphics.Bitmap;

import dji.common.error.DJIError;
import dji.internal.dispatch.CallbackDispatcher;

class CameraDownloadListenerAdapter implements DJIMediaManager.CameraDownloadListener {
    final CacheBackedCamera camera;

    CameraDownloadListenerAdapter(CacheBackedCamera cam) {
        this.camera = cam;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRateUpdate(long totalSize, long offset, long writeSize) {
    }

    @Override
    public void onSuccess(Object object) {
        // The result object must be a Bitmap or null; any other type throws ClassCastException
        // here.
        dispatchBitmap((Bitmap) object);
    }

    @Override
    public void onFailure(DJIError error) {
    }

    public void dispatchBitmap(Bitmap bmp) {
        // Wraps the bitmap in a BitmapDeliveryRunnable, which checks the preview callback when it
        // runs.
        CallbackDispatcher.post(new BitmapDeliveryRunnable(this, bmp));
    }

    @Override
    public void onProgress(long total, long current) {
    }
}
