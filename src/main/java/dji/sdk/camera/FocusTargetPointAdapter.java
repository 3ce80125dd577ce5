/*
 * Turns a ResultCallback read of the lens focus target point into a two-value callback, splitting
 * the point into its x and y coordinates as Float objects.
 */
package dji.sdk.camera;

import dji.common.camera.CameraLensFocusTargetPoint;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class FocusTargetPointAdapter implements ResultCallback {
    final CacheBackedCamera camera;
    final DJICommonCallbacks.DJICompletionCallbackWithTwoParam twoParamCallback;

    FocusTargetPointAdapter(CacheBackedCamera cam, DJICommonCallbacks.DJICompletionCallbackWithTwoParam cb) {
        this.camera = cam;
        this.twoParamCallback = cb;
    }

    @Override
    public void onSuccess(ParamValue val) {
        // The payload must be a CameraLensFocusTargetPoint; null makes the getX call below throw,
        // and another type throws ClassCastException.
        CameraLensFocusTargetPoint point = (CameraLensFocusTargetPoint) val.getData();
        // The x coordinate is the first parameter and y the second, for example a point at 0.5,
        // 0.25 is posted as 0.5f then 0.25f.
        CallbackDispatcher.postTwoParamSuccess(this.twoParamCallback, Float.valueOf(point.getX()), Float.valueOf(point.getY()));
    }

    @Override
    public void onFails(DJIError e) {
        CallbackDispatcher.postTwoParamFailure(this.twoParamCallback, e);
    }
}
