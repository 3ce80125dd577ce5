/*
 * Runnable that hands an ISO range's list to each listener registered on the range's parameters
 * object, once per run.
 */
package dji.sdk.camera;

import java.util.Iterator;

class IsoRangeChangeNotifier implements Runnable{
    final DJICameraParameters.CameraISORange range;

    /**
     * Keeps the range itself, so run reads whatever list the range holds at that moment.
     */
    IsoRangeChangeNotifier(DJICameraParameters.CameraISORange range) {
        this.range =range;
    }

    @Override
    public void run() {
        Iterator iterator = this.range.parameters.mDJICameraParametersListeners.iterator();

        while(iterator.hasNext()) {
            DJICameraParameters.DJICameraParametersListener listener = (DJICameraParameters.DJICameraParametersListener)iterator.next();
            listener.onCameraISORangeChange(range.mRangeList);
        }

    }
}
