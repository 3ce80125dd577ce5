/*
 * Every check reads false or 0 here; the SDK's class decodes them from the battery's pushed
 * status.
 */
package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataBatteryGetPushCheckStatus, a command or push of the link protocol.

public class DataBatteryGetPushCheckStatus extends dji.midware.data.model.base.DataBase {
    private static final DataBatteryGetPushCheckStatus INSTANCE = new DataBatteryGetPushCheckStatus();

    public static DataBatteryGetPushCheckStatus getInstance() {
        return INSTANCE;
    }

    public boolean getFirstDischargeStatus() {
        return false;
    }

    public boolean getSecondDischargeStatus() {
        return false;
    }

    public boolean getFirstOverheatStatus() {
        return false;
    }

    public boolean getSecondOverheatStatus() {
        return false;
    }

    public boolean getFirstLowheatStatus() {
        return false;
    }

    public boolean getSecondLowheatStatus() {
        return false;
    }

    public boolean getDischargeShortCircuit() {
        return false;
    }

    public boolean getCustomDischarge() {
        return false;
    }

    public int getUnderVoltageBatteryCellIndex() {
        return 0;
    }

    public int getDamagedBatteryCellIndex() {
        return 0;
    }
}
