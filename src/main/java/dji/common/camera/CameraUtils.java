package dji.common.camera;

import dji.common.camera.DJICameraSettingsDef.CameraAperture;
import dji.common.camera.DJICameraSettingsDef.CameraExposureCompensation;
import dji.common.camera.DJICameraSettingsDef.CameraISO;
import dji.common.camera.DJICameraSettingsDef.CameraShutterSpeed;

import java.util.HashMap;

/**
 * Turns the exposure values the camera pushes into the settings enums, and holds the locks that
 * the photo and video commands wait on.
 */
public class CameraUtils {

    /**
     * The named ISO nearest to the real ISO the camera reports (an ISO of 100 gives ISO_100).
     * Unknown when no ISO is reported.
     */
    public static CameraISO getRealCameraISO(int realISO) {
        CameraISO result = CameraISO.Unknown;
        double bestDistance = Double.MAX_VALUE;
        if (realISO > 0) {
            for (CameraISO iso : CameraISO.values()) {
                if (iso.name().startsWith("ISO_")) {
                    double distance = Math.abs(Math.log((double) realISO / Integer.parseInt(iso.name().substring(4))));
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        result = iso;
                    }
                }
            }
        }
        return result;
    }

    public static CameraExposureCompensation getRealCameraExposureCompensation(int value) {
        return CameraExposureCompensation.find(value);
    }

    /**
     * The aperture size is the f-number times 100, as in CameraAperture's values.
     */
    public static CameraAperture getRealCameraAperture(int apertureSize) {
        return CameraAperture.find(apertureSize);
    }

    /**
     * The shutter speed is shutter.decimal seconds, or one over that when reciprocal is set: true,
     * 12 and 5 give ShutterSpeed1_12p5 (1/12.5 s), false, 2 and 5 give ShutterSpeed2p5. Unknown
     * when no constant has that speed.
     */
    public static CameraShutterSpeed getRealShutterSpeed(boolean reciprocal, int shutter, int decimal) {
        float seconds = Float.parseFloat(shutter + "." + decimal);
        String prefix = reciprocal ? "ShutterSpeed1_" : "ShutterSpeed";
        for (CameraShutterSpeed speed : CameraShutterSpeed.values()) {
            String name = speed.name();
            if (name.startsWith(prefix) && reciprocal == name.startsWith("ShutterSpeed1_")
                    && Math.abs(Float.parseFloat(name.substring(prefix.length()).replace('p', '.')) - seconds) < 0.001f) {
                return speed;
            }
        }
        return CameraShutterSpeed.Unknown;
    }

    /**
     * Every aperture by its value, the f-number times 100.
     */
    public static HashMap<Integer, CameraAperture> buildApertureMap() {
        HashMap<Integer, CameraAperture> map = new HashMap<>();
        for (CameraAperture aperture : CameraAperture.values()) {
            map.put(aperture.value(), aperture);
        }
        return map;
    }

    /**
     * A one-shot result that a command thread waits for: reset before sending, then waitResult,
     * which returns once setResult is called or after TIMEOUT_MS, when getResult stays false.
     */
    public static class TimeoutLock {
        static final long TIMEOUT_MS = 3000;
        private boolean done;
        private boolean result;

        public synchronized void reset() {
            this.done = false;
            this.result = false;
        }

        public synchronized void setResult(boolean result) {
            this.result = result;
            this.done = true;
            notifyAll();
        }

        public synchronized void waitResult() throws InterruptedException {
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            long left = TIMEOUT_MS;
            while (!this.done && left > 0) {
                wait(left);
                left = end - System.currentTimeMillis();
            }
        }

        public synchronized boolean getResult() {
            return this.result;
        }
    }

    /** The lock the photo commands wait on. */
    public static class ShootPhotoTimeoutLock extends TimeoutLock {
        private static final ShootPhotoTimeoutLock instance = new ShootPhotoTimeoutLock();

        public static ShootPhotoTimeoutLock getInstance() {
            return instance;
        }
    }

    /** The lock the video commands wait on. */
    public static class RecordVideoTimeoutLock extends TimeoutLock {
        private static final RecordVideoTimeoutLock instance = new RecordVideoTimeoutLock();

        public static RecordVideoTimeoutLock getInstance() {
            return instance;
        }
    }
}
