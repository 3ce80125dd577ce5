package dji.common.remotecontroller;

/**
 * What a slave remote controller sends to join a master.
 */
public class JoinMasterParams {
    public int hostId;
    public String masterName;
    public String masterPassword;
}
