/*
 * Adds landing confirmation and terrain-follow access on top of the IMU calibration setup. The
 * constructor registers a listener on the landing-confirmation key, so the owner's current state
 * follows that value. Each other method maps one call to a cache action, get or set under a key
 * from cacheKeyFor. Results reach the caller through default wrappers.
 */
package dji.sdk.flightcontroller;

import dji.common.util.DJICommonCallbacks;
import dji.sdk.util.Util;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;

public class FlightControllerTerrainFollow extends ImuCalibrationSetup {
    public FlightControllerTerrainFollow() {
        // The subscription key comes from SdkKeys.createKey, not from cacheKeyFor as the getter
        // for the same name below does.
        DJISDKCache.getInstance().startListeningForUpdates(
                SdkKeys.createKey("isLandingConfirmationNeeded"),
                new LandingConfirmationStateListener(this),
                true
        );
    }

    @Override
    public void confirmLanding(DJICommonCallbacks.DJICompletionCallback callback) {
        // Success or failure reaches the caller only through the default action wrapper.
        DJISDKCache.getInstance().performAction(cacheKeyFor("confirmLanding"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void getTerrainFollowModeEnable(DJICommonCallbacks.DJICompletionCallbackWith<Boolean> djiCompletionCallbackWith) {
        DJISDKCache.getInstance().getValue(cacheKeyFor("TerrainFollowModeEnabled"), Util.getDefaultGetCallback(djiCompletionCallbackWith));
    }

    @Override
    public void isLandingConfirmationNeeded(DJICommonCallbacks.DJICompletionCallbackWith<Boolean> djiCompletionCallbackWith) {
        DJISDKCache.getInstance().getValue(cacheKeyFor("isLandingConfirmationNeeded"), Util.getDefaultGetCallback(djiCompletionCallbackWith));
    }

    @Override
    public void setTerrainFollowModeEnabled(Boolean modeEnabled, DJICommonCallbacks.DJICompletionCallback callback) {
        DJISDKCache.getInstance().setValue(cacheKeyFor("TerrainFollowModeEnabled"), modeEnabled, Util.getDefaultSetCallback(callback));
    }
}
