/*
 * Turns a successful camera reply into a CameraSpotMeteringArea, reading the cell number from the
 * DataBaseCameraGetting passed in rather than from the reply object, splitting it by twelve into a
 * row and a column, and mapping the column through the controller's getColIndex. Failures reach
 * the listener as DJICameraError values.
 */
package dji.sdksharedlib.hardware.abstractions.camera;

import dji.common.camera.CameraSpotMeteringArea;
import dji.common.error.DJICameraError;
import dji.log.DJILog;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataBaseCameraGetting;
import dji.sdksharedlib.hardware.abstractions.callback.ResultCallback;

class SpotMeteringAreaCallback implements Callback2 {
    final CameraController camera;
    final DataBaseCameraGetting getting;
    final ResultCallback listener;

    SpotMeteringAreaCallback(CameraController camera, DataBaseCameraGetting dataBaseCameraGetting, ResultCallback callback2) {
        this.camera = camera;
        this.getting = dataBaseCameraGetting;
        this.listener = callback2;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        if (this.listener != null) {
            this.listener.onFails(DJICameraError.getDJIError(errorCode));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // For v >= 0, the increment, modulo and correction give column = v % 12 and row = v / 12:
        // v = 11 becomes 12 with remainder 0, so the column is 11 and the row is 0; v = 13 becomes
        // 14, giving column 1 and row 1.
        int value = this.getting.getValue();
        value++;
        int i = value % 12;
        value /= 12;
        if (i > 0) {
            i--;
        } else {
            i = 11;
            value--;
        }
        DJILog.d("Version", "checkVersion", true, true);
        // The row is stored as computed, while the column is first remapped by the controller.
        i = this.camera.getColIndex(i);
        CameraSpotMeteringArea cameraSpotMeteringArea = new CameraSpotMeteringArea();
        cameraSpotMeteringArea.setColIndex(i);
        cameraSpotMeteringArea.setRowIndex(value);
        if (this.listener != null) {
            this.listener.onSuccess(cameraSpotMeteringArea);
        }
    }
}
