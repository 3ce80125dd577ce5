/*
 * Obtains the aircraft's air link through Drone.aircraft and, when that link supports Lightbridge,
 * registers itself for the Lightbridge module's signal reports and marks itself initialized. Each
 * report is reduced to one average percentage and handed to the video HUD's signal display. The
 * constructor tells its caller the outcome once, through the given callback.
 */
package com.dalroren.dalroren;

import android.os.Handler;

import dji.common.airlink.DJISignalInformation;
import dji.sdk.airlink.DJIAirLink;
import dji.sdk.airlink.DJILBAirLink;

import java.util.ArrayList;

public class AirLink implements
        DJILBAirLink.DJILBAirLinkUpdatedLightbridgeModuleSignalInformationCallback{

    // handles AirLink instances and AirLink signal
    private DJIAirLink airLink                                               = null;
    private DJILBAirLink lightBridgeAirLink                                  = null;
    private Handler airlinkHandler                                           = new Handler();
    /**
     * Set only once the Lightbridge link is found and the signal callback is registered; it is
     * read and written under the object's lock.
     */
    private boolean initialized                                              = false;

    public AirLink (DalrorenCallback<Boolean> callback) {
        this.airLink = (Drone.aircraft != null)
                ? Drone.aircraft.getAirLink()
                : null;
        if (this.airLink == null) {
            Log("constructor", "Could not acquire the AirLink object");
            DalrorenCallback.invoke(callback, false);
        } else {
            if (airLink.isLBAirLinkSupported()) {
                this.lightBridgeAirLink = airLink.getLBAirLink();
                Log("constructor", "LightBridge airlink is in use");
                lightBridgeAirLink.setDJILBAirLinkUpdatedLightbridgeModuleSignalInformationCallback(this);
                setInitialized(true);
            }
            // This branch already has an air link, so the callback gets true only on the
            // Lightbridge path, and false when the link exists but Lightbridge isn't supported.
            DalrorenCallback.invoke(callback, this.initialized);
        }
    }

    private void Log (String methodName, String logMessage) {
        String finalMessage = "AirLink -> " + methodName + ": " + logMessage;
        Main.logFragment.add(finalMessage);
    }

    synchronized public boolean isInitialized() {
        return this.initialized;
    }

    synchronized public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public AirLink () {
        this(null);
    }

    @Override
    public void onResult(ArrayList<DJISignalInformation> signalInformations) {
        // Average signal strength over all reported channels
        int signalSum = 0;
        for(DJISignalInformation signalInformation : signalInformations) {
            signalSum += signalInformation.getPercent();
        }
        // Integer division truncates: reports of 80, 90 and 95 percent sum to 265, and 265 / 3
        // gives 88.
        int signalAvg = signalSum/signalInformations.size();
        Main.videoFeedHudFragment.updateSignalStatus(signalAvg);
    }
}
