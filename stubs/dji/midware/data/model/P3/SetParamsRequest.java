package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): writes flight controller parameters by key (as DataFlycSetParams).
public class SetParamsRequest extends DataFlycSetParams {
    public SetParamsRequest setKeys(String... keys) {
        setInfos(keys);
        return this;
    }
}
