package dji.sdk.products;

import org.junit.Test;

import com.dalroren.dalroren.AppTest;

import dji.midware.connection.DeviceConnection;
import dji.sdk.handheldcontroller.DJIHandheldController;
import dji.sdk.handheldcontroller.DJIOSMOMobileHandheldController;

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
}
