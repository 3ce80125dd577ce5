/*
 * Runnable that hands an aperture range's list to each listener registered on the range's
 * parameters object, once per run.
 */
package dji.sdk.camera;

import java.util.Iterator;

class ApertureRangeChangeNotifier implements Runnable{

    final DJICameraParameters.CameraApertureRange range;

    ApertureRangeChangeNotifier(DJICameraParameters.CameraApertureRange range) {
        this.range =range;
    }

    @Override
    public void run() {
        Iterator iterator = this.range.parameters.mDJICameraParametersListeners.iterator();

        // No listeners means no callback, and a listener that throws ends the loop before the rest
        // are called.
        while(iterator.hasNext()) {
            DJICameraParameters.DJICameraParametersListener listener = (DJICameraParameters.DJICameraParametersListener)iterator.next();
            listener.onCameraApertureRangeChange(range.mRangeList);
        }

    }
}
