package dji.sdk.sdkmanager;

/**
 * The connector of products that link over Bluetooth; one while the SDK runs.
 */
public class DJIBluetoothProductConnector {
    private static DJIBluetoothProductConnector instance;

    public static synchronized DJIBluetoothProductConnector getInstance() {
        if (instance == null) {
            instance = new DJIBluetoothProductConnector();
        }
        return instance;
    }

    public void destroy() {
        synchronized (DJIBluetoothProductConnector.class) {
            instance = null;
        }
    }
}
