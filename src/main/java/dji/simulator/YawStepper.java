/*
 * Per-tick step that passes the current yaw angle to notifyValueChange, then adds one and wraps to
 * 0 at 360, so the angle runs from 0 to 359.
 */
package dji.simulator;

import rx.Observable;
import rx.functions.Func1;

class YawStepper implements Func1 {
    final YawSimulator yawSimulator;

    YawStepper(YawSimulator yawSimulator) {
        this.yawSimulator = yawSimulator;
    }

    public Observable<Boolean> update(Long aLong) {
        yawSimulator.notifyValueChange(yawSimulator.yawAngle, "YawAngelWithAircraftInDegree");
        Integer angle = yawSimulator.yawAngle;
        yawSimulator.yawAngle += 1;
        // After 359 the increment gives 360, which wraps at once, so 360 is never passed on.
        if (yawSimulator.yawAngle >= 360) {
            yawSimulator.yawAngle = 0;
        }
        return Observable.just(true);
    }

    @Override
    public Object call(Object aLong) {
        return update((Long)aLong);
    }
}
