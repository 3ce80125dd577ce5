/*
 * Holds process-wide connection flags, one per component, as mutable static fields that start
 * false and are read and written directly.
 */
package dji.sdk.util;

public class ConnectivityUtil {
	public static boolean isCameraConnected = false;
	public static boolean isHandHeldConnected = false;
	public static boolean isFlightControllerConnected = false;
	public static boolean isGimbalConnected = false;
	public static boolean isBatteryConnected = false;
	public static boolean isAirlinkConnected = false;
	public static boolean isRemoteControllerConnected = false;
	public static boolean isMobileRemoteControllerConnected = false;
}
