package dji.logic.rc;

import dji.midware.data.model.P3.DataOsdGetPushCommon;

// Stand-in for the aircraft (simulated): the remote controller's flight mode switch, position by position
// (the simulated switch has the positions P, A, F in order).
public class RcModeManager {
    private static final RcModeManager INSTANCE = new RcModeManager();

    public static RcModeManager getInstance() {
        return INSTANCE;
    }

    public DataOsdGetPushCommon.RcModeChannel getChannel(int position) {
        DataOsdGetPushCommon.RcModeChannel[] all = DataOsdGetPushCommon.RcModeChannel.values();
        return all[Math.max(0, Math.min(all.length - 1, position))];
    }
}
