/*
 * Per-tick step that derives two values from the shared input: whether the vision sensor is in use
 * (true at or below 3), and a flight mode code.
 */
package dji.simulator;

import dji.common.flightcontroller.DJIFlightControllerFlightMode;
import rx.Observable;
import rx.functions.Func1;

class VisionSensorUpdater implements Func1 {
    final FlightControllerSimulator simulator;

    VisionSensorUpdater(FlightControllerSimulator simulator) {
        this.simulator = simulator;
    }

    public Observable<Boolean> update(Long aLong) {
        if (simulator.input <= 3) {
            simulator.updateValue(true, "IsVisionSensorBeingUsed");
        } else {
            simulator.updateValue(false, "IsVisionSensorBeingUsed");
        }

        // The code is (input + 300) / 20, truncated to int, so an input of 0 gives mode 15 and an
        // input of -300 gives 0.
        simulator.updateValue(DJIFlightControllerFlightMode.find((int) ((simulator.input + 300) / 20)), "FlightMode");
        return Observable.just(true);
    }

    @Override
    public Object call(Object aLong) {
        return update((Long)aLong);
    }
}
