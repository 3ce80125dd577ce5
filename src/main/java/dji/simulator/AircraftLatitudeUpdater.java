/*
 * Per-tick step that hands the current aircraft latitude to notifyValueChange, then sets it to the
 * home latitude offset by the shared input.
 */
package dji.simulator;

import rx.Observable;
import rx.functions.Func1;

class AircraftLatitudeUpdater implements Func1 {
    final FlightControllerSimulator simulator;

    AircraftLatitudeUpdater(FlightControllerSimulator simulator) {
        this.simulator = simulator;
    }

    public Observable<Boolean> update(Long aLong) {
        // The value passed is the one from before this tick's update. For input 100 the offset is
        // 100*5*8.99322e-06, about 0.0045.
        simulator.notifyValueChange(simulator.aircraftLatitude, "AircraftLocationLatitude");
        // offset from home in metres, scaled by roughly one metre in degrees
        simulator.aircraftLatitude = simulator.homeLocation.getLatitude() + simulator.input * 5 * 8.99322e-06;
        return Observable.just(true);
    }

    @Override
    public Object call(Object aLong) {
        return update((Long)aLong);
    }
}
