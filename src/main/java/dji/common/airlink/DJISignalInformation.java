package dji.common.airlink;

/**
 * Signal of one antenna of a link: the link's quality in percent and the antenna's own power.
 */
public class DJISignalInformation {
    private int percent;
    private int power;

    public DJISignalInformation(int percent, int power) {
        this.percent = percent;
        this.power = power;
    }

    public int getPercent() {
        return this.percent;
    }
}
