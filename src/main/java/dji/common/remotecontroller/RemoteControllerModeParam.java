package dji.common.remotecontroller;

/**
 * The remote controller's role in master and slave mode, and whether it is connected.
 */
public class RemoteControllerModeParam {
    public DJIRemoteControllerMode workMode;
    public boolean isConnected;
}
