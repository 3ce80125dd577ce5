package dji.common.camera;

/**
 * Cell of the spot metering grid, by row and column.
 */
public class CameraSpotMeteringArea {
    private int rowIndex;
    private int colIndex;

    public int getRowIndex() {
        return this.rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public int getColIndex() {
        return this.colIndex;
    }

    public void setColIndex(int colIndex) {
        this.colIndex = colIndex;
    }
}
