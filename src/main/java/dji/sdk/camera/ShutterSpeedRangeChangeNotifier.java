/*
 * Runnable that hands a shutter speed range's list to each listener registered on the range's
 * parameters object, once per run.
 */
package dji.sdk.camera;

import java.util.Iterator;

class ShutterSpeedRangeChangeNotifier implements Runnable{
    final DJICameraParameters.CameraShutterSpeedRange range;


    ShutterSpeedRangeChangeNotifier(DJICameraParameters.CameraShutterSpeedRange range) {
        this.range =range;
    }

    @Override
    public void run() {
        Iterator iterator = this.range.parameters.mDJICameraParametersListeners.iterator();

        // An exception from one listener stops the loop, so later listeners miss this update.
        while(iterator.hasNext()) {
            DJICameraParameters.DJICameraParametersListener listener = (DJICameraParameters.DJICameraParametersListener)iterator.next();
            listener.onCameraShutterSpeedRangeChange(range.mRangeList);
        }

    }
}
