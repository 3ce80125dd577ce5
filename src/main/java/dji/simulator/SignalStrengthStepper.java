/*
 * Per-tick step that passes the current video signal strength to notifyValueChange, then moves it
 * one unit in the current direction, turning down on reaching 100 and up on reaching 0.
 */
package dji.simulator;

import rx.Observable;
import rx.functions.Func1;

class SignalStrengthStepper implements Func1 {
    final SignalStrengthSimulator signalSimulator;

    SignalStrengthStepper(SignalStrengthSimulator signalSimulator) {
        this.signalSimulator = signalSimulator;
    }

    public Observable<Boolean> update(Long aLong) {
        signalSimulator.notifyValueChange(signalSimulator.signalStrength, "VideoSignalStrength");
        if (signalSimulator.rising) {
            signalSimulator.signalStrength++;
        } else {
            signalSimulator.signalStrength--;
        }
        // The direction flips after the step, so values run 99, 100, 99 at the top and 1, 0, 1 at
        // the bottom; each extreme is passed on only once per sweep.
        if (signalSimulator.rising && signalSimulator.signalStrength >= 100) {
            signalSimulator.rising = false;
        } else if (!signalSimulator.rising && signalSimulator.signalStrength <= 0) {
            signalSimulator.rising = true;
        }
        return Observable.just(true);
    }

    @Override
    public Object call(Object aLong) {
        return update((Long)aLong);
    }
}
