package dji.sdksharedlib.hardware.abstractions.airlink.video;

import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Base of the video-link abstractions, which publish the video signal strength
 * ("VideoSignalStrength") under their own component.
 */
public class VideoLinkAbstraction extends HardwareAbstraction {
}
