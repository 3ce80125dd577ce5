package dji.internal.geo.sync;

/**
 * A fly-zone database file the sync server offers: its name, version id and download address.
 */
public class SyncFileInformationItem {
    public String filename;
    public String uuid;
    public String url;
}
