/*
 * Logs whether a push-slot start request succeeded. A new one is created for each startPushGroup
 * call, and on failure it neither retries nor changes PushGroupManager's groups.
 */
package dji.sdk.flightcontroller;

import dji.log.DJILogHelper;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

class PushStartCallback implements Callback2 {

    final PushGroupManager owner;

    PushStartCallback(PushGroupManager pushGroupManager) {
        this.owner = pushGroupManager;
    }

    @Override
    public void onSuccess(Object o) {
        DJILogHelper.getInstance().LOGD("", "start push group 0 success ", false, true);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        DJILogHelper.getInstance().LOGD("", "start push group 0 fail " + errorCode, false, true);
    }
}
