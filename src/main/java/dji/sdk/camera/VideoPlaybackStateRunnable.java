/*
 * Delivers the manager's shared VideoPlaybackState to each registered listener;
 * onEventBackgroundThread posts this through CallbackDispatcher after updating that state.
 */
package dji.sdk.camera;

class VideoPlaybackStateRunnable implements Runnable {
    final DJIMediaManager manager;

    VideoPlaybackStateRunnable(DJIMediaManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.updatedVideoPlaybackStateCallbacks.size() > 0) {
            for (DJIMediaManager.MediaUpdatedVideoPlaybackStateCallback callback : manager.updatedVideoPlaybackStateCallbacks) {
                // Every listener gets the same object, so later pushes change what it sees.
                callback.onResult(manager.videoPlaybackState);
            }
        }
    }
}
