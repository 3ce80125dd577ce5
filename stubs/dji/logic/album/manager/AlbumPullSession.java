package dji.logic.album.manager;

// Stand-in for the aircraft's SD-card album (simulated): the pull in progress; finish() ends it.
public class AlbumPullSession {
    private static final AlbumPullSession INSTANCE = new AlbumPullSession();
    private boolean open;

    public static AlbumPullSession getInstance() {
        return INSTANCE;
    }

    synchronized void begin() {
        open = true;
    }

    public synchronized void finish() {
        open = false;
    }
}
