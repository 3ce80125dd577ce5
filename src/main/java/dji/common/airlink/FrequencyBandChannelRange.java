package dji.common.airlink;

/**
 * The channels of a frequency band, from startIndex to endIndex, both included.
 */
public class FrequencyBandChannelRange {
    private int startIndex;
    private int endIndex;

    public FrequencyBandChannelRange(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getEndIndex() {
        return this.endIndex;
    }
}
