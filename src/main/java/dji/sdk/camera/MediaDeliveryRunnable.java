/*
 * Runnable that delivers one DJIMedia, fixed at construction, to the camera's
 * newMediaFileCallback; the callback itself is read only when the runnable runs.
 */
package dji.sdk.camera;

class MediaDeliveryRunnable implements Runnable {
    final CacheBackedCamera camera;
    final DJIMedia media;

    MediaDeliveryRunnable(CacheBackedCamera cam, DJIMedia media) {
        this.camera = cam;
        this.media = media;
    }

    @Override
    public void run() {
        this.camera.newMediaFileCallback.onResult(this.media);
    }
}
