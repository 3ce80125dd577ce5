package dji.simulator;

import dji.common.flightcontroller.DJIGPSSignalStatus;
import dji.common.flightcontroller.DJILocationCoordinate2D;
import dji.sdksharedlib.hardware.abstractions.flightcontroller.CapabilitiesUpdater;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * A flight controller that makes its own state up instead of asking the aircraft: a stick input
 * swings between -300 and 300 (reversed on the way back) and the updaters publish position,
 * attitude, velocities, GPS and vision state derived from it, one step every 100 ms; the clock
 * counts seconds.
 */
public class FlightControllerSimulator extends CapabilitiesUpdater {
    int input = 0;
    boolean reversed = false;
    double aircraftLatitude;
    double aircraftLongitude;
    DJILocationCoordinate2D homeLocation = new DJILocationCoordinate2D(0, 0);
    float attitudePitch;
    float velocityX;
    float velocityY;
    float velocityZ;
    DJIGPSSignalStatus gpsSignalStatus = DJIGPSSignalStatus.find(0);
    int satelliteCount = 0;
    boolean rtkEnabled = false;

    public FlightControllerSimulator() {
        every(100, new Func1<Long, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Long aLong) {
                input += reversed ? -10 : 10;
                if (input >= 300 || input <= -300) {
                    reversed = !reversed;
                }
                return Observable.just(true);
            }
        });
        every(1000, new Func1<Long, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Long aLong) {
                SimulatorClock.tick++;
                return Observable.just(true);
            }
        });
        every(100, new AircraftLatitudeUpdater(this));
        every(100, new AircraftLongitudeUpdater(this));
        every(100, new AttitudePitchUpdater(this));
        every(100, new VelocityXUpdater(this));
        every(100, new VelocityYUpdater(this));
        every(100, new VelocityZUpdater(this));
        every(100, new VisionSensorUpdater(this));
        every(1000, new GpsStatusUpdater(this));
        every(1000, new HomeLocationUpdater(this));
        every(1000, new CollisionAvoidanceUpdater(this));
    }

    private static void every(long millis, Func1 step) {
        Observable.timer(millis, TimeUnit.MILLISECONDS, Schedulers.newThread()).flatMap(step).repeat().subscribe();
    }

    /** 0 (none) to 5 (strongest): one level for every four satellites. */
    int getGPSSignalLevel(int satellites) {
        return Math.min(5, satellites / 4);
    }

    void updateValue(Object value, String name) {
        notifyValueChange(value, name);
    }

    void updateKeyValue(Object value, DJISDKCacheKey key) {
        updateValue(value, key);
    }
}
