/*
 * Both capability checks return true unconditionally, without asking the connected product.
 */
package dji.sdk.airlink;

public class Lightbridge2AirLink extends DJILBAirLink {
    private static final String LIGHTBRIDGE2_NAME = "DJILB2AirLink";

    public boolean isLightbridge2() {
        return true;
    }

    public boolean isSecondaryVideoOutputSupported() {
        return true;
    }
}
