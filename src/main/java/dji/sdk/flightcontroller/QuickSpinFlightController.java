/*
 * Extends the base controller with landing confirmation, quick-spin and terrain-follow access. The
 * constructor subscribes a QuickSpinLandingListener to the landing-confirmation key, so the
 * current state follows that value. Each other method maps one call to a cache action, get or set
 * under a key from cacheKeyFor. The caller's callback is passed through the default action, get or
 * set wrapper.
 */
package dji.sdk.flightcontroller;

import dji.common.util.DJICommonCallbacks;
import dji.sdk.util.Util;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;

public class QuickSpinFlightController extends FlightControllerBase {
    public QuickSpinFlightController() {
        // The subscription key is built with SdkKeys.createKey, while confirmLanding below uses
        // cacheKeyFor.
        DJISDKCache.getInstance().startListeningForUpdates(
                SdkKeys.createKey("isLandingConfirmationNeeded"),
                new QuickSpinLandingListener(this),
                true
        );
    }

    @Override
    public void confirmLanding(DJICommonCallbacks.DJICompletionCallback callback) {
        DJISDKCache.getInstance().performAction(FlightControllerBase.cacheKeyFor("confirmLanding"), Util.getDefaultActionCallback(callback));
    }

    @Override
    public void getQuickSpinEnabled(DJICommonCallbacks.DJICompletionCallbackWith<Boolean> djiCompletionCallbackWith) {
        // getQuickSpinEnabled and setAutoQuickSpinEnabled share the "QuickSpin" key, so both act
        // on the same cache entry.
        DJISDKCache.getInstance().getValue(FlightControllerBase.cacheKeyFor("QuickSpin"), Util.getDefaultGetCallback(djiCompletionCallbackWith));
    }

    @Override
    public void getTerrainFollowModeEnable(DJICommonCallbacks.DJICompletionCallbackWith<Boolean> djiCompletionCallbackWith) {
        // Uses the same keys and calls as the terrain-follow methods of
        // FlightControllerTerrainFollow, kept as a separate copy here.
        DJISDKCache.getInstance().getValue(FlightControllerBase.cacheKeyFor("TerrainFollowModeEnabled"), Util.getDefaultGetCallback(djiCompletionCallbackWith));
    }

    @Override
    public void setAutoQuickSpinEnabled(Boolean enabled, DJICommonCallbacks.DJICompletionCallback callback) {
        DJISDKCache.getInstance().setValue(FlightControllerBase.cacheKeyFor("QuickSpin"), enabled, Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setTerrainFollowModeEnabled(Boolean modeEnabled, DJICommonCallbacks.DJICompletionCallback callback) {
        DJISDKCache.getInstance().setValue(FlightControllerBase.cacheKeyFor("TerrainFollowModeEnabled"), modeEnabled, Util.getDefaultSetCallback(callback));
    }
}
