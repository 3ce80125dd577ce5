package dji.common.remotecontroller;

/**
 * A remote controller seen in master and slave mode: id, name, password, signal quality and the
 * gimbal permissions it holds.
 */
public class DJIRCInfo {
    public final int id;
    public final String name;
    public final String password;
    public final short signalQuality;
    public final DJIRCControlPermission controlPermission;

    public DJIRCInfo(int id, String name, String password, short signalQuality, DJIRCControlPermission controlPermission) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.signalQuality = signalQuality;
        this.controlPermission = controlPermission;
    }
}
