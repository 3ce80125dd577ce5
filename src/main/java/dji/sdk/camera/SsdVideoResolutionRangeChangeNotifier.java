/*
 * Runnable that hands an SSD video resolution range's list to each listener registered on the
 * range's parameters object, once per run.
 */
package dji.sdk.camera;

import java.util.Iterator;

class SsdVideoResolutionRangeChangeNotifier implements Runnable{

    final DJICameraParameters.CameraSSDVideoResolutionRange range;

    SsdVideoResolutionRangeChangeNotifier(DJICameraParameters.CameraSSDVideoResolutionRange range) {
        this.range =range;
    }

    @Override
    public void run() {
        Iterator iterator = this.range.parameters.mDJICameraParametersListeners.iterator();

        while(iterator.hasNext()) {
            DJICameraParameters.DJICameraParametersListener listener = (DJICameraParameters.DJICameraParametersListener)iterator.next();
            // Calls the listener's SSD raw-video callback, passing the range's list as is.
            listener.onCameraSSDRawVideoResolutionRangeChange(range.mRangeList);
        }

    }
}
