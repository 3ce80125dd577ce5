/*
 * Drives the app from the command line inside a Robolectric test, one start per run. start()
 * restores the saved boolean preferences and resolves the launcher activity. It hands that
 * activity to show(), optionally clicks a view by its text, and writes the boolean preferences
 * back. show() builds an activity, lets run() start any requested services and idle the main
 * looper, follows an activity that forwarded and finished itself, and prints the result.
 * printViews and click walk the view tree depth first from the window's decor view.
 */
package com.dalroren.dalroren;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric, doing the host's part: it starts the launcher activity that
 * the manifest names, runs the services the app asks for, lets the main looper run, prints what the
 * screen shows and the log, and ends. -Dpress=Text then clicks the view showing that text. The
 * default shared preferences are kept in target/start-preferences between starts, as a device keeps
 * an app's data.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Relative to the working directory; the file holds only booleans, because start() writes back
     * only Boolean preferences.
     */
    private static final File SAVED = new File("target/start-preferences");

    @Test
    public void start() throws IOException {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Properties saved = new Properties();
        if (SAVED.exists())
            try (FileReader reader = new FileReader(SAVED)) { saved.load(reader); }
        // Boolean.parseBoolean gives true only for "true" in any case, so any other stored text
        // becomes false. Each key is committed before the launcher activity is built, so it reads
        // the restored values.
        for (String key : saved.stringPropertyNames())
            preferences.edit().putBoolean(key, Boolean.parseBoolean(saved.getProperty(key))).commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; an empty result makes get(0) throw, ending the run.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // setClassName returns the same Intent, so launch and intent are one object, now aimed at
        // an explicit component.
        Intent intent = launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = show(intent);
        // The empty default means no click.
        String press = System.getProperty("press", "");
        if (!press.isEmpty()) {
            System.out.println("== press " + press);
            // The return value is ignored, so when no view shows the text, nothing is clicked and
            // the run goes on.
            click(activity.getWindow().getDecorView(), press);
            run();
            // Only the first activity started by the click is shown.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) show(next);
        }
        // Cleared first, so preferences that were removed, or that are not Boolean, drop out of
        // the file.
        saved.clear();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet())
            if (entry.getValue() instanceof Boolean) saved.setProperty(entry.getKey(), entry.getValue().toString());
        try (FileWriter writer = new FileWriter(SAVED)) { saved.store(writer, "default shared preferences"); }
    }

    private Activity show(Intent intent) {
        Activity activity;
        try {
            // setup() takes the activity through create, start, resume and visible, so its views
            // exist before run() and print().
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        run();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An activity that started another and finished itself, as Main does before the terms are
        // agreed, is replaced by the one it started. The recursion follows a chain of these to the
        // first that stays.
        if (next != null && activity.isFinishing())
            return show(next);
        print(activity);
        return activity;
    }

    // Lets the main looper run, and starts each service the app asked for, as the system would
    private void run() {
        // Twenty rounds of 100 ms give the app 2 seconds of main-looper time. Services requested
        // during one idle are started at the top of the next round.
        for (int i = 0; i < 20; i++) {
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                try {
                    Class<? extends Service> serviceClass = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                    // Each request builds a fresh service instance and delivers one start command
                    // with flags 0 and start id 1.
                    Robolectric.buildService(serviceClass, service).create().startCommand(0, 1);
                    System.out.println("== service " + serviceClass.getSimpleName() + " started");
                } catch (Exception e) {
                    // A failing service is reported, and the loop goes on with the next request.
                    System.out.println("== service " + service.getComponent() + " failed: " + e);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        printViews(activity.getWindow().getDecorView());
        // Main.onCreate sets this static log, so it stays null when Main finished at the terms
        // check.
        if (activity instanceof Main && Main.logFragment != null) {
            System.out.println("== log");
            System.out.print(Main.logFragment.toString());
        }
    }

    private static void printViews(View view) {
        // A hidden or gone view skips its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printViews(((ViewGroup) view).getChildAt(i));
    }

    /**
     * The first match in depth-first order is clicked. performClick returns false when the view
     * has no click listener, and the search then goes on to later views. Unlike printViews, this
     * ignores visibility.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view.performClick();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
