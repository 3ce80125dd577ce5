/*
 * When run, hands the owner's current state to its system-state callback if one is set, and
 * otherwise does nothing.
 */
package dji.sdk.flightcontroller;

class SystemStateNotifier implements Runnable {
    final FlightControllerBase owner;

    SystemStateNotifier(FlightControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.updateSystemStateCallback != null) {
            this.owner.updateSystemStateCallback.onResult(this.owner.getCurrentState());
        }
    }
}
