/*
 * Shows live drone telemetry and mission controls on an overlay view. Callers hand data to the
 * synchronized public methods, which copy SDK state into small snapshot objects and post them to
 * hudHandler. Its callback runs on the handler's looper thread and formats the values into the
 * views that onCreateView binds. The last shown snapshots are kept in fields so that unchanged
 * values skip setText, and onCreateView resets them so a new view gets filled. Each flight update
 * also asks the SDK for the home location and shows the straight-line distance from it, while
 * start and stop clicks go to listeners the owner assigns.
 */
package layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dalroren.dalroren.Drone;
import com.dalroren.dalroren.Main;
import com.dalroren.dalroren.R;

import dji.common.battery.DJIBatteryState;
import dji.common.error.DJIError;
import dji.common.flightcontroller.DJIAttitude;
import dji.common.flightcontroller.DJIFlightControllerCurrentState;
import dji.common.flightcontroller.DJILocationCoordinate2D;
import dji.common.flightcontroller.DJILocationCoordinate3D;
import dji.common.gimbal.DJIGimbalAttitude;
import dji.common.gimbal.DJIGimbalState;
import dji.common.util.DJICommonCallbacks;

/**
 * A retained fragment that owns the overlay view. Outside code drives it through its public
 * methods and the two click listener fields.
 */
public class VideoFeedHudFragment extends Fragment
{
    private View hud = null;
    private TextView latitudeTextView = null;
    private TextView longitudeTextView = null;
    private TextView altitudeTextView = null;
    private TextView yawTextView = null;
    private TextView pitchTextView = null;
    private TextView rollTextView = null;
    private TextView gimbalYawTextView = null;
    private TextView gimbalPitchTextView = null;
    private TextView gimbalRollTextView = null;
    private ProgressBar progressBarBottom = null;
    private ProgressBar progressBarTop = null;
    private TextView statusBarBottom = null;
    private TextView statusBarTop = null;
    private TextView batteryRemainingPercentTextView = null;
    private TextView satelliteCountTextView = null;
    private TextView averageSignalPercentTextView = null;
    private ImageView startMissionImageView = null;
    private ImageView stopMissionImageView = null;

    /**
     * The owner sets these, and they may stay null, in which case a click does nothing. The
     * forwarding listeners below read them at click time, so they can be assigned or replaced
     * after the view exists.
     */
    public View.OnClickListener onMissionStart = null;
    public View.OnClickListener onMissionStop = null;

    DonutProgress donut_progress;
    TextView tvPercent;
    private TextView txtD, txtHs, txtVs;

