/*
 * Lightbridge air link that never reports itself as Lightbridge2. Secondary video output support
 * is decided on each call by matching the connected product's model against five listed models;
 * any other model gives false.
 */
package dji.sdk.airlink;

import dji.common.product.Model;
import dji.sdk.sdkmanager.DJISDKManager;

public class Lightbridge1AirLink extends DJILBAirLink {
    private static final String LIGHTBRIDGE1_NAME = "DJILB1AirLink";

    public boolean isLightbridge2() {
        return false;
    }

    public boolean isSecondaryVideoOutputSupported() {
        return DJISDKManager.getInstance().getDJIProduct().getModel().equals(Model.Inspire_1) || DJISDKManager.getInstance().getDJIProduct().getModel().equals(Model.Inspire_1_Pro) || DJISDKManager.getInstance().getDJIProduct().getModel().equals(Model.Inspire_1_Raw) || DJISDKManager.getInstance().getDJIProduct().getModel().equals(Model.Matrice_100) || DJISDKManager.getInstance().getDJIProduct().getModel().equals(Model.ZenmuseZ3);
    }
}
