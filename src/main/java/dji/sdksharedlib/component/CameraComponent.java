package dji.sdksharedlib.component;

/**
 * Key catalog of the SSD cameras, named when their abstractions bind their keys.
 */
public class CameraComponent {
}
