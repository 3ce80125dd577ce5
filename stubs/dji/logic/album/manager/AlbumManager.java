/*
 * Serves the simulated aircraft's card under a lock on SimAircraft, calling back on the caller's
 * thread before returning. pull lists each SdFile; previews (320x240) and thumbnails (80x60)
 * return plain bitmaps, and media pulls write a 320x240 JPEG to the cache dir. Each pull calls
 * onStart, then onSuccess or onFailure.
 */
package dji.logic.album.manager;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import dji.logic.album.manager.litchis.DJIFileType;
import dji.logic.album.model.DJIAlbumDirInfo;
import dji.logic.album.model.DJIAlbumFile;
import dji.logic.album.model.DJIAlbumFileInfo;
import dji.logic.album.model.DJIAlbumPullErrorType;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft's SD-card album (simulated): lists and pulls the files of the simulated
// aircraft's card (SimAircraft.sdCard). A pulled file is written to the cache dir under
// DJIAlbumFileInfo.getCacheFileName() (or getPanoCacheFileName()).
public class AlbumManager {
    private static final int PREVIEW_W = 320, PREVIEW_H = 240, THUMB_W = 80, THUMB_H = 60;
    private final String cacheDir;
    private volatile boolean stopped;

    AlbumManager(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void stop() {
        stopped = true;
    }

    /** Lists the card. */
    public void pull(AlbumCallbacks.PullCallback<DJIAlbumDirInfo> callback) {
        stopped = false;
        callback.onStart();
        SimAircraft sim = SimAircraft.get();
        DJIAlbumDirInfo dir = new DJIAlbumDirInfo();
        synchronized (sim) {
            if (!sim.connected) {
                callback.onFailure(DJIAlbumPullErrorType.DISCONNECTED);
                return;
            }
            for (SimAircraft.SdFile f : sim.sdCard) {
                DJIAlbumFileInfo info = new DJIAlbumFileInfo();
                info.index = f.index;
                info.fileType = f.video ? DJIFileType.MP4 : DJIFileType.JPG;
                info.resolution = f.video ? DJIAlbumFileInfo.Resolution.Size_1280_720p : DJIAlbumFileInfo.Resolution.Size_None;
                info.fileSize = f.size;
                info.createTime = f.time;
                info.createTimeOrg = f.time;
                info.path = f.name;
                info.pathLength = f.name.length();
                dir.files.add(info);
            }
        }
        callback.onProgress(dir.files.size(), dir.files.size());
        callback.onSuccess(dir);
    }

    public void pullMediaData(DJIAlbumFileInfo info, AlbumCallbacks.PullListener<DJIAlbumFile> listener) {
        pullFile(info, info.getCacheFileName(), listener);
    }

    public void pullPanoMediaData(DJIAlbumFileInfo info, AlbumCallbacks.PullListener<DJIAlbumFile> listener) {
        pullFile(info, info.getPanoCacheFileName(), listener);
    }

    public void pullPreviewImage(DJIAlbumFileInfo info, AlbumCallbacks.PullListener<DJIAlbumFile> listener) {
        pullImage(info, PREVIEW_W, PREVIEW_H, listener);
    }

    public void pullPanoPreviewImage(DJIAlbumFileInfo info, AlbumCallbacks.PullListener<DJIAlbumFile> listener) {
        pullImage(info, PREVIEW_W, PREVIEW_H, listener);
    }

    public void pullTimelapsePreviewImage(DJIAlbumFileInfo info, AlbumCallbacks.PullListener<DJIAlbumFile> listener) {
        pullImage(info, PREVIEW_W, PREVIEW_H, listener);
    }

    public void pullThumbnail(DJIAlbumFileInfo info, AlbumCallbacks.PullListener<DJIAlbumFile> listener) {
        pullImage(info, THUMB_W, THUMB_H, listener);
    }

    public void pullPanoThumbnail(DJIAlbumFileInfo info, AlbumCallbacks.PullListener<DJIAlbumFile> listener) {
        pullImage(info, THUMB_W, THUMB_H, listener);
    }

    private SimAircraft.SdFile find(DJIAlbumFileInfo info) {
        SimAircraft sim = SimAircraft.get();
        synchronized (sim) {
            if (!sim.connected) return null;
            for (SimAircraft.SdFile f : sim.sdCard) {
                if (f.index == info.index) return f;
            }
        }
        return null;
    }

    /** The picture of a file: a plain image whose shade follows the file's index. */
    private static Bitmap picture(SimAircraft.SdFile f, int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Index 7 gives red 40 + 259 % 200 = 99; for non-negative indexes, red stays between 40
        // and 239.
        b.eraseColor(Color.rgb(40 + (f.index * 37) % 200, 90, 160));
        return b;
    }

    private boolean begin(DJIAlbumFileInfo info, AlbumCallbacks.PullListener<DJIAlbumFile> listener) {
        stopped = false;
        AlbumPullSession.getInstance().begin();
        listener.onStart();
        return true;
    }

    private void pullImage(DJIAlbumFileInfo info, int w, int h, AlbumCallbacks.PullListener<DJIAlbumFile> listener) {
        begin(info, listener);
        SimAircraft.SdFile f = find(info);
        if (f == null) {
            listener.onFailure(SimAircraft.get().isConnected() ? DJIAlbumPullErrorType.NOT_FOUND : DJIAlbumPullErrorType.DISCONNECTED);
            return;
        }
        DJIAlbumFile file = new DJIAlbumFile();
        file.bitmap = picture(f, w, h);
        listener.onProgress(w * h, w * h);
        listener.onSuccess(file);
    }

    private void pullFile(DJIAlbumFileInfo info, String name, AlbumCallbacks.PullListener<DJIAlbumFile> listener) {
        begin(info, listener);
        SimAircraft.SdFile f = find(info);
        if (f == null) {
            listener.onFailure(SimAircraft.get().isConnected() ? DJIAlbumPullErrorType.NOT_FOUND : DJIAlbumPullErrorType.DISCONNECTED);
            return;
        }
        File out = new File(cacheDir, name);
        out.getParentFile().mkdirs();
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(out);
            picture(f, PREVIEW_W, PREVIEW_H).compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            listener.onFailure(DJIAlbumPullErrorType.IO_ERROR);
            return;
        } finally {
            if (os != null) try { os.close(); } catch (IOException ignored) { }
        }
        // stop() is checked only here, after writing, and the written file stays in the cache when
        // STOPPED is reported.
        if (stopped) {
            listener.onFailure(DJIAlbumPullErrorType.STOPPED);
            return;
        }
        listener.onRateUpdate(out.length(), out.length(), out.length());
        listener.onProgress(out.length(), out.length());
        DJIAlbumFile file = new DJIAlbumFile();
        file.path = out.getPath();
        listener.onSuccess(file);
    }
}
