package dji.common.gimbal;

/**
 * Motor control preset for the payload on the gimbal.
 */
public enum DJIGimbalMotorControlPreset {
    LightLoad,
    MediumLoad,
    HeavyLoad;
}
