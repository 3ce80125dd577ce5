package com.dalroren.dalroren;

import android.widget.TextView;

import org.junit.Test;

import dji.common.product.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The battery and the air link on the HUD of manual flight, and the SDK's battery rules behind them.
 */
public class BatteryAirLinkTest extends AppTest {
    private String hud(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int hudPercent(int id) {
        String text = hud(id);
        assertTrue(text, text.endsWith("%"));
        return Integer.parseInt(text.substring(0, text.length() - 1));
    }

    /** Connects the aircraft and opens manual flight (skipping the compass calibration), as a user would. */
    private void manualFlight(Model model) {
        connect(model);
        Main.compassCalibrationAlternativesFragment.skipCompassCalibrationButton.performClick();
        step(500);
        main.findViewById(R.id.manualFlightImage).performClick();
        step(1000);
    }

    private void takeOff() {
        new ActionTakeOff().perform(null);
        step(1000);
        assertTrue(aircraft.flying);
    }

    @Test
    public void hudShowsTheChargeFallingWhileFlying() {
        manualFlight(Model.Phantom_4);
        assertEquals(100, hudPercent(R.id.batteryRemainingPercentHud));

        takeOff();
        step(60000);
        int percent = hudPercent(R.id.batteryRemainingPercentHud);
        assertEquals(Math.round(aircraft.batteryPercent), percent);
        assertTrue(percent + "%", percent < 100);
        assertEquals(percent, Drone.battery.getRemainingChargePercent());
    }

    @Test
    public void hudShowsTheLinksSignal() {
        manualFlight(Model.Phantom_4);
        assertEquals(100, hudPercent(R.id.averageSignalPercentHud));

        aircraft.signalQuality[0] = 64;
        step(1000);
        assertEquals(64, hudPercent(R.id.averageSignalPercentHud));
    }

    @Test
    public void seriouslyLowBatterySendsTheAircraftHome() {
        connect(Model.Phantom_4);
        takeOff();
        aircraft.setSticks(5f, 0f, Float.NaN, 0f, 0f, false);
        step(1000);
        assertTrue(aircraft.latitude > aircraft.homeLatitude);

        aircraft.batteryPercent = 9f;
        step(2000);
        assertFalse(aircraft.flying);
        assertEquals(aircraft.homeLatitude, aircraft.latitude, 1e-9);
    }
}
