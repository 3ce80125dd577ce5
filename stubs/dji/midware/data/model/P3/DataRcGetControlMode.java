package dji.midware.data.model.P3;

import java.util.ArrayList;

import dji.midware.data.model.base.DataBase;

// Stand-in for the aircraft (simulated): asks the remote controller for its stick mode (codes of
// dji.common.remotecontroller.DJIRCControlStyle); the simulated controller flies in mode rcMode, no custom channels.
public class DataRcGetControlMode extends DataBase {
    public enum ControlType {
        None, Japanese, American, Chinese, Custom;

        public int value() {
            return ordinal();
        }
    }

    private static final DataRcGetControlMode INSTANCE = new DataRcGetControlMode();

    public static DataRcGetControlMode getInstance() {
        return INSTANCE;
    }

    public ControlType getControlType() {
        return ControlType.values()[Math.max(1, Math.min(3, sim().rcMode + 1))];
    }

    public ArrayList<ControlModeInfo.Channel> getChannels() {
        return new ArrayList<ControlModeInfo.Channel>();
    }
}
