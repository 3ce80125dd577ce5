/*
 * Answers a firmware version request. When the device replies, the same DataCommonGetVersion
 * object passed in is asked for its version with "." as the separator, and that text goes to
 * callback. A failure is mapped through DJICameraError.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCommonGetVersion;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class FirmwareVersionCallback implements Callback2 {
    final CameraController service;
    final DataCommonGetVersion version;
    final HardwareAbstraction.Callback2 callback;

    FirmwareVersionCallback(CameraController service, DataCommonGetVersion version, HardwareAbstraction.Callback2 callback) {
        this.service = service;
        this.version = version;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // callback is used without a null check here and in onSuccess, so it must be non-null.
        this.callback.onFails(DJICameraError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object o) {
        this.callback.onSuccess(this.version.getFirmVer("."));
    }
}
