package dji.common.remotecontroller;

/**
 * The master a slave remote controller asks to join, by id.
 */
public class JoinMasterData {
    private final int masterId;

    public JoinMasterData(int masterId) {
        this.masterId = masterId;
    }

    public int getMasterId() {
        return masterId;
    }
}
