package com.dalroren.dalroren;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.LinkedHashMap;

public class GoogleMap implements OnMapReadyCallback, com.google.android.gms.maps.GoogleMap.OnMapClickListener, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener, com.google.android.gms.maps.GoogleMap.OnMarkerDragListener, com.google.android.gms.maps.GoogleMap.OnPolylineClickListener, java.lang.Runnable {
    // Objects
    //   Containers
    private SupportMapFragment supportMapFragment = null;
    /**
     * Stays null until onMapReady. The click, drag and polling callbacks are only registered or
     * posted from onMapReady, so they see it set.
     */
    private com.google.android.gms.maps.GoogleMap googleMapObject = null;
    /**
     * The no-argument Handler binds to the Looper of the thread running the constructor, so run()
     * executes on that thread. That thread must be the main thread for the map calls in run().
     */
    private Handler googleMapHandler = new Handler();  // A handler for runnable connection
    private boolean editable = true;  // Decides, if an operator is able to create/update a mission manually

    LinkedHashMap<Marker, MissionWaypoint> mapMarkerMissionWaypoint = new LinkedHashMap<>();  // A list of google maps marker and missionwaypoint correspondences

    private Polyline missionPolyLine = null;  // The object, which contains flight route lines

    private String missionName = "Unnamed mission";
    private boolean matchFirstWaypointAltitude = true;
    private boolean setReturnToHomeOnMissionStart = false;
    private boolean returnToHomeOnMissionFinished = false;

    private Marker droneMarker = null;


    GoogleMap() {
        // Initializing map fragment manually only to let it know, what is the starting point
        GoogleMapOptions googleMapOptions = new GoogleMapOptions();
        // Only the initial type. onMapReady switches the map to hybrid.
        googleMapOptions.mapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE);
        googleMapOptions.mapToolbarEnabled(false);
        // Without a flight controller the map opens at the default camera position.
        if (Drone.flightController != null) {
            LatLng pos = new LatLng(Drone.flightController.getCurrentLatitude(), Drone.flightController.getCurrentLongitude());
            googleMapOptions.camera(CameraPosition.builder().target(pos).zoom(15).build());  // Set current drone location as a start point
        }

        supportMapFragment = SupportMapFragment.newInstance(googleMapOptions);

        // Keeps the fragment and its map across configuration changes such as rotation.
        supportMapFragment.setRetainInstance(true);
        supportMapFragment.getMapAsync(this);

