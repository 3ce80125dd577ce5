/*
 * Holds one no-fly zone record: position, zone and restriction codes, time window, height, source
 * and priority, plus an ordering used for sorting. The two enums map raw integer codes to
 * constants and fall back to Unknown. ZoneSegment is an inner record of ids, rank, tier and zone
 * type.
 */
package dji.sdk.flightcontroller;

/**
 * Comparable is raw, so compareTo takes Object and casts. Comparing against any other type throws
 * ClassCastException.
 */
public class NoFlyZoneInfo implements Comparable{
    public double latitude;
    public double longitude;
    public int level;
    public ZoneType zoneType;
    public RestrictionType restrictionType;
    public int flags;
    public String name;
    public String description;
    public long startTime;
    public long endTime;
    public int height;
    public String sourceId;
    public int priority;
    /**
     * First sort key, where lower groups sort first. It is not a constructor argument, so a newly
     * built record has group 0.
     */
    private int sortGroup;


    /**
     * Order is by sortGroup, then priority, then latitude, then longitude. For example, with the
     * same sortGroup and priority, (10.0, 5.0) sorts before (10.0, 6.0), and that pair sorts after
     * (9.0, 99.0).
     */
    public int compareZone(NoFlyZoneInfo other) {
        if (this.sortGroup != other.sortGroup) {
            // Returns -1 or 1 explicitly instead of subtracting, so extreme int values cannot
            // overflow the result.
            return this.sortGroup < other.sortGroup ? -1 : 1;
        }
        if (this.priority != other.priority) {
            // With equal sortGroup, priority 1 sorts before priority 2.
            return this.priority < other.priority ? -1 : 1;
        }
        // Coordinates are compared with > and <. A NaN coordinate matches neither, so it falls
        // through as if equal.
        if (this.latitude > other.latitude) {
            return 1;
        }
        if (this.latitude < other.latitude) {
            return -1;
        }
        if (this.longitude > other.longitude) {
            return 1;
        }
        // Returns 0 only when all four keys match.
        return this.longitude < other.longitude ? -1 : 0;
    }
    
    @Override
    public int compareTo(Object another) {
        return compareZone((NoFlyZoneInfo) another);
    }
    
    /**
     * The fields are assigned directly from the arguments, so the String references are shared
     * with the caller.
     */
    public NoFlyZoneInfo(double latitude, double longitude, int level, ZoneType zoneType, RestrictionType restrictionType, int flags, String name, String description, long startTime, long endTime, int height, String sourceId, int priority) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.level = level;
        this.zoneType = zoneType;
        this.restrictionType = restrictionType;
        this.flags = flags;
        this.name = name;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.height = height;
        this.sourceId = sourceId;
        this.priority = priority;
    }

    public enum ZoneType {
        Airport(0),
        Special_Zone(1),
        Military_Zone(3),
        Commercial_Airport(4),
        Private_Commercial_Airport(5),
        Recreational_Airport(6),
        Private_Recreational_Airport(7),
        Heliport(8),
        National_Park(9),
        Power_Plant(16),
        Prison(17),
        School(18),
        Stadium(19),
        Prohibited_Special_Use_Airspace(20),
        Restricted_Special_User_Airspace(21),
        Temporary_Flight_Restriction(22),
        Unknown(255);

        private int code;

        private ZoneType(int code) {
            this.code = code;
        }

        /**
         * A linear search over the declared constants. An unmatched code such as 2 or 10 returns
         * Unknown rather than null.
         */
        public static ZoneType find(int type) {
            ZoneType temp = Unknown;
            for (int i = 0; i < values().length; i++) {
                // The first match wins, though each code is declared once.
                if (values()[i].matchesCode(type)) {
                    temp = values()[i];
                    break;
                }
            }
            return temp;
        }

        public int getCode() {
            return this.code;
        }

        public boolean matchesCode(int type) {
            return this.code == type;
        }
    }

    public enum RestrictionType {
        Warning_NoFlyZone(0),
        Authorization_NoFlyZone(1),
        Restricted_NoFlyZone(2),
        Unknown(255);

        private int code;

        private RestrictionType(int code) {
            this.code = code;
        }

        /**
         * Same lookup as ZoneType.find: 1 gives Authorization_NoFlyZone, and 3 gives Unknown.
         */
        public static RestrictionType find(int type) {
            RestrictionType temp = Unknown;
            for (int i = 0; i < values().length; i++) {
                if (values()[i].matchesCode(type)) {
                    temp = values()[i];
                    break;
                }
            }
            return temp;
        }

        public int getCode() {
            return this.code;
        }

        public boolean matchesCode(int type) {
            return this.code == type;
        }
    }

    /**
     * A non-static inner class, so it needs an enclosing instance, as in info.new
     * ZoneSegment(...).
     */
    public class ZoneSegment {
        public int areaId;
        public int rank;
        public int subId;
        public int tier;
        public ZoneType zoneType;

        public ZoneSegment(int areaId, int rank, int subId, int tier, ZoneType zoneType) {
            this.areaId = areaId;
            this.subId = subId;
            this.rank = rank;
            this.tier = tier;
            this.zoneType = zoneType;
        }
    }
}
