/*
 * Video link abstraction that, once constructed, starts a background loop running
 * SignalStrengthStepper every 100 ms to sweep signalStrength between 0 and 100.
 */
package dji.simulator;

import dji.sdksharedlib.hardware.abstractions.airlink.video.VideoLinkAbstraction;
import rx.Observable;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SignalStrengthSimulator extends VideoLinkAbstraction {

    /**
     * Shared with the stepper, which reads and changes both fields.
     */
    int signalStrength = 0;
    boolean rising = true;

    public SignalStrengthSimulator() {
        startTimer();
    }

    private void startTimer() {
        Observable.timer(100, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .flatMap(new SignalStrengthStepper(this))
                .repeat()
                .subscribe();
    }

}
