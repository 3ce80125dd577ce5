/*
 * Offers a choice between manual flight and flying a mission. Each option has three tappable
 * views, an image and two linear containers, all routed to one forwarding listener. That listener
 * calls the host-assigned onManualFlightClicked or onFlyMissionClicked if it is set, and does
 * nothing otherwise.
 */
package layout;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalroren.dalroren.R;

public class ModeAlternativesFragment extends Fragment {


    private View inflatedLayout=null;
    /**
     * Host-supplied actions, read on each tap, so they may be set before or after the view is
     * inflated.
     */
    public View.OnClickListener onManualFlightClicked=null;
    public View.OnClickListener onFlyMissionClicked=null;
    private Handler modeAlternativesHandler=new Handler();
    public ModeAlternativesFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        inflatedLayout= inflater.inflate(R.layout.fragment_mode_alternatives, container, false);
        // All three views of an option share one listener, so tapping the image or either
        // container has the same effect.
        inflatedLayout.findViewById(R.id.manualFlightImage).setOnClickListener(onManualFlightClickListener);
        inflatedLayout.findViewById(R.id.manualFlightLinear1).setOnClickListener(onManualFlightClickListener);
        inflatedLayout.findViewById(R.id.manualFlightLinear2).setOnClickListener(onManualFlightClickListener);

        inflatedLayout.findViewById(R.id.flyMissionImage).setOnClickListener(onFlyMissionClickListener);
        inflatedLayout.findViewById(R.id.flyMissionLinear1).setOnClickListener(onFlyMissionClickListener);
        inflatedLayout.findViewById(R.id.flyMissionLinear2).setOnClickListener(onFlyMissionClickListener);
        return  inflatedLayout;
    }


    /**
     * Forwards a tap on any manual-flight view; the clicked view is passed on, so the host can
     * tell which of the three was tapped.
     */
    private View.OnClickListener onManualFlightClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onManualFlightClicked!=null){
                onManualFlightClicked.onClick(v);
            }

        }
    };
    /**
     * Same forwarding for the fly-mission views, skipped when onFlyMissionClicked is null.
     */
    private View.OnClickListener onFlyMissionClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onFlyMissionClicked!=null){
                onFlyMissionClicked.onClick(v);
            }

        }
    };
}
