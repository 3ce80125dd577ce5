/*
 * Routes landing confirmation and terrain-follow get and set calls through DJISDKCache keys built
 * by cacheKeyFor, wrapping each user callback with Util's default adapters. It also keeps the
 * current state's landing-confirmation flag in step through a LandingConfirmationListener
 * registered on construction.
 */
package dji.sdk.flightcontroller;

import dji.common.util.DJICommonCallbacks;
import dji.sdk.util.Util;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;

public class LandingConfirmationController extends ImuCalibrationSetup {

    public LandingConfirmationController() {
        // Registration happens in the constructor, so updates can arrive as soon as the instance
        // exists, possibly before currentState is set.
        DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createKey("isLandingConfirmationNeeded"),new LandingConfirmationListener(this),true);
    }

    @Override
    public void confirmLanding(DJICommonCallbacks.DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(cacheKeyFor("confirmLanding"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void getTerrainFollowModeEnable(DJICommonCallbacks.DJICompletionCallbackWith<Boolean> callback) {
        // The getter and the setter both use the key name TerrainFollowModeEnabled.
        DJISDKCache.getInstance().getValue(cacheKeyFor("TerrainFollowModeEnabled"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void setTerrainFollowModeEnabled(Boolean value, DJICommonCallbacks.DJICompletionCallback callback) {
        DJISDKCache.getInstance().setValue(cacheKeyFor("TerrainFollowModeEnabled"), value, Util.getDefaultSetCallback(callback));
    }
}
