/*
 * Produces a camera name from a shot info reply. The name reported by the device is used when it
 * has non-blank text. Otherwise it falls back to a product name built from the member id, model id
 * and hardware version, and reports COMMON_UNKNOWN when neither yields anything.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.error.DJICameraError;
import dji.common.util.DJILensFeatureUtils;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCameraGetShotInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ShotInfoNameCallback implements Callback2 {
    final CameraController controller;
    final DataCameraGetShotInfo shotInfo;
    final HardwareAbstraction.Callback2 callback;

    ShotInfoNameCallback(CameraController controller, DataCameraGetShotInfo info, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.shotInfo = info;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // Any request failure is reported as COMMON_UNKNOWN, and the device's ErrorCode is not
        // passed on.
        this.callback.onFails(DJICameraError.COMMON_UNKNOWN);
    }

    @Override
    public void onSuccess(Object o) {
        String ptsm = this.shotInfo.getName();
        // Blank means null or only whitespace, so a name of "  " falls back to the product name. A
        // non-blank name is returned untrimmed, so " cam " is delivered with its spaces.
        if (ptsm == null || ptsm.trim().length() == 0) {
            // No name reported: fall back to the product name derived from the lens identifiers
            StringBuilder sb = new StringBuilder();
            DJILensFeatureUtils lensUtils = this.controller.lensFeatureUtils;
            sb.append(DJILensFeatureUtils.getProductName(this.shotInfo.getMemberId(), this.shotInfo.getModelId(), this.shotInfo.getHardVersion()));
            if (sb.length() != 0) {
                this.callback.onSuccess(sb.toString());
                return;
            } else {
                this.callback.onFails(DJICameraError.COMMON_UNKNOWN);
                return;
            }
        }
        this.callback.onSuccess(ptsm);
    }
}
