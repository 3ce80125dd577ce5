package dji.logic.album.model;

import dji.logic.album.manager.litchis.DJIFileType;

// Stand-in for the aircraft's SD-card album (simulated): the description of a file on the card.
public class DJIAlbumFileInfo {
    /** The video size of a file; a photo has none (Size_None). */
    public enum Resolution {
        Size_1280_720p, Size_1920_1080p, Size_3840_2160p, Size_4096_2160p, Size_None
    }

    public long createTime;
    public long createTimeOrg;
    public DJIFileType fileType;
    public int index;
    public long fileSize;
    public int pathLength;
    public String path;
    public int frameRate;
    public int duration;
    public int subIndex;
    public Resolution resolution;
    public int orientation;
    /** Of a panorama being shot: the file index, its creation time and the count of saved shots. */
    public int d;
    public long c;
    public int e;

    public String getCacheFileName() {
        return String.format(java.util.Locale.US, "DJI_%04d.%s", index, fileType == null ? "JPG" : fileType.name());
    }

    public String getPanoCacheFileName() {
        return String.format(java.util.Locale.US, "PANO_%04d_%d.JPG", index, subIndex);
    }
}
