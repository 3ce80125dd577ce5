package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): writes flight controller parameters (as DataFlycSetParams).
public class DataFlycWriteParams extends DataFlycSetParams {
    @Override
    public DataFlycWriteParams setInfos(String[] names) {
        super.setInfos(names);
        return this;
    }

    @Override
    public DataFlycWriteParams setValues(Number... values) {
        super.setValues(values);
        return this;
    }
}