    /**
     * onCreateView installs this on the start button. It forwards to onMissionStart only when that
     * field is set, so a click before the owner assigns a listener is ignored.
     */
    private View.OnClickListener onMissionStartListener = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            if(onMissionStart != null) onMissionStart.onClick(view);
        }
    };
    private View.OnClickListener onMissionStopListener = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            if (onMissionStop != null) onMissionStop.onClick(view);
        }
    };

    /**
     * Message codes for hudHandler; each value must be distinct because the callback tells
     * requests apart only by Message.what. Progress requests pack their data as arg1 and arg2,
     * status bar requests put a String in obj, and telemetry requests put a snapshot or an Integer
     * in obj.
     */
    private final int progressBarBottomProgressMessage = 3;
    private final int progressBarTopProgressMessage = 4;
    private final int statusBarTopMessage = 5;
    private final int statusBarBottomMessage = 6;
    private final int flightControllerStatusUpdateMessage = 100;
    private final int gimbalStatusUpdateMessage = 101;
    private final int batteryStatusUpdateMessage = 102;
    private final int averageSignalPercentUpdateMessage = 103;

    private final int missionStartMessage = 201;
    private final int missionStopMessage = 202;

    /**
     * The handler is created when the fragment is constructed, so it dispatches on that thread's
     * looper, and every view change except showStartMission passes through it. Messages are
     * dropped until onCreateView has inflated hud. Returning false lets Handler fall through to
     * its own handleMessage, which does nothing by default.
     */
    private Handler hudHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message)
        {
            if(hud != null)
            {
                if(message.what == progressBarBottomProgressMessage)
                {
                    // arg1 is the progress and arg2 the maximum, as packed by
                    // progressBarBottomSetProgress. The null check drops the request if the bar is
                    // absent from the layout.
                    if (progressBarBottom == null) return false;

                    progressBarBottom.setProgress(message.arg1);
                    progressBarBottom.setMax(message.arg2);
                }

                if(message.what == progressBarTopProgressMessage)
                {
                    if (progressBarTop == null) return false;

                    progressBarTop.setProgress(message.arg1);
                    progressBarTop.setMax(message.arg2);
                }

                if(message.what == statusBarTopMessage)
                {
                    if (statusBarTop == null) return false;

                    statusBarTop.setText((String)message.obj);
                }

                if(message.what == statusBarBottomMessage)
                {
                    if (statusBarBottom == null) return false;

                    statusBarBottom.setText((String)message.obj);
                }

                if(message.what == flightControllerStatusUpdateMessage)
                {
                    // Each coordinate and angle is rewritten only when it differs from the last
                    // shown snapshot. The comparison uses exact double equality, so any change,
                    // however small, triggers setText.
                    FlightControllerStatus newStatus = (FlightControllerStatus)message.obj;

                    if(newStatus.latitude != currentFlightControllerStatus.latitude)
                    {
                        // Appending zeros pads short values so that substring(0,9) never runs past
                        // the end, and the cut keeps nine characters including the sign. For
                        // example, 37.123456789 shows "+37.12345", -122.4194 keeps its own sign
                        // and shows "-122.4194", and 0.0 gets no plus sign and shows "0.0000000".
                        String t = (newStatus.latitude > 0 ? "+" : "") + newStatus.latitude  + "0000000000";
                        latitudeTextView.setText(t.substring(0,9));
                    }

                    if(newStatus.longitude !=currentFlightControllerStatus.longitude)
                    {
                        String t = (newStatus.longitude > 0 ? "+" : "") + newStatus.longitude + "0000000000";
                        longitudeTextView.setText(t.substring(0,9));
                    }

                    if(newStatus.altitude != currentFlightControllerStatus.altitude)
                    {
                        // Altitude keeps five characters and gets no added sign. 12.5 becomes
                        // "12.500000" and shows "12.50 m", 123.4 shows "123.4 m", and -3.2 shows
                        // "-3.20 m".
                        String t = newStatus.altitude + "00000";
                        altitudeTextView.setText(t.substring(0,5) + " m");
                    }

                    if(newStatus.yaw != currentFlightControllerStatus.yaw)
                    {
                        // Angles keep eight characters with the same padding scheme as latitude.
                        // 5.5 shows "+5.50000" and -170.25 shows "-170.250"; pitch and roll below
                        // follow the same format.
                        String t = (newStatus.yaw > 0 ? "+" : "") + newStatus.yaw + "000000000";
                        yawTextView.setText(t.substring(0,8));
                    }

                    if(newStatus.pitch != currentFlightControllerStatus.pitch)
                    {
                        String t = (newStatus.pitch > 0 ? "+" : "") + newStatus.pitch + "000000000";
                        pitchTextView.setText(t.substring(0,8));
                    }

                    if (newStatus.roll != currentFlightControllerStatus.roll)
                    {
                        String t = (newStatus.roll > 0 ? "+" : "") + newStatus.roll + "000000000";
                        rollTextView.setText(t.substring(0, 8));
                    }

                    // The count arrives as a double and is cast so it shows without a fraction, so
                    // 12.0 shows "12". Unlike the other fields, it is rewritten on every update.
                    satelliteCountTextView.setText("" + (int)newStatus.satteliteCount);
                    // The snapshot is stored before the home-location request below, whose
                    // callback reads this field for the aircraft position.
                    currentFlightControllerStatus = newStatus;

                    // Horizontal speed is the length of the X/Y velocity vector, so 3 and 4 m/s
                    // give 5.0, shown as "5.0 m/s". Vertical speed is shown as given, sign
                    // included. Both use one decimal in the default locale.
                    String hs = String.format("%.1f", Math.sqrt(newStatus.velocityX * newStatus.velocityX + newStatus.velocityY * newStatus.velocityY));
                    txtHs.setText(hs + " m/s");

                    txtVs.setText(String.format("%.1f", newStatus.velocityZ) + " m/s");

                    // A fresh home-location request goes out on every flight update. The callback
                    // measures to currentFlightControllerStatus as it stands when the callback
                    // runs, which may be a later snapshot than the one handled here. A failure or
                    // a null location leaves the distance text unchanged.
                    Drone.aircraft.getFlightController().getHomeLocation(new DJICommonCallbacks.DJICompletionCallbackWith<DJILocationCoordinate2D>(){

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onSuccess(DJILocationCoordinate2D djiLocationCoordinate2D)
                        {
                            if (djiLocationCoordinate2D != null)
                            {
                                // Distance is in meters and shown with two decimals, so 152.347
                                // becomes "152.35 m ".
                                final double d = getDistanceBetweenTwoPoints(djiLocationCoordinate2D.getLatitude(), djiLocationCoordinate2D.getLongitude(),
                                        currentFlightControllerStatus.latitude, currentFlightControllerStatus.longitude);

                                final String txtD_Text = String.format("%.2f", d);

                                // The SDK callback does not run on the handler's thread, so the
                                // text change is posted to the UI thread through the handler, which
                                // stays there after the HUD has left the screen (no activity then).
                                hudHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        txtD.setText(txtD_Text + " m ");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(DJIError djiError)
                        {
                        }
                    });
                }

                if(message.what == gimbalStatusUpdateMessage)
                {
                    GimbalStatus newStatus = (GimbalStatus)message.obj;

                    if(newStatus.yaw != currentGimbalStatus.yaw)
                    {
                        // Gimbal angles use the same signed eight-character format as the aircraft
                        // angles.
                        String t = (newStatus.yaw > 0 ? "+" : "") + newStatus.yaw + "000000000";
                        gimbalYawTextView.setText(t.substring(0,8));
                    }

                    if(newStatus.pitch != currentGimbalStatus.pitch)
                    {
                        String t = (newStatus.pitch > 0 ? "+" : "") + newStatus.pitch + "000000000";
                        gimbalPitchTextView.setText(t.substring(0,8));
                    }

                    if(newStatus.roll != currentGimbalStatus.roll)
                    {
                        String t = (newStatus.roll > 0 ? "+" : "") + newStatus.roll + "000000000";
                        gimbalRollTextView.setText(t.substring(0,8));
                    }

                    currentGimbalStatus = newStatus;
                }

                if(message.what == batteryStatusUpdateMessage)
                {
                    // Only the remaining percentage is displayed; the other battery fields travel
                    // in the snapshot but are not read here.
                    BatteryStatus newStatus = (BatteryStatus)message.obj;

                    if(newStatus.remainingPercent != currentBatteryStatus.remainingPercent)
                    {
                        batteryRemainingPercentTextView.setText(newStatus.remainingPercent + "%");
                    }

                    currentBatteryStatus = newStatus;
                }

                if (message.what == averageSignalPercentUpdateMessage)
                {
                    // obj is the Integer boxed by updateSignalStatus. Comparing it with the int
                    // field unboxes it, so values are compared rather than references.
                    Integer newAverageSignalPercent = (Integer)message.obj;

                    if (newAverageSignalPercent != currentAverageSignalPercent)
                    {
                        averageSignalPercentTextView.setText(newAverageSignalPercent + "%");
                    }

                    currentAverageSignalPercent = newAverageSignalPercent;
                }

                // Mission start swaps the start button for the stop button and reveals both
                // progress bars. Mission stop reverses this and also clears the top status text.
                if (message.what == missionStartMessage)
                {
                    startMissionImageView.setVisibility(View.INVISIBLE);
                    stopMissionImageView.setVisibility(View.VISIBLE);
                    progressBarBottom.setVisibility(View.VISIBLE);
                    progressBarTop.setVisibility(View.VISIBLE);
                }

                if (message.what == missionStopMessage)
                {
                    stopMissionImageView.setVisibility(View.INVISIBLE);
                    startMissionImageView.setVisibility(View.VISIBLE);
                    progressBarBottom.setVisibility(View.INVISIBLE);
                    progressBarTop.setVisibility(View.INVISIBLE);
                    statusBarTop.setText("");
                }
            }

            return false;
        }
    });

    /**
     * A snapshot of one battery reading, filled by updateBatteryStatus and carried across threads
     * inside a Message. Each call makes a new instance, so the handler never reads an object that
     * a later update is writing.
     */
    class BatteryStatus
    {
        int currentAmperage;
        int currentVoltage;
        int currentEnergy;
        int remainingPercent;
        float temperature;
        int energyWhenFull;
        int lifetimeRemaining;
        int dischargeCount;
    }

    /**
     * A gimbal snapshot built fresh by each updateGimbalData call. The handler shows only yaw,
     * pitch and roll.
     */
    class GimbalStatus
    {
        int workMode;
        boolean calibrating;
        boolean calibrationSuccess;
        double yaw;
        double pitch;
        double roll;
    }

    /**
     * A flight controller snapshot built fresh by each updateFlightControllerData call. Heading,
     * motor, mode and home flags are carried but not displayed.
     */
    class FlightControllerStatus
    {
        boolean motorsOn;
        String flightModeString;
        int gpsSignalStatus;
        int flightOrientationMode;
        double satteliteCount;
        boolean homePointSet;
        boolean goingHome;
        boolean flying;
        double latitude;
        double longitude;
        float altitude;
        double heading;
        double yaw;
        double pitch;
        double roll;

        float velocityX;   // in meters/second
        float velocityY;   // in meters/second
        float velocityZ;   // in meters/second
    }

    /**
     * The last snapshots shown in the views; the handler compares against them to skip unchanged
     * text and then replaces them. They start as all-zero objects, so a first value equal to zero
     * is not written over the layout's text.
     */
    FlightControllerStatus currentFlightControllerStatus;
    GimbalStatus currentGimbalStatus;
    BatteryStatus currentBatteryStatus;
    int currentAverageSignalPercent;

    /**
     * Sets the cached snapshots before any view exists, so the handler's comparisons never meet a
     * null snapshot.
     */
    public VideoFeedHudFragment()
    {
        currentFlightControllerStatus = new FlightControllerStatus();
        currentGimbalStatus = new GimbalStatus();
        currentBatteryStatus = new BatteryStatus();
        currentAverageSignalPercent = 0;
    }

    /**
     * Prefixes the class and method name and appends the line to Main.logFragment.
     */
    private void Log(String methodName, String logMessage)
    {
        String finalMessage = "VideoFeedHudFragment -> " + methodName + ": " + logMessage;

        Main.logFragment.add(finalMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so the handler and the listeners set by the
        // owner persist. onCreateView runs again, rebinds every view field and resets the cached
        // statuses.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        hud = inflater.inflate(R.layout.fragment_video_feed_hud, container, false);

        // The cached snapshots are reset with each new view, so the freshly inflated text views,
        // which still hold layout defaults, are rewritten by the next update that differs from
        // zero.
        currentFlightControllerStatus = new FlightControllerStatus();
        currentGimbalStatus = new GimbalStatus();
        currentBatteryStatus = new BatteryStatus();
        currentAverageSignalPercent = 0;

        // Clicks go through the private forwarding listeners, so onMissionStart and onMissionStop
        // can be assigned before or after this runs.
        hud.findViewById(R.id.startMission).setOnClickListener(onMissionStartListener);
        hud.findViewById(R.id.stopMission).setOnClickListener(onMissionStopListener);

        // Every view field is rebound from the new hud. The telemetry and mission branches of the
        // handler use these views without null checks, so the ids must be present in the layout.
        latitudeTextView = (TextView)hud.findViewById(R.id.latitudeHud);
        longitudeTextView = (TextView)hud.findViewById(R.id.longitudeHud);
        altitudeTextView = (TextView)hud.findViewById(R.id.altitudeHud);
        yawTextView = (TextView)hud.findViewById(R.id.yawHud);
        pitchTextView = (TextView)hud.findViewById(R.id.pitchHud);
        rollTextView = (TextView)hud.findViewById(R.id.rollHud);
        gimbalYawTextView = (TextView)hud.findViewById(R.id.gimbalYawHud);
        gimbalPitchTextView = (TextView)hud.findViewById(R.id.gimbalPitchHud);
        gimbalRollTextView = (TextView)hud.findViewById(R.id.gimbalRollHud);
        progressBarBottom = (ProgressBar)hud.findViewById(R.id.progressBarBottom);
        progressBarTop = (ProgressBar)hud.findViewById(R.id.progressBarTop);
        statusBarTop = (TextView)hud.findViewById(R.id.statusBarTop);
        statusBarBottom = (TextView)hud.findViewById(R.id.statusBarBottom);
        batteryRemainingPercentTextView = (TextView)hud.findViewById(R.id.batteryRemainingPercentHud);
        satelliteCountTextView = (TextView)hud.findViewById(R.id.satelliteCountHud);
        averageSignalPercentTextView = (TextView)hud.findViewById(R.id.averageSignalPercentHud);
        startMissionImageView = (ImageView)hud.findViewById(R.id.startMission);
        stopMissionImageView = (ImageView)hud.findViewById(R.id.stopMission);
        txtD = hud.findViewById(R.id.txtD);
        txtHs = hud.findViewById(R.id.txtHs);
        txtVs = hud.findViewById(R.id.txtVs);

        tvPercent = hud.findViewById(R.id.tvPercent);
        donut_progress = hud.findViewById(R.id.donut_progress);

        return hud;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * These methods may be called off the UI thread because each one only posts a message, and
     * synchronized serialises them on this fragment's lock. Messages are handled in the order they
     * are enqueued, so a stop posted after a start leaves the stopped state.
     */
    public synchronized void missionStart()
    {
        hudHandler.obtainMessage(missionStartMessage).sendToTarget();
    }

    public synchronized void missionStop()
    {
        hudHandler.obtainMessage(missionStopMessage).sendToTarget();
    }

    /**
     * No range check is made here; progress and max go as they are to the bar's setProgress and
     * setMax.
     */
    public synchronized void progressBarBottomSetProgress(int progress, int max)
    {
        hudHandler.obtainMessage(progressBarBottomProgressMessage, progress, max).sendToTarget();
    }

    public synchronized void progressBarTopSetProgress(int progress, int max)
    {
        hudHandler.obtainMessage(progressBarTopProgressMessage, progress, max).sendToTarget();
    }

    public synchronized void statusBarTopSetText(String text)
    {
        hudHandler.obtainMessage(statusBarTopMessage, text).sendToTarget();
    }

    public synchronized void statusBarBottomSetText(String text)
    {
        hudHandler.obtainMessage(statusBarBottomMessage, text).sendToTarget();
    }

    /**
     * Copies the SDK state into a new snapshot at call time, so the handler reads values that no
     * later SDK update can change. compassHeading is stored as heading but is not displayed.
     */
    public synchronized void updateFlightControllerData(DJIFlightControllerCurrentState currentState, double compassHeading)
    {
        FlightControllerStatus flightControllerStatus = new FlightControllerStatus();

        flightControllerStatus.motorsOn = currentState.areMotorsOn();
        flightControllerStatus.flightModeString = currentState.getFlightModeString();
        // Enum states are kept as their SDK int values.
        flightControllerStatus.gpsSignalStatus = currentState.getGpsSignalStatus().value();
        flightControllerStatus.flightOrientationMode = currentState.getOrientaionMode().value();
        flightControllerStatus.satteliteCount = currentState.getSatelliteCount();
        flightControllerStatus.homePointSet = currentState.isHomePointSet();
        flightControllerStatus.goingHome = currentState.isGoingHome();
        flightControllerStatus.flying = currentState.isFlying();

        DJILocationCoordinate3D aircraftLocation = currentState.getAircraftLocation();
        flightControllerStatus.longitude = aircraftLocation.getLongitude();
        flightControllerStatus.latitude = aircraftLocation.getLatitude();
        flightControllerStatus.altitude = aircraftLocation.getAltitude();
        flightControllerStatus.heading = compassHeading;

        DJIAttitude attitude = currentState.getAttitude();
        flightControllerStatus.yaw = attitude.yaw;
        flightControllerStatus.pitch = attitude.pitch;
        flightControllerStatus.roll = attitude.roll;

        flightControllerStatus.velocityX = currentState.getVelocityX();
        flightControllerStatus.velocityY = currentState.getVelocityY();
        flightControllerStatus.velocityZ = currentState.getVelocityZ();

        hudHandler.obtainMessage(flightControllerStatusUpdateMessage, flightControllerStatus).sendToTarget();
    }

    /**
     * Gimbal angles are taken in degrees, which is what the signed eight-character display format
     * shows.
     */
    public synchronized void updateGimbalData(DJIGimbalState gimbalState)
    {
        GimbalStatus gimbalStatus = new GimbalStatus();

        gimbalStatus.workMode = gimbalState.getWorkMode().value();
        gimbalStatus.calibrating = gimbalState.isCalibrating();
        gimbalStatus.calibrationSuccess = gimbalState.isCalibrationSuccess();

        DJIGimbalAttitude attitude = gimbalState.getAttitudeInDegrees();
        gimbalStatus.yaw = attitude.yaw;
        gimbalStatus.pitch = attitude.pitch;
        gimbalStatus.roll = attitude.roll;

        hudHandler.obtainMessage(gimbalStatusUpdateMessage, gimbalStatus).sendToTarget();
    }

    /**
     * Copies every battery reading into a fresh snapshot before posting, like the other update
     * methods.
     */
    public synchronized void updateBatteryStatus(DJIBatteryState batteryState)
    {
        BatteryStatus batteryStatus = new BatteryStatus();

        batteryStatus.currentAmperage = batteryState.getCurrentCurrent();
        batteryStatus.currentVoltage = batteryState.getCurrentVoltage();
        batteryStatus.currentEnergy = batteryState.getCurrentEnergy();
        batteryStatus.remainingPercent = batteryState.getBatteryEnergyRemainingPercent();
        batteryStatus.temperature = batteryState.getBatteryTemperature();
        batteryStatus.energyWhenFull = batteryState.getFullChargeEnergy();
        batteryStatus.lifetimeRemaining = batteryState.getLifetimeRemainingPercent();
        batteryStatus.dischargeCount = batteryState.getNumberOfDischarge();

        hudHandler.obtainMessage(batteryStatusUpdateMessage, batteryStatus).sendToTarget();
    }

    /**
     * Message.obj needs an object, so the percentage is boxed. The handler shows it as a number
     * with a percent sign, so 87 shows "87%".
     */
    public synchronized void updateSignalStatus(int averageSignalPercent)
    {
        hudHandler.obtainMessage(averageSignalPercentUpdateMessage, new Integer(averageSignalPercent)).sendToTarget();
    }

    /**
     * Makes the same view change as the mission-start message but directly rather than through
     * hudHandler. It must therefore run on the UI thread and after onCreateView has bound the
     * views.
     */
    public void showStartMission(){
        startMissionImageView.setVisibility(View.INVISIBLE);
        stopMissionImageView.setVisibility(View.VISIBLE);
        progressBarBottom.setVisibility(View.VISIBLE);
        progressBarTop.setVisibility(View.VISIBLE);
    }

    /**
     * Builds two Location objects only to use Location.distanceTo, which returns meters as a float
     * that is widened to double here. The provider string has no effect on the result. From the
     * home-location callback, the first pair is the home point and the second is the aircraft.
     */
    private double getDistanceBetweenTwoPoints(double latitude, double longitude, double latitude1, double longitude1)
    {
        Location locationA = new Location("locationA");

        locationA.setLatitude(latitude);
        locationA.setLongitude(longitude);

        Location locationB = new Location("locationA");

        locationB.setLatitude(latitude1);
        locationB.setLongitude(longitude1);

        return (double)locationA.distanceTo(locationB);
    }
}
