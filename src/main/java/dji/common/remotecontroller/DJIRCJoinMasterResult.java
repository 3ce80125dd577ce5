package dji.common.remotecontroller;

/**
 * Outcome of a slave remote controller's request to join a master.
 */
public enum DJIRCJoinMasterResult {
    Successful, InvalidPassword, Rejected, Unknown
}
