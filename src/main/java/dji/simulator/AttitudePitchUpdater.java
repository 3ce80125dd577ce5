/*
 * Per-tick step that passes the current pitch to notifyValueChange, then maps the shared input
 * linearly onto pitch. An input of 150 gives 22.5, or -22.5 when the simulator is reversed.
 */
package dji.simulator;

import rx.Observable;
import rx.functions.Func1;

class AttitudePitchUpdater implements Func1 {
    final FlightControllerSimulator simulator;

    AttitudePitchUpdater(FlightControllerSimulator simulator) {
        this.simulator = simulator;
    }

    public Observable<Boolean>  update(Long aLong) {
        // Passed before recomputing, so it lags the input by one tick.
        simulator.notifyValueChange(simulator.attitudePitch, "AttitudePitch");
        if (simulator.reversed) {
            simulator.attitudePitch = (-simulator.input / 300f) * 45f;
        } else {
            simulator.attitudePitch = (simulator.input / 300f) * 45f;
        }
        return Observable.just(true);
    }

    @Override
    public Object call(Object aLong) {
        return update((Long)aLong);
    }
}
