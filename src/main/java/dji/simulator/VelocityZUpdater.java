/*
 * Per-tick step that passes the previous Z velocity to notifyValueChange, then sets it to the
 * shared input over 10, negated unless the simulator is reversed.
 */
package dji.simulator;

import rx.Observable;
import rx.functions.Func1;

class VelocityZUpdater implements Func1  {
    final FlightControllerSimulator simulator;

    VelocityZUpdater(FlightControllerSimulator simulator) {
        this.simulator = simulator;
    }

    public Observable<Boolean> update(Long aLong) {
        simulator.notifyValueChange(simulator.velocityZ, "VelocityZ");
        simulator.velocityZ = simulator.input / 10f;
        // Example: an input of 20 gives -2 normally and 2 when reversed.
        if (!simulator.reversed)
            simulator.velocityZ *= -1;

        return Observable.just(true);
    }

    @Override
    public Object call(Object aLong) {
        return update((Long)aLong);
    }
}
