/*
 * Per-tick step that hands the current aircraft longitude to notifyValueChange, then sets it to
 * the home longitude plus input*5*8.99322e-06.
 */
package dji.simulator;

import rx.Observable;
import rx.functions.Func1;

class AircraftLongitudeUpdater implements Func1 {
    final FlightControllerSimulator simulator;

    AircraftLongitudeUpdater(FlightControllerSimulator simulator) {
        this.simulator = simulator;
    }

    public Observable<Boolean> update(Long aLong) {
        // The value passed is the one from before this tick's update.
        simulator.notifyValueChange(simulator.aircraftLongitude, "AircraftLocationLongitude");
        simulator.aircraftLongitude = simulator.homeLocation.getLongitude() + simulator.input * 5 * 8.99322e-06;
        return Observable.just(true);
    }

    @Override
    public Object call(Object aLong) {
        return update((Long)aLong);
    }
}
