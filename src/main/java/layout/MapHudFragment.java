/*
 * Shows the map heads-up overlay and relays taps on its mission-planner Cancel and Go controls to
 * the listeners the host assigned to onMissionPlannerCancel and onMissionPlannerGo.
 */
package layout;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalroren.dalroren.R;

public class MapHudFragment extends Fragment {


    private View inflatedLayout=null;

    /**
     * Read at click time, so the host may assign these before or after the view is created; while
     * null, taps are ignored.
     */
    public View.OnClickListener onMissionPlannerCancel=null;
    public View.OnClickListener onMissionPlannerGo=null;
    private Handler mapHudHandler=new Handler();
    public MapHudFragment(){
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        inflatedLayout= inflater.inflate(R.layout.fragment_map_hud, container, false);
        // The forwarding listeners are field initialisers and already exist here, though they are
        // declared below.
        inflatedLayout.findViewById(R.id.missionPlannerCancel).setOnClickListener(onMissionPlannerCancelListener);
        inflatedLayout.findViewById(R.id.missionPlannerGo).setOnClickListener(onMissionPlannerGoListener);
        return  inflatedLayout;
    }

    /**
     * Forwards the cancel tap only when a handler is set, so an unassigned field cannot cause a
     * null call.
     */
    private View.OnClickListener onMissionPlannerCancelListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onMissionPlannerCancel!=null){
                onMissionPlannerCancel.onClick(v);
            }
        }
    };
    private View.OnClickListener onMissionPlannerGoListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onMissionPlannerGo!=null){
                onMissionPlannerGo.onClick(v);
            }
        }
    };
}
