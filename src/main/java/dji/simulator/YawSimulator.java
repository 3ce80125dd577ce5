/*
 * Gimbal abstraction that, once constructed, starts a background loop running YawStepper once a
 * second to advance yawAngle, which the stepper reads and writes.
 */
package dji.simulator;

import dji.sdksharedlib.hardware.abstractions.gimbal.GimbalAbstraction;
import rx.Observable;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class YawSimulator extends GimbalAbstraction {
    Integer yawAngle = 0;

    public YawSimulator() {
        startTimer();
    }

    private void startTimer() {
        Observable.timer(1000, TimeUnit.MILLISECONDS, Schedulers.newThread())
        .flatMap(new YawStepper(this))
        .repeat()
        .subscribe();
    }

}
