/*
 * Runnable that hands a camera mode range's list to each listener registered on the range's
 * parameters object, once per run.
 */
package dji.sdk.camera;

import java.util.Iterator;

class ModeRangeChangeNotifier implements Runnable{
    final DJICameraParameters.CameraModeRange range;

    ModeRangeChangeNotifier(DJICameraParameters.CameraModeRange range) {
        this.range =range;
    }

    @Override
    public void run() {
        Iterator iterator = this.range.parameters.mDJICameraParametersListeners.iterator();

        // Listeners are called in the collection's iteration order, on whichever thread executes
        // this runnable.
        while(iterator.hasNext()) {
            DJICameraParameters.DJICameraParametersListener listener = (DJICameraParameters.DJICameraParametersListener)iterator.next();
            listener.onCameraModeRangeChange(range.mRangeList);
        }

    }
}
