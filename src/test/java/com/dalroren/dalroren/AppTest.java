package com.dalroren.dalroren;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import de.greenrobot.event.EventBus;
import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;
import dji.midware.sim.SimAircraft;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.sdkmanager.DJISDKManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts Main as a user who agreed to the terms would, with the simulated aircraft reset and its time
 * moved by the tests. connect() plugs the aircraft in and hands the product the SDK built to the
 * callback that DJIActivation registered, as the SDK does once activated: the licence itself stays
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context context;
    protected SimAircraft aircraft;
    protected ActivityController<Main> controller;
    protected Main main;

    @Before
    public void startMain() {
        context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("areTermsAgreed", true).commit();
        aircraft = SimAircraft.reset();
        aircraft.setRealTime(false);
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        step(2000);
    }

    @After
    public void stopAircraft() {
        aircraft.disconnect();
    }

    /** Plugs in the simulated aircraft of that model and hands its product to the app. */
    protected DJIBaseProduct connect(Model model) {
        DJIBaseProduct product = plugIn(model);
        DJISDKManager.getInstance().sdkManagerCallback.onProductChanged(null, product);
        step(1000);
        return product;
    }

    /** Plugs in the simulated aircraft of that model: the product the SDK builds, not handed to the app. */
    protected DJIBaseProduct plugIn(Model model) {
        aircraft.setModel(model);
        aircraft.connect();
        step(1000);
        return sdkProduct();
    }

    /** The product DJISDKManager built for the connected aircraft (getDJIProduct() hides it: licence). */
    protected static DJIBaseProduct sdkProduct() {
        try {
            Field field = DJISDKManager.class.getDeclaredField("baseProduct");
            field.setAccessible(true);
            return (DJIBaseProduct) field.get(DJISDKManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Counts down each latch posted on EventBus once the events posted before it are delivered. */
    public static class Drain {
        public void onEventBackgroundThread(CountDownLatch latch) {
            latch.countDown();
        }
    }

    private static final Drain DRAIN = new Drain();

    /**
     * Moves the aircraft's and the app's time on by ms, each tick once the pushes of the tick before
     * have reached their background subscribers, so the SDK's state follows the aircraft's time
     * however busy the machine is.
     */
    protected void step(long ms) {
        if (!EventBus.getDefault().isRegistered(DRAIN))
            EventBus.getDefault().register(DRAIN);
        for (long t = 0; t < ms; t += 100) {
            aircraft.advance(100);
            CountDownLatch latch = new CountDownLatch(1);
            EventBus.getDefault().post(latch);
            try {
                latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Steps until done holds (at most 10 s): pushes reach the SDK on EventBus's background thread. */
    protected void stepUntil(BooleanSupplier done) {
        stepUntil(10000, done);
    }

    /** Steps until done holds, at most ms. */
    protected void stepUntil(long ms, BooleanSupplier done) {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            step(100);
        }
    }

    /** Calls the SDK and waits for its answer: a completion's error (null when done), else the value or the error. */
    protected Object answer(Consumer<List<Object>> call) {
        final List<Object> results = new ArrayList<Object>();
        call.accept(results);
        stepUntil(() -> !results.isEmpty());
        assertEquals(1, results.size());
        return results.get(0);
    }

    protected static DJICommonCallbacks.DJICompletionCallback done(final List<Object> results) {
        return error -> results.add(error);
    }

    protected static <T> DJICommonCallbacks.DJICompletionCallbackWith<T> with(final List<Object> results) {
        return new DJICommonCallbacks.DJICompletionCallbackWith<T>() {
            public void onSuccess(T value) {
                results.add(value);
            }

            public void onFailure(DJIError error) {
                results.add(error);
            }
        };
    }

    /** A field's value, declared in the object's class or one it extends (the states read here have no getters). */
    protected static Object field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) throw e;
            }
        }
    }

    /** Runs the calls with the phone set to Turkish, whose lower-case I is dotless, then sets it back. */
    protected static void onATurkishPhone(Runnable calls) {
        Locale phoneLocale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            calls.run();
        } finally {
            Locale.setDefault(phoneLocale);
        }
    }

    protected String status() {
        return Main.compassCalibrationAlternativesFragment.splashStatus.getText().toString();
    }
}
