package dji.common.airlink;

/**
 * Helpers for the air links: SSID checks and the conversion of raw radio signal values.
 */
public class AirLinkUtils {

    /**
     * True when the SSID cannot be given to the Wi-Fi module: null, empty or over 32 bytes, the
     * limit of an 802.11 SSID.
     */
    public static boolean verifySSID(String ssid) {
        return ssid == null || ssid.length() == 0 || ssid.getBytes().length > 32;
    }

    /**
     * Turns a raw signal quality into a percentage, held within 0 to 100.
     */
    public static int transformRadioSignal(int signal) {
        return Math.max(0, Math.min(100, signal));
    }
}
