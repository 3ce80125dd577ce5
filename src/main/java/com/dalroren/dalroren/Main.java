/*
 * Hosts the app's screens as fragments in three containers: a log container filled once, a screen
 * container, and a video container beneath it. onCreate sends the user to the terms screen until
 * the preference flag is set. Then it publishes itself and the shared fragments through static
 * fields and wires each button to a show() call that swaps the screen and video fragments. Last,
 * it starts SDK activation, which creates or updates Drone.drone. A "Connection" broadcast returns
 * to the compass calibration screen with its buttons disabled.
 */
package com.dalroren.dalroren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import dji.sdk.base.DJIBaseProduct;
import dji.sdk.sdkmanager.DJISDKManager;
import layout.CompassCalibrationAlternativesFragment;
import layout.MapHudFragment;
import layout.ModeAlternativesFragment;
import layout.VideoFeedHudFragment;

/**
 * The launcher: shows the terms until they are agreed, then the start screen and the log, activates
 * the SDK and switches between the start screen, the mode choice, manual flight and the map.
 */
public class Main extends AppCompatActivity {

    /**
     * These static fields are set only after the terms check passes, so they stay null in an
     * instance that redirected. Other classes, the launcher among them, reach the log through
     * logFragment.
     */
    public static Main mainActivity = null;
    public static LogFragment logFragment = null;
    public static VideoFeedHudFragment videoFeedHudFragment = null;
    public static CompassCalibrationAlternativesFragment compassCalibrationAlternativesFragment = null;
    public static boolean Debug = false;

    /**
     * Made once per activity and reused on every switch, so returning to a screen shows the same
     * fragment instance.
     */
    private ModeAlternativesFragment modeAlternativesFragment = new ModeAlternativesFragment();
    private VideoFeedFragment videoFeedFragment = new VideoFeedFragment();
    private MapHudFragment mapHudFragment = new MapHudFragment();
    /**
     * Made on the first mission click and reused by later clicks, each time set editable again.
     */
    private GoogleMap googleMap = null;

    /**
     * DJIActivation sends "Connection" when the product disconnects: back to the start screen.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            show(null, compassCalibrationAlternativesFragment);
            compassCalibrationAlternativesFragment.disableCompassButtons();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // TermsActivity writes the flag and starts Main again after Agree.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("areTermsAgreed", false)) {
            startActivity(new Intent(this, TermsActivity.class));
            // Finishing leaves no empty Main behind the terms screen. Start's show() follows the
            // started activity because this one is finishing.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);

        // Everything below logs through logFragment, and the SDK's results reach these fragments.
        mainActivity = this;
        logFragment = new LogFragment();
        videoFeedHudFragment = new VideoFeedHudFragment();
        compassCalibrationAlternativesFragment = new CompassCalibrationAlternativesFragment();

        // Navigation: skipping calibration leads to the mode choice. Manual flight leads to the
        // video feed with its HUD, and a mission leads to the map with its HUD.
        compassCalibrationAlternativesFragment.onSkipCompassCalibrationButtonClicked = new View.OnClickListener() {
            public void onClick(View v) {
                show(null, modeAlternativesFragment);
            }
        };
        modeAlternativesFragment.onManualFlightClicked = new View.OnClickListener() {
            public void onClick(View v) {
                show(videoFeedFragment, videoFeedHudFragment);
            }
        };
        modeAlternativesFragment.onFlyMissionClicked = new View.OnClickListener() {
            public void onClick(View v) {
                if (googleMap == null)
                    googleMap = new GoogleMap();
                googleMap.setEditable(true);
                show(googleMap.getFragment(), mapHudFragment);
            }
        };
        mapHudFragment.onMissionPlannerGo = new View.OnClickListener() {
            public void onClick(View v) {
                // googleMap is set by now, since the map HUD is shown only from
                // onFlyMissionClicked. The screen changes only when the export reports true.
                if (googleMap.exportToDrone())
                    show(videoFeedFragment, videoFeedHudFragment);
            }
        };
        mapHudFragment.onMissionPlannerCancel = new View.OnClickListener() {
            public void onClick(View v) {
                show(null, modeAlternativesFragment);
            }
        };
        videoFeedHudFragment.onMissionStart = new View.OnClickListener() {
            public void onClick(View v) {
                Drone.drone.doMission(missionCallback);
            }
        };
        videoFeedHudFragment.onMissionStop = new View.OnClickListener() {
            public void onClick(View v) {
                // With a null callback, no result of stopping is reported; only a started mission
                // logs its end through missionCallback.
                Drone.drone.stopMission(null);
            }
        };

        // The log container is filled once here; show() touches only the video and screen
        // containers.
        getSupportFragmentManager().beginTransaction().replace(R.id.logContainer, logFragment).commit();
        show(null, compassCalibrationAlternativesFragment);
        compassCalibrationAlternativesFragment.disableCompassButtons();

        IntentFilter connectionFilter = new IntentFilter("Connection");
        // RECEIVER_NOT_EXPORTED, the flag overload from API 33 on, keeps the receiver to
        // broadcasts from this app; older APIs use the plain call.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(connectionReceiver, connectionFilter, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(connectionReceiver, connectionFilter);

        // The wrappers that Drone builds need the main thread's Looper.
        DJISDKManager.getInstance().setCallbackRunInUIThread(true);
        new DJIActivation().activate(new DJIActivation.activationCallbackInterface() {
            public void onResult(DJIBaseProduct product) {
                // null: registration failed, and DJIActivation has shown it already.
                if (product != null) {
                    // A later activation keeps the existing Drone and gives it the new product
                    // instead of building a second one.
                    if (Drone.drone == null)
                        new Drone(product);
                    else
                        Drone.drone.setProduct(product);
                    new AirLink();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // mainActivity equals this only in an instance that passed the terms check and registered
        // the receiver. One finished at the check skips this, as unregistering an unknown receiver
        // throws IllegalArgumentException.
        if (mainActivity == this)
            unregisterReceiver(connectionReceiver);
        super.onDestroy();
    }

    private DalrorenCallback<Boolean> missionCallback = new DalrorenCallback<Boolean>() {
        @Override
        void onResult(Boolean result) {
            logFragment.add("Main -> onMissionStart: mission ended with " + result);
        }
    };

    /**
     * Puts screen over the main area and video (the video feed or the map) under it, or nothing.
     */
    private void show(Fragment video, Fragment screen) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment shownVideo = getSupportFragmentManager().findFragmentById(R.id.videoContainer);
        // A null video removes whatever fills the video container, so, for example, cancelling the
        // planner drops the map and leaves the mode choice alone.
        if (video != null)
            transaction.replace(R.id.videoContainer, video);
        else if (shownVideo != null)
            transaction.remove(shownVideo);
        // show() also runs from the broadcast receiver, which can fire after the state is saved,
        // where a plain commit() would throw IllegalStateException.
        transaction.replace(R.id.screenContainer, screen).commitAllowingStateLoss();
    }
}
