/*
 * Runnable that hands a video resolution and frame rate range's list to each listener registered
 * on the range's parameters object, once per run.
 */
package dji.sdk.camera;

import java.util.Iterator;

class VideoResolutionAndFrameRateRangeChangeNotifier implements Runnable{

    final DJICameraParameters.CameraVideoResolutionAndFrameRateRange range;

    VideoResolutionAndFrameRateRangeChangeNotifier(DJICameraParameters.CameraVideoResolutionAndFrameRateRange range) {
        this.range =range;
    }

    @Override
    public void run() {
        Iterator iterator = this.range.parameters.mDJICameraParametersListeners.iterator();

        // Running the same notifier again repeats every callback, because nothing records which
        // listeners were already told.
        while(iterator.hasNext()) {
            DJICameraParameters.DJICameraParametersListener listener = (DJICameraParameters.DJICameraParametersListener)iterator.next();
            listener.onCameraVideoResolutionAndFrameRateRangeChange(range.mRangeList);
        }

    }
}
