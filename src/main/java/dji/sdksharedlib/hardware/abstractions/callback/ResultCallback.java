package dji.sdksharedlib.hardware.abstractions.callback;

import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/** An abstraction's answer: exactly one of onSuccess / onFails, onSuccess(null) for a set or an action. */
public interface ResultCallback extends HardwareAbstraction.Callback2 {
}
