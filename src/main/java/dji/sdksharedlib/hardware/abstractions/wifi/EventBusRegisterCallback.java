/*
 * Continues controller setup once a prior step succeeds. It lazily creates the controller's shared
 * EventSubscriber, registers it on the default EventBus if it is not yet registered, and then
 * initializes the controller's wifi link.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.error.DJIError;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import de.greenrobot.event.EventBus;

class EventBusRegisterCallback implements HardwareAbstraction.Callback2 {
    final HardwareAbstraction.Callback2 callback;
    final WifiController controller;

    EventBusRegisterCallback(WifiController controller, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // Create and register the event subscriber only once
        if (this.controller.subscriber == null) {
            this.controller.subscriber = this.controller.new EventSubscriber();
        }
        // The isRegistered check stops repeated successes from registering the same subscriber
        // twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this.controller.subscriber)) {
            EventBus.getDefault().register(this.controller.subscriber);
        }
        this.controller.wifiLink.initialize();
    }

    /**
     * Any failure reaches the wrapped callback as the generic COMMON_EXECUTION_FAILED, and the
     * specific error is discarded.
     */
    @Override
    public void onFails(DJIError error) {
        this.callback.onFails(DJIError.COMMON_EXECUTION_FAILED);
    }
}