        Log("constructor", "Connecting to the Google APIs");
    }  // Constructor


    synchronized public SupportMapFragment getFragment() {
        return supportMapFragment;
    }  // Returns consumer a fragment with the google map


    synchronized public void setEditable(boolean editable) {
        this.editable = editable;
    }  // Sets 'editable' from outside
    synchronized public boolean isEditable() {
        return editable;
    }  // Shows outsiders 'editable' value


    /**
     * Requires Main.logFragment to exist; the toast variants also need Main.mainActivity.
     */
    private void Log(String methodName, String logMessage) {
        String finalMessage = "GoogleMap -> " + methodName + ": " + logMessage;

        Main.logFragment.add(finalMessage);
    }
    protected void LogToastShort(String methodName, String logMessage) {
        String finalMessage = "GoogleMap -> " + methodName + ": " + logMessage;

        Main.logFragment.add(finalMessage);
        new DalrorenToast(Main.mainActivity, logMessage, true).show();
    }
    protected void LogToastLong(String methodName, String logMessage) {
        String finalMessage = "GoogleMap -> " + methodName + ": " + logMessage;

        Main.logFragment.add(finalMessage);
        new DalrorenToast(Main.mainActivity, logMessage, false).show();
    }


    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        Log("MapReady", "Map became ready");

        googleMapObject = googleMap;

        // Set map parameters
        googleMapObject.setIndoorEnabled(false);
        googleMapObject.getUiSettings().setIndoorLevelPickerEnabled(false);
        googleMapObject.getUiSettings().setCompassEnabled(true);
        // A 120-pixel top padding shifts the compass and the camera's center point down by that
        // amount.
        googleMapObject.setPadding(0, 120, 0, 0);

        // Set map type
        googleMapObject.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_HYBRID);

        // Check location permissions and make corresponding settings
        if (ContextCompat.checkSelfPermission(Main.mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Main.mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMapObject.setMyLocationEnabled(false);
            googleMapObject.getUiSettings().setMyLocationButtonEnabled(false);
        }

        googleMap.setOnMapClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMarkerDragListener(this);
        googleMap.setOnPolylineClickListener(this);

        // Start runnable (kind of infinite loop) for polling drone coordinates
        googleMapHandler.postDelayed(this, 1000);

        // Build start options with the drone location (they are not applied to the map)
        if (Drone.flightController != null) {
            LatLng pos = new LatLng(Drone.flightController.getCurrentLatitude(), Drone.flightController.getCurrentLongitude());
            GoogleMapOptions googleMapOptions = new GoogleMapOptions();
            googleMapOptions.mapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE);
            googleMapOptions.mapToolbarEnabled(false);
            googleMapOptions.camera(CameraPosition.builder().target(pos).zoom(15).build());
        }
    }  // Google doc: '...This method is called once the map is inside an Activity's lifecycle...'. Gives opportunity to set up the map and its listeners
    public void onMapClick(LatLng latLng) {
        if (isEditable()) {
            // New waypoints start at 50 meters until the user types another altitude.
            MissionWaypoint missionWaypoint = new MissionWaypoint(latLng.latitude, latLng.longitude, 50.0f); // Default altitude 50 meters

            // Create custom waypoint Icon
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.draggable(true).position(latLng).title("Waypoint").snippet("Just a waypoint");
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_waypoint));
            markerOptions.anchor(0.5f, 0.5f);

            Marker marker = googleMapObject.addMarker(markerOptions);
            mapMarkerMissionWaypoint.put(marker, missionWaypoint);

            // The marker and its map entry already exist while this dialog is open. Cancel and
            // back/outside-tap undo them for a new waypoint.
            editWaypoint(marker, missionWaypoint, true);
        }
    }  // Google doc: 'Called when the user taps on the map at a point that is not covered by any tappable object (e.g. marker, polyline), unless a different OnMapClickListener was used to construct the map.' Gives opportunity to create a marker and fill it with data just after click on blank area
    public boolean onMarkerClick(Marker marker) {
        // The drone marker is never put into mapMarkerMissionWaypoint, so it is excluded here;
        // otherwise get() would hand null to editWaypoint.
        if ((isEditable()) && (!marker.equals(droneMarker))) {
            editWaypoint(marker, mapMarkerMissionWaypoint.get(marker), false);
        }
        // Returning true suppresses the default centering and info window for every marker,
        // including the drone marker.
        return true;
    }  // Google doc: 'Called when a marker has been clicked or tapped. When the listener is set, the default behavior (centering the marker and making the info window visible) is replaced. Reenable the default behavior by returning false.' The logic of return value: true = indicates that the listener has consumed the event (i.e., the default behavior should not occur), false = indicates that the listener has not consumed the event (i.e., the default behavior should occur).'
    public void onMarkerDragStart(Marker marker) {
        // Do nothing
    }  // Called when dragging a marker starts
    public void onMarkerDrag(Marker marker) {
        // Do nothing
    }  // Called while a marker is being dragged
    public void onMarkerDragEnd(Marker marker) {
        if (isEditable()) {
            LatLng position = marker.getPosition();
            // Only waypoint markers can reach this point, because the drone marker is created
            // non-draggable, so get() finds an entry.
            MissionWaypoint missionWaypoint = mapMarkerMissionWaypoint.get(marker);
            missionWaypoint.setLongitude(position.longitude);
            missionWaypoint.setLatitude(position.latitude);

            updatePolyLine();
        }
    }

    // Polyline methods
    public void onPolylineClick(Polyline polyline) {
        if (isEditable())
            editMission();
    }  // Opens mission edit dialogue when clicked on a polyline
    public void updatePolyLine() {
        // Clean old polyline
        if (missionPolyLine != null)
            missionPolyLine.remove();

        // With zero or one waypoint the old line is removed and no new one is drawn.
        if (mapMarkerMissionWaypoint.size() >= 2) {
            // Build new polyline
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(0xaaffffff);
            polylineOptions.clickable(true);
            // LinkedHashMap iterates in insertion order, so the line joins waypoints in the order
            // they were tapped. Dragging or editing a waypoint never changes its place in the
            // route.
            for (MissionWaypoint missionWaypoint : mapMarkerMissionWaypoint.values()) {
                polylineOptions.add(new LatLng(missionWaypoint.getLatitude(), missionWaypoint.getLongitude()));
            }

            missionPolyLine = googleMapObject.addPolyline(polylineOptions);
        }
    }  // Rebuilds the polyline


    synchronized public void clearMission() {
        for (Marker marker : mapMarkerMissionWaypoint.keySet()) {
            marker.remove();
        }
        mapMarkerMissionWaypoint.clear();
        missionName = "Unnamed mission";
        // After a clear the flag is false, unlike the field's initial value of true.
        matchFirstWaypointAltitude = false;

        updatePolyLine();
    }  // Removes all the waypoints from the map


    // Methods for manual editing of waypoint and mission
    public void editWaypoint(Marker marker, MissionWaypoint missionWaypoint, boolean isNewWaypoint) {  // Manual entering cycle
        // Building alert dialog box with user parameters
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Main.mainActivity);
        if (isNewWaypoint) {
            alertDialogBuilder.setTitle("Add waypoint");
        } else {
            alertDialogBuilder.setTitle("Edit waypoint");
        }

        // Get the layout from, adjust it, and add to the window
        LayoutInflater inflater = Main.mainActivity.getLayoutInflater();
        View editWaypointLayout = inflater.inflate(R.layout.edit_waypoint, null);

        final EditText name = (EditText) editWaypointLayout.findViewById(R.id.waypointNameEdit);
        final EditText latitude = (EditText) editWaypointLayout.findViewById(R.id.latitudeEdit);
        final EditText longitude = (EditText) editWaypointLayout.findViewById(R.id.longitudeEdit);
        final EditText altitude = (EditText) editWaypointLayout.findViewById(R.id.altitudeEdit);
        final Spinner panoramaTypeSpinner = (Spinner) editWaypointLayout.findViewById(R.id.panoramaTypeEdit);
        String[] panoramaTypesArray = new String[3];
        panoramaTypesArray[0] = "detect automatically";
        panoramaTypesArray[1] = "drone rotation panorama";
        panoramaTypesArray[2] = "gimbal rotation panorama";
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(Main.mainActivity, android.R.layout.simple_spinner_dropdown_item, panoramaTypesArray);
        panoramaTypeSpinner.setAdapter(arrayAdapter);
        final LinearLayout panoramaTypeHorizontalLayout = (LinearLayout) editWaypointLayout.findViewById(R.id.panoramaTypeHorizontalLayout);

        final Switch createPanoramaMissionSwitch = (Switch) editWaypointLayout.findViewById(R.id.createPanoramaMissionEdit);
        createPanoramaMissionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                panoramaTypeHorizontalLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        String readableName = missionWaypoint.getWaypointName();
        if (readableName == null)
            readableName = "Waypoint #" + (mapMarkerMissionWaypoint.size());

        name.setText(readableName);
        latitude.setText("" + missionWaypoint.getLatitude());
        longitude.setText("" + missionWaypoint.getLongitude());
        altitude.setText("" + missionWaypoint.getAltitude());
        if (!isNewWaypoint) {
            createPanoramaMissionSwitch.setChecked(!(missionWaypoint.getMissionPanorama() == null));
            panoramaTypeHorizontalLayout.setVisibility(!(missionWaypoint.getMissionPanorama() == null) ? View.VISIBLE : View.GONE);
            if (missionWaypoint.getMissionPanorama() != null)  // the spinner's positions in Save's order
                panoramaTypeSpinner.setSelection(java.util.Arrays.asList(MissionPanorama.rotationTypeAuto, MissionPanorama.rotationTypeDrone, MissionPanorama.rotationTypeGimbal).indexOf(missionWaypoint.getMissionPanorama().getRotationType()));
        }

        // Attach layout to alert dialog
        alertDialogBuilder.setView(editWaypointLayout);

        // Split into positive and negative button click listeners
        alertDialogBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                double latitudeDouble;
                double longitudeDouble;
                float altitudeFloat;
                try {
                    latitudeDouble = new Double(latitude.getText().toString());
                    longitudeDouble = new Double(longitude.getText().toString());
                    altitudeFloat = new Float(altitude.getText().toString());
                } catch (NumberFormatException e) {
                    LogToastShort("editWaypoint", "Coordinates and altitude must be numbers");
                    return;
                }

                // The waypoint is updated before the marker is moved and the line rebuilt, because
                // updatePolyLine reads coordinates from the waypoints, not from the markers.
                missionWaypoint.setWaypointName(name.getText().toString());
                missionWaypoint.setAltitude(altitudeFloat);
                missionWaypoint.setLatitude(latitudeDouble);
                missionWaypoint.setLongitude(longitudeDouble);

                // Panorama stuff
                if (createPanoramaMissionSwitch.isChecked()) {
                    // Positions 0..2 follow the order of panoramaTypesArray. All three panoramas
                    // use the same numeric parameters and differ only in the type string.
                    switch (panoramaTypeSpinner.getSelectedItemPosition()) {
                        default:
                            // Do nothing
                            break;
                        case 0:
                            missionWaypoint.setMissionPanorama(new MissionPanorama(60.0, 22.5, 1.0, "Auto"));
                            break;
                        case 1:
                            missionWaypoint.setMissionPanorama(new MissionPanorama(60.0, 22.5, 1.0, "Drone"));
                            break;
                        case 2:
                            missionWaypoint.setMissionPanorama(new MissionPanorama(60.0, 22.5, 1.0, "Gimbal"));
                            break;
                    }
                } else
                    missionWaypoint.setMissionPanorama(null);

                // The marker follows the typed coordinates, so manual entry and dragging keep
                // marker and waypoint in agreement.
                marker.setPosition(new LatLng(latitudeDouble, longitudeDouble));
                updatePolyLine();
            }
        }).setNegativeButton("Cancel ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling a new waypoint removes both the marker and its entry. Cancelling an
                // existing one leaves it unchanged, since fields are only copied on Save.
                if (isNewWaypoint) {
                    marker.remove();
                    mapMarkerMissionWaypoint.remove(marker);
                }

                updatePolyLine();
            }
        });

        alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
                // Back press and, because of setCanceledOnTouchOutside, a tap outside the dialog
                // both land here. A new waypoint is then discarded just as with Cancel.
                if (isNewWaypoint) {
                    marker.remove();
                    mapMarkerMissionWaypoint.remove(marker);
                }

                updatePolyLine();
            }
        });

        // Remove is offered only for existing waypoints; a new one is dropped through Cancel
        // instead.
        if (!isNewWaypoint) {
            alertDialogBuilder.setNeutralButton("Remove", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    marker.remove();
                    mapMarkerMissionWaypoint.remove(marker);

                    updatePolyLine();
                }
            });
        }

        AlertDialog alertDialog = alertDialogBuilder.create();  // Create alert dialog
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_stroked_background);
        alertDialog.show();  // Show it
    }  // Waypoint-wise
    public void editMission() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Main.mainActivity);
        alertDialogBuilder.setTitle("Edit mission");

        // Get the layout from, adjust it, and add to the window
        LayoutInflater inflater = Main.mainActivity.getLayoutInflater();
        View editMissionLayout = inflater.inflate(R.layout.edit_mission, null);

        // Fill new layout with current mission values
        final EditText name = (EditText) editMissionLayout.findViewById(R.id.missionName);
        name.setText(missionName);
        final Switch matchFirstWaypointAltitudeSwitch = (Switch) editMissionLayout.findViewById(R.id.matchFirstWaypointAltitude);
        matchFirstWaypointAltitudeSwitch.setChecked(matchFirstWaypointAltitude);

        // Attach layout to alert dialog
        alertDialogBuilder.setView(editMissionLayout);

        // Split into positive and negative button click listeners
        alertDialogBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only the name and the altitude flag are mission-level settings; waypoints are
                // not touched here.
                missionName = name.getText().toString();
                matchFirstWaypointAltitude = matchFirstWaypointAltitudeSwitch.isChecked();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setNeutralButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Delete removes every waypoint, resets the name and redraws the empty route.
                clearMission();
            }
        });

        alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();  // Create alert dialog
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_stroked_background);
        alertDialog.show();  // Show it
    }  // Mission-wise

    /**
     * Returns true only when a mission was handed to the drone. It refuses when no drone exists or
     * a mission is running. An empty map still exports a mission with zero waypoints and returns
     * true.
     */
    public synchronized boolean exportToDrone() {  // Exports waypoints from map to drone
        boolean success = false;

        if (Drone.drone == null) {
            new DalrorenToast(Main.mainActivity, "Drone is not initialized").show();
        } else if (Drone.drone.isOnAMission()) {
            new DalrorenToast(Main.mainActivity, "Mission is currently running").show();
        } else {
            MissionWaypoints mission = new MissionWaypoints();

            mission.setName(missionName);
            mission.setMatchFirstWaypointAltitude(matchFirstWaypointAltitude);
            // Waypoints are added in the same insertion order the polyline shows.
            for (MissionWaypoint missionWaypoint : mapMarkerMissionWaypoint.values()) {
                mission.Add(missionWaypoint);
            }

            Drone.drone.setCurrentMission(mission);
            success = true;
        }

        return success;
    }  // Exports waypoints from map


    // Methods related to drone location presenting
    public void run() {
        // The next tick is posted before any check, so polling goes on every 1000 ms whichever
        // branch below returns early. Nothing in this class removes the callback.
        googleMapHandler.postDelayed(this, 1000);

        // Updates are skipped while the map fragment is hidden; the loop itself keeps running.
        if (supportMapFragment.isVisible()) {
            if (Drone.flightController != null) {
                double latitude = Drone.flightController.getCurrentLatitude();
                double longitude = Drone.flightController.getCurrentLongitude();

                // A reading of exactly 0,0 is taken as "no position fix yet" and skipped. The same
                // convention is used in moveCameraToDrone.
                if ((latitude != 0) || (longitude != 0)) {
                    if (droneMarker == null) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.draggable(false);
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_drone));
                        markerOptions.position(new LatLng(latitude, longitude));
                        markerOptions.anchor(0.5f, 0.5f);

                        droneMarker = googleMapObject.addMarker(markerOptions);
                    } else {  // Move markers to new position
                        droneMarker.setPosition(new LatLng(latitude, longitude));

                        // The camera follows the drone only while editing is off, so placing
                        // waypoints is not interrupted by the view jumping. On the tick that
                        // creates the marker the camera does not move; following starts on the
                        // next tick.
                        if (!isEditable()) {
                            CameraUpdate location = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15);
                            googleMapObject.animateCamera(location);
                        }
                    }
                }
            }
        }
    }
    public void moveCameraToDrone(float zoom) {
        // Unlike run(), this also needs Drone.drone, and it reports each failure case to the user
        // with a toast.
        if ((Drone.drone != null) && (Drone.flightController != null)) {
            double latitude = Drone.flightController.getCurrentLatitude();
            double longitude = Drone.flightController.getCurrentLongitude();

            if ((latitude == 0) && (longitude == 0))
                LogToastShort("moveCameraToDrone", "Drone's location is unknown");
            else {
                CameraUpdate location = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom);
                googleMapObject.animateCamera(location);
            }
        } else {
            LogToastShort("moveCameraToDrone", "Drone's flight controller is unavailable");
        }
    }
}
