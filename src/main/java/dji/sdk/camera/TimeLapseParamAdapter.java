/*
 * Turns a ResultCallback read of the photo time-lapse settings into a three-value callback,
 * unpacking one CameraPhotoTimeLapseParam into interval, duration and file format.
 */
package dji.sdk.camera;

import dji.common.camera.CameraPhotoTimeLapseParam;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.value.ParamValue;

class TimeLapseParamAdapter implements ResultCallback {
    final CacheBackedCamera camera;
    final DJICommonCallbacks.DJICompletionCallbackWithThreeParam threeParamCallback;

    TimeLapseParamAdapter(CacheBackedCamera cam, DJICommonCallbacks.DJICompletionCallbackWithThreeParam threeParamCallback) {
        this.camera = cam;
        this.threeParamCallback = threeParamCallback;
    }

    @Override
    public void onSuccess(ParamValue val) {
        // The payload must be a CameraPhotoTimeLapseParam; null makes the getter calls below
        // throw, and another type throws ClassCastException.
        CameraPhotoTimeLapseParam param = (CameraPhotoTimeLapseParam) val.getData();
        // Order is interval, duration, then file format; for example a param with interval 5 and
        // duration 60 is posted as Integer 5, Integer 60 and its format.
        CallbackDispatcher.postThreeParamSuccess(this.threeParamCallback, Integer.valueOf(param.getInterval()), Integer.valueOf(param.getDuration()), param.getFileFormat());
    }

    @Override
    public void onFails(DJIError e) {
        CallbackDispatcher.postThreeParamFailure(this.threeParamCallback, e);
    }
}
