package dji.logic.album.model;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the aircraft's SD-card album (simulated): the list of the files on the card.
public class DJIAlbumDirInfo {
    public final List<DJIAlbumFileInfo> files = new ArrayList<DJIAlbumFileInfo>();
}
