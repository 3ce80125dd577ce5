/*
 * Defines the catalogue of flight status alerts and a singleton that subscribes to alert events.
 * Each condition gets its own bit in a long, from bit 0 for disconnected up to bit 58 for
 * in-flight GPS. initAlerts pairs each bit with a level, a title and a persistent marker in a
 * fixed-order array. The first call to getInstance builds the manager; its constructor subscribes
 * to refresh and check-status events on the EventBus and passes the subscription to AlertService.
 * The alert table stays null until initAlerts runs.
 */
package dji.internal.alerts;

import dji.events.EventBus;
import dji.midware.data.model.P3.DataFlycGetPushCheckStatus;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class FlightAlertManager {
    /**
     * 告警title常量
     */
    private static final String NORMAL = "Normal";
    private static final String ABNORMAL = "Abnormal";
    /**
     * Short status titles kept as constants. The table built in initAlerts writes its own title
     * literals instead of using these.
     */
    private static final String IMU_UNKNOWN = "IMU unknown.";
    private static final String WARMING_UP = "Warming up.";
    private static final String CALIBRATE_IMU = "Calibrate IMU.";
    private static final String RESTART_AIRCRAFT = "Restart the aircraft.";
    private static final String CHECK_INSTALL_DIRECTION = "Check the installation direction.";
    private static final String IMU_POSITION_ERROR = "IMU installation position Error.";

    /**
     * 飞行状态flag
     */
    private static long FLAG_NONE = 0L;
    /**
     * Every flag first takes FLAG_NONE, which is 0. Static initializers run in source order, so
     * the static block below then overwrites each flag with its real bit. FLAG_NONE itself is
     * never given a bit and stays 0.
     */
    private static long FLAG_DISCONNECTED = FLAG_NONE;
    private static long FLAG_FLIGHT_DATA_MODE = FLAG_NONE;
    private static long FLAG_EMPTY = FLAG_NONE;
    private static long FLAG_NO_SIGNAL = FLAG_NONE;
    private static long FLAG_MAIN_CONTROLLER_ERROR = FLAG_NONE;
    private static long FLAG_IMU_CALIBRATION = FLAG_NONE;
    private static long FLAG_CAMERA_ERROR = FLAG_NONE;
    private static long FLAG_COMPASS_CALIBRATE = FLAG_NONE;
    private static long FLAG_ESC_RETURN_HOME = FLAG_NONE;
    private static long FLAG_ESC_ERROR = FLAG_NONE;
    private static long FLAG_COMPASS_EXIT_PGPS = FLAG_NONE;
    private static long FLAG_BAROMETER_ERROR = FLAG_NONE;
    private static long FLAG_FORWARD_VISION_ERROR = FLAG_NONE;
    private static long FLAG_DOWNWARD_VISION_ERROR = FLAG_NONE;
    private static long FLAG_VISION_SYSTEM_ERROR = FLAG_NONE;
    private static long FLAG_BATTERY_SIGNAL_ERROR = FLAG_NONE;
    private static long FLAG_BATTERY_DAMAGED = FLAG_NONE;
    private static long FLAG_BATTERY_OVERCURRENT = FLAG_NONE;
    private static long FLAG_BATTERY_OVER_TEMP = FLAG_NONE;
    private static long FLAG_BATTERY_LOW_TEMP = FLAG_NONE;
    private static long FLAG_IMU_INITIALIZING = FLAG_NONE;
    private static long FLAG_SENSOR_ERROR = FLAG_NONE;
    private static long FLAG_IMU_ERROR = FLAG_NONE;
    private static long FLAG_COMPASS_CALIBRATE_ALT = FLAG_NONE;
    private static long FLAG_WARMING_UP = FLAG_NONE;
    private static long FLAG_DEVICE_LOCKED = FLAG_NONE;
    private static long FLAG_TAKEOFF_NO_GPS = FLAG_NONE;
    private static long FLAG_TAKEOFF_BLOCKED = FLAG_NONE;
    private static long FLAG_VOLTAGE_CRITICAL_LAND = FLAG_NONE;
    private static long FLAG_VOLTAGE_CRITICAL = FLAG_NONE;
    private static long FLAG_BATTERY_LOW_LAND = FLAG_NONE;
    private static long FLAG_BATTERY_CRITICAL = FLAG_NONE;
    private static long FLAG_BATTERY_CRITICAL_LAND = FLAG_NONE;
    private static long FLAG_BATTERY_LOW = FLAG_NONE;
    private static long FLAG_MAX_MOTOR_SPEED = FLAG_NONE;
    private static long FLAG_FIRMWARE_UPGRADE = FLAG_NONE;
    private static long FLAG_RTH_FAILED = FLAG_NONE;
    private static long FLAG_SIGNAL_LOST_RETURNING = FLAG_NONE;
    private static long FLAG_SIGNAL_LOST = FLAG_NONE;
    private static long FLAG_LOW_BATTERY_RETURNING = FLAG_NONE;
    private static long FLAG_LOW_BATTERY_ALT = FLAG_NONE;
    private static long FLAG_REMOTE_BATTERY_LOW = FLAG_NONE;
    private static long FLAG_REMOTE_SIGNAL_WEAK = FLAG_NONE;
    private static long FLAG_IMAGE_SIGNAL_WEAK = FLAG_NONE;
    private static long FLAG_AIRCRAFT_INTERFERENCE = FLAG_NONE;
    private static long FLAG_REMOTE_INTERFERENCE = FLAG_NONE;
    private static long FLAG_HIGH_WIND = FLAG_NONE;
    private static long FLAG_GIMBAL_OVERLOADED = FLAG_NONE;
    private static long FLAG_IN_FLIGHT_VISION = FLAG_NONE;
    private static long FLAG_READY_VISION = FLAG_NONE;
    private static long FLAG_NO_POSITIONING = FLAG_NONE;
    private static long FLAG_NO_POSITIONING_ALT = FLAG_NONE;
    private static long FLAG_SIGNAL_INTERFERENCE = FLAG_NONE;
    private static long FLAG_RETURNING_HOME = FLAG_NONE;
    private static long FLAG_IN_FLIGHT_GPS = FLAG_NONE;
    private static long FLAG_SAFE_TO_FLY_GPS_ALT = FLAG_NONE;
    private static long FLAG_BATTERY_STATUS_ERROR = FLAG_NONE;
    private static long FLAG_VOLTAGE_LOW_WARNING = FLAG_NONE;
    /**
     * Declared last but given bit 14 in the static block. A flag's bit number comes from that
     * block, not from the order of declaration.
     */
    private static long FLAG_REAR_VISION_ERROR = FLAG_NONE;

    static {
        // Bits 0 to 58 are each assigned exactly once, so any set of conditions fits in one long,
        // and a test such as (mask & FLAG_X) != 0 picks out one condition. Bits 59 to 63 are not
        // assigned.
        FLAG_DISCONNECTED = 1L << 0;
        FLAG_FLIGHT_DATA_MODE = 1L << 1;
        FLAG_EMPTY = 1L << 2;
        FLAG_NO_SIGNAL = 1L << 3;
        FLAG_MAIN_CONTROLLER_ERROR = 1L << 4;
        FLAG_IMU_CALIBRATION = 1L << 5;
        FLAG_CAMERA_ERROR = 1L << 6;
        FLAG_COMPASS_CALIBRATE = 1L << 7;
        FLAG_ESC_RETURN_HOME = 1L << 8;
        FLAG_ESC_ERROR = 1L << 9;
        FLAG_COMPASS_EXIT_PGPS = 1L << 10;
        FLAG_BAROMETER_ERROR = 1L << 11;
        FLAG_FORWARD_VISION_ERROR = 1L << 12;
        FLAG_DOWNWARD_VISION_ERROR = 1L << 13;
        FLAG_REAR_VISION_ERROR = 1L << 14;
        FLAG_VISION_SYSTEM_ERROR = 1L << 15;
        // Battery faults take the consecutive bits 16 to 21, so the single mask 0x3F0000 covers
        // signal, status, damaged, over-current, over-temperature and low-temperature together.
        FLAG_BATTERY_SIGNAL_ERROR = 1L << 16;
        FLAG_BATTERY_STATUS_ERROR = 1L << 17;
        FLAG_BATTERY_DAMAGED = 1L << 18;
        FLAG_BATTERY_OVERCURRENT = 1L << 19;
        FLAG_BATTERY_OVER_TEMP = 1L << 20;
        FLAG_BATTERY_LOW_TEMP = 1L << 21;
        FLAG_SAFE_TO_FLY_GPS_ALT = 1L << 22;
        FLAG_IMU_INITIALIZING = 1L << 23;
        FLAG_SENSOR_ERROR = 1L << 24;
        FLAG_IMU_ERROR = 1L << 25;
        FLAG_COMPASS_CALIBRATE_ALT = 1L << 26;
        FLAG_WARMING_UP = 1L << 27;
        FLAG_DEVICE_LOCKED = 1L << 28;
        FLAG_TAKEOFF_NO_GPS = 1L << 29;
        FLAG_TAKEOFF_BLOCKED = 1L << 30;
        // The 1L operand keeps these shifts in 64-bit arithmetic: 1L << 31 is 2147483648 and 1L <<
        // 32 is 4294967296. With int operands, 1 << 31 would be negative and 1 << 32 would wrap
        // back to 1.
        FLAG_VOLTAGE_CRITICAL_LAND = 1L << 31;
        FLAG_VOLTAGE_CRITICAL = 1L << 32;
        FLAG_BATTERY_LOW_LAND = 1L << 33;
        FLAG_BATTERY_CRITICAL = 1L << 34;
        FLAG_BATTERY_CRITICAL_LAND = 1L << 35;
        FLAG_BATTERY_LOW = 1L << 36;
        FLAG_VOLTAGE_LOW_WARNING = 1L << 37;
        FLAG_MAX_MOTOR_SPEED = 1L << 38;
        FLAG_FIRMWARE_UPGRADE = 1L << 39;
        FLAG_RTH_FAILED = 1L << 40;
        FLAG_SIGNAL_LOST_RETURNING = 1L << 41;
        FLAG_SIGNAL_LOST = 1L << 42;
        FLAG_LOW_BATTERY_RETURNING = 1L << 43;
        FLAG_LOW_BATTERY_ALT = 1L << 44;
        FLAG_REMOTE_BATTERY_LOW = 1L << 45;
        FLAG_REMOTE_SIGNAL_WEAK = 1L << 46;
        FLAG_AIRCRAFT_INTERFERENCE = 1L << 47;
        FLAG_IMAGE_SIGNAL_WEAK = 1L << 48;
        FLAG_REMOTE_INTERFERENCE = 1L << 49;
        FLAG_HIGH_WIND = 1L << 50;
        FLAG_GIMBAL_OVERLOADED = 1L << 51;
        FLAG_IN_FLIGHT_VISION = 1L << 52;
        FLAG_READY_VISION = 1L << 53;
        FLAG_NO_POSITIONING = 1L << 54;
        FLAG_NO_POSITIONING_ALT = 1L << 55;
        FLAG_SIGNAL_INTERFERENCE = 1L << 56;
        FLAG_RETURNING_HOME = 1L << 57;
        // The highest bit used is 58, so every flag value is positive; 1L << 58 is
        // 288230376151711744.
        FLAG_IN_FLIGHT_GPS = 1L << 58;
    }


    /**
     * Alert table filled by initAlerts; it is null until that method is called.
     */
    private AlertItem[] alerts;
    private AlertItem currentAlert;
    private int state;
    private boolean started = false;

    /**
     * Initialization-on-demand holder. The JVM initializes ManagerHolder, and so constructs the
     * manager, only on the first getInstance call. Class initialization makes that construction
     * happen once, even across threads.
     */
    private static final class ManagerHolder {
        private static FlightAlertManager instance = new FlightAlertManager();
    }

    public static FlightAlertManager getInstance() {
        return ManagerHolder.instance;
    }

    private FlightAlertManager() {
        // Construction subscribes right away, so simply calling getInstance registers for events.
        // observe is given RefreshEvent and DataFlycGetPushCheckStatus, subscribeOn moves the
        // subscription work onto RxJava's computation scheduler, and every received item goes to
        // AlertSubscriber.
        Subscription subscription = EventBus.getInstance()
                .observe(AlertService.RefreshEvent.class, DataFlycGetPushCheckStatus.class)
                .subscribeOn(Schedulers.computation())
                .subscribe(new AlertSubscriber(this));
        // AlertService keeps the Subscription in its CompositeSubscription; the manager keeps no
        // reference to it.
        AlertService.getInstance().addSubscription(subscription);
    }

    /**
     * Builds a new 60-entry table on every call, replacing any earlier one. Entry 0 has flag
     * FLAG_NONE, which is 0, and every later entry i has flag 1L << (i - 1). For example, entry
     * 34, Low Battery. Aircraft will land., holds 1L << 33 = 8589934592, so index = bit + 1. The
     * trailing comments give array positions.
     */
    public void initAlerts() {
        // Levels by index: GRAY only at 1; GREEN at 0, 58 and 59; YELLOW at 2, 24, 28, 39 and 51
        // to 57; RED everywhere else. Persistent is true only at 19 to 22, 28, 32 to 39 and 42 to
        // 50. Some titles repeat under different flags: 8 and 27, 37 and 45, 55 and 56, and 0 and
        // 23, where 0 is GREEN and 23 is RED. The titles at 44 and 58 hold a %s placeholder.
        alerts = new AlertItem[] {
                new AlertItem(AlertItem.AlertLevel.GREEN, false, "Safe to Fly(GPS)", FLAG_NONE),//0
                new AlertItem(AlertItem.AlertLevel.GRAY, false, "Disconnected", FLAG_DISCONNECTED),//1
                new AlertItem(AlertItem.AlertLevel.YELLOW, false, "Flight Data Mode. Restart aircraft to exit", FLAG_FLIGHT_DATA_MODE),//2
                new AlertItem(AlertItem.AlertLevel.RED, false, " ", FLAG_EMPTY),//3
                new AlertItem(AlertItem.AlertLevel.RED, false, "No Signal", FLAG_NO_SIGNAL),//4
                new AlertItem(AlertItem.AlertLevel.RED, false, "Main Controller Data Error", FLAG_MAIN_CONTROLLER_ERROR),//5
                new AlertItem(AlertItem.AlertLevel.RED, false, "IMU Calibration Required", FLAG_IMU_CALIBRATION),//6
                new AlertItem(AlertItem.AlertLevel.RED, false, "Camera Error", FLAG_CAMERA_ERROR),//7
                new AlertItem(AlertItem.AlertLevel.RED, false, "Compass Error. Move aircraft or calibrate compass.", FLAG_COMPASS_CALIBRATE),//8
                new AlertItem(AlertItem.AlertLevel.RED, false, "ESCs Error. Return to Home Point Now.", FLAG_ESC_RETURN_HOME),//9
                new AlertItem(AlertItem.AlertLevel.RED, false, "ESCs Error", FLAG_ESC_ERROR),//10
                new AlertItem(AlertItem.AlertLevel.RED, false, "Compass Error, Exit P-GPS Mode", FLAG_COMPASS_EXIT_PGPS),//11
                new AlertItem(AlertItem.AlertLevel.RED, false, "Barometer Error. Land Aircraft Slowly", FLAG_BAROMETER_ERROR),//12
                new AlertItem(AlertItem.AlertLevel.RED, false, "Forward Vision Sensor Calibration Error", FLAG_FORWARD_VISION_ERROR),//13
                new AlertItem(AlertItem.AlertLevel.RED, false, "Downward Vision Sensor Calibration Error", FLAG_DOWNWARD_VISION_ERROR),//14
                new AlertItem(AlertItem.AlertLevel.RED, false, "后视传感器标定异常", FLAG_REAR_VISION_ERROR),//15
                new AlertItem(AlertItem.AlertLevel.RED, false, "Vision System Error", FLAG_VISION_SYSTEM_ERROR),//16
                new AlertItem(AlertItem.AlertLevel.RED, false, "Battery Signal Error", FLAG_BATTERY_SIGNAL_ERROR),//17
                new AlertItem(AlertItem.AlertLevel.RED, false, "Battery Status Error", FLAG_BATTERY_STATUS_ERROR),//18
                new AlertItem(AlertItem.AlertLevel.RED, true, "Battery Damaged", FLAG_BATTERY_DAMAGED),//19
                new AlertItem(AlertItem.AlertLevel.RED, true, "Battery Discharge Over-current", FLAG_BATTERY_OVERCURRENT),//20
                new AlertItem(AlertItem.AlertLevel.RED, true, "Battery Discharge Over-temperature", FLAG_BATTERY_OVER_TEMP),//21
                new AlertItem(AlertItem.AlertLevel.RED, true, "Battery Discharge Low-temperature", FLAG_BATTERY_LOW_TEMP),//22
                new AlertItem(AlertItem.AlertLevel.RED, false, "Safe to Fly(GPS)", FLAG_SAFE_TO_FLY_GPS_ALT),//23
                new AlertItem(AlertItem.AlertLevel.YELLOW, false, "IMU Initializing", FLAG_IMU_INITIALIZING),//24
                new AlertItem(AlertItem.AlertLevel.RED, false, "Sensor Error. Restart Aircraft", FLAG_SENSOR_ERROR),//25
                new AlertItem(AlertItem.AlertLevel.RED, false, "IMU Error. Calibrate IMU", FLAG_IMU_ERROR),//26
                new AlertItem(AlertItem.AlertLevel.RED, false, "Compass Error. Move aircraft or calibrate compass.", FLAG_COMPASS_CALIBRATE_ALT),//27
                new AlertItem(AlertItem.AlertLevel.YELLOW, true, "Aircraft Warming Up", FLAG_WARMING_UP),//28
                new AlertItem(AlertItem.AlertLevel.RED, false, "Device Locked", FLAG_DEVICE_LOCKED),//29
                new AlertItem(AlertItem.AlertLevel.RED, false, "Cannot take off (No GPS", FLAG_TAKEOFF_NO_GPS),//30
                new AlertItem(AlertItem.AlertLevel.RED, false, "Cannot take off", FLAG_TAKEOFF_BLOCKED),//31
                new AlertItem(AlertItem.AlertLevel.RED, true, "Critically Low Voltage. Aircraft will land.", FLAG_VOLTAGE_CRITICAL_LAND),//32
                new AlertItem(AlertItem.AlertLevel.RED, true, "Battery Voltage Critically Low", FLAG_VOLTAGE_CRITICAL),//33
                new AlertItem(AlertItem.AlertLevel.RED, true, "Low Battery. Aircraft will land.", FLAG_BATTERY_LOW_LAND),//34
                new AlertItem(AlertItem.AlertLevel.RED, true, "Critically Low Battery", FLAG_BATTERY_CRITICAL),//35
                new AlertItem(AlertItem.AlertLevel.RED, true, "Critically Low Battery. Aircraft will land.", FLAG_BATTERY_CRITICAL_LAND),//36
                new AlertItem(AlertItem.AlertLevel.RED, true, "Low Battery", FLAG_BATTERY_LOW),//37
                new AlertItem(AlertItem.AlertLevel.RED, true, "Low Voltage Warning", FLAG_VOLTAGE_LOW_WARNING),//38
                new AlertItem(AlertItem.AlertLevel.YELLOW, true, "Max Motor Speed Reached", FLAG_MAX_MOTOR_SPEED),//39
                new AlertItem(AlertItem.AlertLevel.RED, false, "Firmware Upgrade Required", FLAG_FIRMWARE_UPGRADE),//40
                new AlertItem(AlertItem.AlertLevel.RED, false, "Return-to-Home Failed", FLAG_RTH_FAILED),//41
                new AlertItem(AlertItem.AlertLevel.RED, true, "Signal Lost. Aircraft Returning Home.", FLAG_SIGNAL_LOST_RETURNING),//42
                new AlertItem(AlertItem.AlertLevel.RED, true, "Signal Lost", FLAG_SIGNAL_LOST),//43
                new AlertItem(AlertItem.AlertLevel.RED, true, "%s Low Battery. Aircraft Returning Home", FLAG_LOW_BATTERY_RETURNING),//44
                new AlertItem(AlertItem.AlertLevel.RED, true, "Low Battery", FLAG_LOW_BATTERY_ALT),//45
                new AlertItem(AlertItem.AlertLevel.RED, true, "Remote Controller Battery Low", FLAG_REMOTE_BATTERY_LOW),//46
                new AlertItem(AlertItem.AlertLevel.RED, true, "Remote Controller Signal Weak", FLAG_REMOTE_SIGNAL_WEAK),//47
                new AlertItem(AlertItem.AlertLevel.RED, true, "Strong Interference to Aircraft", FLAG_AIRCRAFT_INTERFERENCE),//48
                new AlertItem(AlertItem.AlertLevel.RED, true, "Image Transmission Signal Weak", FLAG_IMAGE_SIGNAL_WEAK),//49
                new AlertItem(AlertItem.AlertLevel.RED, true, "Strong Interference to Remote Controller", FLAG_REMOTE_INTERFERENCE),//50
                new AlertItem(AlertItem.AlertLevel.YELLOW, false, "High Wind Velocity. Fly with caution.", FLAG_HIGH_WIND),//51
                new AlertItem(AlertItem.AlertLevel.YELLOW, false, "Gimbal Motor Overloaded", FLAG_GIMBAL_OVERLOADED),//52
                new AlertItem(AlertItem.AlertLevel.YELLOW, false, "In-Flight (Vision)", FLAG_IN_FLIGHT_VISION),//53
                new AlertItem(AlertItem.AlertLevel.YELLOW, false, "Ready to GO (Vision)", FLAG_READY_VISION),//54
                new AlertItem(AlertItem.AlertLevel.YELLOW, false, "No Positioning (Atti)", FLAG_NO_POSITIONING),//55
                new AlertItem(AlertItem.AlertLevel.YELLOW, false, "No Positioning (Atti)", FLAG_NO_POSITIONING_ALT),//56
                new AlertItem(AlertItem.AlertLevel.YELLOW, false, "Strong Signal Interference", FLAG_SIGNAL_INTERFERENCE),//57
                new AlertItem(AlertItem.AlertLevel.GREEN, false, "Returning Home:%s", FLAG_RETURNING_HOME),//58
                new AlertItem(AlertItem.AlertLevel.GREEN, false, "In-Flight (GPS)", FLAG_IN_FLIGHT_GPS)

        };
    }

    /**
     * Event object that wraps one AlertItem. The field has no setter, so the wrapped item is fixed
     * once the event is constructed, and the constructor does not reject null.
     */
    public static final class AlertEvent {
        private AlertItem alert;

        public AlertEvent(AlertItem alert) {
            this.alert = alert;
        }

        public AlertItem getAlert() {
            return alert;
        }
    }
}
