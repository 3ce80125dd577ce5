/*
 * Per-tick step that passes GPS status, satellite count and RTK flag to notifyValueChange. It then
 * adds one satellite, derives the signal status, wraps the count to zero at 30, and enables RTK
 * above 15.
 */
package dji.simulator;

import dji.common.flightcontroller.DJIGPSSignalStatus;
import rx.Observable;
import rx.functions.Func1;

class GpsStatusUpdater implements Func1 {
    final FlightControllerSimulator simulator;

    GpsStatusUpdater(FlightControllerSimulator simulator) {
        this.simulator = simulator;
    }

    public Observable<Boolean> update(Long aLong) {
        simulator.notifyValueChange(simulator.gpsSignalStatus, "GPSSignalStatus");
        simulator.notifyValueChange(simulator.satelliteCount, "SatelliteCount");
        simulator.notifyValueChange(simulator.rtkEnabled, "RTKEnabled");
        simulator.satelliteCount++;
        // The status is derived before the wrap, so at count 30 it reflects 30 even though the
        // count then resets to 0.
        simulator.gpsSignalStatus = DJIGPSSignalStatus.find(simulator.getGPSSignalLevel(simulator.satelliteCount));
        if (simulator.satelliteCount >= 30) {
            simulator.satelliteCount = 0;
        }
        if (simulator.satelliteCount > 15) {
            simulator.rtkEnabled = true;
        } else {
            simulator.rtkEnabled = false;
        }
        return Observable.just(true);
    }

    @Override
    public Object call(Object aLong) {
        return update((Long)aLong);
    }
}
