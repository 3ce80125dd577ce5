package dji.common.airlink;

/**
 * Unit of the on-screen display of the secondary output.
 */
public enum LBAirLinkUnit {
    Imperial,
    Metric;
}
