/*
 * Reads a spot-metering area and reports it through a two-parameter callback. A failure forwards
 * its error to postTwoParamFailure, and a success splits the CameraSpotMeteringArea into its row
 * and column indexes.
 */
package dji.sdk.camera;

import dji.common.camera.CameraSpotMeteringArea;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class SpotMeteringCallbackAdapter implements ResultCallback {
    final CacheBackedCamera camera;
    final DJICommonCallbacks.DJICompletionCallbackWithTwoParam callback;

    SpotMeteringCallbackAdapter(CacheBackedCamera cacheBackedCamera, DJICommonCallbacks.DJICompletionCallbackWithTwoParam completionCallbackWithTwoParam) {
        this.camera = cacheBackedCamera;
        this.callback = completionCallbackWithTwoParam;
    }

    @Override
    public void onFails(DJIError dJIError) {
        CallbackDispatcher.postTwoParamFailure(this.callback, dJIError);
    }

    @Override
    public void onSuccess(ParamValue paramValue) {
        CameraSpotMeteringArea cameraSpotMeteringArea = (CameraSpotMeteringArea) paramValue.getValue();
        // Row comes first and column second, boxed as Integers. For example, an area at row 3,
        // column 5 reaches the callback as (3, 5).
        CallbackDispatcher.postTwoParamSuccess(this.callback, Integer.valueOf(cameraSpotMeteringArea.getRowIndex()), Integer.valueOf(cameraSpotMeteringArea.getColIndex()));
    }
}
