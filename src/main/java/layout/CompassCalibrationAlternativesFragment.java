/*
 * Drives the pre-flight compass screen: it offers to calibrate or skip, runs compass calibration
 * on the connected aircraft and shows its progress. The host supplies behaviour through the public
 * OnClickListener fields, which private forwarding listeners call only when they are non-null.
 * disableCompassButtons, enableCompassButtons and setStatus post their view changes to
 * splashHandler, so callers need not be on the view's thread. Starting calibration hides the
 * choice controls, installs a system-state callback that re-reads the compass status on each
 * update, then starts calibration. Cancelling hands the state callback back to
 * Drone.flightController, stops calibration and restores the choice controls with the last status
 * text.
 */
package layout;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalroren.dalroren.Drone;
import com.dalroren.dalroren.R;

import dji.common.error.DJIError;
import dji.common.flightcontroller.DJICompassCalibrationStatus;
import dji.common.flightcontroller.DJIFlightControllerCurrentState;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.flightcontroller.DJICompass;
import dji.sdk.flightcontroller.DJIFlightController;
import dji.sdk.flightcontroller.DJIFlightControllerDelegate;
import dji.sdk.sdkmanager.DJISDKManager;

public class CompassCalibrationAlternativesFragment extends Fragment {


    /**
     * Built in onCreateView only when the SDK reports a connected product, and left null
     * otherwise.
     */
    private Drone drone;
    /**
     * Assigned only when calibration starts with a compass present; the cancel handler relies on
     * it to restore the state callback.
     */
    private DJIFlightController flightController;
    private View inflatedLayout=null;
    public TextView splashStatus=null;
    public Button skipCompassCalibrationButton=null;
    public Button doCompassCalibrationButton=null;
    public Button contactButton=null;
    public Button helpButton=null;
    /**
     * These view fields, like the buttons above, stay null until onCreateView runs, so the public
     * show/hide methods must not run earlier.
     */
    public TextView txtWarning,txtTapAnyWhere,txtInstructions;
    public Button cancelCompassCalibration;
    public View.OnClickListener onDoCompassCalibrationButtonClicked=null;
    public View.OnClickListener onSkipCompassCalibrationButtonClicked=null;
    public View.OnClickListener onContactButtonClicked=null;
    public View.OnClickListener onHelpButtonClicked=null;
    public View.OnClickListener onCancelCompassCalibration=null;
    /**
     * Last text passed to setStatus, written on the handler's thread; cancelling calibration puts
     * it back into splashStatus, and it starts as an empty string.
     */
    public String modelName="";
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so SDK
     * callbacks below post here to update views on that thread.
     */
    private Handler splashHandler=new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        inflatedLayout= inflater.inflate(R.layout.fragment_compass_calibration_alternatives, container, false);
        splashStatus=(TextView) inflatedLayout.findViewById(R.id.splashStatus);
        skipCompassCalibrationButton=(Button) inflatedLayout.findViewById(R.id.skipCompassCalibration);
        // OR-ing in the underline flag keeps the button's existing paint flags and adds underlined
        // text.
        skipCompassCalibrationButton.setPaintFlags(skipCompassCalibrationButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The forwarding listener is a field initialiser, so it already exists here even though it
        // is declared further down.
        skipCompassCalibrationButton.setOnClickListener(onSkipCompassCalibrationButtonClickListener);
        doCompassCalibrationButton=(Button) inflatedLayout.findViewById(R.id.doCompassCalibration);
        cancelCompassCalibration=(Button)inflatedLayout.findViewById(R.id.cancelCompassCalibration);
        contactButton=(Button) inflatedLayout.findViewById(R.id.contact);
        contactButton.setPaintFlags(contactButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        contactButton.setOnClickListener(onContactButtonClickListener);
        helpButton=(Button) inflatedLayout.findViewById(R.id.help);
        helpButton.setPaintFlags(helpButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        helpButton.setOnClickListener(onHelpButtonClickListener);


        txtWarning=(TextView) inflatedLayout.findViewById(R.id.txtWarning);
        txtTapAnyWhere=(TextView) inflatedLayout.findViewById(R.id.txtTapAnyWhere);
        txtInstructions=(TextView) inflatedLayout.findViewById(R.id.txtInstructions);

        // Without a connected product the drone field stays null; the calibration button still
        // reads the static Drone.aircraft directly.
        if (DJISDKManager.getInstance().getDJIProduct()!=null) {
            drone=new Drone(DJISDKManager.getInstance().getDJIProduct());
        }

        doCompassCalibrationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Hides the calibrate and skip choices before any SDK call, so the status area
                // shows only progress from here on.
                enableCompassCalibration();
                splashStatus.setText("Please wait...");
                // When no compass is reported, nothing else happens and the screen stays on
                // "Please wait...".
                if(Drone.aircraft.getFlightController().getCompass()!=null) {
                    flightController=Drone.aircraft.getFlightController();
                    final DJICompass compass = Drone.aircraft.getFlightController().getCompass();


                    // This replaces whatever system-state callback was installed before; each
                    // flight controller update re-reads the compass status rather than using the
                    // state passed in.
                    flightController.setUpdateSystemStateCallback(new DJIFlightControllerDelegate.FlightControllerUpdateSystemStateCallback() {
                        @Override
                        public void onResult(DJIFlightControllerCurrentState djiFlightControllerCurrentState) {
                            // Updates arrive on an SDK thread, so the view changes are posted to
                            // the handler.
                            splashHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Maps each calibration status to three texts. Normal,
                                    // Succeeded and Failed label the button "OK"; Horizontal and
                                    // Vertical label it "Cancel calibration" while the user
                                    // rotates the aircraft. Any other status is shown as failed.
                                    if (compass.getCalibrationStatus() == DJICompassCalibrationStatus.Normal) {
                                        txtInstructions.setText("");
                                        splashStatus.setText("Compass is calibrated");
                                        cancelCompassCalibration.setText("OK");
                                    } else if (compass.getCalibrationStatus() == DJICompassCalibrationStatus.Horizontal) {
                                        txtInstructions.setText("Keep aircraft nose pointing to horizon");
                                        splashStatus.setText("Rotate aircraft 360 horizontally");
                                        cancelCompassCalibration.setText("Cancel calibration");

                                    } else if (compass.getCalibrationStatus() == DJICompassCalibrationStatus.Vertical) {
                                        txtInstructions.setText("");
                                        splashStatus.setText("Rotate aircraft 360 vertically");
                                        cancelCompassCalibration.setText("Cancel calibration");

                                    } else if (compass.getCalibrationStatus() == DJICompassCalibrationStatus.Succeeded) {
                                        txtInstructions.setText("");
                                        splashStatus.setText("Compass calibration succeeded");
                                        cancelCompassCalibration.setText("OK");

                                    } else if (compass.getCalibrationStatus() == DJICompassCalibrationStatus.Failed) {
                                        txtInstructions.setText("");
                                        splashStatus.setText("Compass calibration failed");
                                        cancelCompassCalibration.setText("OK");
                                    } else {
                                        txtInstructions.setText("");
                                        splashStatus.setText("Compass calibration failed");
                                        cancelCompassCalibration.setText("OK");

                                    }
                                    // Runs after whichever branch was taken, so the cancel/OK
                                    // button appears on the first update and stays visible until
                                    // cancelled.
                                    cancelCompassCalibration.setVisibility(View.VISIBLE);
                                }
                            });

                        }
                    });


                    // The callback reports only whether the start request was accepted; progress
                    // comes through the state callback installed above.
                    compass.startCompassCalibration(new DJICommonCallbacks.DJICompletionCallback() {
                        @Override
                        public void onResult(final DJIError djiError) {
                            splashHandler.post(new Runnable() {
                                public void run() {
                                    // A null error means the start succeeded, and the instructions
                                    // text is left as it is; otherwise the error description
                                    // replaces it.
                                    if (djiError != null) {
                                        txtInstructions.setText(djiError.getDescription());
                                    }
                                }
                            });

                        }
                    });
                }
            }
        });

        cancelCompassCalibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handing the state updates back to Drone.flightController first keeps a late
                // update from overwriting the restored splash view, and keeps its telemetry going.
                flightController.setUpdateSystemStateCallback(Drone.flightController);
                // Stops calibration whether the button reads "Cancel calibration" or "OK", then
                // resets the screen.
                Drone.drone.stopCompassCalibration();
                cancelCompasCalibration();
            }
        });

        return  inflatedLayout;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the no-aircraft state: it hides both choices and the tap hint, shows the warning and
     * asks the user to connect an aircraft.
     */
    public void disableCompassButtons(){
        splashHandler.post(new Runnable() {
            @Override
            public void run() {
                skipCompassCalibrationButton.setVisibility(View.GONE);
                txtWarning.setVisibility(View.VISIBLE);
                txtTapAnyWhere.setVisibility(View.GONE);

                doCompassCalibrationButton.setVisibility(View.GONE);
                splashStatus.setText("Connect your DJI aircraft");
            }
        });

    }

    /**
     * Reverses disableCompassButtons except for the status text, which setStatus supplies.
     */
    public void enableCompassButtons(){

        splashHandler.post(new Runnable() {
            @Override
            public void run() {
                skipCompassCalibrationButton.setVisibility(View.VISIBLE);
                txtWarning.setVisibility(View.GONE);
                txtTapAnyWhere.setVisibility(View.VISIBLE);
                doCompassCalibrationButton.setVisibility(View.VISIBLE);
            }
        });

    }
    /**
     * Runs directly on the calling thread, so it is only called from the click handler above.
     */
    public void enableCompassCalibration(){
        doCompassCalibrationButton.setVisibility(View.GONE);
        skipCompassCalibrationButton.setVisibility(View.GONE);
        txtInstructions.setVisibility(View.VISIBLE);
        txtTapAnyWhere.setVisibility(View.GONE);
    }
    /**
     * Puts the screen back to the choice state; calling it while calibration never started just
     * re-shows the choices and hides the cancel button.
     */
    public void cancelCompasCalibration(){
        doCompassCalibrationButton.setVisibility(View.VISIBLE);
        skipCompassCalibrationButton.setVisibility(View.VISIBLE);
        txtInstructions.setVisibility(View.GONE);
        // Restores the text last given to setStatus instead of the calibration progress.
        splashStatus.setText(modelName);
        cancelCompassCalibration.setVisibility(View.GONE);
        txtTapAnyWhere.setVisibility(View.VISIBLE);


    }
    public void setStatus(final String status){
        splashHandler.post(new Runnable() {
            @Override
            public void run() {
                splashStatus.setText(status);
                // Saved so cancelCompasCalibration can show this text again after a calibration.
                modelName=status;

            }
        });
    }
    /**
     * Other fragments and activities
     */

    private View.OnClickListener onDoCompassCalibrationButtonClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onDoCompassCalibrationButtonClicked!=null){
                onDoCompassCalibrationButtonClicked.onClick(v);
            }

        }
    };
    /**
     * Host-supplied handler for the skip button; a null field makes the tap do nothing.
     */
    private View.OnClickListener onSkipCompassCalibrationButtonClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onSkipCompassCalibrationButtonClicked!=null){
                onSkipCompassCalibrationButtonClicked.onClick(v);
            }

        }
    };
    private View.OnClickListener onContactButtonClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onContactButtonClicked!=null){
                onContactButtonClicked.onClick(v);
            }

        }
    };
    /**
     * The contact and help forwarders above and this one share the same pattern: the host may set
     * or change the public field at any time, since it is read at click time.
     */
    private View.OnClickListener onHelpButtonClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onHelpButtonClicked!=null){
                onHelpButtonClicked.onClick(v);
            }

        }
    };
}
