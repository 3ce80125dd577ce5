/*
 * Groups the three listener interfaces the flight controller stores. They cover whole
 * current-state updates, IMU state changes, and raw bytes received from an external device, each
 * through a single method.
 */
package dji.sdk.flightcontroller;

import dji.common.flightcontroller.DJIFlightControllerCurrentState;
import dji.common.flightcontroller.DJIIMUState;

/**
 * The callbacks a flight controller reports through.
 */
public class DJIFlightControllerDelegate {

    public interface FlightControllerUpdateSystemStateCallback {
        void onResult(DJIFlightControllerCurrentState state);
    }

    public interface FlightControllerIMUStateChangedCallback {
        void onStateChanged(DJIIMUState state);
    }

    public interface FlightControllerReceivedDataFromExternalDeviceCallback {
        void onResult(byte[] data);
    }
}
