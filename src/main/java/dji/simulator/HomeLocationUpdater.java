/*
 * Per-tick step that passes the simulator's home location, unchanged, to notifyValueChange under
 * HomeLocation; it never modifies the location, and the Long argument is ignored.
 */
package dji.simulator;

import rx.Observable;
import rx.functions.Func1;

class HomeLocationUpdater implements Func1 {
    final FlightControllerSimulator simulator;

    HomeLocationUpdater(FlightControllerSimulator simulator) {
        this.simulator = simulator;
    }

    public Observable<Boolean> update(Long aLong) {
        simulator.notifyValueChange(simulator.homeLocation, "HomeLocation");
        return Observable.just(true);
    }

    @Override
    public Object call(Object aLong) {
        return update((Long)aLong);
    }
}
