package dji.logic.album.model;

// Stand-in for the aircraft's SD-card album (simulated): why a pull from the card failed.
public enum DJIAlbumPullErrorType {
    DISCONNECTED, NOT_FOUND, IO_ERROR, STOPPED
}
