/*
 * Gimbal driver whose constructor installs a reset tester (RESET_GIMBAL, timeout 6000) and an
 * attitude tester (GIMBAL_MOVEMENT, timeout 30000), each with a null callback.
 */
package dji.sdk.gimbal;

public class Inspire1Gimbal extends GimbalDriverBase {
    public static final String TAG = "DJIInspire1Gimbal";

    public Inspire1Gimbal() {
        this.primaryTester = new Inspire1GimbalResetTester(this, null, 6000, "RESET_GIMBAL");
        this.secondaryTester = new AttitudeCompletionTester(this, null, 30000, "GIMBAL_MOVEMENT");
    }
}
