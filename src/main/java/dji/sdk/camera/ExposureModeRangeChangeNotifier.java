/*
 * Runnable that hands an exposure mode range's list to each listener registered on the range's
 * parameters object, once per run.
 */
package dji.sdk.camera;

import java.util.Iterator;

class ExposureModeRangeChangeNotifier implements Runnable{
    final DJICameraParameters.CameraExposureModeRange range;

    ExposureModeRangeChangeNotifier(DJICameraParameters.CameraExposureModeRange range) {
        this.range =range;
    }

    @Override
    public void run() {
        Iterator iterator = this.range.parameters.mDJICameraParametersListeners.iterator();

        while(iterator.hasNext()) {
            DJICameraParameters.DJICameraParametersListener listener = (DJICameraParameters.DJICameraParametersListener)iterator.next();
            // Each listener gets the same list reference, read when run executes, not when the
            // notifier was built.
            listener.onCameraExposureModeRangeChange(range.mRangeList);
        }

    }
}
