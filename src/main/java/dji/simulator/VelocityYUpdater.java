/*
 * Per-tick step that passes the previous Y velocity to notifyValueChange, then sets it to the
 * shared input divided by 10. For example, an input of -30 gives -3.
 */
package dji.simulator;

import rx.Observable;
import rx.functions.Func1;

class VelocityYUpdater implements Func1 {
    final FlightControllerSimulator simulator;

    VelocityYUpdater(FlightControllerSimulator simulator) {
        this.simulator = simulator;
    }

    public Observable<Boolean> update(Long aLong) {
        simulator.notifyValueChange(simulator.velocityY, "VelocityY");
        simulator.velocityY = simulator.input / 10f;
        return Observable.just(true);
    }

    @Override
    public Object call(Object aLong) {
        return update((Long)aLong);
    }

}
