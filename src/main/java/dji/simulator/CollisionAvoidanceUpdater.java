/*
 * Per-tick step that sets two boolean keys from the shared SimulatorClock tick. Collision
 * avoidance is set enabled once the tick passes 30, and the sensor is set not working only while
 * the tick is strictly between 40 and 50.
 */
package dji.simulator;

import dji.sdksharedlib.keys.SdkKeys;
import rx.Observable;
import rx.functions.Func1;

class CollisionAvoidanceUpdater implements Func1 {
    final FlightControllerSimulator simulator;

    CollisionAvoidanceUpdater(FlightControllerSimulator simulator) {
        this.simulator = simulator;
    }

    public Observable<Boolean> update(Long aLong) {
        if (SimulatorClock.tick > 30) {
            simulator.updateKeyValue(true, SdkKeys.createKey("CollisionAvoidanceEnabled"));
        } else {
            simulator.updateKeyValue(false, SdkKeys.createKey("CollisionAvoidanceEnabled"));
        }
        // Both bounds are exclusive, so ticks 40 and 50 themselves set the sensor to working.
        if (SimulatorClock.tick > 40 && SimulatorClock.tick < 50) {
            simulator.updateKeyValue(false, SdkKeys.createKey("IsSensorWorking"));
        } else {
            simulator.updateKeyValue(true, SdkKeys.createKey("IsSensorWorking"));
        }
        return Observable.just(true);
    }

    @Override
    public Object call(Object aLong) {
        return update((Long)aLong);
    }
}
