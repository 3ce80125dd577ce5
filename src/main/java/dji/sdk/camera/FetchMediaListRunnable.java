/*
 * Runs one media-list pull on the manager's single-thread executor and keeps the shared status
 * marked "start" until MediaListPullCallback unlocks it.
 */
package dji.sdk.camera;

class FetchMediaListRunnable implements Runnable {

    final DJIMediaManager.CameraDownloadListener callback;
    final  DJIMediaManager manager;

    FetchMediaListRunnable(DJIMediaManager manager, DJIMediaManager.CameraDownloadListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Waits while another pull is marked started, then marks this one so later fetches queue
        // behind it.
        DJIMediaManager.ThreadPoolLock();
        DJIMediaManager.status[0] = "start";
        manager.mDJIMedia.clear();
        // 调用DJISdk获取全部媒体信息
        DJIMediaManager.mAlbumManager.pull(new MediaListPullCallback(FetchMediaListRunnable.this));

    }
}
