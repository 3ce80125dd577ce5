package dji.sdk.products;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import com.dalroren.dalroren.AppTest;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.midware.connection.DeviceConnection;
import dji.sdk.airlink.DJIWiFiLink;
import dji.sdk.base.DJIBaseComponent;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.handheldcontroller.DJIHandheldController;
import dji.sdk.handheldcontroller.DJIOSMOMobileHandheldController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HandHeldTest extends AppTest {
    @Test
    public void aHandheldOnTheLinkIsBuiltWithItsController() {
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMOMobile;
        aircraft.connect();
        stepUntil(() -> sdkProduct() instanceof DJIHandHeld);
        DJIHandHeld handHeld = (DJIHandHeld) sdkProduct();
        DJIHandheldController controller = handHeld.getHandHeldController();
        assertTrue(controller instanceof DJIOSMOMobileHandheldController);
        assertTrue(controller.isConnected());

        aircraft.disconnect();
        step(1000);
        assertFalse(controller.isConnected());
    }

    @Test
    public void aHandheldLinksOverWiFi() {
        aircraft.handheld = DeviceConnection.ConnectionEvent.OSMO;
        aircraft.connect();
        stepUntil(() -> sdkProduct() instanceof DJIHandHeld);
        final List<Object> results = new ArrayList<Object>();
        sdkProduct().setDJIBaseProductListener(new DJIBaseProduct.DJIBaseProductListener() {
            public void onComponentChange(DJIBaseProduct.DJIComponentKey key, DJIBaseComponent oldComponent, DJIBaseComponent newComponent) {
                if (key == DJIBaseProduct.DJIComponentKey.AirLink) {
                    ((DJIWiFiLink) newComponent).getWiFiSSID(new DJICommonCallbacks.DJICompletionCallbackWith<String>() {
                        public void onSuccess(String ssid) {
                            results.add(ssid);
                        }

                        public void onFailure(DJIError error) {
                            results.add(error);
                        }
                    });
                }
            }

            public void onProductConnectivityChanged(boolean isConnected) {
            }
        });
        stepUntil(() -> !results.isEmpty());
        assertEquals("[SIM_WIFI]", results.toString());
    }
}
