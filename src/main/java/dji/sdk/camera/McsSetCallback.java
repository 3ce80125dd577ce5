/*
 * Reply handler for an MCS change; success sets needResetMcs so exiting download mode restores
 * currentMcs, while a failure is ignored.
 */
package dji.sdk.camera;

import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

final class McsSetCallback implements Callback2 {
        McsSetCallback(){};
        @Override
        public void onFailure(ErrorCode error) {

        }

        @Override
        public void onSuccess(Object model) {
            DJIMediaManager.needResetMcs = true;
        }
}
