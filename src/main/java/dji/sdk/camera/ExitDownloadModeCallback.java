/*
 * Completion handler for the return to photo mode started by exitMediaDownloading; it stores the
 * manager but does nothing on success or failure.
 */
package dji.sdk.camera;

import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

class ExitDownloadModeCallback implements Callback2 {
    final DJIMediaManager manager;

    ExitDownloadModeCallback(DJIMediaManager manager) {
        this.manager = manager;
    }
    @Override
    public void onFailure(ErrorCode error) {

    }

    @Override
    public void onSuccess(Object model) {

    }
}
