/*
 * Turns the camera's reply to a delete into the caller's two-part result: the files that could not
 * be deleted and an error. Failure indexes come from the shared DataCameraDeleteFile instance, are
 * mapped back to entries of the list given at construction, and are stored in the manager's shared
 * fields before posting.
 */
package dji.sdk.camera;

import dji.common.error.DJICameraError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCameraDeleteFile;

import java.util.ArrayList;

/**
 * Completion for deleteMedia.
 */
class DeleteMediaCallback implements Callback2 {
    final DJICommonCallbacks.DJICompletionCallbackWithTwoParam callback;
    final ArrayList toDeleteMediaFiles;
    final DJIMediaManager manager;

    DeleteMediaCallback(DJIMediaManager manager, ArrayList list, DJICommonCallbacks.DJICompletionCallbackWithTwoParam callback) {
        this.manager = manager;
        this.toDeleteMediaFiles = list;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // A rejected command reports only the error, with no file list.
        CallbackDispatcher.postTwoParamFailure(callback, DJICameraError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object model) {
        // Each index is a position in toDeleteMediaFiles; a fail list of [1] for three files
        // yields only the second file.
        manager.mDeleteFailedindexList = DataCameraDeleteFile.getInstance().getFailNum();
        DJICameraError failError = null;
        // Cleared on each reply, so files from an earlier delete never mix into this result.
        manager.mDeleteFailedMediaList.clear();
        // A null fail list counts as full success, and failError stays null.
        if (manager.mDeleteFailedindexList != null) {
            failError = DJICameraError.CAMERA_COULD_NOT_DELETE_ALL_FILES;
            for (Integer tmp : manager.mDeleteFailedindexList) {
                // An index outside the list makes ArrayList.get throw IndexOutOfBoundsException.
                manager.mDeleteFailedMediaList.add((DJIMedia) toDeleteMediaFiles.get(tmp));
            }
        }
        // An empty but non-null fail list still sends CAMERA_COULD_NOT_DELETE_ALL_FILES, because
        // only null counts as success.
        CallbackDispatcher.postTwoParamSuccess(callback, manager.mDeleteFailedMediaList, failError);
    }
}
