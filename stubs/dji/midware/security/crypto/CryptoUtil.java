package dji.midware.security.crypto;

// Stand-in for the link's crypto helper. Its keys come from natives that give nothing usable
// (SDKRelativeJNI), so there is no key to decode and nothing is signed.
public class CryptoUtil {
    public static byte[] decodeKey(String key) {
        return null;
    }

    public static String sign(String data, String key) {
        return null;
    }
}
