package dji.internal.geo.sync;

/**
 * The sync server's answer: status 0 nothing to update, 1 the airmap file, 2 the DJI file, 3 both.
 */
public class SyncApiResult {
    public int status;
    public SyncFileInformationItem airmap;
    public SyncFileInformationItem dji;
}
