package dji.common.remotecontroller;

/**
 * The tags stored for the remote controller's two custom buttons.
 */
public class RCCustomButtonTagParam {
    public short tag1;
    public short tag2;
}
