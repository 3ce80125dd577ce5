package dji.common.airlink;

/**
 * Receives each new signal quality of a link, in percent.
 */
public interface SignalQualityUpdatedCallback {
    void onChange(int quality);
}
