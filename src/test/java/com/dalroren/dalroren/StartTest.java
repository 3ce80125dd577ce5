package com.dalroren.dalroren;

import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import dji.common.product.Model;
import dji.sdk.base.DJIBaseComponent;
import dji.sdk.products.DJIAircraft;
import dji.sdk.sdkmanager.DJISDKManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void termsComeFirstUntilAgreed() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("areTermsAgreed", false).commit();
        Main first = Robolectric.buildActivity(Main.class).setup().get();
        Intent terms = shadowOf(first).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(first.isFinishing());

        TermsActivity termsActivity = Robolectric.buildActivity(TermsActivity.class, terms).setup().get();
        termsActivity.findViewById(R.id.btnAgree).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("areTermsAgreed", false));
        assertEquals(Main.class.getName(), shadowOf(termsActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(termsActivity.isFinishing());
    }

    @Test
    public void startScreenReportsTheRefusedRegistration() {
        assertEquals("SDK Activation failed", status());
        assertEquals(View.GONE, Main.compassCalibrationAlternativesFragment.doCompassCalibrationButton.getVisibility());
        assertTrue(Main.logFragment.toString().contains("Registration failed"));
        assertFalse(Main.logFragment.toString().contains("Registration failed: Registration failed"));
    }

    @Test
    public void logMenuClearsAndSaves() {
        Main.logFragment.add("a line to keep");
        assertTrue(shadowOf(main).clickMenuItem(R.id.saveLogMenuitem));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Dalroren").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("log-"));

        assertTrue(shadowOf(main).clickMenuItem(R.id.clearLogMenuitem));
        assertEquals("", Main.logFragment.toString());
    }

    @Test
    public void connectingTheAircraftShowsItsModel() {
        assertNull(DJISDKManager.getInstance().getDJIProduct());
        DJIAircraft product = (DJIAircraft) connect(Model.Phantom_4);
        assertEquals("Detected Phantom 4", status());
        assertEquals(View.VISIBLE, Main.compassCalibrationAlternativesFragment.doCompassCalibrationButton.getVisibility());
        assertSame(product, Drone.aircraft);
        assertTrue(Drone.drone.isInitialized());
        String log = Main.logFragment.toString();
        for (DJIBaseComponent component : new DJIBaseComponent[]{product.getFlightController(), product.getCamera(),
                product.getGimbal(), product.getBattery(), product.getAirLink(), product.getRemoteController()})
            assertTrue(log.contains("New component connected: " + component));

        aircraft.disconnect();
        step(1000);
        assertEquals("Connect your DJI aircraft", status());
        assertEquals(View.GONE, Main.compassCalibrationAlternativesFragment.doCompassCalibrationButton.getVisibility());
        assertTrue(Main.logFragment.toString().contains("Product connectivity changed to false"));
        assertFalse(Drone.drone == null);

        // plugged in again, the same product: the start screen offers its choices again
        assertSame(product, plugIn(Model.Phantom_4));
        assertEquals("Detected Phantom 4", status());
        assertEquals(View.VISIBLE, Main.compassCalibrationAlternativesFragment.doCompassCalibrationButton.getVisibility());
    }
}
