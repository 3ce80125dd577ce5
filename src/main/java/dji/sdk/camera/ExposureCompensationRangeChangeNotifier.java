/*
 * Runnable that hands an exposure compensation range's list to each listener registered on the
 * range's parameters object, once per run.
 */
package dji.sdk.camera;

import java.util.Iterator;

class ExposureCompensationRangeChangeNotifier implements Runnable{

    final DJICameraParameters.CameraExposureCompensationRange range;

    ExposureCompensationRangeChangeNotifier(DJICameraParameters.CameraExposureCompensationRange range) {
        this.range =range;
    }

    @Override
    public void run() {
        Iterator iterator = this.range.parameters.mDJICameraParametersListeners.iterator();

        while(iterator.hasNext()) {
            // The iterator is raw, so each element is cast, and an element that is not a listener
            // throws ClassCastException here.
            DJICameraParameters.DJICameraParametersListener listener = (DJICameraParameters.DJICameraParametersListener)iterator.next();
            listener.onCameraExposureCompensationRangeChange(range.mRangeList);
        }

    }
}
