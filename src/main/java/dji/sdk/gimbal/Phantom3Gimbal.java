/*
 * Phantom 3 gimbal driver that installs a reset tester and a movement tester as its primary and
 * secondary completion checks.
 */
package dji.sdk.gimbal;

public class Phantom3Gimbal extends GimbalDriverBase {
    public static final String MODEL_NAME = "DJIPhantom3Gimbal";
    private float angleOffset = 0.0f;
    private boolean resetDone = false;

    public Phantom3Gimbal() {
        this.primaryTester = new ResetGimbalTester(this, null, 3000, "RESET_GIMBAL");
        // Timeout in ms is the whole seconds of the control-angle completion time plus one second.
        // For example, 2.7 is truncated to 2, giving 3000.
        this.secondaryTester = new GimbalMovementTester(this, null, (((int) getCompletionTimeForControlAngleAction()) * 1000) + 1000, "GIMBAL_MOVEMENT");
    }
}
