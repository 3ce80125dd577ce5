package dji.logic.album.model;

import android.graphics.Bitmap;

// Stand-in for the aircraft's SD-card album (simulated): a file (or its preview) pulled from the card.
public class DJIAlbumFile {
    public Bitmap bitmap;
    public String path;
}
