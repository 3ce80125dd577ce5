/*
 * Serves two separate paths. Flight-limit area pushes arrive from the flight controller over
 * EventBus: their status and action codes become enums, the area list becomes DJINoFlyZoneModel
 * objects, and the listener hears only when the area set changes or empties. queryNoFlyZones
 * instead looks up zones around a point through DJIFlyForbidController and converts them to
 * NoFlyZoneInfo. The subscriber registers with EventBus in the constructor, and destroy must be
 * called to unregister it.
 */
package dji.sdk.flightcontroller;

import dji.midware.data.forbid.DJIFlightLimitAreaModel;
import dji.midware.data.forbid.DJIFlyForbidController;
import dji.midware.data.forbid.FlyForbidElement;
import dji.midware.data.forbid.FlyForbidElementAirMap;
import dji.midware.data.model.P3.DataFlycGetPushForbidStatus;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NoFlyZoneManager {
    private static final String TAG = "DJINoFlyZoneManager";
    private static final long UPDATE_INTERVAL_MS = 15 * 60 * 1000;

    /**
     * Called on the EventBus background thread, and always with the manager's single shared state
     * object.
     */
    public interface NoFlyZoneListener {
        void onReceivingNoFlyZone(DJINoFlyZoneModel.DJINoFlyZoneState noFlyZoneState);
    }

    public enum NoFlyZoneStatus {
        None(0),
        NearNoFlyZone(1),
        InHalfNoFlyZone(2),
        InSlowDownArea(3),
        InNoFlyZone(4),
        OTHER(100);

        private int value;

        private NoFlyZoneStatus(int value) {
            this.value = value;
        }

        /**
         * Linear scan over the constants. For example, find(3) gives InSlowDownArea and find(7)
         * gives OTHER; 100 also matches OTHER.
         */
        public static NoFlyZoneStatus find(int value) {
            NoFlyZoneStatus result = OTHER;
            for (int i = 0; i < NoFlyZoneStatus.values().length; i++) {
                if (NoFlyZoneStatus.values()[i].matches(value)) {
                    result = NoFlyZoneStatus.values()[i];
                    break;
                }
            }
            return result;
        }

        public int getValue() {
            return value;
        }

        public boolean matches(int value) {
            return this.value == value;
        }
    }

    public enum NoFlyZoneAction {
        None(0),
        ExitLanding(1),
        TouchNoFlyZone(2),
        StartLanding(3),
        OTHER(100);

        private int value;

        private NoFlyZoneAction(int value) {
            this.value = value;
        }

        /**
         * Same lookup as NoFlyZoneStatus.find. For example, find(1) gives ExitLanding and an
         * unknown code gives OTHER.
         */
        public static NoFlyZoneAction find(int value) {
            NoFlyZoneAction result = OTHER;
            for (int i = 0; i < NoFlyZoneAction.values().length; i++) {
                if (NoFlyZoneAction.values()[i].matches(value)) {
                    result = NoFlyZoneAction.values()[i];
                    break;
                }
            }
            return result;
        }

        public int getValue() {
            return value;
        }

        public boolean matches(int value) {
            return this.value == value;
        }

    }

    /**
     * Rebuilt on every push by buildNoFlyZones, and set to null when the push carries no areas.
     */
    private ArrayList<DJINoFlyZoneModel> noFlyZones;
    private ArrayList<DJIFlightLimitAreaModel> flightLimitAreas;
    /**
     * Mutated in place on each push and passed to the listener every time, so a listener keeping
     * it sees later updates.
     */
    private DJINoFlyZoneModel.DJINoFlyZoneState noFlyZoneState = new DJINoFlyZoneModel.DJINoFlyZoneState();
    private ForbidStatusSubscriber forbidStatusSubscriber = null;

    private NoFlyZoneListener listener;

    private int flightLimitAreaState = 0;
    private int flightLimitAction = 0;

    /**
     * previousAreas keeps its own copy of the last reported area list. latestAreas refers to the
     * list taken from the most recent push.
     */
    private ArrayList<DJIFlightLimitAreaModel> previousAreas;
    private ArrayList<DJIFlightLimitAreaModel> latestAreas;

    /**
     * Set while a push is processed and reset right after the listener check, so they never carry
     * over to the next push.
     */
    boolean zonesChanged = false;
    boolean zonesCleared = false;


    NoFlyZoneManager() {
        noFlyZones = new ArrayList<DJINoFlyZoneModel>();
        flightLimitAreas = new ArrayList<DJIFlightLimitAreaModel>();
        previousAreas = new ArrayList<DJIFlightLimitAreaModel>();
        latestAreas = new ArrayList<DJIFlightLimitAreaModel>();

        // Registration happens here, so pushes are processed before any listener is set; zones
        // that change meanwhile update previousAreas without anyone being notified.
        forbidStatusSubscriber = new ForbidStatusSubscriber();
    }

    private class ForbidStatusSubscriber {

        public ForbidStatusSubscriber() {
            EventBus.getDefault().register(this);
        }

        public void unregister2() {
            EventBus.getDefault().unregister(this);
        }

        /**
         * greenrobot EventBus calls this by its method name on a background thread for every
         * posted DataFlycGetPushForbidStatus.
         */
        public void onEventBackgroundThread(DataFlycGetPushForbidStatus state) {
            if (state != null) {
                // Status and action are updated on every push, but a change to them alone does not
                // notify the listener.
                flightLimitAreaState = state.getFlightLimitAreaState().value();
                flightLimitAction = state.getDJIFlightLimitActionEvent().value();

                noFlyZoneState.noFlyZoneState = NoFlyZoneStatus.find(flightLimitAreaState);
                noFlyZoneState.noFlyZoneAction = NoFlyZoneAction.find(flightLimitAction);

                latestAreas = state.getFlightLimitAreaModels();
                int latestAreaSize = latestAreas.size();
                // A non-empty list replaces the snapshot when it is the first, differs in size, or
                // differs at any index. An empty list after a non-empty one marks the zones
                // cleared. An empty list after an empty one does nothing.
                if (latestAreaSize > 0) {
                    if (previousAreas.size() > 0) {
                        if (previousAreas.size() == latestAreaSize) {
                            for (int i=0; i<latestAreaSize; i++) {
                                // Exact comparison of position and radii, in list order. Example:
                                // previous [A, B] and latest [B, A] counts as a change. A change
                                // of type alone does not.
                                if (previousAreas.get(i).latitude != latestAreas.get(i).latitude
                                || previousAreas.get(i).longitude != latestAreas.get(i).longitude
                                || previousAreas.get(i).innerRadius != latestAreas.get(i).innerRadius
                                || previousAreas.get(i).outerRadius != latestAreas.get(i).outerRadius) {
                                    previousAreas.clear();
                                    previousAreas.addAll(latestAreas);
                                    zonesChanged = true;
                                    break;
                                }
                            }
                        } else {
                            previousAreas.clear();
                            previousAreas.addAll(latestAreas);
                            zonesChanged = true;
                        }
                    } else {
                        previousAreas.addAll(latestAreas);
                        zonesChanged = true;
                    }
                } else if (latestAreaSize == 0 && previousAreas.size() != 0) {
                    previousAreas.clear();
                    latestAreas.clear();
                    zonesCleared = true;
                }

                // Rebuilt on every push, even when no notification follows.
                noFlyZoneState.noFlyZonesinFlightController = buildNoFlyZones();

                if (zonesChanged || zonesCleared) {
                    if (listener != null) {
                        listener.onReceivingNoFlyZone(noFlyZoneState);
                    }
                    zonesChanged = false;
                    zonesCleared = false;
                }
            }
        }
    }

    /**
     * Maps each latest area's type code to a ZoneType, keeping coordinates and radii. It returns
     * null, not an empty list, when there are no areas.
     */
    private ArrayList<DJINoFlyZoneModel> buildNoFlyZones() {
        if (noFlyZones == null) {
            noFlyZones = new ArrayList<DJINoFlyZoneModel>();
        }
        noFlyZones.clear();

        flightLimitAreas = latestAreas;

        if (flightLimitAreas.size() > 0) {
            for (int i=0; i<flightLimitAreas.size(); i++) {
                NoFlyZoneInfo.ZoneType type;
                // Codes 0 and 15 to 18 become Airport; 21, 22 and any unlisted code become
                // Unknown. Example: 14 becomes Private_Recreational_Airport and 5 becomes Unknown.
                switch (flightLimitAreas.get(i).type) {
                    case 0:
                        type = NoFlyZoneInfo.ZoneType.Airport;
                        break;
                    case 1:
                        type = NoFlyZoneInfo.ZoneType.Special_Zone;
                        break;
                    case 2:
                        type = NoFlyZoneInfo.ZoneType.Military_Zone;
                        break;
                    case 11:
                        type = NoFlyZoneInfo.ZoneType.Commercial_Airport;
                        break;
                    case 12:
                        type = NoFlyZoneInfo.ZoneType.Private_Commercial_Airport;
                        break;
                    case 13:
                        type = NoFlyZoneInfo.ZoneType.Recreational_Airport;
                        break;
                    case 14:
                        type = NoFlyZoneInfo.ZoneType.Private_Recreational_Airport;
                        break;
                    case 15:
                        type = NoFlyZoneInfo.ZoneType.Airport;
                        break;
                    case 16:
                        type = NoFlyZoneInfo.ZoneType.Airport;
                        break;
                    case 17:
                        type = NoFlyZoneInfo.ZoneType.Airport;
                        break;
                    case 18:
                        type = NoFlyZoneInfo.ZoneType.Airport;
                        break;
                    case 19:
                        type = NoFlyZoneInfo.ZoneType.Heliport;
                        break;
                    case 20:
                        type = NoFlyZoneInfo.ZoneType.National_Park;
                        break;
                    case 21:
                        type = NoFlyZoneInfo.ZoneType.Unknown;
                        break;
                    case 22:
                        type = NoFlyZoneInfo.ZoneType.Unknown;
                        break;
                    case 23:
                        type = NoFlyZoneInfo.ZoneType.Power_Plant;
                        break;
                    case 24:
                        type = NoFlyZoneInfo.ZoneType.Prison;
                        break;
                    case 25:
                        type = NoFlyZoneInfo.ZoneType.School;
                        break;
                    case 26:
                        type = NoFlyZoneInfo.ZoneType.Stadium;
                        break;
                    case 27:
                        type = NoFlyZoneInfo.ZoneType.Prohibited_Special_Use_Airspace;
                        break;
                    case 28:
                        type = NoFlyZoneInfo.ZoneType.Restricted_Special_User_Airspace;
                        break;
                    case 29:
                        type = NoFlyZoneInfo.ZoneType.Temporary_Flight_Restriction;
                        break;
                    default:
                        type = NoFlyZoneInfo.ZoneType.Unknown;
                        break;
                }

                DJINoFlyZoneModel noFlyZone = new DJINoFlyZoneModel(flightLimitAreas.get(i).latitude,
                        flightLimitAreas.get(i).longitude,
                        flightLimitAreas.get(i).innerRadius,
                        flightLimitAreas.get(i).outerRadius,
                        type);

                noFlyZones.add(noFlyZone);
            }
        } else {
            noFlyZones = null;
        }

        return noFlyZones;
    }

    /**
     * Reused between queries. noFlyZoneResults is the same list object on every call and is
     * cleared on the next call, so an earlier result changes under a caller that kept it.
     */
    private List<FlyForbidElement> forbidElements = null;
    private List<FlyForbidElementAirMap> airMapElements = null;
    private List<NoFlyZoneInfo> noFlyZoneResults = new ArrayList<NoFlyZoneInfo>();

    /**
     * Queries DJIFlyForbidController for elements within the radius of the point and copies each
     * element's fields into a NoFlyZoneInfo. Type and level codes are converted by the ZoneType
     * and RestrictionType find methods.
     */
    public List<NoFlyZoneInfo> queryNoFlyZones(double latitude, double longitude, int radius) {
        String dataSource = DJIFlyForbidController.getInstance().getDataSource();
        // The branch uses the data-source string: one side queries FlyForbidElementAirMap
        // elements, the other FlyForbidElement, with identical field mapping.
        if (dataSource == "airmap") {
            if (airMapElements != null) {
                airMapElements.clear();
            }
            airMapElements = DJIFlyForbidController.getInstance().getFlyForbidElements(FlyForbidElementAirMap.class, latitude, longitude, radius);

            if (noFlyZoneResults != null) {
                noFlyZoneResults.clear();
            }

            for (FlyForbidElementAirMap element : airMapElements) {
                NoFlyZoneInfo noFlyZone = new NoFlyZoneInfo(element.lat, element.lng, element.radius,
                        NoFlyZoneInfo.ZoneType.find(element.type), NoFlyZoneInfo.RestrictionType.find(element.level),
                        element.country, element.city, element.name, element.begin_at, element.end_at,
                        element.disable, element.points, element.area_id);

                noFlyZoneResults.add(noFlyZone);
            }

        } else {
            if (forbidElements != null) {
                forbidElements.clear();
            }
            forbidElements = DJIFlyForbidController.getInstance().getFlyForbidElements(FlyForbidElement.class, latitude, longitude, radius);

            if (noFlyZoneResults != null) {
                noFlyZoneResults.clear();
            }

            for (FlyForbidElement element : forbidElements) {
                NoFlyZoneInfo noFlyZone = new NoFlyZoneInfo(element.lat, element.lng, element.radius,
                        NoFlyZoneInfo.ZoneType.find(element.type), NoFlyZoneInfo.RestrictionType.find(element.level),
                        element.country, element.city, element.name, element.begin_at, element.end_at,
                        element.disable, element.points, element.area_id);

                noFlyZoneResults.add(noFlyZone);
            }

        }

        return noFlyZoneResults;
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops notifications.
     */
    protected void setListener(NoFlyZoneListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        // After this, no further pushes reach the manager, and noFlyZoneState stops updating.
        forbidStatusSubscriber.unregister2();
    }

    public static boolean simulationEnabled = false;

    public static boolean isSimulationEnabled() {
        return false;
    }
}
