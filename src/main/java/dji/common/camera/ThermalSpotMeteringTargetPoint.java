package dji.common.camera;

/**
 * Point of the thermal picture whose temperature the spot meter measures.
 */
public class ThermalSpotMeteringTargetPoint {
}
