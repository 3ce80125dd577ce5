/*
 * Completion callback that, when handed a true result, writes false under the
 * ActiveTrackGestureModeEnabled key in the shared SDK cache; failures are ignored.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.listener.SetCallback;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.keys.DJISDKCacheKey;

class ActiveTrackGestureCallback implements DJICommonCallbacks.DJICompletionCallbackWith<Boolean> {
    final DJIMissionManager missionManager;

    ActiveTrackGestureCallback(DJIMissionManager manager) {
        this.missionManager = manager;
    }

    @Override
    public void onFailure(DJIError error) {
    }

    @Override
    public void onSuccess(Boolean enable) {
        // A false result leaves the cache untouched, and a null Boolean would throw on unboxing.
        if (enable.booleanValue()) {
            DJISDKCacheKey key = SdkKeys.createKey("ActiveTrackGestureModeEnabled");
            // With a null SetCallback, the write's outcome is not reported back.
            DJISDKCache.getInstance().setValue(key, Boolean.valueOf(false), (SetCallback) null);
        }
    }
}
