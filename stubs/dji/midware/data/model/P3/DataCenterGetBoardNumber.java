package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCenterGetBoardNumber, a command or push of the link protocol.

public class DataCenterGetBoardNumber extends dji.midware.data.model.base.DataBase {
    private static final DataCenterGetBoardNumber INSTANCE = new DataCenterGetBoardNumber();

    public static DataCenterGetBoardNumber getInstance() {
        return INSTANCE;
    }

    public String getBoardNumber() {
        return null;
    }
}
