package dji.common.airlink;

/**
 * Interference measured on one channel of the Wi-Fi link.
 */
public class WifiChannelInterference {
}
