/*
 * Decides whether the phone can use 5 GHz Wi-Fi and caches the answer in preferences under
 * key5gSupport. A cached true returns at once. Otherwise detection runs and its result is stored,
 * including a false, which is checked again on the next call.
 */
package dji.internal.network;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;

import dji.midware.util.PreferenceHelper;

public class WifiBandSupport {
    private static final boolean defaultSupport5g = true;
    public static final String key5gSupport = "key_phone_support_5g";

    public static boolean isPhoneSupport5g(Context context) {
        // Only a cached positive result is trusted; otherwise detection runs again
        boolean supported = PreferenceHelper.getBoolean(context, key5gSupport, false);
        if (!supported) {
            boolean detected;
            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            // Because of the short-circuit, is5GHzBandSupported is called only from API 21 on;
            // below that, or when it reports false, the code looks for 5 GHz networks among the
            // last scan results.
            if (Build.VERSION.SDK_INT < 21 || !wifiManager.is5GHzBandSupported()) {
                detected = false;
                if (wifiManager.isWifiEnabled()) {
                    for (ScanResult result : wifiManager.getScanResults()) {
                        // Frequency is in MHz, so a network at 5180 counts as 5 GHz and one at
                        // 2437 does not; with Wi-Fi disabled the scan is skipped and the answer
                        // stays false.
                        if (result.frequency >= 5000) {
                            detected = true;
                            break;
                        }
                    }
                }
            } else {
                detected = defaultSupport5g;
            }
            supported = detected;
            PreferenceHelper.putBoolean(context, key5gSupport, supported);
        }
        return supported;
    }
}
